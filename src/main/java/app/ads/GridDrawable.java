/*
 * Draws geometry owned by a GlRenderState, optionally textured and tinted, with the texture
 * scrolled or zoomed through the texture matrix, and with the geometry translated, scaled and
 * rotated. setRenderState must be called before draw, because draw uses the render state
 * unconditionally. setTexture needs a non-null texture. draw builds the texture and modelview
 * transforms, picks a tint method, has the render state emit the geometry, then returns both
 * matrices to identity and undoes the tint.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;

public class GridDrawable extends DrawableBase {
    private GlRenderState renderState;
    private PatchSource texture;
    private int color;
    private float alpha;
    private float translateX;
    private float translateY;
    private float zoom;
    private float scaleX;
    private float scaleY;
    private float rotation;
    /**
     * When set, the modelview scale is also multiplied by the texture's pixel size, so unit
     * geometry spans the texture; setTexture clears it.
     */
    private boolean scaleToTexture;

    public GridDrawable() {
        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        color = 0xffffffff;
        alpha = 1;
        texture = null;
        renderState = null;
        translateX = 0;
        translateY = 0;
        zoom = 1;
        scaleX = 1;
        scaleY = 1;
        rotation = 0;
        scaleToTexture = false;
    }

    /**
     * Replaces DrawableBase's base colour with this class's own constant.
     */
    @Override
    public final void setDefaultColor() {
        baseColor = -456124;
    }

    public final void setRenderState(GlRenderState state) {
        renderState = state;
    }

    /**
     * Loads a texture that is not yet uploaded at once, so draw can bind it.
     */
    public final void setTexture(PatchSource texture) {
        this.texture = texture;
        scaleToTexture = false;
        if (!texture.uploaded) texture.load();
    }

    public final void setUniformScale(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public final void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public final void draw(float x, float y, float pixelSize, float pixelScaleX, float pixelScaleY) {
        boolean moveTexture = false;
        final GL10 gl = GlState.gl();
        final boolean hasTexture = texture != null;
        if (hasTexture) {
            texture.ensureLoaded();
        }
        // UV coordinates
        moveTexture = translateX != 0 || translateY != 0 || zoom != 1;
        boolean texColorApplied = false;
        renderState.setTextured(hasTexture);
        // The texture matrix scales the UVs by zoom and then offsets them, moving the image
        // without moving the geometry. The matrix mode goes back to modelview for the transforms
        // below.
        if (moveTexture) {
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glScalef(zoom, zoom, 0);
            gl.glTranslatef(translateX, translateY, 0);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }
        // Level 0 is used unless the texture has several levels; then the one that matches
        // on-screen density is bound.
        int frame = 0;
        if (hasTexture) {
            if (texture.levelCount > 1) {
                frame = texture.frameFor(pixelSize * pixelScaleX);
            }
            GlState.bindTexture(texture.glIds[frame]);
        }
        float alpha = this.alpha;
        int color = this.color;
        boolean appliedColor = false;
        // Any non-default alpha, colour or globalScale needs tinting. Example: alpha 0.5, colour
        // 0xffff0000 and globalScale 1 give premultiplied RGB 0.5, 0, 0 with alpha 0.5.
        if (alpha < 1 || color != 0xffffffff || globalScale != 1) {
            // remember to scale up this value with the global scaling factor
            if (renderState.canTint() && GlState.isGl11Supported() && Engine.screenConfig.textureCombiners) {
                // With GL 1.1 texture combiners and a render state that can tint, the colour goes
                // into the texture stage, and alpha-only states keep texturing on. Untextured
                // geometry in this branch gets no tint.
                if (hasTexture) {
                    texColorApplied = true;
                    if (!renderState.isAlphaOnly()) {
                        GlState.setTexturing(false);
                        GlState.applyTextureColor(texture.glIds[frame], (alpha * globalScale) * ((color >> 16) & 0xff) / 255f, (alpha * globalScale) * ((color >> 8) & 0xff) / 255f, (globalScale * alpha) * (color & 0xff) / 255f, alpha);
                    } else {
                        GlState.setTextureColor(texture.glIds[frame], (alpha * globalScale) * ((color >> 16) & 0xff) / 255f, (alpha * globalScale) * ((color >> 8) & 0xff) / 255f, (globalScale * alpha) * (color & 0xff) / 255f, alpha);
                    }
                }
            } else {
                // Fallback: a plain vertex colour, set back to white after drawing.
                final float opacity = alpha * globalScale;
                gl.glColor4f(opacity * ((color >> 16) & 0xff) / 255f, opacity * ((color >> 8) & 0xff) / 255f, opacity * (color & 0xff) / 255f, alpha);
                appliedColor = true;
            }
        }
        // The position is converted to view units through pixelSize. Translation comes first, so
        // scale and rotation act about the drawn position.
        if (x != 0 || y != 0) {
            final float tranX = x * pixelSize;
            final float tranY = y * pixelSize;
            gl.glTranslatef(tranX, tranY, 0);
        }
        // Skipped when every factor is 1, which saves a matrix multiply.
        if (pixelSize != 1 || scaleX != 1 || scaleY != 1 || scaleToTexture) {
            final float scaleX = this.scaleX * pixelSize * (scaleToTexture ? texture.width : 1);
            final float scaleY = this.scaleY * pixelSize * (scaleToTexture ? texture.height : 1);
            gl.glScalef(scaleX, scaleY, 1);
        }
        if (rotation != 0) {
            gl.glRotatef(rotation, 0, 0, 1);
        }
        // The geometry is emitted here, with all the matrix and colour changes above in effect.
        renderState.apply(gl, hasTexture);
        // Resets the texture matrix so later textured draws are not scrolled or zoomed.
        if (moveTexture) {
            gl.glMatrixMode(GL10.GL_TEXTURE);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }
        gl.glLoadIdentity();
        // Undoes whichever tint method ran: it restores the blend state after a texture colour, or
        // sets white after glColor4f.
        if (texColorApplied) {
            GlState.restoreBlend();
        } else if (appliedColor) {
            gl.glColor4f(1, 1, 1, 1);
        }
    }
}
