/*
 * Maps LoadingImageView.ScaleType constants to fixed case numbers 1 to 5, indexed by ordinal.
 */
package app.ads;

import dk.lantevik.views.LoadingImageView;

/**
 * Maps scale types to switch indices.
 */
public final class ScaleTypeMap {
	/**
	 * Has one slot per ScaleType constant. Any constant not assigned below keeps 0.
	 */
	public static final int[] caseByScaleType = new int[LoadingImageView.ScaleType.values().length];

	static {
		// Each assignment is wrapped on its own, so if a constant is absent at runtime, class
		// initialization still succeeds and the rest are still mapped.
		try {
			caseByScaleType[LoadingImageView.ScaleType.FIT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			caseByScaleType[LoadingImageView.ScaleType.MATCH_HEIGHT_CENTERCROP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			caseByScaleType[LoadingImageView.ScaleType.MATCH_WIDTH_ALIGNTOP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			caseByScaleType[LoadingImageView.ScaleType.MATCH_WIDTH_ALIGNBOTTOM.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			caseByScaleType[LoadingImageView.ScaleType.MATCH_WIDTH_CENTERCROP.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
