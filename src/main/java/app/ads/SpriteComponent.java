package app.ads;

import android.graphics.Color;

import dk.lantevik.gamegraph.ComponentPhases;

/**
 * 
 * generic look of any object 
 */
public class SpriteComponent extends ComponentBase
{
    /**
     * Graphics source.
     */
    public PatchSource          texture;
    
    private float opacity;
    
    /** alignment */
    private float pivotX;

    private float pivotY;

    private float angleOffset;

    private float scaleX;
    private float scaleY;

    private boolean centered;

    private boolean horzFlip;

    private boolean vertFlip;

    private int  tint;

    /** apply filter */
    private boolean filtered;
    
    private int layer;
    
    public SpriteComponent()
    {
        super();
        // Updates in the DRAW phase.
        phase = ComponentPhases.DRAW.ordinal();
        // reset sets all defaults here and again whenever the component is reused.
        reset();
    }
  
    @Override
    public final void reset() {
    	super.reset();
        texture = null;
        // Defaults: opacity 1 is fully opaque, angleOffset 0 adds no rotation, the white tint
        // leaves colours as they are, and layer stays at MAX_VALUE until of() or setLayerTop.
        angleOffset = 0f;
    	scaleX = scaleY = 1f;
        centered = true;
        pivotX = 0.5f;
    	pivotY= 0.5f;
    	opacity = 1.0f;
    	horzFlip = false;
    	vertFlip = false;
    	tint = Color.WHITE;
    	filtered = true;
        layer = Integer.MAX_VALUE;
    }
    
    /** helper method to create initialized component instance */
    public final static SpriteComponent of(final PatchSource texture)
    {
        // Sprites built here use layer 111; setLayerTop uses 300.
        SpriteComponent result = Engine.poolRegistry.obtain(SpriteComponent.class);
        result.texture = texture;
        result.layer = 111;
        result.filtered = true;
        return result;
    }
    
    /**
     * Only turns filtering off; of() leaves it on.
     */
    public final SpriteComponent setUnfiltered()
    {
    	filtered = false;
    	return this;
    }
    
    /**
     * set to top layer
     */ 
    public final SpriteComponent setLayerTop()
    {
    	this.layer = 300;
    	return this;
    }
    
    /** shorthand for centered = true
     */
    public final SpriteComponent setCentered()
    {
    	this.centered = true;
    	return this;
    }
    
    public final SpriteComponent setTextureId(final DrawableKey id)
    {
        this.texture = Engine.resources.getTexture(id);
        return this;
    }
    
    public final SpriteComponent setTexture(final PatchSource value)
    {
        this.texture = value;        
        return this;
    }
    
    public final SpriteComponent setScale(float scale)
    {
    	// Zero scale is rejected; negative values pass.
    	if(scale == 0)
    	{
    		throw new IllegalArgumentException("Scale 0 not allowed.");
    	}
    	this.scaleX = scale;
    	this.scaleY = scale;
    	return this;
    }
    
    
    @Override
    public final void update(float dt)
    {
        // Must be attached to a Transform2D, or this cast throws.
        final Transform2D transform= (Transform2D) manager;
        
        final MutableVector2 position = transform.position;
        final float finalRot = transform.rotation + angleOffset;
        // A new drawable is acquired and submitted on every update.
        final DrawableBitmap drawable = Engine.drawables.bitmapPool.acquire();
        drawable.setTexture(this.texture);
        drawable.setScaleXY(scaleX * transform.drawScale, scaleY * transform.drawScale);
        drawable.setTint(this.tint);
        drawable.setOrigin(pivotX, pivotY);
        drawable.setCentered(centered);
        // Opacity is this sprite's opacity times the transform's; rotation is the transform rotation
        // plus both angle offsets.
        drawable.setOpacity(opacity * transform.opacity);
        drawable.setRotation(finalRot + transform.angleOffset);
        drawable.setFlip(horzFlip, vertFlip);
        final MutableVector2 offset = transform.offset;
        // Drawn at position plus offset, so tweens that move the offset leave position untouched.
        Engine.renderQueue.draw(drawable, position.getX() + offset.getX(), position.getY() + offset.getY(), layer, filtered);
  
    }
}
