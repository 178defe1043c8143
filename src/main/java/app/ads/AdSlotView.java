/*
 * Drives one container that shows a single banner at a time, picked from a weighted pool built by
 * the factory. startAt first reloads stale failed banners. It then chooses the first banner in a
 * weighted random order that has not failed, shows it in the container and sizes the container to
 * it. Each banner's BannerListener calls back into onBannerStateChanged, so the choice is made
 * again when the current banner goes away or a better one appears. The fields active, currentKey,
 * currentIndex and current hold the slot state that these paths share.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.common.base.Optional;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.AdSize;
import dk.lantevik.views.GameEventActivity;

import java.util.Collections;
import java.util.List;

public final class AdSlotView extends GameStateAdapter implements AdSlot {
	// All banners of the pool.
	private final AdBanner[] banners;
	private final WeightedAdPool<AdBanner> adPool;
	private final ViewGroup container;
	private final GameEventActivity activity;
	private final List<ViewGroup.LayoutParams> layoutParams;
	/**
	 * True from startAt until stop. Banner callbacks are ignored while it is false.
	 */
	private volatile boolean active = false;
	/**
	 * currentIndex starts at 0, so start (index 0) never reads layoutParams; this lets the short
	 * constructor pass an empty list.
	 */
	private String currentKey; private int currentIndex;
	// The currently displayed ad
	private Optional<AdBanner> current = Optional.absent();
	/**
	 * When false, a chosen banner that is suspended is hidden instead of shown.
	 */
	private boolean fallbackAllowed = true;
	private final Runnable refreshTask = new RefreshRunnable(this);

	public AdSlotView(GameEventActivity activity, ViewGroup parent, AdBannerFactory factory, AdSet set, AdSize adSize, boolean kidsMode, String placement) {
		this(activity, parent, factory, set, adSize, kidsMode, placement, Collections.<ViewGroup.LayoutParams>emptyList());
	}

	/**
	 * Throws IllegalArgumentException for a null parent. Otherwise it builds the pool, hooks a
	 * listener to every banner and registers for game state events.
	 */
	public AdSlotView(GameEventActivity activity, ViewGroup parent, AdBannerFactory factory, AdSet set, AdSize adSize, boolean kidsMode, String placement, List<ViewGroup.LayoutParams> layoutParams) {
		this.activity = activity;
		this.layoutParams = layoutParams;
		if (parent == null) {
			throw new IllegalArgumentException("null parent");
		} else {
			this.container = parent;
		}

		adPool = factory.createBanners(parent, set, adSize, kidsMode, placement);
		final List<AdBanner> adItems = adPool.getItems();
		banners = adItems.toArray(new AdBanner[adItems.size()]);
		for (AdBanner banner : banners) {
			banner.setVisibilityListener(new BannerListener(this, banner));
		}
		activity.addGameStateListener(this);
	}

	@Override
	public final void disableFallback() {
		fallbackAllowed = false;
	}

	@Override
	public final boolean isLoading() {
		// Looks only at the first banner in pool order, so an empty pool throws
		// ArrayIndexOutOfBoundsException here.
		return !banners[0].isReady() && !banners[0].isFailed();
	}

	@Override
	public final void stop() {
		// Does nothing unless active. hideBanner runs while active is still true, so the current
		// banner's hide is called.
		if (active) {
			resetAnimation();
			hideBanner();
			active = false;
			currentKey = "N/A";
		}
	}

	@Override
	public final void start(String key) {
		startAt(key, 0);
	}

	@Override
	public final void startAt(String key, int index) {
		// When ads are disabled the call returns before touching any state.
		if (!AdManager.isEnabled()) { return; }
		// Stop any transition
		resetAnimation();
		currentKey = key;
		refreshAll();
		final boolean expired = current.isPresent() && current.get().isExpired();
		// A new banner is picked only when the slot was inactive, the current banner has expired
		// or the layout changes. Otherwise the current banner keeps showing under the new key.
		if (!active || expired || index != currentIndex) {
			showBanner(key, index);
		}
		active = true;
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	final void onBannerStateChanged(AdBanner banner, boolean shown) {
		if (active) {
			if (shown) {
				// A banner that becomes available replaces the current one only if it is not
				// suspended and nothing is showing or the current banner is suspended.
				if (!banner.isSuspended() && (!current.isPresent() || current.get().isSuspended()) && active) {
					showBanner(currentKey, currentIndex);
				}
			} else if (banner == current.orNull()) {
				showBanner(currentKey, currentIndex);
			}
		}
	}

	private void showBanner(String key, int layoutIndex) {
		// The list holds every item in a weighted random order. The first one not failed wins:
		// with weights 3 and 1, banner A is first three times in four.
		final List<AdBanner> adBanners = adPool.pickWeighted();
		AdBanner target = null;
		for (int i = 0; i < adBanners.size(); i++) {
			final AdBanner banner = adBanners.get(i);
			if (!banner.isFailed()) { target = banner; break; }
		}
		AdBanner banner = target;
		// No usable banner, or a suspended one while fallback is off, leaves the container gone
		// and current empty.
		if (banner == null || (!fallbackAllowed && banner.isSuspended())) {
			hideBanner();
		} else {
			if (current.isPresent()) {
				// Switching banners hides the old one first, so only one banner is ever shown at a
				// time.
				if (banner != current.get()) {
					hideBanner();
				}
			}

			// Layout params change only when the index moves, which also updates currentIndex for
			// later re-picks.
			if (layoutIndex != currentIndex) {
				container.setLayoutParams(layoutParams.get(layoutIndex));
				currentIndex = layoutIndex;
			}
			banner.show(key);
			// The minimum size comes from the banner's pixel size, e.g. 640 by 96 for a standard
			// banner at density 2.
			container.setMinimumHeight(banner.getHeight());
			container.setMinimumWidth(banner.getWidth());
			current = Optional.of(banner);
			container.setVisibility(View.VISIBLE);
		}
	}

	private void hideBanner() {
		// hide and free the current ad
		container.setVisibility(View.GONE);
		// The banner's own hide is called only while active, but current is always cleared.
		if (active && current.isPresent()) {
			current.get().hide();
		}
		current = Optional.absent();
	}

	/**
	 * Only failed banners are touched, and each reloads only if its last load was over 30 seconds
	 * ago. RefreshRunnable calls this too.
	 */
	final void refreshAll() {
		for (int i = 0; i < banners.length; i++) {
			AdBanner ad = banners[i];
			if (ad.isFailed()){
				ad.refreshIfStale();
			}
		}
	}

	private void resetAnimation() {
		// Stop any transition
		final Animation animation = container.getAnimation();
		// After clearAnimation the container has no animation, so the nested startAt finds none
		// and the recursion stops after one level.
		if (animation != null) {
			final boolean wasActive = active;
			animation.reset();
			container.clearAnimation();
			if (wasActive) {
				startAt(currentKey, currentIndex);
			}
		}
	}
}
