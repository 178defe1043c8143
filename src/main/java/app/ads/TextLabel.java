/*
 * Widget that shows one line in a font picked by text size. Every setText re-measures the text, so
 * contentWidth and contentHeight always match it. On each update a non-empty label takes a pooled
 * TextDrawable, fills in its text, font and current color, and queues it at the widget's draw
 * position and z order.
 */
package app.ads;

import android.graphics.Color;

import dk.lantevik.resources.UIResources;

/**
 * One line of text.
 */
public class TextLabel extends ViewNode
{
    private final TextSystem font;
    private String text;
    public int color = Color.WHITE;

    public TextLabel(UIResources.TextSize size)
    {
        font = UIResources.getText(size);
        // clear() sets empty text, so the size fields are valid even before any setText.
        clear();
    }

    public TextLabel(String text, UIResources.TextSize size)
    {
        this(size);
        setText(text);
    }

    public TextLabel(int resId, UIResources.TextSize size)
    {
        this(size);
        setText(resId);
    }

    public final void setText(String text)
    {
        this.text = text;
        contentWidth = font.measureString(text, text.length());
        contentHeight = font.lineHeight;
    }

    public final void setText(int resId)
    {
        setText(GameConfig.resources.getString(resId));
    }

    public final void clear()
    {
        setText("");
    }

    @Override
    public void update(float dt)
    {
        super.update(dt);
        // Empty text queues nothing; color is read every frame, so a change shows on the next
        // update.
        if (text.length() > 0)
        {
            final TextDrawable drawable = Engine.drawables.textPool.acquire();
            drawable.setText(text, font);
            drawable.setColor(color);
            Engine.renderQueue.draw(drawable, getDrawX(), getDrawY(), getZOrder(), false);
        }
    }
}
