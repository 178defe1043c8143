/*
 * Re-exports the generated resource id R.id.adview as a public constant of app.ads.
 */
package app.ads;

import com.privemex.flappyowlgame.R;

/**
 * Id of the banner layout inflated from the ad stub.
 */
public final class AdLayoutIds {
    public static final int adview = R.id.adview;
}
