/*
 * Holds the activity, view stub and display orientation for the game view, and switches system UI
 * visibility based on whether game updates are enabled. The renderer, surface view and screen
 * manager are public fields set after construction. runOnRenderThread posts only while uiVisible
 * is true, and applyUiFlags acts only once renderer is set.
 */
package app.ads;

import android.view.ViewStub;

import dk.lantevik.androidapi14.SystemUIFlag;
import dk.lantevik.opengl.GLSurfaceViewMaxSize;
import dk.lantevik.resources.DisplayOrientation;
import dk.lantevik.views.GameEventActivity;

public final class SystemUiController
{
    public final DisplayOrientation orientation;
    
    public boolean uiVisible;
    
    public GameRenderer renderer;
    
    public GLSurfaceViewMaxSize surfaceView;
    
    public final ViewStub stub;
    
    public final GameEventActivity activity;
    
    public GameStateManager screenManager;
    

    
    public SystemUiController(final GameEventActivity activity, final ViewStub stubView, final DisplayOrientation orientation)
    {
        this.orientation = orientation;
        
        // The orientation field is assigned before the null check, but the global
        // DisplayMetricsManager orientation is set only when a stub is given.
        if (stubView == null)
        {
            throw new IllegalArgumentException("null stub");
        }
        
        this.activity = activity;
        this.stub = stubView;
        DisplayMetricsManager.setOrientation(orientation);
    }

    public final void runOnRenderThread(final Runnable action)
    {
        // Actions sent while uiVisible is false are dropped, not queued.
        if (uiVisible)
        {
            renderer.post(action);
        }
    }
    
    /**
     * set system ui flag depending on whether game updates are enabled
     */
    public final void applyUiFlags()
    {
        if (renderer != null)
        {
            // Once renderer is set, screenManager and surfaceView are used directly, so both must
            // be assigned as well.
            if (screenManager.updatesEnabled)
            {
                SystemUIFlag.setLowProfile(surfaceView);
            }
            else
            {
                SystemUIFlag.setVisible(surfaceView);
            }
            
        }
        
    }
}
