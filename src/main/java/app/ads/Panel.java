/*
 * Arranges ViewNode children along one axis in two passes. layout first lays out nested panels so
 * their sizes are current. It then sums child lengths plus spacing along the axis, keeps the
 * largest extent across it, and calls moveTo with the unchanged position. moveTo walks the
 * children again, offsets each one across the axis by anchor, and recurses into nested panels.
 */
package app.ads;

/**
 * Lays its children out in a row (horizontal) or a column, the first child at the left or bottom.
 */
public class Panel extends ViewNode
{
    private final boolean horizontal;
    /** Least width as a share of the view width; 0 fits the children. */
    public float width;
    /** Where a child sits across the row: 0 left/bottom, 0.5 centred. */
    public float anchor;
    public int spacing;

    public Panel(boolean horizontal)
    {
        this.horizontal = horizontal;
    }

    /** Measures the children and places them from the panel's position. */
    public final void layout()
    {
        commit();
        float w = 0, h = 0;
        for (int i = 0; i < size(); i++)
        {
            final ViewNode child = (ViewNode) get(i);
            if (child instanceof Panel)
            {
                ((Panel) child).layout();
            }
            // There is no gap before the first child, so three children with spacing 4 add 8.
            final float space = i > 0 ? spacing : 0;
            if (horizontal)
            {
                w += space + child.getWidth();
                // marginTop counts toward height in rows and in columns alike.
                h = Math.max(h, child.getHeight() + child.marginTop);
            }
            else
            {
                w = Math.max(w, child.getWidth());
                h += space + child.getHeight() + child.marginTop;
            }
        }
        // A width of 0.5 on a logical width of 800 keeps the panel at least 400 wide, however
        // narrow its children are.
        contentWidth = Math.max(w, width * Engine.screenConfig.logicalWidth);
        contentHeight = h;
        moveTo(position.getX(), position.getY());
    }

    public final void pack()
    {
        layout();
    }

    /** Puts the panel at x, y and its children after it. */
    public final void moveTo(float x, float y)
    {
        position.set(x, y);
        // offset is subtracted, which shifts every child against the content origin.
        float cx = getContentX() - offset.getX();
        float cy = getContentY() - offset.getY();
        for (int i = 0; i < size(); i++)
        {
            final ViewNode child = (ViewNode) get(i);
            // In a column 100 wide, a 40-wide child with anchor 0.5 sits at cx + 30.
            final float childX = horizontal ? cx : cx + (contentWidth - child.getWidth()) * anchor;
            final float childY = horizontal ? cy + (contentHeight - child.getHeight()) * anchor : cy;
            if (child instanceof Panel)
            {
                ((Panel) child).moveTo(childX, childY);
            }
            else
            {
                child.position.set(childX, childY);
            }
            if (horizontal)
            {
                cx += child.getWidth() + spacing;
            }
            else
            {
                cy += child.getHeight() + child.marginTop + spacing;
            }
        }
    }
}
