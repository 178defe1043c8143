/*
 * Drives the highscore screen, which is a ViewSwitcher whose first child shows the player's rank
 * and whose second shows the score list. populate binds the views once, fills the rank texts from
 * the rank table or the stored rank, and then calls fetchData. fetchData either reuses the
 * ScoreRequest cached in HighscoreManager.tables or starts a LoadScoreTask, which reports back
 * through onDataLoaded. The shared state field (loading, dataReady, failed) decides what
 * updateView draws. Clicks finish the activity, open the name or radius dialog, refresh, or flip
 * between the two children, and refresh drops the cached table before fetching again unless state
 * is loading.
 */
package dk.lantevik.highscore;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.privemex.flappyowlgame.R;

import app.ads.FontUtil;
import app.ads.GameConfig;
import app.ads.HighscoreAdapter;
import app.ads.HighscoreEntry;
import app.ads.HighscoreManager;
import app.ads.KeyLabel;
import app.ads.LoadScoreTask;
import app.ads.NameDialogCancelListener;
import app.ads.SaveNameListener;
import app.ads.RadiusDialog;
import app.ads.RankData;
import app.ads.LocationResolver;
import app.ads.ScoreRequest;

import dk.lantevik.highscore.HighscorePreferenceManager.Radius;
import dk.lantevik.views.GameActivity;

import java.util.ArrayList;

public final class HighScoreViewController implements View.OnClickListener {
	public final GameActivity activity;
	/**
	 * The request whose scores are shown. fetchData sets it from the manager cache, and
	 * onDataLoaded sets it from a finished load.
	 */
	ScoreRequest data;
	
	Typeface typeface;
	
	private String title;
	private int listId;

	
	/**
	 * The task started by fetchData. Pressing OK sets its cancelled flag and clears this reference
	 * before finishing.
	 */
	private LoadScoreTask loader;
	private final String topPercentPrefix = GameConfig.resources.getString(R.string.gameover_toppercent_1);
	private final String topPercentSuffix = GameConfig.resources.getString(R.string.gameover_toppercent_2);

	private final String nextRankPrefix = GameConfig.resources.getString(R.string.gameover_next_rank_1);
	private final String nextRankSuffix = GameConfig.resources.getString(R.string.gameover_next_rank_2);

	
	/**
	 * Starts as loading, so refresh returns at once until a fetch has moved the state on.
	 */
	State state = State.loading;
	
	private TextView loadingText;
	private ViewSwitcher viewSwitcher;
	private final int viewSwitcherId;
	
	/** view conaining info about rank. view swith has 2 children, the one here, 
	 * and the highscore list itself. */
	private TextView rankNameText;
	private TextView nextRankText;
	private TextView nextRankNameText;
	private TextView topPercentText;
	private TextView titleText;
	View highscoreView;
	
	
	/**
	 * Takes the typeface from the activity here, so the activity must be able to supply its font
	 * before any views are bound.
	 */
	public HighScoreViewController(HighscoreActivity activity) {
		if (activity == null)
			throw new IllegalArgumentException("null activity");
		
		this.activity = activity;
		typeface = activity.getTypeface();
		viewSwitcherId = R.id.highscore_viewswitcher;
	}
	
