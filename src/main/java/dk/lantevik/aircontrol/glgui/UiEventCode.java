/*
 * Four event codes with no data; only which constant is sent matters.
 */
package dk.lantevik.aircontrol.glgui;

/**
 * Events the GL game sends to the UI thread (GameScreen.onEvent).
 */
public enum UiEventCode {
	MENU_ADS, SHOW_HIGHSCORE, INGAME_ADS, SHOW_INTERSTITIAL
}
