/*
 * Wraps one PublisherAdView for a placement. The constructor picks an ad unit id from kids mode or
 * the ad set, adds the view to the parent hidden, builds one request with location and keywords,
 * and loads it at once. show and hide toggle the view and queue EventRecords: Shw once after a
 * load, Prs on each show, and Hid with the rounded seconds shown. These records go to EventLogger
 * in batches. Game state callbacks pause, resume and finally destroy the view, and isReady and
 * isFailed report the loaded and failed fields.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.AdSize;
import dk.lantevik.views.GameEventActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * An admob implementation of a display ad
 */
public final class AdmobBanner extends BaseAdBanner implements GameStateListener {
	final PublisherAdView adView;
	private final PublisherAdRequest adRequest;
	private final Context appContext;
	final String placement;
	private final AdSize size;
	private final ViewGroup container;
	private final boolean kidsMode;
	private final float density;
	/**
	 * Uptime at the last show, used by hide to measure how long the ad was on screen.
	 */
	private long shownTimeMs;
	/**
	 * Event buffer, emptied only by flushEvents.
	 */
	final ArrayList<EventRecord> events = Lists.newArrayList();
	// tracking id of the last show() call
	String adId;
	/**
	 * Once set, the Shw event is never recorded again for this banner. It is only set if the ad
	 * was loaded when show ran.
	 */
	boolean shownTracked;
	boolean loaded, failed;
	public AdmobBanner(GameEventActivity activity, ViewGroup parent, AdSet set, AdSize adSize, boolean kidsMode,
				String placement) {
		super(set);
		// Off the main thread this only reports the problem and goes on building the view.
		if (!ThreadUtils.isMainThread()) {
			CrashHandler.reportCaughtException(new IllegalStateException("Not UI thread, will probably fail soon: " + Thread.currentThread().getName()));
		}

		this.appContext = activity.getApplicationContext();
		this.placement = placement;
		this.size = adSize;
		this.container = parent;
		this.kidsMode = kidsMode;
		int publisherIdRes;
		// Kids mode takes priority over the ad set when choosing the ad unit id.
		if (kidsMode) {
			publisherIdRes = ResourceIds.admob_publisherid_kidsMode;
		} else {
			switch (set) {
				case NONE:
					publisherIdRes = ResourceIds.admob_publisherid;
					break;
				case SET1:
					publisherIdRes = ResourceIds.admob_publisherid_set1;
					break;
				case SET2:
					publisherIdRes = ResourceIds.admob_publisherid_set2;
					break;
				case SET3:
					publisherIdRes = ResourceIds.admob_publisherid_set3;
					break;
				case SET4:
					publisherIdRes = ResourceIds.admob_publisherid_set4;
					break;
				default:
					throw new IllegalStateException("" + set);
			}
		}
		String id = appContext.getString(publisherIdRes);
		// A missing or empty id for the set is reported, and the default publisher id is used
		// instead.
		if (Strings.isNullOrEmpty(id)) {
			// fall back to the default publisher id
			CrashHandler.reportCaughtException(new java.lang.RuntimeException("Missing adset pub id admob " + set));
			id = appContext.getString(ResourceIds.admob_publisherid);
		}
		adView = new PublisherAdView(activity);
		adView.setAdUnitId(id);
		// LARGE_RECT maps to a medium rectangle; every other size maps to a standard banner.
		adView.setAdSizes(adSize == AdSize.LARGE_RECT ? com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE : com.google.android.gms.ads.AdSize.BANNER);
		parent.addView(adView);
		adView.setAdListener(new BannerAdListener(this));
		// Build the request
		PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
		builder.setLocation(LocationResolver.getInstance().lastLocation);
		addKeywords(this.appContext, builder, adSet);
		// The request is built once and reused by every later load.
		adRequest = builder.build();
		load();
		activity.addGameStateListener(this);
		density = activity.getDensity();
		// hide until shown
		adView.setVisibility(View.GONE);
	}

	private static String getKeywords(Context context, AdSet adSet) {
		final String defaultKeywords = context.getString(ResourceIds.admob_keywords);
		OnlineProperties properties = OnlineProperties.instance;
		// Lookup order: the set-specific property, then the general property, then the string
		// resource.
		String result = properties.getProperty("admob.adkeywords", defaultKeywords);
		return adSet == AdSet.NONE ? result : properties.getProperty("admob.adkeywords" + adSet.getPropertySuffix(), result);
	}

	private static void addKeywords(Context context, PublisherAdRequest.Builder builder, AdSet adSet) {
		final String keywordsStr = getKeywords(context, adSet);

		// Splitting on commas without trimming means "a, b" gives "a" and " b". The set drops
		// duplicates before they are added to the builder.
		Set<String> keywords = new HashSet<>();
		keywords.addAll(Arrays.asList(keywordsStr.split(",")));
		for (String keyword : keywords) {
			builder.addKeyword(keyword);
		}
	}

