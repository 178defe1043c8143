/*
 * Builds and runs the game over screen. create unwraps the score and calls build, which fills the
 * text labels from the stored all-time highscore and the online rank table. build then stacks the
 * labels and a button row in a panel, and applyAnimations slides each child in from off screen.
 * The buttons get a null listener when created; GameOverAnimator attaches this screen as their
 * listener when the highscore button tween finishes. onAction maps event codes 1 to 4 to
 * highscores, restart and share, and onButton maps keys onto those same codes.
 */
package app.ads;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;

import com.privemex.flappyowlgame.R;

import dk.lantevik.aircontrol.glgui.UiEventCode;
import dk.lantevik.glguiframework.AdPlacement;
import dk.lantevik.glguiframework.GLGUIFullScreen;
import dk.lantevik.glguiframework.GLGUIFullScreen.BackgroundGameType;
import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.resources.UIResources;
import dk.lantevik.slideandfly.ressources.ScaledBitmapDefinitions;

/**
 * The game over screen.<br/>
 * Shows the score, the high score and the online rank, together with
 * buttons for the highscores, sharing the score and restarting.
 */
public final class GameOverScreen extends GLGUIFullScreen implements GameOverListener
{
    /** The texts around the percentile and the next rank goal. */
    private final String topPercentText1 = GameConfig.resources.getString(R.string.gameover_toppercent_1),
    topPercentText2 = GameConfig.resources.getString(R.string.gameover_toppercent_2),
    nextRankText1 = GameConfig.resources.getString(R.string.gameover_next_rank_1),
    nextRankText2 = GameConfig.resources.getString(R.string.gameover_next_rank_2);
    /** The score achieved at the game. */
    int score;
    /** Spacing used in root group. */
    private static int titleSpacing = 40, scoreSpacing = 40, rankSpacing = 10, buttonRowSpacing = 20, buttonMargin = 20;
    /** Number of game over screens created. */
    private static int instanceCount;
    /** True to show the banner ad. */
    private final boolean showBanner;

    /**
     * Creates a new Gameover screen.
     */
    private GameOverScreen()
    {
        super(false, BackgroundGameType.KEEP_CURRENT, 0.0f);
        // setScreen in GameStateManager passes this placement to updateAds. There, Bottom yields
        // hasAd true and isTop false in the MENU_ADS event, which is sent only when
        // FeatureFlags.instance.isInverse() is true.
        adPlacement = AdPlacement.Bottom;
        // Show the banner on every tenth screen on wide displays.
        showBanner = instanceCount++%10 == 0 &&
        		  FeatureFlags.instance.isInverse() &&
        		   Engine.screenConfig.logicalWidth / Engine.screenConfig.logicalHeight >= 1.6f;

        // instanceCount is read before it is incremented, so the screens built as the 1st, 11th,
        // 21st and so on can get the banner. The screen that preload builds counts toward this
        // cycle.
        if (showBanner)
        {
            // build reserves 83 units of bottom margin on the root panel whenever showBanner is
            // true.
            bannerVisible = true;
        }
    }


    /**
     * Preloads the texts used by the screen.
     */
    public static void preload()
    {
        // Builds a whole screen that is then thrown away, so the glyphs of its fixed texts get
        // loaded. It also advances instanceCount, and it does not touch the rate-the-game counter.
        build(0);  // preload texts
        // Preloads the digits 0 to 9 in the XXL and Small sizes, which the score and highscore
        // labels use. Any score is written with these digits.
        for (int i = 0; i < 10; ++i)
        {
            UIResources.getText(UIResources.TextSize.XXL).preloadChars(""+i);
            UIResources.getText(UIResources.TextSize.Small).preloadChars(""+i);
        }
    }

    /**
     * Creates the game over screen for the specified score.
     */
    public static GameOverScreen create(MaskedInt score)
    {
        int scoreInt = score.getValue();
        // The screen is built before the counter below is incremented. GameOverAnimator reads that
        // counter only when the highscore tween finishes, so it sees the incremented value. The
        // rate prompt therefore appears on the game whose increment brings the count to exactly
        // 30.
        GameOverScreen screen = build(scoreInt);
        SettingsHolder.getNonBackupPrefs().increment("prefKeyNumberOfGamesPlayedRateTheGame");
        // Logs the app version as the label and the score as the event value.
        AnalyticsTracker.trackEvent("fo_game_over", "v"+AppInfo.instance.version, "no_label" , scoreInt);
        SoundManager.play(SoundManager.SOUND_GAMEOVER);
        return screen;
    }

