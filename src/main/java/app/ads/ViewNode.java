/*
 * A touchable layout node in the game scene graph. It sizes itself from scaled content, spacing
 * and margin values plus an unscaled border, and draws an optional border. A press followed by a
 * release inside its bounds becomes a click sent to its listener. Touch events reach child
 * ViewNodes first, so the innermost node that handles a release stops its ancestors from also
 * clicking. Z order and draw positions are derived by walking up the chain of parent ViewNodes
 * through manager.
 */
package app.ads;

import android.graphics.Color;

import dk.lantevik.gamegraph.ComponentPhases;

public class ViewNode extends Transform2D implements Cloneable {
	public static int defaultClickCode = -103;

    private static boolean debugDraw = false;

    public int clickEffect;
	public float contentWidth;
	public float contentHeight;
	private float spacingLeft;
	private float spacingRight;
	private float spacingTop;
	private float spacingBottom;
	private float spacingEnd;
	public float marginBottom;
	public float marginTop;
	public float margin;
	public float paddingRight;
	/**
	 * Multiplies the content, spacing and margin values; border and offset are used unscaled.
	 */
	public float scale = 1;
	public int layerIndex = -1;
	float border;
	public float extraHeight;
    public float borderWidth = 0f;
    public int borderColor = Color.WHITE;
    /**
     * Taken from the engine resources when the node is built, and played on each click.
     */
    public int soundId = Engine.resources.getClickSound();
	/** Z order for this component; when not positive it is derived from the parent. */
	int zOrder;
	/** id to send to the click listener */
	private int clickId;
	/**
	 * Set by a touch down inside the bounds of a node that has a listener. It stays set until the
	 * touch leaves, ends or is cleared.
	 */
	private boolean pressed;
	private boolean highlighted;

	private GameOverListener clickListener;
	
	@Override
	public Object clone() {
		return deepCopy();
	}

	public ViewNode() {
		phase = ComponentPhases.CHILD_GAME_OBJECT.ordinal();
	}

	public final ViewNode setOnClickListener(GameOverListener listener, int clickId) {
		return setOnClickListener(listener, clickId, defaultClickCode);
	}

    /**
     * Passing null clears the listener; setting a second non-null listener while one is set
     * throws.
     */
    public final ViewNode setOnClickListener(GameOverListener listener, int clickId, int clickEffect) {
		this.clickEffect = clickEffect;
		if (clickListener != null && listener != null) {
			throw new IllegalStateException("Already has onClickListener");
		}
		this.clickId = clickId;
		clickListener = listener;
		return this;
	}
	
	/**
	 * Should be invoked by as a pointerDown event. 
	 * @param touchX the x touch position
	 * @param touchY the y touch position
	 */
	public final void updateTouchDown(int touchX, int touchY) {
		for (int i = 0; i < size(); i++) {
			GameObject child = get(i);
			if (child instanceof ViewNode) {
				((ViewNode) child).updateTouchDown(touchX, touchY);
			}
		}

        // A node without a listener never becomes pressed, even when touched.
        pressed = containsPoint(touchX, touchY) && clickListener != null;
	}
	
	/**
	 * Should be invoked by as a pointerMove event. 
	 * @param touchX the x touch position
	 * @param touchY the y touch position
	 */
	public final void updateTouchMove(int touchX, int touchY) {
		for (int i = 0; i < size(); i++) {
			GameObject child = get(i);
			if (child instanceof ViewNode) {
				((ViewNode) child).updateTouchMove(touchX, touchY);
			}
		}
        // Leaving cancels the press for good, since only touch down sets it again.
        if (pressed && !containsPoint(touchX, touchY)) {
            pressed = false;
        }
	}
	
	/**
	 * Invoke as pointerUp event. If the user lets go of the view while it
	 * is pressed it will send a click event.
	 * @param touchX the x touch position
	 * @param touchY the y touch position
	 * @return true of onClick handled the event.
	 */
	public final boolean handleTouchUp(int touchX, int touchY) {
		boolean handled = false;
		for (int i = 0; i < size(); i++) {
			GameObject child = get(i);
			if (child instanceof ViewNode) {
				ViewNode node = (ViewNode) child;
				// The child call comes first so that every child runs and clears its pressed
				// state, even after another child has handled the touch.
				handled = node.handleTouchUp(touchX, touchY) || handled;
			}
		}
		// If a child handled the release, this node does not fire.
		if (!handled && containsPoint(touchX, touchY)) {
			if (pressed && clickListener != null) {
				Engine.resources.playSound(soundId);
				clickListener.onAction(clickId);
				handled = true;
			}
		}
		// Cleared on every release, inside or outside the bounds.
		pressed = false;
		return handled;
	}
	
	/**
	 * Uses this node's own position plus offset, with strict edges: left 10 and width 50 accept x
	 * only strictly between 10 and 60.
	 */
	private boolean containsPoint(float touchX, float touchY) {
		float left = position.getX() + offset.getX();
		float top = position.getY() + offset.getY();
		return left  < touchX && left + getWidth() > touchX && 
				top < touchY && top + getHeight() > touchY;
	}

	public float getContentWidthScaled() {
		return contentWidth * getScale();
	}

