/*
 * Background thread that reports a name change to the score server. It sanitises the name, adds it
 * to a location query, turns spaces into plus signs and requests the signed URL. Network errors
 * are ignored.
 */
package app.ads;

import android.util.Log;

import java.io.IOException;
import java.net.URL;

final class NameChangeThread extends Thread {
	final HighscoreManager manager;
	private final String newName;

	public NameChangeThread(HighscoreManager manager, String newName) {
		this.manager = manager;
		this.newName = newName;
	}

	@Override
    public final void run() {
		String sane = HighscoreManager.sanitizeName(newName);
		String query = ScoreRequest.serverUrl("http://scores.example/highscore/php/changeName.php?") + ScoreRequest.buildLocationQuery();
		query += "&name=" + ScoreRequest.urlEncode(sane);
		// Done before signing so the signature covers the final query text.
		query = query.replace(' ', '+');
		query += ScoreRequest.signQuery(query);
		try {
			ScoreListLoader.readUrl(new URL(query));
		} catch (IOException e) {
			// network errors are ignored
		} catch (Exception e) {
			if(Logger.debugEnabled) {
				Log.e("ArcadeGames", "Url: " + query, e);
			}
		}
	}
}