    /**
     * Builds the game over screen for the specified score.
     */
    private static GameOverScreen build(int score)
    {
        // Constructing the screen decides showBanner and increments instanceCount.
        final GameOverScreen dialog = new GameOverScreen();
        final UIResources.TextSize textStyleSmall = UIResources.TextSize.Small;
        // The "normal" style maps to the Large text size, not to a separate medium size.
        final UIResources.TextSize textStyleNormal = UIResources.TextSize.Large;
        final UIResources.TextSize textStyleLarge = UIResources.TextSize.XXL;

        final TextLabel rankCaption = new TextLabel("Online Rank", textStyleNormal);
        final TextLabel rankInfo = new TextLabel(textStyleNormal);
        final TextLabel scoreCaption = new TextLabel(R.string.gameover_score, textStyleNormal);
        final TextLabel scoreInfo = new TextLabel(textStyleLarge);
        final TextLabel highscoreCaption = new TextLabel(textStyleSmall);
        final TextLabel highscoreInfo = new TextLabel(textStyleSmall);
        final TextLabel percentileInfo = new TextLabel(textStyleSmall);
        final TextLabel nextRankCaption = new TextLabel(textStyleSmall);
        final TextLabel nextRankInfo = new TextLabel(textStyleSmall);
        final TextLabel congratsInfo = new TextLabel(textStyleSmall);
        // The title is typed as ViewNode because only its marginTop is set below.
        final ViewNode title = new TextLabel(R.string.gameover_title, textStyleLarge);

        // Texts
        // ---------------------
        final int allTimeHighscore = HighscorePreferenceManager.getGreatestScore();
        // This stored rank is read before recordTopRank runs below. It is compared with the rank
        // of the best score to choose the congratulation text.
        final int oldScoreRank = HighscorePreferenceManager.getHighScoreRank(1);
        final RankData rankTable = HighscoreManager.getInstance().getRankTable(1);

        scoreInfo.setText("" +  score);
        // ShareScoreTask reads this field to build the share message.
        dialog.score = score;
        scoreInfo.color = Color.WHITE;

        // Set or display all-time high score. Also style differently if it is a new high-score.
        if( score > allTimeHighscore )
        {
            // Only the stored value is updated. The local allTimeHighscore keeps the old value, so
            // the later check "score > allTimeHighscore" still treats this score as a new
            // highscore.
            HighscorePreferenceManager.setAllTimeGreatestScore(score);
            highscoreCaption.setText(GameConfig.resources.getString(R.string.gameover_new_high_score));
            // The new highscore is already shown in scoreInfo, so the highscore value label is
            // left empty.
            highscoreInfo.setText("");
            scoreCaption.color = Color.WHITE;
            highscoreCaption.color = Color.WHITE;
        } else {
            highscoreCaption.setText("Highscore");
            highscoreInfo.setText("" + allTimeHighscore);
        }

        // Online rank information.
        if( rankTable.isLoaded())
        {
            // The rank is based on the best score ever, not on this game alone. With a highscore
            // of 40 and a score of 25, the rank is computed for 40, so a weak game never lowers
            // the shown rank.
            final int newScore = Math.max(allTimeHighscore,score);
            final int newScoreRank = rankTable.getRankIndex(newScore);
            final int newRank = rankTable.getRankIndex(newScore);
            // Stores the rank index that was just computed for the best score.
            HighscorePreferenceManager.recordTopRank(newScoreRank);
            rankInfo.setText(rankTable.getLabel(newScoreRank));
            // Percentiles below 100 show as the two surrounding texts with the number between
            // them, for example percentile 12 gives topPercentText1 + " 12" + topPercentText2. A
            // percentile of 100 or more shows nothing.
            if( rankTable.getPercentile(newScoreRank) < 100){
                percentileInfo.setText(dialog.topPercentText1 + " " + rankTable.getPercentile(newScoreRank) + dialog.topPercentText2);
            } else {
                percentileInfo.setText("");
            }
            // A better rank takes priority over a new highscore. If a game sets a new highscore
            // and also raises the rank, only the new-rank message is shown.
            if( newRank > oldScoreRank)
            {
                congratsInfo.setText(R.string.gameover_congratulations_newrank);
                rankInfo.color = Color.WHITE;
            }
            else if(score > allTimeHighscore) {
                congratsInfo.setText(R.string.gameover_congratulations_newhighscore);
            }
            else {
                // Neither a new rank nor a new highscore, so the congratulation label is cleared.
                congratsInfo.clear();
            }
            // At the top rank, nextRankInfo is never set, and only the highest-rank caption
            // appears.
            if(rankTable.isAtOrAboveTop(newScore)){
                nextRankCaption.setText(R.string.gameover_rank_highest);
            } else {
                //Label off next rank.
                int pointsToNext = rankTable.getPointsToNext(newScore);
                // For example, with newScore 40 and pointsToNext 10, nextGoal is 50, and the label
                // is taken for the rank index that 50 falls into.
                int nextGoal = newScore + pointsToNext;
                // The next rank's name comes from GameConfig.ranks, indexed by rank index, while
                // the current rank uses rankTable.getLabel.
                String nextRankLabel = GameConfig.ranks[rankTable.getRankIndex(nextGoal)];
                nextRankCaption.setText(dialog.nextRankText1 + " " +  nextGoal + " " + dialog.nextRankText2 + " ");
                nextRankInfo.setText(nextRankLabel);
            }
        }
        else
        {
            // Without a loaded table, no rank is recorded and the percentile, next-rank and
            // congratulation labels are never given text.
            rankInfo.setText(R.string.gameover_rank_unavailable);
        }

        // Position container for content.
        // ---------------------
        final Panel root = new Panel(false);
        // 83 units are kept free at the bottom for the banner that this screen requested in its
        // constructor.
        root.marginBottom = dialog.showBanner ? 83.0f : 0.0f;
        root.marginTop = FeatureFlags.instance.isInverse() ? 48.0f : 0.0f;

        root.anchor = 0.5f;

        // The root is set as content before its children are added. applyAnimations packs and lays
        // it out only after every child has been added.
        dialog.setContent(root);

        // Position control buttons
        // -------------------------
        final Panel buttonRow = new Panel(true);
        // The row spacing is scaled by the UI scale factor, so a factor of 1.5 gives 30.
        // buttonMargin below is applied unscaled.
        buttonRow.spacing = (int)(buttonRowSpacing * UIResources.getScaleFactor());

        // Create highscore, restart and share button
        final ButtonWidget highscoreButton = createButton(ScaledBitmapDefinitions.Drawable.uiButtonHighscore, 1, null);
        // Event codes match onAction: 1 highscores, 3 restart, 4 share. The listener is null until
        // GameOverAnimator sets it.
        final ButtonWidget retryButton = createButton(ScaledBitmapDefinitions.Drawable.uiButtonRestart, 3, null);


        final ButtonWidget shareButton = createButton(ScaledBitmapDefinitions.Drawable.uiButtonShare, 4, null);

        highscoreButton.margin = buttonMargin;
        // Buttons are added in the order highscore, share, retry.
        buttonRow.add(highscoreButton);


        shareButton.margin = buttonMargin;
        buttonRow.add(shareButton);


        retryButton.margin = buttonMargin;
        buttonRow.add(retryButton);


        // The button row is the first child, so the row loop in applyAnimations gives it index 0
        // and the longest tween, 2000 ms. The labels follow, each value label added before its
        // caption, and the title comes last.
        root.add(buttonRow);



        // Add group to root.

        root.add(nextRankInfo);
        root.add(nextRankCaption);
        // rankSpacing is unscaled, unlike the other vertical spacings.
        percentileInfo.marginTop = rankSpacing;
        root.add(percentileInfo);
        rankInfo.color = Color.WHITE;
        root.add(rankInfo);
        root.add(rankCaption);

        // The scaled gap separates the rank block from the highscore block. For example, 40 at a
        // scale of 1.5 gives 60.
        highscoreInfo.marginTop = (int)(scoreSpacing * UIResources.getScaleFactor());
        root.add(highscoreInfo);
        root.add(highscoreCaption);
        root.add(scoreInfo);
        root.add(scoreCaption);
        root.add(congratsInfo);

        // Add title above all else, use larger spacing.
        title.marginTop = (int)(titleSpacing * UIResources.getScaleFactor());
        // The title is the last child, so its row tween is the shortest.
        root.add(title);

        // Apply shift animations.
        dialog.applyAnimations(root, highscoreButton, retryButton, shareButton);

        return dialog;
    }