	/**
	 * Binds the views on the first call, shows the rank info of the given list and
	 * starts loading the list.
	 *
	 * @param dataObject a {@link KeyLabel} holding the list id and the title.
	 */
	public final void populate(Object dataObject) {
		// find stuff
		if (null == viewSwitcher)
		{
			// Views are looked up only while viewSwitcher is null, that is on the first populate;
			// later calls reuse the bound references.
			viewSwitcher = (ViewSwitcher)activity.findViewById(viewSwitcherId);
			if(null==viewSwitcher)
			{
				// Reached when populate runs before the activity's content view is set, since the
				// ids are looked up on the activity.
				throw new IllegalStateException("Unable to find view, is it inflated yet? ViewId=" + viewSwitcherId);
			}
			
			if(this instanceof View.OnClickListener)
				FontUtil.applyTypeface(viewSwitcher, typeface);
			
			// for first viewSwitcher child
			viewSwitcher.findViewById(R.id.btnhsrankContinue).setOnClickListener(this);
			viewSwitcher.findViewById(R.id.hsrank).setOnClickListener(this);
			rankNameText = (TextView) viewSwitcher.findViewById(R.id.hsrank_text_rank_name);
			nextRankText = (TextView) viewSwitcher.findViewById(R.id.hsrank_text_next_rank);
			nextRankNameText = (TextView) viewSwitcher.findViewById(R.id.hsrank_text_next_rank_name);
			topPercentText = (TextView) viewSwitcher.findViewById(R.id.hsrank_toppercent);
			titleText = (TextView) viewSwitcher.findViewById(R.id.hsrankTitle);
			
			// for second child.
			highscoreView = viewSwitcher.findViewById(R.id.highscore);
			if (highscoreView==null)
				throw new IllegalStateException("No hs view");
			
			loadingText = (TextView) highscoreView.findViewById(R.id.highscore_loading);
			
			Button btnHsOk = (Button) highscoreView.findViewById(R.id.btnHsOk);
			Button btnHsName = (Button) highscoreView.findViewById(R.id.btnHsName);
			Button btnHsRadius = (Button) highscoreView.findViewById(R.id.btnHsRadius);
			Button btnHsRefresh = (Button) highscoreView.findViewById(R.id.btnHsRefresh);
			
			btnHsOk.setOnClickListener(this);
			btnHsName.setOnClickListener(this);
			btnHsRadius.setOnClickListener(this);
			btnHsRefresh.setOnClickListener(this);
			
			// An empty stored name prompts for a name, and only on the first bind.
			String highscoreName = HighscorePreferenceManager.getHighscoreName("");
			if (highscoreName.equals(""))
				showNameDialog();
		}
		
		// remember data
		final KeyLabel pair = (KeyLabel)dataObject;
		// The cast throws ClassCastException for anything other than a KeyLabel.
		this.listId = pair.key;
		this.title = pair.label;
		
		// Each populate returns to the rank child, even if the list was showing.
		viewSwitcher.setDisplayedChild(0);
		
		String rankLabel = "";
		String pointsToNextRank = "";
		String nextRankName = "";
		String topPercentageLabel = "";
		
		RankData rd = HighscoreManager.getInstance().getRankTable(listId);
		int table = listId;
		int score = HighscorePreferenceManager.getAllTimeGreatestScore();
		// display score
		if (rd.isLoaded())
		{
			// With a loaded table, the labels come from the rank the best score falls into.
			// Percentiles of 100 or more leave the top-percent text empty.
			int rankIndex = rd.getRankIndex(score);
			rankLabel = rd.getLabel(rankIndex);
			
			if (rd.getPercentile(rankIndex)<100)
				topPercentageLabel = topPercentPrefix + " " + rd.getPercentile(rankIndex) + topPercentSuffix;
			
			final boolean rankIsHighest = rd.isTopRank(rankIndex);
			
			if (rankIsHighest)
			{
				// handle top case.:
				pointsToNextRank = GameConfig.resources.getString(R.string.gameover_rank_highest);
			}
			else
			{
				// handle ordinary case
				int nextRankScore = rd.getPointsToNext(score) + score;
				
				pointsToNextRank = nextRankPrefix + " " + nextRankScore + " " + nextRankSuffix;
				
				int nextRankIndex = rd.getRankIndex(nextRankScore);
				nextRankName = GameConfig.ranks[nextRankIndex];
			}
		}
		else
		{
			// With no loaded table, the rank stored in preferences for this list picks the label,
			// and a negative value gets a fixed text.
			final int rank = HighscorePreferenceManager.getHighScoreRank(table);
			if (rank >= 0)
				rankLabel = rd.getLabel(rank);
			else
				// score is too low.
				rankLabel = "textrankdname";
		}
		
		// update views
		titleText.setText(this.title);
		rankNameText.setText(rankLabel);
		topPercentText.setText(topPercentageLabel);
		nextRankText.setText(pointsToNextRank);
		nextRankNameText.setText(nextRankName);
		
		// The rank texts are set before fetchData, so they show even if the list load fails.
		fetchData();

	}
	
	
	private void fetchData() {
		HighscoreManager manager = HighscoreManager.getInstance();
		data = manager.tables.get(listId);
		
		// A missing request, or one that reports complete, starts a new load for this list id.
		if (data==null || data.isComplete()) {
			loader = new LoadScoreTask(this);
			loader.executeOnNetwork(activity, new Integer[] { listId });
			state = State.loading;
		} else {
			// A cached request that is not yet sent starts no task here and leaves the screen in
			// loading. A sent one is shown at once.
			if (!data.isSent())
				state = State.loading;
			else {
				// already loaded, set in another view.
				state = State.dataReady;
			}
		}
		
		updateView();
	}

