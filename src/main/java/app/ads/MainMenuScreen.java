/*
 * Full-screen modal menu with a single play button. Pressing play closes the current screen and
 * tells the event bus whether in-game ads should show. create builds and lays out a screen, and
 * show replaces the current screen through GameStateManager with a newly created one.
 */
package app.ads;

import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.glguiframework.AdPlacement;
import dk.lantevik.glguiframework.GLGUIFullScreen;
import dk.lantevik.glguiframework.GLGUIFullScreen.BackgroundGameType;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

public final class MainMenuScreen extends GLGUIFullScreen implements GameOverListener {

	private MainMenuScreen() {
        super(false, BackgroundGameType.KEEP_CURRENT);
       this.adPlacement  = AdPlacement.Bottom;
    }
	public static MainMenuScreen create()
	{
		 final MainMenuScreen screen = new MainMenuScreen();
	        screen.init();
	    	Panel panel = new Panel(false);
			panel.width = 0.5f;
			final Panel spacer = new Panel(true);
			
			final ButtonWidget playBtn = GameOverScreen.createButton(ScaledBitmapDefinitions.Drawable.uiButtonPlayHuge, 1, screen);
			
			panel.add(playBtn);
			panel.add(spacer);
			
			screen.add(panel);
			
			panel.layout();
			screen.layoutChildren();
			
			return screen;
		
	}
	@Override
	public final void show()
	{
		GameStateManager.instance.setScreen(create());
	}
	@Override
	public final boolean isModal() {
		return true;
	}
	
	@Override
	public final void onAction(int actionId) {
		switch (actionId) {
		// Action 1 is the id that create gives the play button.
		case 1:
			GameStateManager gsm = GameStateManager.instance;
			gsm.currentScreen = null;
			// The flags are refreshed before ingameAdsEnabled is read, so the dispatched event
			// uses current settings. When ads are enabled it sends an active, top-placed event;
			// otherwise it sends an inactive one.
			gsm.refreshFlags();
			if (gsm.ingameAdsEnabled) {
				gsm.ingameAdsEnabled = true;
				Engine.eventBus.dispatch(UiEventCode.INGAME_ADS, new AdsEvent(true, true, false, "Std"));
				break;
			}
			gsm.ingameAdsEnabled = false;
			Engine.eventBus.dispatch(UiEventCode.INGAME_ADS, new AdsEvent(false, false, false, "Std"));
			break;

		default:
			break;
		}
			
	}
	
}
