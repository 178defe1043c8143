package com.privemex.flappyowlgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.Lists;

import app.ads.AndroidCloudPrefs;
import app.ads.AnalyticsTracker;
import app.ads.AppInfo;
import app.ads.BuildInfo;
import app.ads.CloseDialogListener;
import app.ads.CloudSettingsHolder;
import app.ads.Condition;
import app.ads.CrashHandler;
import app.ads.CreditsRunnable;
import app.ads.DelayedAction;
import app.ads.DisplayConfig;
import app.ads.DisplayMetricsManager;
import app.ads.Engine;
import app.ads.ErrorCallback;
import app.ads.EventLogger;
import app.ads.FinishOnClickListener;
import app.ads.FlappyTouchListener;
import app.ads.FontUtil;
import app.ads.FrameCallback;
import app.ads.GameConfig;
import app.ads.GameContext;
import app.ads.GameRenderer;
import app.ads.GameScreen;
import app.ads.GameStateListener;
import app.ads.GameStateManager;
import app.ads.HexUtil;
import app.ads.HighscoreEntry;
import app.ads.InitTask;
import app.ads.KeyBootstrap;
import app.ads.LoadCallback;
import app.ads.LoadingCallback;
import app.ads.LocationResolver;
import app.ads.Logger;
import app.ads.MarketClickListener;
import app.ads.MessageOfTheDayDialog;
import app.ads.OnlineProperties;
import app.ads.OnlinePropertiesLoader;
import app.ads.Poster;
import app.ads.ResourceStrings;
import app.ads.VersionLogTask;
import app.ads.ScoreRequest;
import app.ads.ShowRateDialogRunnable;
import app.ads.SignatureUtil;
import app.ads.SlideAndFlyDialog;
import app.ads.SoundManager;
import app.ads.SystemUiController;
import app.ads.TimeoutCallback;
import app.ads.UiThreadRunnable;

