/*
 * Hosts the highscore screen. onCreate leaves at once unless Engine is ready; otherwise it sets
 * the density, key, music volume stream and music, inflates the layout and builds a
 * HighScoreViewController populated with list 1. It then applies the font and, depending on a
 * feature flag, fills an ad stub with a banner or uses an empty ad slot. getTypeface loads the
 * font from assets once and caches it for both the activity and the controller.
 */
package dk.lantevik.highscore;

import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.privemex.flappyowlgame.FlappyActivity;
import com.privemex.flappyowlgame.R;

import app.ads.AdPlacementConfig;
import app.ads.AdManager;
import app.ads.AdSlot;
import app.ads.AdSlotView;
import app.ads.DisplayConfig;
import app.ads.EmptyAdView;
import app.ads.Engine;
import app.ads.FeatureFlags;
import app.ads.FontProvider;
import app.ads.FontUtil;
import app.ads.KeyBootstrap;
import app.ads.KeyLabel;

import dk.lantevik.ads.AdSize;
import dk.lantevik.slideandfly.sounds.MusicPlayer;
import dk.lantevik.views.GameEventActivity;

public class HighscoreActivity extends GameEventActivity implements FontProvider {

	public HighScoreViewController controller;
	private Typeface typeface;
	public static String fontPath=FlappyActivity.fontFileName;

	private AdSlot adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Finishing before setContentView means no controller or ad slot is created for this
		// instance.
		if (!Engine.isReady()) {
			finish();
			return;
		}

		
		densityConfig = DisplayConfig.DENSITY;
		
		
		KeyBootstrap.initKey();
		
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// add the music player
		MusicPlayer.init(this);
		
		View view = View.inflate(this, R.layout.highscore_activity_mainview,null);
		setContentView(view);
		
		// The controller must be built after setContentView, because populate finds its views by
		// id on this activity. KeyLabel(1, "") selects list 1 with an empty title.
		controller = new HighScoreViewController(this);
		controller.populate(new KeyLabel(1, ""));
		
		FontUtil.applyTypeface((ViewGroup) view, getTypeface());
		
		if (FeatureFlags.instance.isInverse())
        {
            // The ad stub is inflated only in this branch; otherwise it stays uninflated and an
            // EmptyAdView fills adView.
            ViewGroup bannerParent = (ViewGroup)((ViewStub)findViewById(R.id.adstub)).inflate();
            AdPlacementConfig conf = AdManager.instance.config;
            adView = new AdSlotView(this, bannerParent, conf.primaryProvider, AdManager.currentAdSet(), AdSize.BANNER, conf.kidsMode, "Nor");
            adView.start("Hs");
        }
        else
        {
            adView = new EmptyAdView(this);
        }
	}

	@Override
	public final Typeface getTypeface() {
		// Loaded on first use and reused afterwards, including by the controller's constructor.
		if (typeface==null)
			typeface = Typeface.createFromAsset(getAssets(), fontPath);
		return typeface;
	}

	@Override
	protected final void initAnalytics() {
		FlappyActivity.setupAnalytics(getApplicationContext());
	}
	@Override
	protected final String getAnalyticsTag() {
		// Any caller of this method gets a RuntimeException.
		throw new RuntimeException("shouldnt use analytics in highscore activity...");
	}
}
