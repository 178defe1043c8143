/*
 * Holds one highscore row: player name, score, place, optional date and rank, and whether the row
 * belongs to the local player. Local entries use the Date constructor and are always own. Server
 * entries parse a date string in a fixed pattern and decide own by matching the stored name and
 * best score. Text helpers format values for display through a shared static date format that
 * setDateFormat can replace. Ordering is by score, highest first, while equality and hashing use
 * place, name and score only.
 */
package app.ads;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class HighscoreEntry implements Comparable {
	public String name;
	private Date date;
	public String place;
	public int score;
	private int rank;
	public boolean own;

	@Override
	public final int compareTo(Object another) {
		// Descending order: this score 500 against other 300 returns -1, so higher scores sort
		// first; any non-entry argument throws ClassCastException.
		HighscoreEntry other = (HighscoreEntry) another;
		if (other.score < score) {
			return -1;
		} else if (other.score > score) {
			return 1;
		} else {
			return 0;
		}
	}

    /**
     * Shared by all entries, so replacing it changes every later dateText result.
     */
    private static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

	public static void setDateFormat(String dateFormat) {
		// A null or empty pattern keeps the current format; a pattern rejected by SimpleDateFormat
		// is logged and the current format is kept too.
		if (dateFormat == null || dateFormat.equals("")) {
			return;
		}
		try {
			HighscoreEntry.dateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
		} catch (IllegalArgumentException e) {
			Log.w("ArcadeGames", "Android OS registered DateFormat not accepted by dateformatter, format was: '" + dateFormat + "'");
		}
	}

	public HighscoreEntry(String name, int score, String place, Date date) {
		this.name = name;
		this.score = score;
		this.place = place;
		this.date = date;
		own = true;
	}

	public HighscoreEntry(String name, int score, String place, String dateString, int rank) {
		this.rank = rank;
		this.name = name;
		this.score = score;
		this.place = place;

		// own holds only when a non-empty name is stored, equals this name exactly and the score
		// equals the stored all-time best.
		String myName = HighscorePreferenceManager.getHighscoreName("");
		int myScore = HighscorePreferenceManager.getAllTimeGreatestScore();
		if (myName.length() > 0 && name.equals(myName) && score == myScore) {
			own = true;
		} else {
			own = false;
		}

		if (dateString == null) {
			date = null;
		} else {
			try {
				// A fixed pattern with Locale.US keeps parsing independent of the device locale;
				// any failure leaves date null, so dateText returns an empty string.
				date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateString);
			} catch (IllegalArgumentException e) {
				Log.e("ArcadeGames", "DateFormatter does not accept server format!", e);
				date = null;
			} catch (ParseException e) {
				Log.e("ArcadeGames", "Unable to parse date from server!", e);
				date = null;
			}
		}
	}

	public final String scoreText() {
		return "" + score;
	}

	public final String rankText() {
		return "" + rank + ". ";
	}

	public final String dateText() {
        if (date != null) {
            return dateFormat.format(date);
        } else {
            return "";
        }
	}

	@Override
	public final String toString() {
		// Pads into fixed columns: name plus score fill 25 characters, place 10 and date 15. E.g.
		// name "Ann" with score 1200 gets 25-3-4 = 18 spaces; overlong text gets no padding.
		int namePadding = 25 - name.length() - ("" + score).length();
		int placePadding = 10 - place.length();
		int datePadding = 15 - dateText().length();
		return name + spaces(namePadding) + score + spaces(placePadding) + place + spaces(datePadding) + dateText();
	}

	private static String spaces(int len) {
		if (len <= 0) {
			return "";
		}
        StringBuffer sb = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            sb.append(" ");
        }
        return sb.toString();
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((place == null) ? 0 : place.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + score;
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		HighscoreEntry other = (HighscoreEntry) obj;
		if (place == null) {
			if (other.place != null) {
				return false;
			}
		} else if (!place.equals(other.place)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		if (score != other.score) {
			return false;
		}
		return true;
	}
}
