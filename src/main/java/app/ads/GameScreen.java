/*
 * Connects the activity's UI thread with the GL render thread and the ad system. Screen changes,
 * key presses, pause and back requests go to the render thread as Runnable tasks, most of them
 * preallocated and reused. Those tasks read stateManager back through this object. stateManager
 * stays null until showPromo(), which needs the GL surface to exist, so those tasks and
 * handleBack's checks rely on showPromo() having run. Ad state lives in the ads slot, adReady and
 * the switcher view, whose visibility follows menu ad events and navigation.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import com.privemex.flappyowlgame.FlappyActivity;
import com.privemex.flappyowlgame.R;

import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.androidapi14.SystemUIFlag;
import dk.lantevik.highscore.HighscoreActivity;

public final class GameScreen extends EventHandler implements GameStateListener
{
	private boolean adReady;

	public final FlappyActivity activity;

	private boolean started = false;

	private boolean viewVisible;

	private final SystemUiController glGame;

	private final PauseMenuTask pauseMenuTask = new PauseMenuTask(this);

	private final FrameRateResetTask frameRateResetTask = new FrameRateResetTask(this);

	private final BackRequestTask backRequestTask = new BackRequestTask(this);

	private final SwapScreenTask swapScreenTask = new SwapScreenTask(this);

	private final UpdateScreenTask updateScreenTask = new UpdateScreenTask(this);

	GameStateManager stateManager;

	/**
	 * Holds the uptime in milliseconds when the screen was last entered. It is static, so it is
	 * shared by every instance.
	 */
	public static long startTime;

	// ads.
	private volatile AdSlot ads;
	private final ViewAnimator switcher;

	/**
	 * Returns null until AdManager has been started.
	 */
	private static AdSlot currentAds() {
        AdManager manager = AdManager.instance;
		return manager != null ? manager.bannerAd : null;
	}

	public GameScreen(Context context, FlappyActivity activity, SystemUiController game)
	{
		this.activity = activity;
		this.glGame = game;

		FeatureFlags.instance = new FeatureFlags();

		switcher = (ViewAnimator) activity.findViewById(R.id.mainSwitcher);
		// An empty slot stands in until showPromo() replaces it, so ad events arriving earlier act
		// on it.
		ads = new EmptyAdView(activity);
		
		activity.setGameScreen(this);
	}
	
	public final void showPromo()
	{
		// Stops the banner from any earlier start before AdManager is started again.
		if(currentAds() != null)
		{
			currentAds().stop();
		}
		AdmobViewProvider adsView = new AdmobViewProvider(activity,false);
		AdmobViewProvider inAppAdsView = new AdmobViewProvider(activity,true);
		AdPlacementConfig config = new AdPlacementConfig(activity.getString(R.string.packagename_fullversion), adsView, inAppAdsView, false);
		config.addBottomCenterLayout();
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		config.layoutParams.add(params);
		AdManager.start(activity, config, new AdPlacementProvider(this));
		// ads takes whatever banner start() left in AdManager.instance.
		ads = currentAds();
		currentAds().startAt("Std", 0);
		
		// The GL surface must exist by now; otherwise this throws IllegalStateException.
		if(glGame.surfaceView == null)
		{
			throw new IllegalStateException("GL Surface not created initialisation - createGlGame not called.");
		}
		glGame.renderer.start();
		glGame.uiVisible = true;
		SystemUIFlag.setLowProfile(glGame.surfaceView);
		// This is assigned last; the render-thread tasks and handleBack read it.
		stateManager = glGame.screenManager;
	}

	public final void onScreenEntered(boolean messageShown)
	{
		startTime = SystemClock.uptimeMillis();
		started = true;
		// The first child is removed on every call, so each call removes another view.
		switcher.removeViewAt(0);

		setViewVisible(false);

		// Ad-free users and a shown message of the day skip the ad load.
		if(!activity.isAdFree() && !messageShown)
		{
			loadAd(true);
		}
		switcher.setVisibility(viewVisible ? View.VISIBLE:View.GONE);
	}

	@Override
	public final void onEvent(Enum<?> code, EventPayload payload)
	{

		// A code that is not a UiEventCode throws ClassCastException. Codes not listed here are
		// ignored.
		switch((UiEventCode)code)
		{
		case MENU_ADS:
			AdsEvent adsEvent = (AdsEvent)payload;
			if(adsEvent.active)
			{
				ads.startAt(adsEvent.placement,0);
			} else
			{
				ads.stop();
			}
			// The view stays visible while an ad is active or the screen is centered.
			setViewVisible(adsEvent.active || adsEvent.centered);
			break;

		case SHOW_HIGHSCORE:
			BundleData data = (BundleData)payload;
			glGame.applyUiFlags();
			// The highscore screen is launched with request code 0 and the payload's bundle as
			// extras.
			Engine.activity.startActivityForResult(new Intent(Engine.activity,HighscoreActivity.class).putExtras(data.bundle),0);
			break;

		case INGAME_ADS:
		case SHOW_INTERSTITIAL:
			loadAd(false);
			break;
		}
	}

	private void setViewVisible(boolean visible)
	{
		switcher.setVisibility(visible ? View.VISIBLE:View.GONE);
	}

	private void loadAd(boolean atGameStart)
	{
        // AdManager.instance must be non-null, because it is dereferenced before the flag check.
        AdScheduler scheduler = AdManager.instance.scheduler;
		if(FeatureFlags.instance.isInverse())
		{
			adReady = scheduler.tryShowOnGo(atGameStart);
		}
	}

	public final void markAdReady()
	{
		adReady = true;
	}

	public final void updateAds()
	{
        AdManager manager = AdManager.instance;
        if(AdManager.isEnabled() && !manager.scheduler.isShown())
		{
			// A running game with no ad showing is logged as a missed start.
			if (started && glGame.screenManager.updatesEnabled)
			{
				manager.scheduler.logMissedStart();
			}
			boolean showAd = (FeatureFlags.instance.isInverse() && !glGame.screenManager.updatesEnabled && started && !activity.isAdFree());
			if (showAd)
			{
				adReady = AdManager.instance.scheduler.tryShowOnStart();
			}
		}
	}

	/**
	 * Play/pause is swallowed while playing or paused and returns true. Every other key goes to
	 * the render thread and returns false.
	 */
	public final boolean onKeyEvent(int keyCode)
	{
		boolean captured = false;
		if((keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && glGame.screenManager.updatesEnabled) ||
			(keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE && glGame.screenManager.paused))
		{
			captured=true;
		} else
		{
			// A fresh task is made per key, unlike the reused task fields, because it carries the
			// key code.
			glGame.runOnRenderThread(new DispatchKeyTask(this,keyCode));
		}
		return captured;
	}


	@Override
	public final void onPause()
	{
		// The pause task is queued before the surface itself pauses.
		glGame.runOnRenderThread(pauseMenuTask);
		glGame.surfaceView.onPause();
		SystemUIFlag.setVisible(glGame.surfaceView);
	}

	@Override
	public final void onStart()
	{
		glGame.runOnRenderThread(frameRateResetTask);
		glGame.surfaceView.onResume();
		SystemUIFlag.setLowProfile(glGame.surfaceView);
	}

	@Override
	public final void onStop()
	{

	}


	public final void onNavigate(int target)
	{
		// Only target 0 is handled: it swaps the screen on the render thread and shows the
		// switcher.
		switch(target)
		{
		case 0:

			glGame.applyUiFlags();

			glGame.runOnRenderThread(swapScreenTask);
            setViewVisible(true);
			break;
		}
	}

	public final boolean handleBack()
	{
		// This is read before the back task is queued, so the answer reflects the state when back
		// was pressed, not after the task runs.
		boolean overlayShown = stateManager != null && stateManager.overlayActive;
		glGame.runOnRenderThread(backRequestTask);
		// A started run takes the back key: it shows or closes the pause menu.
		return (stateManager != null) && (overlayShown || stateManager.updatesEnabled && GameContext.state != null && GameContext.state.isActive());
	}
}
