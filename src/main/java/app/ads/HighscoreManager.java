/*
 * Process-wide singleton that caches one ScoreRequest per game id and one RankData per rank-table
 * id. loadScores returns a pending request unchanged and starts a new server request only when
 * none exists or the last one completed. That query carries the screen size, location, stored best
 * score and name, optional fps and the chosen radius, followed by a signature. getRankTable fills
 * a rank table lazily from cached preferences or a fallback cache.
 */
package app.ads;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;
import dk.lantevik.highscore.HighscorePreferenceManager.Radius;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class HighscoreManager {

	private static HighscoreManager instance;

	/**
	 * Holds the latest request for each game id; an entry is replaced only after it completes.
	 */
	public final HashMap<Integer, ScoreRequest> tables = new HashMap<Integer, ScoreRequest>();

	private final HashMap<Integer, RankData> rankTables = new HashMap<Integer, RankData>();

	private final int width;
	private final int height;

	private HighscoreManager(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public static synchronized HighscoreManager getInstance() {
		if (instance == null) {
            instance = new HighscoreManager(DisplayMetricsManager.getWidthPixels(), DisplayMetricsManager.getHeightPixels());
		}
		return instance;
	}

	public final ScoreRequest loadScores(int gameId) {
		ScoreRequest table = tables.get(gameId);
		// A still-pending request is returned as is, so repeated calls do not send duplicate
		// requests.
		if (table == null || table.isComplete()) {
			table = new ScoreRequest(gameId, width, height);
			tables.put(gameId, table);
			StringBuilder params = new StringBuilder();
			params.append("&map=" + ScoreRequest.urlEncode("" + table.gameId));
			params.append("&api=" + BuildInfo.apiId);
			params.append("&game=10");
			params.append("&width=" + table.width);
			params.append("&height=" + table.height);
			params.append(ScoreRequest.buildLocationQuery());
			params.append("&score=" + HighscorePreferenceManager.getAllTimeGreatestScore());
			params.append("&name=" + ScoreRequest.urlEncode(HighscorePreferenceManager.getHighscoreName("")));
			int fps = HighscorePreferenceManager.getFps();
			if (fps > 0) {
				params.append("&fps=" + fps);
			}
			// Each parameter starts with "&", so substring(1) drops the first ampersand and the
			// query continues straight after "?".
			String query = ScoreRequest.serverUrl("http://scores.example/highscore/php/getHighscores.php?") + params.substring(1);
			Radius radius = HighscorePreferenceManager.getRadius();
			switch (radius) {
			case City:
				query += "&type=city";
				break;
			case Country:
				query += "&type=country";
				break;
			case ZipCode:
				query += "&type=zipcode";
				break;
			case Global:
				query += "&type=global";
				break;
            default: throw new RuntimeException("" + radius);
			}
			// The signature covers the whole query built so far, so nothing may be appended after
			// it.
			query += ScoreRequest.signQuery(query);
			try {
				ScoreListLoader loader = new ScoreListLoader(table, new URL(query), 0);
				loader.load();
				table.markSent();
			} catch (MalformedURLException e) {
				// Marking the request complete lets the next loadScores call replace it and try
				// again.
				table.markComplete();
				if(Logger.debugEnabled) {
					Log.e("ArcadeGames", "Url: url", e);
				}
			}
		}
		return table;
	}

	public final RankData getRankTable(int id) {
		RankData table = rankTables.get(id);
		if (table == null) {
			table = new RankData();
			rankTables.put(id, table);
			String ranks = HighscorePreferenceManager.getCachedRanks(id);
			// Empty stored ranks fall back to RankLabels.cache; a null or empty result leaves the
			// new table unfilled.
			if ("".equals(ranks)) {
				ranks = RankLabels.cache.get(id);
			}
			if (ranks != null && ranks.length() > 0) {
				RankFetchThread.parseRanks(table, ranks);
			}
		}
		return table;
	}

	public static String sanitizeName(String string) {
		// Truncates to 20 characters, then replaces each control character with "_"; e.g. "Bob\t"
		// becomes "Bob_". A null argument throws NullPointerException.
		string = string.substring(0, Math.min(string.length(), 20));
		string = string.replaceAll("\\p{Cntrl}", "_");
		return string;
	}
}