    /**
     * Must run after every child has been added to rootGroup. The row loop only covers children
     * present at call time, and layout is refreshed once here.
     */
    void applyAnimations(Panel rootGroup, ButtonWidget highscore, ButtonWidget retry, ButtonWidget share)
    {
        // The panel is packed and laid out before any tween is attached. Each tween then ends at
        // offset zero, the laid-out position.
        rootGroup.pack();

        refreshLayout();

        // Slide each row in from the right; each following row gets a
        // shorter animation and a shorter start offset.
        for (int i = 0, c = rootGroup.children.count; i < c; ++i)
        {
            final ViewNode node = (ViewNode)rootGroup.children.get(i);
            // The factor is 0.9 to the power of the row index. Row 0 gets 2000 ms starting 2
            // widths away, row 1 gets 1800 ms from 1.9 widths, and row 2 gets 1620 ms from 1.81
            // widths.
            float factor = (float)Math.pow(0.9f, i);
            final VectorTween tween = TweenFactory.create((int)(2000 * factor), Engine.timeSystem);
            final MutableVector2 buttonEnd = MutableVector2.ZERO;
            // The start x is width × (1 + factor), so every row starts fully off screen to the
            // right.
            final MutableVector2 buttonOff = new MutableVector2(Engine.screenConfig.logicalWidth + Engine.screenConfig.logicalWidth * factor, 0);
            tween.setRange(buttonOff, buttonEnd);
            tween.interpolator = new LinearInterpolator();
            node.animate(tween);
        }

        float viewWidth = Engine.screenConfig.logicalWidth;
        // The buttons start two view widths away and move faster than the rows.
        float buttonStart = viewWidth*2;

        // 2500 ms is longer than any row tween, which is 2000 ms at most, so the buttons finish
        // after the rows.
        final VectorTween tween = TweenFactory.create(2500, Engine.timeSystem);
        tween.setRange(new MutableVector2(buttonStart, 0), new MutableVector2(0, 0));
        tween.interpolator = new LinearInterpolator();

        // The retry button comes in from the right along x.
        retry.animate(tween);


        final VectorTween shareTween = TweenFactory.create(2500, Engine.timeSystem);
        share.animate(shareTween);
        // The share button moves along y, starting 2 widths above the final position.
        shareTween.setRange(new MutableVector2(0, -(2*viewWidth)), new MutableVector2(0, 0));
        shareTween.interpolator = new LinearInterpolator();



        final VectorTween highscoreTween = TweenFactory.create(2500, Engine.timeSystem);
        // The highscore button comes in from the left. Its finish enables all the listeners.
        highscoreTween.setRange(new MutableVector2(-(2*viewWidth), 0), MutableVector2.ZERO);
        highscoreTween.interpolator = new LinearInterpolator();
        highscore.animate(highscoreTween);
        // Enables the buttons once the highscore button has arrived.
        highscoreTween.onFinish = new GameOverAnimator(rootGroup, this, highscore, retry, share);
    }

