/*
 * Hosts the game and wires its startup through several shared static singletons:
 * OnlineProperties.instance, SettingsHolder, CloudSettingsHolder, GameStateManager.instance and
 * GameContext. onCreate sets up configuration, online properties, the content view and music, then
 * hands a LoadingCallback to the loading image to run after it draws. startGame builds the GL
 * surface, renderer and game screen and schedules a delayed action. onGameLoaded shows any new
 * message of the day, resets the engine, sets gameLoaded and notifies listeners. Until gameLoaded
 * is true, key, back and focus handling fall through to the base class; afterwards input goes to
 * the pending game object or the game screen.
 */
package com.privemex.flappyowlgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateUtils;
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

    /**
     * Number of Dialogs constants, five as declared below.
     */
    public static final int DIALOG_COUNT = Dialogs.values().length;
    public GameScreen gameController;
    public SystemUiController surfaceManager;
    /**
     * Checked in list order on a back key press in onKeyDown; the first whose test() returns true
     * consumes the key, and the game screen is not asked.
     */
    private final List<Condition> backHandlers = new ArrayList<>();
    public final Handler handler = new Handler();
    private Typeface typeface;
    /**
     * Read only on the first getTypeface call; the Typeface is cached afterwards, so changing this
     * name later has no effect on this activity.
     */
    public static String fontFileName = "TitanOne-Regular.ttf";

    /**
     * Builds the game view stack in a fixed order: settings and version bookkeeping, the
     * background InitTask, the UI controller and game screen, the inflated GL surface with its
     * state manager and renderer, then the promo and a delayed action. The stub can be inflated
     * only once, so this must run once per activity instance.
     */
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
            // Reads the stored last version before it is overwritten below, so the initial-version
            // key receives the version recorded by the previous start, not the current one.
            final int lastVersionCode = CloudSettingsHolder.getInstance().get(lastVersionCodeKey).intValue();
            SettingsHolder.getPrefs().putInt(initialVersionCodeKey, lastVersionCode);
        }
        // Runs after the block above on purpose; moving it earlier would make the first recorded
        // initial version equal the current version.
        CloudSettingsHolder.getInstance().set(lastVersionCodeKey, Integer.valueOf(versionCode));
        // Read back by InstallInfoProvider.query as the LastStartTime row.
        SettingsHolder.getPrefs().putLong("LastStart", Calendar.getInstance().getTimeInMillis());
        new InitTask(activity, applicationContext).executeOnComputation(activity, new Void[0]);
        activity.surfaceManager = new SystemUiController(activity, (ViewStub)activity.findViewById(R.id.surface), DisplayConfig.ORIENTATION);
        activity.gameController = new GameScreen(baseContext, activity, activity.surfaceManager);
        final SystemUiController uiController = activity.surfaceManager;
        final GameScreen gameScreen = activity.gameController;
        final FlappyTouchListener touchListener = new FlappyTouchListener(activity);
        // ViewStub.inflate replaces the stub in its parent; a second call throws because the stub
        // no longer has a parent.
        uiController.surfaceView = (GLSurfaceViewMaxSize) uiController.stub.inflate();
        final GLSurfaceViewMaxSize surfaceView = uiController.surfaceView;
        // The same manager is stored both globally and on the controller; the key and trackball
        // handlers read its updatesEnabled and paused flags.
        uiController.screenManager = GameStateManager.instance = new GameStateManager(surfaceView);
        final FrameCallback frameCallback = new FrameCallback();
        final LoadCallback loadCallback = new LoadCallback();
        uiController.renderer = new GameRenderer(uiController.surfaceView, uiController.activity, uiController.screenManager,
                gameScreen, 480, uiController.orientation, frameCallback, loadCallback, new ErrorCallback());
        final GameRenderer gameRenderer = uiController.renderer;
        // The 8-bit RGBA config is used only when all three hold: not a low-end device, SDK above
        // Froyo, and the useRgba8888 setting. Otherwise the boolean overload is called with false,
        // which asks for no depth buffer.
        if (!Engine.isLowEndDevice() && BuildInfo.sdkVersion > Build.VERSION_CODES.FROYO && Engine.settings.useRgba8888) {
            gameRenderer.surfaceView.setEGLConfigChooser(8, 8, 8, 8, false);
        }
        else {
            gameRenderer.surfaceView.setEGLConfigChooser(false);
        }
        gameRenderer.surfaceView.setRenderer(gameRenderer.renderer);
        // Frames are drawn only when a render is requested, not continuously.
        gameRenderer.surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        uiController.surfaceView.setMaxPreferredViewHeight(1080, Engine.screenConfig);
        uiController.surfaceView.onWindowFocusChanged(true);
        uiController.surfaceView.setOnTouchListener(touchListener);
        // Static reference used by other game code to reach this activity.
        GameContext.activity = activity;
        HighscoreEntry.setDateFormat(Settings.System.getString(activity.getContentResolver(), "date_format"));
        LocationResolver.init((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE), new Geocoder(applicationContext, Locale.ENGLISH), applicationContext);
        activity.gameController.showPromo();
        int minDelay;
        // Fewer than five recorded starts gives a 6000 ms minimum, otherwise 3000 ms; for example
        // a count of 2 gives 6000, and a count of 7 gives 3000. Either way 6000 is passed as the
        // other bound.
        if (CloudSettingsHolder.getInstance().get(GameActivity.startCountKey).getValue() < 5) {
            minDelay = 6000;
        }
        else {
            minDelay = 3000;
        }
        AnalyticsTracker.trackEvent("started_flappy", "", "", 1L, activity);
        final SystemUiController delayController = activity.surfaceManager;
        final DelayedAction delayedAction = new DelayedAction(activity, minDelay, 6000, new TimeoutCallback(activity));
        // The delayed action is posted only while the UI is visible; otherwise it is dropped and
        // not retried here.
        if (delayController.uiVisible) {
            delayController.renderer.post(new UiThreadRunnable(delayController, delayedAction));
        }
    }

    /**
     * Completes loading. It returns right after the loading step if the activity is finishing, so
     * nothing below runs, and gameLoaded stays false.
     */
    public static void onGameLoaded(final FlappyActivity activity) {
        activity.onLoadingStep();
        if (activity.isFinishing()) {
            return;
        }
        boolean messageShown = false;
        final int messageNumber = OnlineProperties.instance.getMessageNumber();
        // The message is shown only when the online number is strictly greater than the stored
        // one. For example, with 3 stored and 4 online, it is shown and 4 is stored; on the next
        // load 4 is not greater than 4, so it is skipped. A value of -1 resets the stored value so
        // a later number can show again.
        if (messageNumber > SettingsHolder.getPrefs().getLastMessageDay()) {
            MessageOfTheDayDialog.showMessageOfTheDay(activity);
            SettingsHolder.getPrefs().setLastMessageDay(messageNumber);
            messageShown = true;
        }
        else if (messageNumber == -1) {
            SettingsHolder.getPrefs().resetLastMessageDay();
        }
        activity.gameController.onScreenEntered(messageShown);
        new VersionLogTask(activity).executeOnComputation(activity, new Void[0]);
        Engine.resetGame();
        // From here on the input, result and focus handlers stop deferring to the base class.
        activity.gameLoaded = true;
        if (activity.activityResumed && !activity.isFinishing()) {
            // Iterates over a copy, so a listener that adds or removes listeners inside onStart
            // cannot cause a ConcurrentModificationException.
            final Iterator<GameStateListener> iterator = Lists.newArrayList(activity.gameEventListeners).iterator();
            while (iterator.hasNext()) {
                iterator.next().onStart();
            }
        }
    }

    /**
     * Shows the expired dialog when the installed version is at or below either threshold. For
     * example, with expired 10 and warning 12: version 11 triggers it and gets the warning text,
     * version 9 gets the update text, and version 13 sees nothing.
     */
    public static void checkExpired(final FlappyActivity activity) {
        final OnlineProperties instance = OnlineProperties.instance;
        final int expiredVersionCode = instance.getExpiredVersionCode();
        final int expiredVersionCodeWarning = instance.getExpiredVersionCodeWarning();
        final int versionCode = AppInfo.instance.versionCode;
        if (versionCode <= expiredVersionCodeWarning || versionCode <= expiredVersionCode) {
            activity.showDialog(Dialogs.EXPIRED_DIALOG);
        }
    }

    /**
     * Creates the shared tracker lazily, once; later calls keep the existing one.
     */
    public static void setupAnalytics(final Context context) {
        if (tracker == null) {
            tracker = new Tracker(FlappyActivity.class.getSimpleName());
        }
    }

    /**
     * Also registers the screen as a game state listener, so onGameLoaded can call its onStart.
     */
    public final void setGameScreen(final GameScreen gameScreen) {
        this.gameController = gameScreen;
        addGameStateListener(gameScreen);
    }

    /**
     * Mirrors GameConfig.fullVersion; nothing in this activity changes it.
     */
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
        // Created once per process and reused by later activity instances; clearListeners then
        // drops any listeners still attached from earlier use.
        if (OnlineProperties.instance == null) {
            OnlineProperties.instance = new OnlineProperties(resources, resourceKey, R.string.staticOnlineProperty, fullVersion);
        }
        OnlineProperties.instance.clearListeners();
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        final ViewGroup viewGroup = (ViewGroup)View.inflate(this.getBaseContext(), R.layout.mainview, null);
        // The font is applied to the inflated tree before it is attached as the content view.
        FontUtil.applyTypeface(viewGroup, this.getTypeface());
        this.setContentView(viewGroup);
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        MusicPlayer.init(this);
        LocationResolver.init((LocationManager)this.getSystemService(Context.LOCATION_SERVICE), new Geocoder(this, Locale.ENGLISH), this);
        // The same view is used both as a Poster and as a LoadingImageView, so the layout view
        // must be both types or the casts throw. The callback runs only after the view has drawn.
        final Poster loadingView = (Poster)this.findViewById(R.id.loadingImage);
        ((LoadingImageView) loadingView).setLoadingImageScaleType(LoadingImageView.ScaleType.MATCH_WIDTH_ALIGNTOP);
        loadingView.postAfterDraw(new LoadingCallback(this, this));
    }

    @Override
    public View onCreateView(final String name, final Context context, final AttributeSet attrs) {
        // Returns the view from super unchanged for every name; the intent data does not affect
        // the result.
        final View view = super.onCreateView(name, context, attrs);
        final Uri data = this.getIntent().getData();
        if (data != null) {
            final String queryParameter = data.getQueryParameter("request_ids");
            if (queryParameter != null) {
                final String msg = "Request ids: " + queryParameter;
            }
        }
        return view;
    }


    /**
     * Static and idempotent through the SettingsHolder.isInitialized guard, so it can be called
     * from initialize and from InstallInfoProvider.query, possibly before any activity exists. The
     * cloud preferences and the salt each have their own guard inside.
     */
    public static void initSettings(final Context context) {
        if (!SettingsHolder.isInitialized()) {
            GameConfig.init(context);
            SettingsHolder.init(context);
            if (!CloudSettingsHolder.isInitialized()) {
                CloudSettingsHolder.instance = new AndroidCloudPrefs(context, true);
            }
            HighscorePreferenceManager.init(context);
            KeyBootstrap.initKey();
            // The salt is computed once per process: an MD5 digest of the UTF-8 bytes,
            // hex-encoded, checked for length, then combined with HexUtil.xorStrings.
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
                    // A missing UTF-8 encoding aborts initialization with an unchecked exception
                    // after logging in debug builds.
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
                // An MD5 digest is 16 bytes, so a correct hex string has 16 × 2 = 32 characters;
                // any other length throws.
                if (hex.length() != 32) {
                    throw new RuntimeException("computation!!" + hex.length());
                }
                SignatureUtil.salt = HexUtil.xorStrings(hex,"");
            }
        }
    }

    @Override
    protected final void initialize() {
        // Shared settings come first so that initDefaultSettings can write defaults into
        // initialized preferences.
        initSettings(getApplicationContext());
        initDefaultSettings();
    }

    @Override
    public final Typeface getTypeface() {
        // Loaded from assets on first use and cached for the life of the activity.
        if (this.typeface == null) {
            this.typeface = Typeface.createFromAsset(this.getAssets(), fontFileName);
        }
        return this.typeface;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item ids are MenuItems ordinals (0 to 3); onOptionsItemSelected maps them back with
        // MenuItems.values()[id]. The last two titles start empty and are filled in by
        // onPrepareOptionsMenu.
        menu.add(0, MenuItems.MENU_MESSAGE.ordinal(), 0, R.string.menu_message);
        menu.add(0, MenuItems.MENU_RELEASENOTE.ordinal(), 0, "Credits");
        menu.add(0, MenuItems.MENU_ALL_SOUND.ordinal(), 0, "");
        menu.add(0, MenuItems.MENU_MUSIC.ordinal(), 0, "");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final OnlineProperties instance = OnlineProperties.instance;
        // The message item is shown only when online properties exist and the message number is 0
        // or more, so -1 hides it.
        boolean hasMessage = instance != null && instance.getMessageNumber() >= 0;
        menu.findItem(MenuItems.MENU_MESSAGE.ordinal()).setVisible(hasMessage);
        int soundTitle;
        // Each title names the opposite of the current state; for example, with sound on, the item
        // offers to disable it.
        if (SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn)) {
            soundTitle = R.string.menu_sound_effects_disable;
        }
        else {
            soundTitle = R.string.menu_sound_effects_enable;
        }
        menu.findItem(MenuItems.MENU_ALL_SOUND.ordinal()).setTitle(soundTitle);
        final MenuItem item = menu.findItem(MenuItems.MENU_MUSIC.ordinal());
        int musicTitle;
        if (SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn)) {
            musicTitle = R.string.menu_music_disable;
        }
        else {
            musicTitle = R.string.menu_music_enable;
        }
        item.setTitle(musicTitle);
        // The music toggle is hidden while all sound is off.
        item.setVisible(SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn));
        return true;
    }

    /**
     * Any RuntimeException thrown while building or showing a dialog is reported through
     * CrashHandler instead of propagating.
     */
    public final void showDialog(final Dialogs dialog) {
        final OnlineProperties instance = OnlineProperties.instance;

        try {
            switch (dialog) {
                case EXPIRED_DIALOG: {
                    // True when the installed version is above the hard expired code, so only the
                    // warning threshold was reached. It selects the warning text and is also
                    // handed to the OK button listener.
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
                    // Not cancelable, so the OK button is the only way out.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setPositiveButton(R.string.button_ok, new FinishOnClickListener(url, this, lessThan));
                    alertDialogBuilder.show();
                    break;
                }

                case CREDITS_NOTE_DIALOG:{
                    // Credits are built on the UI thread through runOnUiThread.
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
        final boolean handled = true;
        // Ids of 1000 or more are checked first because they also satisfy the 100 test below. Ids
        // from 100 to 999 store FontName. Both cases still pass the item to super.
        if (menuItem.getItemId() >= 1000) {
            SettingsHolder.getPrefs().putString("NumberFontName", menuItem.getTitle().toString());
            return super.onOptionsItemSelected(menuItem);
        }
        if (menuItem.getItemId() >= 100) {
            SettingsHolder.getPrefs().putString("FontName", menuItem.getTitle().toString());
            return super.onOptionsItemSelected(menuItem);
        }
        // Any other id must be a MenuItems ordinal, since values()[id] indexes the enum directly
        // and an id past the end throws.
        switch (MenuItems.values()[menuItem.getItemId()]) {
            case MENU_MESSAGE: {
                MessageOfTheDayDialog.showMessageOfTheDay(this);
                return handled;
            }
            case MENU_RELEASENOTE: {
                this.showDialog(Dialogs.CREDITS_NOTE_DIALOG);
                return handled;
            }
            case MENU_ALL_SOUND: {
                // Flips the stored sound flag. The SoundManager update and music reload happen
                // only if a MusicPlayer currently exists; the preference is saved either way.
                final boolean soundOn = !SettingsHolder.getPrefs().getBoolean(R.string.prefKeySoundOn);
                SettingsHolder.getPrefs().setBoolean(R.string.prefKeySoundOn, soundOn);
                final MusicPlayer musicPlayer = MusicPlayer.getInstance();
                if (musicPlayer != null) {
                    SoundManager.setSoundOn(soundOn);
                    musicPlayer.loadMusicAsync();
                }
                return handled;
            }
            case MENU_MUSIC: {
                // Flips the music flag and asks an existing player to reload so the new setting
                // takes effect.
                final boolean musicOn = !SettingsHolder.getPrefs().getBoolean(R.string.prefKeyGamePlayMusicOn);
                SettingsHolder.getPrefs().setBoolean(R.string.prefKeyGamePlayMusicOn, musicOn);
                final MusicPlayer musicPlayer = MusicPlayer.getInstance();
                if (musicPlayer != null) {
                    musicPlayer.loadMusicAsync();
                }
                return handled;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request code is forwarded to the game screen only after loading; earlier results are
        // passed to super alone.
        if (this.gameLoaded) {
            this.gameController.onNavigate(requestCode);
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
        // Music is suspended here, resumed in onResume and destroyed in onStop.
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
        // Analytics runs only above SDK Froyo with tracking enabled. Send failures are reported,
        // not thrown, so onStart always continues.
        if (BuildInfo.sdkVersion > Build.VERSION_CODES.FROYO && AnalyticsTracker.isTrackingEnabled()) {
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
        // Refetches online properties when the last fetch is more than a day old. lastFetchTime is
        // set to now minus a day plus 300000 ms, so if nothing updates it, the condition turns
        // true again just over 300000 ms (five minutes) later. The request URL is the server base
        // plus the properties file name.
        if (System.currentTimeMillis() - instance.lastFetchTime > DateUtils.DAY_IN_MILLIS) {
            instance.setFetched(false);
            instance.loader = new OnlinePropertiesLoader(instance);
            instance.lastFetchTime = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS + 300000L;
            final String serverUrl = ScoreRequest.serverUrl("https://game-studio.example/");
            final String resourceKey = instance.fileName;
            instance.loader.executeOnNetwork(this, new String[] { serverUrl + resourceKey });
        }
        else {
            // A fetch less than a day old counts as current, so it is marked fetched without any
            // network call.
            instance.setFetched(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player instance is destroyed on every stop, not just paused.
        MusicPlayer.destroyInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // Before loading finishes, every key goes to the base class.
        if (!this.gameLoaded) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // The first back press (repeat count 0) is always consumed once loaded. The back handlers
        // go first, then the game screen, and the activity finishes only if the screen does not
        // handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            final Iterator<Condition> iterator = this.backHandlers.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().test()) {
                    return true;
                }
            }
            if (this.gameController != null && !this.gameController.handleBack()) {
                this.finish();
            }
            return true;
        }
        switch (keyCode) {
            default: {
                // Any other key starts the pending game action while updates are enabled and not
                // paused. The system and media keys listed below always go to super so volume,
                // call and media controls keep working.
                if (this.gameLoaded && this.surfaceManager.screenManager.updatesEnabled && !this.surfaceManager.screenManager.paused && GameContext.pending != null) {
                    GameContext.pending.requestStart();
                    return true;
                }
                return super.onKeyDown(keyCode, keyEvent);
            }
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_ENDCALL:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_NOTIFICATION:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MUTE:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
        // Mirrors onKeyDown: a key release stops the pending action, or else goes to the game
        // screen's onKeyEvent before super.
        if (!this.gameLoaded) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        switch (keyCode) {
            default: {
                if (this.gameLoaded && this.surfaceManager.screenManager.updatesEnabled && !this.surfaceManager.screenManager.paused && GameContext.pending != null) {
                    GameContext.pending.requestStop();
                    return true;
                }
                if (this.gameController != null && this.gameController.onKeyEvent(keyCode)) {
                    return true;
                }
                return super.onKeyUp(keyCode, keyEvent);
            }
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_CALL:
            case KeyEvent.KEYCODE_ENDCALL:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_NOTIFICATION:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MUTE:
                return super.onKeyUp(keyCode, keyEvent);
        }
    }

    @Override
    public boolean onTrackballEvent(final MotionEvent motionEvent) {
        // Under the same running-game condition as the key handlers, trackball down, up and move
        // map to start, stop and resume. The event is consumed whatever its action.
        if (this.gameLoaded && this.surfaceManager.screenManager.updatesEnabled && !this.surfaceManager.screenManager.paused && GameContext.pending != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                GameContext.pending.requestStart();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                GameContext.pending.requestStop();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                GameContext.pending.requestResume();
            }
            return true;
        }
        return super.onTrackballEvent(motionEvent);
    }

    @Override
    public void onBackPressed() {
        // Before loading, the back press is swallowed. After loading, the default back handling
        // runs only when the game screen declines it.
        if (this.gameLoaded && !this.gameController.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // UI flags are reapplied on every focus change once the surface controller exists.
        if (this.gameLoaded) {
            this.surfaceManager.applyUiFlags();
        }
    }

    @Override
    protected final void initDefaultSettings() {
        // The holder is initialized before super so that the default writes below have preferences
        // to write into. Each call only sets a default value.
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
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // Music is asked to resume before the launch. The three overrides below follow the same
        // pattern and skip the call when no player exists.
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(final Intent intent) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityFromChild(final Activity child, final Intent intent, final int requestCode) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        super.startActivityFromChild(child, intent, requestCode);
    }

    @Override
    public boolean startActivityIfNeeded(final Intent intent, final int requestCode) {
        if (MusicPlayer.getInstance() != null) {
            MusicPlayer.getInstance().requestResume();
        }
        return super.startActivityIfNeeded(intent, requestCode);
    }

    /**
     * Chooses the branch in showDialog; the constants are matched by name there, not by ordinal.
     */
    public enum Dialogs {
        EXPIRED_DIALOG,
        CREDITS_NOTE_DIALOG,
        RATE_THE_GAME_DIALOG,
        LICENSE_INVALID_DIALOG,
        DIALOG_NEW_COLOR_FOR_YOU
    }

    /**
     * Ordinals double as options menu item ids, so reordering the constants changes the ids.
     */
    public enum MenuItems {
        MENU_MESSAGE,
        MENU_RELEASENOTE,
        MENU_ALL_SOUND,
        MENU_MUSIC
    }
}
