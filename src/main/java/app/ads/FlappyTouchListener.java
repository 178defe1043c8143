/*
 * Throttles touches on the game's GL view and forwards them to the input dispatcher with the
 * view's size, then requests a render. A move under 32 ms after the previous event puts the
 * calling thread to sleep for 32 ms; otherwise the thread yields.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.opengl.GLSurfaceView;

public final class FlappyTouchListener implements View.OnTouchListener {

    private long lastTouchTime;
    final FlappyActivity activity;

    public FlappyTouchListener(FlappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        long lastTouchTime = System.currentTimeMillis();
        // impose 32ms minimum interval between touch moves
        if (event.getAction() == MotionEvent.ACTION_MOVE && lastTouchTime - this.lastTouchTime < 32) {
            try {
                Thread.sleep(32);
            } catch (InterruptedException e) {
            }
        } else {
            Thread.yield();
        }
        // The time is stored before the readiness check, so events ignored while the activity is
        // not ready still reset the interval.
        this.lastTouchTime = lastTouchTime;
        if (this.activity.isReady() && !this.activity.isFinishing()) {
            GameStateManager gsm = GameStateManager.instance;
            int width = view.getWidth();
            int height = view.getHeight();
            gsm.inputDispatcher.handleTouch(event, width, height);
            ((GLSurfaceView) view).requestRender();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        // Every event is consumed, including those that were not dispatched.
        return true;
    }
}
