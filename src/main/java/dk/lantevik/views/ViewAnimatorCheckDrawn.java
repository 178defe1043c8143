package dk.lantevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import app.ads.Poster;

/**
 * postAfterDraw holds one runnable until the next draw and posts it afterwards. A later
 * postAfterDraw before that draw replaces the earlier one.
 */
public class ViewAnimatorCheckDrawn extends ViewAnimator implements Poster {
    private Runnable pendingAction;

    public ViewAnimatorCheckDrawn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAnimatorCheckDrawn(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pendingAction != null) {
            post(pendingAction);
            pendingAction = null;
        }
    }

    @Override
    public final void postAfterDraw(Runnable runnable) {
        pendingAction = runnable;
    }
}
