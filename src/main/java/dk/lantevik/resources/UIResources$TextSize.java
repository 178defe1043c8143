package dk.lantevik.resources;

import app.ads.TextSizeKey;

/**
 * Base pixel sizes, scaled by the screen's aspect ratio.
 */
public enum UIResources$TextSize implements TextSizeKey {
	Small(22),
	Medium(30),
	Large(35),
	XXL(50),
	XXXL(80),
	;

	private final int size;
	
	private UIResources$TextSize(int size) {
		this.size = size;
	}
	
	/**
	 * E.g. Medium on a 1.5 ratio screen: 30 * 0.88 = 26.4.
	 */
	final float getScaledSize() {
		return size * UIResources.getScaleFactor();
	}
}
