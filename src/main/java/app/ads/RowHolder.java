/*
 * Caches the text views of one highscore row and fills them from an entry. Cells are written in
 * the order rank, name, score, date and place. Only the three measured columns get fixed widths,
 * and every cell's text colour is set to white.
 */
package app.ads;

import android.graphics.Color;
import android.util.FloatMath;
import android.view.View;
import android.widget.TextView;

final class RowHolder {
	final HighscoreAdapter adapter;
	final TextView[] cells;

	RowHolder(HighscoreAdapter adapter, View layout, int[] textIds) {
		this.adapter = adapter;
		cells = new TextView[textIds.length];
		for (int i = 0; i < textIds.length; i++) {
			cells[i] = (TextView) layout.findViewById(textIds[i]);
			// A missing view fails at once and reports the id that was not found.
			if (cells[i] == null) {
				throw new IllegalArgumentException("Unable to locate view by id: " + textIds[i]);
			}
		}
	}

	final void bind(HighscoreEntry entry) {
		setCell(cells[0], entry.rankText(), adapter.rankWidth);
		setCell(cells[1], entry.name, -1);
		setCell(cells[2], entry.scoreText(), adapter.scoreWidth);
		setCell(cells[3], entry.dateText(), adapter.dateWidth);
		setCell(cells[4], entry.place, -1);

		final int color = Color.WHITE;
		for (int i = 0; i < cells.length; i++) {
			cells[i].setTextColor(color);
		}
	}

	private void setCell(TextView cell, String text, int width) {
		if (width >= 0) {
			// Converts the adapter's density-independent width to pixels; e.g. 39 at density 2.0
			// gives 79. A width of -1 leaves the layout width unchanged.
			cell.getLayoutParams().width = (int) FloatMath.ceil(width * adapter.density) + 1;
		}
		cell.setText(text);
	}
}