import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.slideandfly.sounds.MusicPlayer;
import dk.lantevik.views.DensityConfig;
import dk.lantevik.views.GameActivity;
import dk.lantevik.views.GameEventActivity;
import dk.lantevik.views.LoadingImageView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FlappyActivity extends GameEventActivity {

    public static boolean enabled;

    public static final int DIALOG_COUNT = FlappyActivity$Dialogs.values().length;
    public GameScreen gameController;
    public SystemUiController surfaceManager;
    private final List<Condition> backHandlers = new ArrayList<>();
    public final Handler handler = new Handler();
    private Typeface typeface;
    public static String fontFileName = "TitanOne-Regular.ttf";

    public static void startGame(final FlappyActivity activity) {
        activity.onLoadingStep();
        SystemClock.uptimeMillis();
        final Context applicationContext = activity.getApplicationContext();
        final Context baseContext = activity.getBaseContext();
        activity.initDefaultSettings();
        final int versionCode = AppInfo.instance.versionCode;
        CloudSettingsHolder.getInstance().get(lastVersionCodeKey).intValue();
        // store the previously started version once
        if (!SettingsHolder.getPrefs().contains(initialVersionCodeKey)) {
            final int lastVersionCode = CloudSettingsHolder.getInstance().get(lastVersionCodeKey).intValue();
            SettingsHolder.getPrefs().putInt(initialVersionCodeKey, lastVersionCode);
        }
        CloudSettingsHolder.getInstance().set(lastVersionCodeKey, Integer.valueOf(versionCode));
        SettingsHolder.getPrefs().putLong("LastStart", Calendar.getInstance().getTimeInMillis());
        new InitTask(activity, applicationContext).executeOnComputation(activity, new Void[0]);
        activity.surfaceManager = new SystemUiController(activity, (ViewStub)activity.findViewById(R.id.surface), DisplayConfig.ORIENTATION);
        activity.gameController = new GameScreen(baseContext, activity, activity.surfaceManager);
        final SystemUiController uiController = activity.surfaceManager;
        final GameScreen gameScreen = activity.gameController;
        final FlappyTouchListener touchListener = new FlappyTouchListener(activity);
        uiController.surfaceView = (GLSurfaceViewMaxSize) uiController.stub.inflate();
        final GLSurfaceViewMaxSize surfaceView = uiController.surfaceView;
        uiController.screenManager = GameStateManager.instance = new GameStateManager(surfaceView);
        final FrameCallback frameCallback = new FrameCallback();
        final LoadCallback loadCallback = new LoadCallback();
        uiController.renderer = new GameRenderer(uiController.surfaceView, uiController.activity, uiController.screenManager,
                gameScreen, 480, uiController.orientation, frameCallback, loadCallback, new ErrorCallback());
        final GameRenderer gameRenderer = uiController.renderer;
        if (!Engine.isLowEndDevice() && BuildInfo.sdkVersion > 8 && Engine.settings.useRgba8888) {
            gameRenderer.surfaceView.setEGLConfigChooser(8, 8, 8, 8, false);
        }
        else {
            gameRenderer.surfaceView.setEGLConfigChooser(false);
        }
        gameRenderer.surfaceView.setRenderer(gameRenderer.renderer);
        gameRenderer.surfaceView.setRenderMode(0);
        uiController.surfaceView.setMaxPreferredViewHeight(1080, Engine.screenConfig);
        uiController.surfaceView.onWindowFocusChanged(true);
        uiController.surfaceView.setOnTouchListener(touchListener);
        GameContext.activity = activity;
        HighscoreEntry.setDateFormat(Settings.System.getString(activity.getContentResolver(), "date_format"));
        LocationResolver.init((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE), new Geocoder(applicationContext, Locale.ENGLISH), applicationContext);
        activity.gameController.showPromo();
        int n2;
        if (CloudSettingsHolder.getInstance().get(GameActivity.startCountKey).getValue() < 5) {
            n2 = 6000;
        }
        else {
            n2 = 3000;
        }
        AnalyticsTracker.trackEvent("started_flappy", "", "", 1L, activity);
        final SystemUiController delayController = activity.surfaceManager;
        final DelayedAction delayedAction = new DelayedAction(activity, n2, 6000, new TimeoutCallback(activity));
        if (delayController.uiVisible) {
            delayController.renderer.post(new UiThreadRunnable(delayController, delayedAction));
        }
    }

    public static void onGameLoaded(final FlappyActivity activity) {
        activity.onLoadingStep();
        if (activity.isFinishing()) {
            return;
        }
        boolean b2 = false;
        final int messageNumber = OnlineProperties.instance.getMessageNumber();
        if (messageNumber > SettingsHolder.getPrefs().getLastMessageDay()) {
            MessageOfTheDayDialog.showMessageOfTheDay(activity);
            SettingsHolder.getPrefs().setLastMessageDay(messageNumber);
            b2 = true;
        }
        else if (messageNumber == -1) {
            SettingsHolder.getPrefs().resetLastMessageDay();
        }
        activity.gameController.onScreenEntered(b2);
        new VersionLogTask(activity).executeOnComputation(activity, new Void[0]);
        Engine.resetGame();
        activity.gameLoaded = true;
        if (activity.activityResumed && !activity.isFinishing()) {
            final Iterator<GameStateListener> iterator = Lists.newArrayList(activity.gameEventListeners).iterator();
            while (iterator.hasNext()) {
                iterator.next().onStart();
            }
        }
    }

    public static void checkExpired(final FlappyActivity activity) {
        final OnlineProperties instance = OnlineProperties.instance;
        final int expiredVersionCode = instance.getExpiredVersionCode();
        final int expiredVersionCodeWarning = instance.getExpiredVersionCodeWarning();
        final int versionCode = AppInfo.instance.versionCode;
        if (versionCode <= expiredVersionCodeWarning || versionCode <= expiredVersionCode) {
            activity.showDialog(FlappyActivity$Dialogs.EXPIRED_DIALOG);
        }
    }

    public static void setupAnalytics(final Context context) {
        if (tracker == null) {
            tracker = new Tracker(FlappyActivity.class.getSimpleName());
        }
    }

    public final void setGameScreen(final GameScreen gameScreen) {
        this.gameController = gameScreen;
        addGameStateListener(gameScreen);
    }

    public final boolean isAdFree() {
        return GameConfig.fullVersion;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        densityConfig = DensityConfig.DENSITY_DEFAULT;
        DisplayMetricsManager.setOrientation(DisplayConfig.ORIENTATION);
        EventLogger.setPrefix("Game");
        final Context baseContext = this.getBaseContext();
        final Context applicationContext = baseContext.getApplicationContext();
        GameConfig.init(baseContext);
        GameConfig.init(applicationContext);
        final Resources resources = this.getResources();
        String resourceKey = GameConfig.resources.getString(R.string.onlinePropertyFileName);
        boolean fullVersion = GameConfig.fullVersion;
        if (OnlineProperties.instance == null) {
            OnlineProperties.instance = new OnlineProperties(resources, resourceKey, R.string.staticOnlineProperty, fullVersion);
        }
        OnlineProperties.instance.clearListeners();
        this.setVolumeControlStream(3);
        final ViewGroup viewGroup = (ViewGroup)View.inflate(this.getBaseContext(), R.layout.mainview, (ViewGroup)null);
        FontUtil.applyTypeface(viewGroup, this.getTypeface());
        this.setContentView((View)viewGroup);
        this.getWindow().setFormat(1);
        MusicPlayer.init(this);
        LocationResolver.init((LocationManager)this.getSystemService(Context.LOCATION_SERVICE), new Geocoder(this, Locale.ENGLISH), this);
        final Poster loadingView = (Poster)this.findViewById(R.id.loadingImage);
        ((LoadingImageView) loadingView).setLoadingImageScaleType(LoadingImageView.ScaleType.MATCH_WIDTH_ALIGNTOP);
        loadingView.post2(new LoadingCallback(this, this));
    }

    @Override
    public View onCreateView(final String s, final Context context, final AttributeSet set) {
        final View onCreateView= super.onCreateView(s,context,set);
        final Uri data = this.getIntent().getData();
        if (data != null) {
            final String queryParameter = data.getQueryParameter("request_ids");
            if (queryParameter != null) {
                final String msg = "Request ids: " + queryParameter;
            }
        }
        return onCreateView;
    }


    public static void initSettings(final Context context) {
        if (!SettingsHolder.isInitialized()) {
            GameConfig.init(context);
            SettingsHolder.init(context);
            if (!CloudSettingsHolder.isInitialized()) {
                CloudSettingsHolder.instance = new AndroidCloudPrefs(context, true);
            }
            HighscorePreferenceManager.init(context);
            KeyBootstrap.initKey();
            if (SignatureUtil.salt == null) {
                byte[] array;
                byte[] digest = null;
                try {
                    array = "".getBytes("UTF-8");
                }
                catch (UnsupportedEncodingException ex) {
                    if (Logger.debugEnabled) {
                        Logger.error("GameStudio", (Object) "UTF-8 encoding not supported on this platform", (Object) ex);
                    }
                    throw new IllegalStateException("&error=UTF8_Not_Available");
                }
                try {
                    MessageDigest instance2 = MessageDigest.getInstance("MD5");
                    instance2.reset();
                    instance2.update(array);
                    digest = instance2.digest();
                }
                catch (NoSuchAlgorithmException ex2) {
                    ex2.printStackTrace();
                }
                final String hex = HexUtil.toHex(digest);
                if (hex.length() != 32) {
                    throw new RuntimeException("computation!!" + hex.length());
                }
                SignatureUtil.salt = HexUtil.xorStrings(hex,"");
            }
        }
    }

    @Override
    protected final void initialize() {
        initSettings(getApplicationContext());
        initDefaultSettings();
    }

    @Override
    public final Typeface getTypeface() {
        if (this.typeface == null) {
            this.typeface = Typeface.createFromAsset(this.getAssets(), fontFileName);
        }
        return this.typeface;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(0, FlappyActivity$MenuItems.MENU_MESSAGE.ordinal(), 0, R.string.menu_message);
        menu.add(0, FlappyActivity$MenuItems.MENU_RELEASENOTE.ordinal(), 0, "Credits");
        menu.add(0, FlappyActivity$MenuItems.MENU_ALL_SOUND.ordinal(), 0, "");
        menu.add(0, FlappyActivity$MenuItems.MENU_MUSIC.ordinal(), 0, "");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final OnlineProperties instance = OnlineProperties.instance;
        boolean messageNumber = instance != null && instance.getMessageNumber() >= 0;
        menu.findItem(FlappyActivity$MenuItems.MENU_MESSAGE.ordinal()).setVisible(messageNumber);
        int n;
        if (SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn)) {
            n = R.string.menu_sound_effects_disable;
        }
        else {
            n = R.string.menu_sound_effects_enable;
        }
        menu.findItem(FlappyActivity$MenuItems.MENU_ALL_SOUND.ordinal()).setTitle(n);
        final MenuItem item = menu.findItem(FlappyActivity$MenuItems.MENU_MUSIC.ordinal());
        int n2;
        if (SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn)) {
            n2 = R.string.menu_music_disable;
        }
        else {
            n2 = R.string.menu_music_enable;
        }
        item.setTitle(n2);
        item.setVisible(SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));
        return true;
    }

    public final void showDialog(final FlappyActivity$Dialogs dialogs) {
        final OnlineProperties instance = OnlineProperties.instance;

        try {
            switch (dialogs) {
                case EXPIRED_DIALOG: {
                    final boolean lessThan = instance.getExpiredVersionCode() < AppInfo.instance.versionCode;
                    final String title = instance.expiredTitle;
                    final String message = instance.expiredMessage;
                    final String url = instance.expiredUrl;
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setIcon(17301543);
                    alertDialogBuilder.setTitle(ResourceStrings.resolveString(this, title, R.string.expired_title));
                    int resID;

                    if(lessThan){
                        resID = R.string.expired_pleaseupdate_warning;
                    }else {
                        resID = R.string.expired_pleaseupdate;
                    }
                    alertDialogBuilder.setMessage(ResourceStrings.resolveString(this, message, resID));
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(R.string.button_ok, new FinishOnClickListener(url, this, lessThan));
                    alertDialogBuilder.show();
                    break;
                }

                case CREDITS_NOTE_DIALOG:{
                    runOnUiThread(new CreditsRunnable(this));
                    break;
                }

                case RATE_THE_GAME_DIALOG: {
                    new SlideAndFlyDialog(this).setTitle("Rate the Game?").setBottomText("If you think this is a 5 star game please consider helping us out by rating it on the market. Ratings and reviews help spreading the word and encourages us to keep working on the game.").setPositiveButton ("Sure", new ShowRateDialogRunnable(this)).setNegativeButton("Nope").getDialog().show();
                    break;
                }

                case DIALOG_NEW_COLOR_FOR_YOU: {
                    new SlideAndFlyDialog(this).setTitle("New Quests and Color").setBottomText("We have added a bunch of new quests. Note that your dragon's level has changed to fit into the new ladder. Enjoy!").setCloseButton().applyScaledWidth().showDialog();
                    break;
                }

                case LICENSE_INVALID_DIALOG: {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setTitle(R.string.unlicensed_dialog_title);
                    alertDialogBuilder.setMessage(R.string.unlicensed_server_error_dialog_body);
                    alertDialogBuilder.setPositiveButton(R.string.button_purchase, new MarketClickListener(this));
                    alertDialogBuilder.setNegativeButton(R.string.button_close, new CloseDialogListener(this));
                    alertDialogBuilder.show();
                    break;
                }

                default:
                    break;
            }
        }
        catch (RuntimeException ex) {
            CrashHandler.reportCaughtException(ex);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final boolean b = true;
        if (menuItem.getItemId() >= 1000) {
            SettingsHolder.getPrefs().putString("NumberFontName", menuItem.getTitle().toString());
            return super.onOptionsItemSelected(menuItem);
        }
        if (menuItem.getItemId() >= 100) {
            SettingsHolder.getPrefs().putString("FontName", menuItem.getTitle().toString());
            return super.onOptionsItemSelected(menuItem);
        }
        switch (FlappyActivity$MenuItems.values()[menuItem.getItemId()]) {
            case MENU_MESSAGE: {
                MessageOfTheDayDialog.showMessageOfTheDay(this);
                return b;
            }
            case MENU_RELEASENOTE: {
                this.showDialog(FlappyActivity$Dialogs.CREDITS_NOTE_DIALOG);
                return b;
            }
            case MENU_ALL_SOUND: {
                final boolean b2 = !SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn);
                SettingsHolder.getPrefs().setBoolean(R.string.prefKeySoundOn, b2);
                final MusicPlayer instance = MusicPlayer.getInstance();
                if (instance != null) {
                    SoundManager.setSoundOn(b2);
                    instance.loadMusicAsync();
                }
                return b;
            }
            case MENU_MUSIC: {
                final boolean b3 = !SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn);
                SettingsHolder.getPrefs().setBoolean(R.string.prefKeyGamePlayMusicOn, b3);
                final MusicPlayer instance2 = MusicPlayer.getInstance();
                if (instance2 != null) {
                    instance2.loadMusicAsync();
                }
                return b;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        if (this.gameLoaded) {
            this.gameController.onNavigate(n);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicPlayer.getInstance().suspend();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayer.getInstance().resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (BuildInfo.sdkVersion > 8 && AnalyticsTracker.isTrackingEnabled()) {
            try {
                getTracker().send(new HitBuilders.ScreenViewBuilder()

                        .setCustomDimension(1, BuildInfo.sdkVersion + "")

                        .setCustomDimension(2, "" + AppInfo.instance.versionName)

                        .build());

                AnalyticsTracker.activity = this;
            }
            catch (Exception ex) {
                CrashHandler.reportCaughtException(ex);
            }
        }
        EventLogger.INSTANCE.logActivityStart(this);
        final OnlineProperties instance = OnlineProperties.instance;
        if (System.currentTimeMillis() - instance.lastFetchTime > 86400000L) {
            instance.setFetched(false);
            instance.loader = new OnlinePropertiesLoader(instance);
            instance.lastFetchTime = System.currentTimeMillis() - 86400000L + 300000L;
            final String s = ScoreRequest.serverUrl("https://game-studio.example/");
            final String resourceKey = instance.resourceKey;
            instance.loader.executeOnNetwork(this, new String[] { s + resourceKey });
        }
        else {
            instance.setFetched(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        MusicPlayer.destroyInstance();
        int sdkVersion = BuildInfo.sdkVersion;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        if (!this.gameLoaded) {
            return super.onKeyDown(n, keyEvent);
        }
        if (n == 4 && keyEvent.getRepeatCount() == 0) {
            final Iterator<Condition> iterator = this.backHandlers.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().test()) {
                    return true;
                }
            }
            if (this.gameController != null && !this.gameController.isScreenReady()) {
                this.finish();
            }
            return true;
        }
        switch (n) {
            default: {
                if (this.gameLoaded && this.surfaceManager.screenManager.updatesEnabled && !this.surfaceManager.screenManager.paused && GameContext.pending != null) {
                    GameContext.pending.requestStart();
                    return true;
                }
                return super.onKeyDown(n, keyEvent);
            }
            case 3:
            case 5:
            case 6:
            case 24:
            case 25:
            case 26:
            case 82:
            case 83:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
                return super.onKeyDown(n, keyEvent);
        }
    }

    @Override
    public boolean onKeyUp(final int n, final KeyEvent keyEvent) {
        if (!this.gameLoaded) {
            return super.onKeyUp(n, keyEvent);
        }
        switch (n) {
            default: {
                if (this.gameLoaded && this.surfaceManager.screenManager.updatesEnabled && !this.surfaceManager.screenManager.paused && GameContext.pending != null) {
                    GameContext.pending.requestStop();
                    return true;
                }
                if (this.gameController != null && this.gameController.onKeyEvent(n)) {
                    return true;
                }
                return super.onKeyUp(n, keyEvent);
            }
            case 3:
            case 5:
            case 6:
            case 24:
            case 25:
            case 26:
            case 82:
            case 83:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
                return super.onKeyUp(n, keyEvent);
        }
    }

    @Override
    public boolean onTrackballEvent(final MotionEvent motionEvent) {
        if (this.gameLoaded && this.surfaceManager.screenManager.updatesEnabled && !this.surfaceManager.screenManager.paused && GameContext.pending != null) {
            if (motionEvent.getAction() == 0) {
                GameContext.pending.requestStart();
            }
            if (motionEvent.getAction() == 1) {
                GameContext.pending.requestStop();
            }
            if (motionEvent.getAction() == 2) {
                GameContext.pending.requestResume();
            }
            return true;
        }
        return super.onTrackballEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        if (this.gameLoaded && !this.gameController.isScreenReady()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        if (this.gameLoaded) {
            this.surfaceManager.applyUiFlags();
        }
    }

    @Override
    protected final void initDefaultSettings() {
        SettingsHolder.init(this.getApplicationContext());
        super.initDefaultSettings();
        SettingsHolder.getPrefs().setDefaultBoolean(R.string.prefKeySoundOn, true);
        SettingsHolder.getPrefs().setDefaultBoolean(R.string.prefKeyGamePlayMusicOn, true);
        SettingsHolder.getPrefs().setDefaultBoolean(R.string.prefKeyShowFPS, false);
        SettingsHolder.getPrefs().setDefaultBoolean(R.string.prefKeyShowAchCnts, true);
        SettingsHolder.getPrefs().setDefaultBoolean(R.string.prefKeyShowDiamondCounter, true);
        SettingsHolder.getPrefs().setDefaultBoolean(R.string.prefKeyCreateNextRealmInBackground, true);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Engine.releaseMemory();
    }

    @Override
    public void startActivityForResult(final Intent intent, final int n) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        super.startActivityForResult(intent, n);
    }

    @Override
    public void startActivity(final Intent intent) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityFromChild(final Activity activity, final Intent intent, final int n) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        super.startActivityFromChild(activity, intent, n);
    }

    @Override
    public boolean startActivityIfNeeded(final Intent intent, final int n) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        return super.startActivityIfNeeded(intent, n);
    }
}