    /**
     * Creates the button with the specified image and event.
     */
    public static ButtonWidget createButton(ScaledBitmapDefinitions.Drawable drawable, int eventCode, GameOverListener parent)
    {
        final ButtonWidget button = new ButtonWidget(drawable);
        // build passes null here. The real listener is attached later by GameOverAnimator.
        button.setOnClickListener(parent, eventCode);

        return button;
    }

    /**
     * Nothing happens per tick; all motion comes from the tweens driven by Engine.timeSystem.
     */
    @Override
    public void onTick()
    {
    }

    @Override
    public void onAction(int eventCode)
    {
        // Codes: 1 highscore button, 2 tap on the root panel, 3 retry button, 4 share button. This
        // matches the listeners GameOverAnimator attaches.
        switch (eventCode)
        {

            case 1:
            {
                // Keep the current screen while the highscores are shown.
                final GameStateManager manager = GameStateManager.instance;
                // Only one screen can be kept. A second highscore request while one is kept throws
                // instead of overwriting the kept screen.
                if (manager.backupScreen != null)
                {
                    throw new RuntimeException("iooollll");
                }
                // The kept screen is this game over screen. Once the current screen and overlay
                // are cleared, TouchEventDispatcher passes touches to the active state.
                manager.backupScreen = manager.currentScreen;
                manager.currentScreen = null;
                manager.overlay = null;
                // Marking the queue dirty makes onFrame request a render for this frame.
                Engine.renderQueue.dirty = true;
                // Another part of the app is responsible for actually showing the highscores, in
                // response to this event.
                Engine.eventBus.dispatch(UiEventCode.SHOW_HIGHSCORE, new BundleData());
                break;
            }

            case 2:
            case 3:
                // resetState only schedules a new PlayScreen. On the next onFrame it is started
                // and currentScreen is cleared, which removes this screen.
                GameStateManager.instance.resetState();
                break;


            case 4:
                // The share task starts an activity, so it runs on the Android UI thread rather
                // than the render thread.
                Engine.activity.runOnUiThread(new ShareScoreTask(this));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isModal()
    {
        // In GameStateManager.onFrame, a back request with this screen current hits no branch. The
        // main-menu branch needs no current screen, and the close branch needs a modal screen, so
        // back is ignored here.
        return false;
    }

    @Override
    public void onButton(int keyCode)
    {
        switch (keyCode)
        {
            // Keys 1 and H open the highscores, 2 and S share, and every other key restarts.
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_H:
            {
                // Key presses reuse onAction, so keys and buttons follow the same paths, including
                // the throw when a screen is already kept.
                onAction(1);

                break;
            }

            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_S:
            {
                onAction(4);

                break;
            }

            default:
                // Any other key code, not just a named one, restarts the game.
                onAction(3);
                break;
        }
    }
}
