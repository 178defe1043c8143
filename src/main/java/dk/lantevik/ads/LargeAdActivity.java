/*
 * Full-screen host for AdManager's large ad. onCreate borrows the shared ad view, moves it into a
 * new layout with a close button and a market button, and shows the first ready ad. onDestroy
 * hides and detaches the view again so the next host can take it. Static getters let outside code
 * read the ad name and bid score from an activity reference.
 */
package dk.lantevik.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privemex.flappyowlgame.R;

import app.ads.AdBanner;
import app.ads.AdHolder;
import app.ads.AdManager;
import app.ads.AdReloadTimer;
import app.ads.LargeAdCloseClickListener;
import app.ads.LargeAdCloseListener;
import app.ads.LargeAdMarketListener;

/**
 * Shows the large ad of AdManager full screen. The close button appears once the duration passed
 * in "dur" (ms) has run; "EvNm" names the ad in the logged events.
 */
public class LargeAdActivity extends Activity {
    private String adName;
    private int bidScore;
    private AdHolder holder;

    public static int getBidScore(LargeAdActivity activity) {
        return activity.bidScore;
    }

    public static String getAdName(LargeAdActivity activity) {
        return activity.adName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adName = getIntent().getStringExtra("EvNm");
        final int duration = getIntent().getIntExtra("dur", 0);
        // Without reload the bid score is -1; with reload, AdReloadTimer derives it from the close
        // delay.
        bidScore = AdReloadTimer.reloadEnabled ? AdReloadTimer.toReloadDelay(duration) : -1;
        holder = AdManager.instance != null ? AdManager.instance.getLargeAd() : null;
        // With no AdManager or no ad, the activity finishes before building any view. onDestroy
        // still runs, with holder null.
        if (holder == null) {
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(new LargeAdCloseListener(this));
        // A view can have only one parent, so the ad view is detached from any earlier host first;
        // addView would throw otherwise.
        if (holder.parent.getParent() != null) {
            ((ViewGroup) holder.parent.getParent()).removeView(holder.parent);
        }
        root.addView(holder.parent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        holder.parent.setVisibility(View.VISIBLE);
        // Only the first ready ad is shown; if none is ready, nothing is shown in the view.
        for (AdBanner ad : holder.ads) {
            if (ad.isReady()) {
                ad.show(adName);
                break;
            }
        }

        LinearLayout buttons = new LinearLayout(this);
        final Button close = new Button(this);
        close.setText(R.string.button_close);
        close.setOnClickListener(new LargeAdCloseClickListener(this));
        // The close button stays hidden until the delayed runnable below fires after duration ms;
        // a missing extra gives 0, so it appears almost at once.
        close.setVisibility(View.INVISIBLE);
        buttons.addView(close);
        Button market = new Button(this);
        market.setText(R.string.button_go_to_market);
        // AdManager.instance is non-null here, because holder was taken from it.
        market.setOnClickListener(new LargeAdMarketListener(this, AdManager.instance.config.name));
        buttons.addView(market);
        root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                close.setVisibility(View.VISIBLE);
            }
        }, duration);
    }

    @Override
    protected void onDestroy() {
        // holder is null when onCreate finished early.
        if (holder != null) {
            holder.hide();
            // Detaching lets the shared ad view be added to the next host's layout.
            if (holder.parent.getParent() != null) {
                ((ViewGroup) holder.parent.getParent()).removeView(holder.parent);
            }
        }
        super.onDestroy();
    }
}
