/*
 * Adapts a list of HighscoreEntry objects to list rows. The constructor measures every entry's
 * rank, score and date text once with a Paint at the small text size and keeps the widest of each.
 * RowHolder later reads these widths so the columns line up across rows. getView inflates rows on
 * demand, applies the optional typeface and caches a RowHolder in the view tag, so recycled rows
 * are rebound without new view lookups.
 */
package app.ads;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.FloatMath;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.privemex.flappyowlgame.R;

import java.util.List;

public final class HighscoreAdapter extends ArrayAdapter<HighscoreEntry> {
	private final LayoutInflater					inflater;
	private final int							layoutId;
	private final List<HighscoreEntry>			entries;
	private final int[]						textIds;
	Typeface									typeface;
	final float									density;

	final int									rankWidth, scoreWidth, dateWidth;

	public HighscoreAdapter(LayoutInflater inflater, Context context, int layoutId, int[] textIds, List<HighscoreEntry> entries, Typeface typeface) {
		// textIds[0] becomes the ArrayAdapter's text view id; the array needs at least five ids
		// because RowHolder.bind writes cells 0 to 4.
		super(context, layoutId, textIds[0], entries);
		this.inflater = inflater;
		this.layoutId = layoutId;
		this.textIds = textIds;
		this.entries = entries;

		this.typeface = typeface;

		Paint paint = new Paint();

		density = context.getResources().getDisplayMetrics().density;
		// The size is divided by density, so measured widths are density-independent; RowHolder
		// multiplies by density again when applying them.
		paint.setTextSize(context.getResources().getDimension(R.dimen.smallTextSize) / density);
		float maxRank = 0;
		float maxScore = 0;
		float maxDate = 0;

		for (HighscoreEntry entry : entries) {
			maxRank = Math.max(maxRank, paint.measureText(entry.rankText()));
			maxScore = Math.max(maxScore, paint.measureText(entry.scoreText()));
			maxDate = Math.max(maxDate, paint.measureText(entry.dateText()));
		}

		// Rounded up plus one, e.g. a widest text of 37.2 gives 39; an empty list leaves each
		// width at 1.
		rankWidth = (int) FloatMath.ceil(maxRank) + 1;
		scoreWidth = (int) FloatMath.ceil(maxScore) + 1;
		dateWidth = (int) FloatMath.ceil(maxDate) + 1;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		RowHolder holder;
		if (view == null) {
		    view = inflater.inflate(layoutId, null);
			if (view == null) {
				throw new IllegalArgumentException("Unable to inflate view by id: " + layoutId);
			}

			if (typeface != null) {
				FontUtil.applyTypeface((ViewGroup) view, typeface);
			}

			holder = new RowHolder(this, view, textIds);
			view.setTag(holder);
		} else {
			// A recycled row carries the RowHolder stored in its tag when it was first inflated.
			holder = (RowHolder) view.getTag();
		}

		holder.bind(entries.get(position));

		return view;
	}
}