	public float getContentHeightScaled() {
		return contentHeight * getScale();
	}

	public void clearPressed() {
		for (int i = 0; i < size(); i++) {
			GameObject child = get(i);
			if (child instanceof ViewNode) {
				((ViewNode) child).clearPressed();
			}
		}
		pressed = false;
	}
	
	public final float getInnerWidth() {
		// Example: content 100, scale 2, border 3 and spacing left and right 5 give 200 + 6 + 10 +
		// 10 = 226.
		return getContentWidthScaled() + border * 2 + getSpacingLeftScaled() + spacingRight * getScale();
	}

	public final float getInnerHeight() {
		return getContentHeightScaled() + border * 2 + spacingTop * getScale() + getSpacingBottomScaled();
	}

	public final float getWidth() {
		// With margin 4 at scale 2 and no end spacing or right padding, the inner width 226
		// becomes 226 + 16 = 242.
		return getInnerWidth() + getMarginScaled() * 2 + getSpacingEndScaled() + paddingRight * getScale();
	}

	public final float getHeight() {
		return getInnerHeight() + getMarginScaled() * 2 + extraHeight * getScale() + getMarginBottomScaled();
	}

    @Override
    public void update(float delta) {
        super.update(delta);
        // When the parent ViewNode is both pressed and highlighted, this node copies both flags.
        if (manager instanceof ViewNode) {
            ViewNode parent = (ViewNode)manager;
            if (parent.pressed && parent.highlighted) {
                this.pressed = parent.pressed;
                this.highlighted = parent.highlighted;
            }
        }

        if (debugDraw) {
            BasicRenderer renderer = Engine.renderer;
            renderer.drawRect(0xffff0000, 0.15f, position.getX(), position.getY(), getWidth(), getHeight(), getZOrder());
        }

        // The border is drawn one step below the node's own Z order.
        if (borderWidth != 0) {
            // draw border
            BasicRenderer renderer = Engine.renderer;
            renderer.drawRect(borderColor, borderWidth, position.getX(), position.getY(), getWidth(), getHeight(), getZOrder() - 1);
        }
    }

	public final int getZOrder() {
		// Example: with no explicit orders, a root ViewNode gets 1000, its child 1002 and a
		// grandchild 1004.
		if (zOrder > 0) {
			return zOrder;
		} else {
			if (manager instanceof ViewNode) {
				return ((ViewNode) manager).getZOrder() + 2;
			} else {
				return 1000;
			}
		}
	}
	
	public final void centerInScreen() {
        float screenX = Engine.screenConfig.logicalWidth;
        float objectX = getWidth();
        // Example: logical width 480 and node width 200 give x = 140; y is centred the same way.
        float x = (screenX - objectX) / 2;

		Engine.resources.getTopOffset();

        float screenY = Engine.screenConfig.logicalHeight;
        float objectHeight = getHeight();
        float y = (screenY - 0f - objectHeight) / 2;

		this.position.set(x, y);
	}

	public final float getMarginScaled() {
		return margin * getScale();
	}
	
	public final float getSpacingLeftScaled() {
		return spacingLeft * getScale();
	}
	
	public final float getSpacingBottomScaled() {
		return spacingBottom * getScale();
	}
	
	public final float getSpacingEndScaled() {
		return spacingEnd * getScale();
	}
	
	public final float getMarginBottomScaled() {
		return marginBottom * getScale();
	}

	public final float getContentX() {
		return position.getX() + getMarginScaled() + getSpacingEndScaled() + border + getSpacingLeftScaled() + offset.getX();
	}

	public final float getContentY() {
		return position.getY() + getMarginScaled() + getMarginBottomScaled() + border + getSpacingBottomScaled() + offset.getY();
	}
	
	public ViewNode deepCopy() {
		try {
			// super.clone copies fields shallowly, so the parent link and vectors are replaced
			// below; a node held by a pool cannot be copied.
			ViewNode viewNode = (ViewNode) super.clone();
			if (viewNode.pool != null) {
				throw new RuntimeException();
			}
			// The copy starts detached from any parent and gets its own position and offset
			// vectors, so moving it leaves the original in place.
			viewNode.manager = null;
			viewNode.position = new MutableVector2();
			viewNode.offset = new MutableVector2();
            viewNode.initLists();
			return viewNode;
 		} catch (CloneNotSupportedException e) {
 			throw new RuntimeException(e);
 		}
	}

    public final boolean isPressed() {
        return pressed;
    }

    public float getScale() {
        return scale;
    }

    public final void animate(Tween tween) {
        add(tween);
    }

    /** Content position with the offsets of this node and of the nodes holding it. */
    final float getDrawX() {
        float x = getContentX();
        for (GameObject p = manager; p instanceof ViewNode; p = p.manager) {
            x += ((ViewNode) p).offset.getX();
        }
        return x;
    }

    /**
     * Same as getDrawX for the y axis; the walk stops at the first manager that is not a ViewNode.
     */
    final float getDrawY() {
        float y = getContentY();
        for (GameObject p = manager; p instanceof ViewNode; p = p.manager) {
            y += ((ViewNode) p).offset.getY();
        }
        return y;
    }

}
