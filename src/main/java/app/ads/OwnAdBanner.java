/*
 * Banner backed by an OwnAdView taken from the parent layout. show and hide only toggle that
 * view's visibility. It always reports ready and suspended, loads and refreshes nothing, and is
 * sized at screen width by 48 density-independent pixels.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.OwnAdView;

public final class OwnAdBanner extends BaseAdBanner
{
    OwnAdView adView;
    private final float density;

    public OwnAdBanner(ViewGroup parent)
    {
        super(AdSet.NONE);
        // The parent must contain a view with this id. Otherwise the density lookup on the next
        // line fails on null.
        adView = (OwnAdView)parent.findViewById(AdResIds.ownAdView);
        density = adView.getResources().getDisplayMetrics().density;
    }

    @Override
    public void show(String eventTag)
    {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide()
    {
        adView.setVisibility(View.GONE);
    }

    @Override
    public int getWidth()
    {
        return DisplayMetricsManager.getWidthPixels();
    }

    @Override
    public int getHeight()
    {
        // For example, a density of 2.0 gives 96 pixels.
        return (int)(density*48.0f);
    }

    @Override
    public boolean isReady()
    {
        return true;
    }

    @Override
    public boolean isSuspended()
    {
        return true;
    }

    @Override
    protected void load()
    {
    }

    @Override
    protected void refreshContent()
    {
    }

    public String toString()
    {
        return "OwnAd";
    }
}
