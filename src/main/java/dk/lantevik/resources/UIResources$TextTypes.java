package dk.lantevik.resources;

/** Text styles, the first index of UIResources.textCache. */
public enum UIResources$TextTypes {
	Normal,
	NormalStroked,
	Bold,
	BoldStroked
}