	/**
	 * The result uses the same test as fetchData, so a null or complete request counts as a
	 * failure and the previous data is kept.
	 */
	public final void onDataLoaded(final ScoreRequest data)
	{
		if (data==null || data.isComplete())
			state = State.failed;
		else {
			this.data = data;
			state = State.dataReady;
		}
		updateView();
	}

	
	public final void updateView() {
		View root = highscoreView;
		
		// Returns quietly when populate has not yet bound the views, for example if a load
		// finishes first.
		if (root==null)
			return;
		
		
		if (state == State.dataReady) {
			ArrayList<HighscoreEntry> scores = data.getScores();
			
			// The heading follows the stored radius and uses the matching place from
			// LocationResolver.
			Radius radius = HighscorePreferenceManager.getRadius();
			
			String heading;
			switch (radius) {
			case City:
				heading = "Greatest in the City of "+LocationResolver.getInstance().city;
				break;
			case Country:
				heading = "Greatest in the Country of "+LocationResolver.getInstance().country;
				break;
			case Global:
				heading = "Greatest in the World";
				break;
			case ZipCode:
				heading = "Greatest in Postal Code "+LocationResolver.getInstance().postalCode;
				break;
			default:
				throw new RuntimeException("oijfewoio");
			}
			
			scores = (ArrayList<HighscoreEntry>) scores.clone(); // work on a copy of the cached list
			updateScoreListView(heading, root, scores);
		} else if (state == State.loading) {
			// While loading, the title and loading text are shown and the list is hidden.
			String heading = this.title;
			TextView titleView = (TextView)root.findViewById(R.id.hsTitle);
			titleView.setText(heading);
			
			loadingText.setText("Loading...");
			loadingText.setVisibility(View.VISIBLE);

			ListView listView = (ListView) root.findViewById(R.id.highscore_list);
			
			listView.setVisibility(View.GONE);
		} else if (state == State.failed) {
			// The list's visibility is left as it was, so this message sits alongside whatever the
			// list showed before.
			loadingText.setText("Sorry, error loading highscores. Either the highscore server or your internet connection is down. Try again later.");
			loadingText.setVisibility(View.VISIBLE);
		} else {
			throw new RuntimeException("kkk");
		}
	}


	/**
	 * A non-empty list gets a new adapter that maps each entry onto the five views of
	 * highscore_entry. The loading text is then hidden and the list shown.
	 */
	protected void updateScoreListView(String title, View root, ArrayList<HighscoreEntry> scores) {
		LayoutInflater inflater = activity.getLayoutInflater();
		
		Context appContext = activity.getBaseContext();
		
		if (scores.size() != 0) {
			ListView listView = (ListView) root.findViewById(R.id.highscore_list);
			
			// set title
			TextView titleView = (TextView)root.findViewById(R.id.hsTitle);
			titleView.setText(title);
			
			listView.setAdapter(new HighscoreAdapter(inflater , appContext, R.layout.highscore_entry,
				new int[] {R.id.hs_entry_rank, R.id.hs_entry_name, R.id.hs_entry_score, R.id.hs_entry_time, R.id.hs_entry_location},
				scores, typeface));
			
			// hide the loading text view and set list view to visibility.
			TextView loadingText = (TextView) root.findViewById(R.id.highscore_loading);
			loadingText.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			// An empty result puts the message in loadingText and leaves the list hidden as
			// updateView's loading branch set it.
			loadingText.setText("Empty highscore list. Try and change radius.");
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// highscore
		case R.id.btnHsOk:
			if (loader != null) {
				loader.cancelled = true;
				loader = null;
			}
			
			activity.finish();
			break;
		case R.id.btnHsName:
			showNameDialog();
			break;
		case R.id.btnHsRadius:
			RadiusDialog
					.create((HighscoreActivity) activity, this)
					.show();
			break;
		case R.id.btnHsRefresh:
			refresh();
			break;
		case R.id.btnhsrankContinue:
		case R.id.hsrank:
				// With its two children, showNext flips between the rank view and the list, in
				// either direction.
				viewSwitcher.showNext();
			break;
		default:
			// Any other clicked id throws, since every registered view is handled above.
			throw new IllegalStateException("id: " + v.getId() + " / " + Integer.toHexString(v.getId()));
		}		
	}
	
	
	/**
	 * Builds an alert around the name layout, prefilled with the stored name. OK hands the edit
	 * field and this controller to SaveNameListener.
	 */
	private void showNameDialog() {
		GameActivity ctx = this.activity;
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View view = inflater.inflate(R.layout.highscore_name_dialog, null);
		EditText nameEditText = (EditText) view.findViewById(R.id.username_edit);
		nameEditText.setText(HighscorePreferenceManager.getHighscoreName(""));
		
		new AlertDialog.Builder(ctx)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(R.string.name_dialog_title)
				.setView(view)
				.setCancelable(true)
				.setPositiveButton(R.string.button_ok,
						new SaveNameListener(nameEditText, this))
				.setNegativeButton(R.string.button_cancel,
						new NameDialogCancelListener()).create().show();
	}
	
	public final void refresh(){
		if(state == State.loading)
		{
			// wait for the other loader to finish. debounce...
		    return;
		}
		
		HighscoreManager manager = HighscoreManager.getInstance();
		// drop the cached list so it is loaded again
		manager.tables.remove(Integer.valueOf(listId));
		fetchData();
	}
}
