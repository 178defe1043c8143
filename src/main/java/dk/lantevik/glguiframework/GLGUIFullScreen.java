/*
 * Menu screen that owns one root ViewNode sized to the logical screen. Widgets are added to the
 * root; each frame the root is updated before onTick runs, and it receives touch down, move and up
 * with coordinates cut to ints. layoutChildren centres each direct child horizontally and,
 * allowing for its top margin, vertically.
 */
package dk.lantevik.glguiframework;

import android.view.MotionEvent;

import app.ads.Engine;
import app.ads.MenuScreen;
import app.ads.Panel;
import app.ads.ViewNode;

/**
 * A menu screen covering the whole view: holds the widgets, lays them out centred and hands them
 * the touches.
 */
public abstract class GLGUIFullScreen extends MenuScreen
{
    public enum BackgroundGameType
    {
        KEEP_CURRENT
    }

    public boolean bannerVisible;

    private final ViewNode root = new ViewNode();

    protected GLGUIFullScreen(boolean fullScreen, BackgroundGameType background)
    {
        this(fullScreen, background, 0.0f);
    }

    protected GLGUIFullScreen(boolean fullScreen, BackgroundGameType background, float dim)
    {
        init();
    }

    /** Sizes the screen to the view. */
    public final void init()
    {
        // The size is read from Engine.screenConfig at call time; refreshLayout does not read it
        // again, so call init again if the logical size changes.
        root.contentWidth = Engine.screenConfig.logicalWidth;
        root.contentHeight = Engine.screenConfig.logicalHeight;
    }

    public final void add(ViewNode node)
    {
        root.add(node);
    }

    public final void setContent(Panel content)
    {
        add(content);
    }

    /** Centres each widget of the screen, below its top margin. */
    public final void layoutChildren()
    {
        for (int i = 0; i < root.size(); i++)
        {
            final ViewNode node = (ViewNode) root.get(i);
            // Example: a root of 480x800 and a node of 200x300 with marginTop 40 give
            // x=(480-200)/2=140 and y=(800-40-300)/2=230.
            final float x = (root.contentWidth - node.getWidth()) / 2;
            final float y = (root.contentHeight - node.marginTop - node.getHeight()) / 2;
            // Panels are placed through moveTo; other nodes have their position written directly.
            if (node instanceof Panel)
            {
                ((Panel) node).moveTo(x, y);
            }
            else
            {
                node.position.set(x, y);
            }
        }
    }

    public final void refreshLayout()
    {
        layoutChildren();
    }

    /** Called once per frame after the widgets are updated. */
    public void onTick()
    {
    }

    @Override
    public void update(float dt)
    {
        // Widgets update first, so onTick sees this frame's state.
        root.update(dt);
        onTick();
    }

    @Override
    public void onTouch(int action, float x, float y)
    {
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                // Coordinates are truncated to int; other actions, such as cancel, are ignored.
                root.updateTouchDown((int) x, (int) y);
                break;
            case MotionEvent.ACTION_UP:
                root.handleTouchUp((int) x, (int) y);
                break;
            case MotionEvent.ACTION_MOVE:
                root.updateTouchMove((int) x, (int) y);
                break;
            default:
                break;
        }
    }
}
