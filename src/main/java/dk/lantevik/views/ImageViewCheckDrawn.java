/*
 * An ImageView that serves as a Poster, holding back one queued action until the view has drawn
 * itself and then handing it to the view's message queue.
 */
package dk.lantevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ads.Poster;

/**
 * postAfterDraw holds one runnable until the next draw and posts it afterwards. A later
 * postAfterDraw before that draw replaces the earlier one.
 */
public class ImageViewCheckDrawn extends ImageView implements Poster {
    private Runnable pendingAction;

    public ImageViewCheckDrawn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImageViewCheckDrawn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCheckDrawn(Context context) {
        super(context);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The action is posted rather than run inline, so it runs after this draw pass returns;
        // clearing the field makes each queued action run once only.
        if (pendingAction != null) {
            post(pendingAction);
            pendingAction = null;
        }
    }

    @Override
    public final void postAfterDraw(Runnable runnable) {
        // Passing null drops any pending action, since draw then finds nothing to post.
        pendingAction = runnable;
    }
}
