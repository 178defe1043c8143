package app.ads;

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
    
    private float rotation;
    
    /** alignment */
    private float pivotX;

    private float pivotY;

    private float alpha;

    private float scaleX;
    private float scaleY;

    private boolean visible;

    private boolean flipY;

    private boolean flipX;

    private int  frame;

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
        // Defaults: rotation 1 gives a full opacity factor, alpha 0 adds no rotation, frame -1
        // goes to the tint, and layer stays at MAX_VALUE until of() or setLayerTop.
        alpha = 0f;
    	scaleX = scaleY = 1f;
        visible = true;
        pivotX = 0.5f;
    	pivotY= 0.5f;
    	rotation = 1.0f;
    	flipY = false;
    	flipX = false;
    	frame = -1;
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
    public final SpriteComponent init()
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
    
    /** shorthand for visible = true
     */
    public final SpriteComponent setVisible()
    {
    	this.visible = true;
    	return this;
    }
    
    public final SpriteComponent setTextureId(final SettingsMarker id)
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
        
        final MutableVector2 p = transform.position;
        final float r = transform.rotation;
        final float finalRot = r + alpha;
        // A new drawable is acquired and submitted on every update.
        final DrawableBitmap obj = Engine.drawables.bitmapPool.acquire();
        obj.setTexture(this.texture);
        obj.setScaleXY(scaleX * transform.scaleY, scaleY * transform.scaleY);
        obj.setTint(this.frame);
        obj.setOrigin(pivotX, pivotY);
        obj.setCentered(visible);
        // Opacity is the rotation field times transform.scaleX; rotation is the transform rotation
        // plus alpha plus transform.time.
        obj.setOpacity(rotation * transform.scaleX);
        obj.setRotation(finalRot + transform.time);
        obj.setFlip(flipY, flipX);
        final MutableVector2 offset = transform.offset;
        // Drawn at position plus offset, so tweens that move the offset leave position untouched.
        Engine.renderQueue.draw(obj, p.getX() + offset.getX(), p.getY() + offset.getY(), layer, filtered);
  
    }
}