	/**
	 * Same keyword logic for the non-publisher AdRequest builder, public so other ad types can
	 * share it.
	 */
	public static void addKeywords(Context context, com.google.android.gms.ads.AdRequest.Builder builder, AdSet adSet) {
		final String keywordsStr = getKeywords(context, adSet);
		Set<String> keywords = new HashSet<>();
		keywords.addAll(Arrays.asList(keywordsStr.split(",")));
		for (String keyword : keywords) {
			builder.addKeyword(keyword);
		}
	}

	@Override
	public final void refreshContent() {
		adView.setVisibility(View.VISIBLE);
		load();
		adView.setVisibility(View.GONE);
	}

	@Override
	protected final void load() {
		try {
			// markLoadTime runs only if loadAd returns normally, so a failed call leaves the last
			// load time unchanged.
			adView.loadAd(adRequest);
			markLoadTime();
		} catch (NoClassDefFoundError e) {
			DiagnosticsReporter.logMessage("Admob request failed with " + e.getMessage());
		} catch (NullPointerException e) {
			DiagnosticsReporter.logMessage("Admob request failed with " + e.getMessage());
		} catch (Throwable t) {
			CrashHandler.reportCaughtException(t);
		}
	}

	@Override
	public final void onPause() {
		// A cap of 0 submits any buffered events before the view pauses.
		flushEvents(0);
		adView.pause();
	}

	@Override
	public final void onStart() {
		adView.resume();
	}

	@Override
	public final void onStop() {
		if (adView != null) {
			// After removal and destroy this view is not shown again.
			container.removeView(adView);
			adView.destroy();
		}
	}

	@Override
	public final void show(String gaId) {
		// The tracking id combines the caller's id with the ad set's tracking suffix and names
		// every event that follows.
		adId = (gaId + adSet.getTrackingSuffix());
		visible = true;
		adView.setVisibility(View.VISIBLE);
		if (loaded && !shownTracked) {
			events.add(new EventRecord(EventLogger.getPrefix() + "Ad" + adId + "_Shw", 1));
			shownTracked = true;
		}
		events.add(new EventRecord(EventLogger.getPrefix() + "Ad" + adId + "_Prs", 1));
		shownTimeMs = SystemClock.uptimeMillis();
		// Reloads if the last load is older than the minReload setting, which is at least 15
		// seconds.
		loadIfDue();
	}

	@Override
	public final void hide() {
		if (visible) {
			visible = false;
			adView.setVisibility(View.GONE);
			final long elapsedMillis = SystemClock.uptimeMillis() - shownTimeMs;
			// Round to the nearest 5 seconds
			final long secs = Math.round(elapsedMillis / (5 * 1000f)) * 5 * 1000 / 1000;
			events.add(new EventRecord(EventLogger.getPrefix() + "Ad" + adId + "_Hid", 1, (int) secs));
			// Events are submitted once more than 10 are queued, otherwise they wait.
			flushEvents(10);
		}
	}

	@Override
	public final int getWidth() {
		// 320 by 48 density-independent pixels, or 300 by 250 for LARGE_RECT, scaled: density 2
		// gives 640 by 96.
		return (int) ((size == AdSize.LARGE_RECT ? 300 : 320) * density);
	}

	@Override
	public final int getHeight() {
		// 250 or 48 density-independent pixels scaled, e.g. 375 for LARGE_RECT at density 1.5.
		return (int) ((size == AdSize.LARGE_RECT ? 250 : 48) * density);
	}

	/**
	 * Submits only when the buffer holds more than cap events, then clears it and resets the batch
	 * size to 50.
	 */
	final void flushEvents(int cap) {
		if (events.size() > cap) {
			EventLogger.shared.submitEvents(events, eventBatchSize);
			events.clear();
			eventBatchSize = 50;
		}
	}

	int eventBatchSize = 50;

	@Override
	public final boolean isReady() { return loaded; }

	@Override
	public final boolean isFailed() { return failed; }

	@Override
	public final String toString() { return "Admob"; }

	View.OnClickListener clickListener;

	@Override
	public final void setClickListener(View.OnClickListener listener) { clickListener = listener; }

	/**
	 * visible makes hide a no-op unless show ran since the last hide.
	 */
	boolean visible; AdCallback visibilityListener;

	@Override
	public final void setVisibilityListener(AdCallback listener) {
		visibilityListener = listener;
	}

	@Override
	public final boolean isSuspended() { return false; }
}
