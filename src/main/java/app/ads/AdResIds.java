/*
 * Re-exports the generated resource id R.id.ownAdView as a public constant of app.ads.
 */
package app.ads;

import com.privemex.flappyowlgame.R;

/**
 * Id of the own-ad view inside the banner layout.
 */
public final class AdResIds {
    public static final int ownAdView = R.id.ownAdView;
}
