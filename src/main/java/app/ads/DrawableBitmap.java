/*
 * Draws one textured rectangle from a PatchSource. The setters configure it, and reset restores
 * the defaults, which the pool does on release. draw can first lay down black offset copies, then
 * draws the tinted image; each copy goes through drawQuad. drawQuad checks and loads the texture,
 * converts logical coordinates to view units, culls off-screen items and applies a premultiplied
 * tint. It then either transforms a unit Quad on the modelview matrix or calls glDrawTexfOES in
 * screen pixels. Both paths set the colour back to white, and the Quad path leaves the modelview
 * matrix at identity.
 */
package app.ads;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

public class DrawableBitmap extends DrawableBase {
    protected PatchSource texture;
    protected boolean vertFlip;
    protected boolean horzFlip;
    /**
     * Pivot for rotation, as fractions of the drawn width and height; the default 0.5 turns the
     * image about its centre.
     */
    protected float originX;
    protected float originY;
    /**
     * When set, the draw position is the centre of the image instead of its corner.
     */
    protected boolean centered;
    protected float opacity;
    protected float scaleX;
    protected float scaleY;
    private int tint;
    private float rotation;
    /**
     * When set, the drawn position is rounded down to whole device pixels.
     */
    private boolean pixelSnap;
    /**
     * Length of the black offset trail drawn behind the image; zero turns it off.
     */
    private float repeatWidth;
    private float repeatStep;
    /**
     * Optional left, top, right, bottom rectangle used instead of the texture's whole Quad; it
     * must have at least four entries.
     */
    private float[] texCoords;

    public DrawableBitmap() {
        reset();
    }

    /**
     * Restores every setting to its default, so a pooled instance carries nothing over from its
     * last use.
     */
    @Override
    public final void reset() {
        super.reset();
        texture = null;
        scaleX = 1;
        scaleY = 1;
        originX = 0.5f;
        originY = 0.5f;
        opacity = 1;
        centered = false;
        horzFlip = false;
        vertFlip = false;
        rotation = 0;
        tint = 0xffffffff;
        pixelSnap = false;
        texCoords = null;
        repeatWidth = 0;
    }

    public final void setTexCoords(float[] coords) {
        texCoords = coords;
    }

    public final void setTint(int tint) {
        this.tint = tint;
    }

    /**
     * Stores degrees because glRotatef takes degrees; 57.29578 is 180 divided by pi.
     */
    public final void setRotationRadians(float radians) {
        this.rotation = 57.29578f * radians;
    }

    public final void setRotation(float degrees) {
        this.rotation = degrees;
    }

    public final void setPixelSnap(boolean enabled) {
        pixelSnap = enabled;
    }

    public final void setCentered(boolean v) {
        centered = v;
    }

    public final void setOrigin(float origX, float origY) {
        originX = origX;
        originY = origY;
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public final void setScale(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    public final void setScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Returns at once when there is no GL context. The result of drawQuad is ignored here, so
     * culled or invalid draws are simply skipped.
     */
    @Override
    public final void draw(final float x, final float y, final float pixelSize, final float pixelScaleX, final float pixelScaleY) {
        final GL10 gl = GlState.gl();
        if (gl == null) return;
        // Each pass draws an opaque black copy shifted by +rx in x and -rx in y, reducing rx by
        // repeatStep while it stays positive. With repeatWidth 3 and step 1 the copies sit at
        // offsets 3, 2 and 1, furthest first, so the real image ends up on top.
        if (repeatWidth > 0) {
            for (float rx = repeatWidth; rx > 0; rx -= repeatStep) {
                final float x0 = x + rx;
                final float y0 = y - rx;
                drawQuad(x0, y0, pixelSize, pixelScaleX, pixelScaleY, 0xff000000, gl);
            }
        }
        drawQuad(x, y, pixelSize, pixelScaleX, pixelScaleY, tint, gl);
    }

    /**
     * Returns true only when the Quad path drew. It returns false for a missing, undefined or
     * unloadable texture, for an off-screen cull and for the glDrawTexfOES path.
     */
    private boolean drawQuad(final float x, final float y, final float pixelSize, final float pixelScaleX, final float pixelScaleY, final int tint, final GL10 gl) {
        final PatchSource tex = texture;
        if (tex == null || !tex.isDefined()) {
            CrashHandler.reportCaughtException(new RuntimeException("Texture not defined, the texture must have been flushed after inserting this item on a queue: " + Engine.activity.isFinishing() + ", " + tex));
            return false;
        }
        // A texture that is not yet uploaded gets one ensureLoaded attempt before the draw is
        // abandoned.
        if (!tex.uploaded) {
            CrashHandler.reportCaughtException(new RuntimeException("Texture not loaded: " + Engine.activity.isFinishing() + ", " + tex));
            tex.ensureLoaded();
            if (!tex.uploaded) {
                CrashHandler.reportCaughtException(new RuntimeException("Texture still not loaded: " + Engine.activity.isFinishing() + ", " + tex));
                return false;
            }
        }
        final float opacity = this.opacity;
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        // Sizes stay in logical units until they are multiplied by pixelSize below.
        final float unscaledWidth = tex.width * scaleX;
        final float unscaledHeight = tex.height * scaleY;
        float x2 = x;
        float y2 = y;
        // Shifts by half the scaled size so that x and y name the centre.
        if (centered) {
            x2 -= unscaledWidth / 2;
            y2 -= unscaledHeight / 2;
        }
        float xp = x2 * pixelSize;
        float yp = y2 * pixelSize;
        // Example: xp 10.3 with pixelScaleX 2 gives floor(20.6) = 20, so xp becomes 10.0, a whole
        // device pixel.
        if (pixelSnap) {
            xp = (float) Math.floor(xp * pixelScaleX) / pixelScaleX;
            yp = (float) Math.floor(yp * pixelScaleY) / pixelScaleY;
        }
        final float width = unscaledWidth * pixelSize;
        final float height = unscaledHeight * pixelSize;
        final float screenWidth = Engine.screenConfig.logicalWidth;
        final float screenHeight = Engine.screenConfig.logicalHeight;
        // Culls only rectangles that lie fully outside the logical screen; a partly visible one
        // still draws.
        if (Engine.settings.clipping && (xp + width < 0 || xp > screenWidth || yp + height < 0 || yp > screenHeight)) {
            // outside screen
            return false;
        }
        final float scaleFactor = globalScale;
        boolean appliedColor = false;
        // The colour is premultiplied: RGB carry opacity and globalScale, while alpha carries
        // opacity alone. For tint 0xff808080, opacity 0.5 and globalScale 1, red is 0.5 * 128 /
        // 255, about 0.25, with alpha 0.5.
        if (opacity < 1 || tint != 0xffffffff || scaleFactor != 1) {
            appliedColor = true;
            // remember to scale up this value with the global scaling factor
            final float red = (scaleFactor * opacity) * ((tint >> 16) & 0xff) / 255f;
            final float green = (scaleFactor * opacity) * ((tint >> 8) & 0xff) / 255f;
            final float blue = (scaleFactor * opacity) * (tint & 0xff) / 255f;
            gl.glColor4f(red, green, blue, opacity);
        } else {
            appliedColor = false;
        }
        int frame = 0;
        // A multi-level texture picks the level that matches the on-screen pixel density; a
        // single-level one uses frame 0.
        if (tex.levelCount > 1) {
            frame = tex.frameFor(pixelSize * pixelScaleX);
        }
        final boolean usedQuad;
        // The Quad path is needed for rotation, no draw-texture support, an active render state, flips
        // or custom coordinates. glDrawTexfOES supports none of these.
        if (rotation != 0 || !Engine.screenConfig.hasDrawTexture || GlRenderState.active || vertFlip || horzFlip || texCoords != null) {
            Quad quad;
            // A new one-cell Quad takes both its rect and its UVs from texCoords, with the UVs
            // scaled by the texture's uvScale factors. Otherwise the texture's own Quad is reused.
            if (texCoords != null) {
                final float[] coords = texCoords;
                quad = Quad.create(1, 1, true, null);
                final float left = coords[0];
                final float top = coords[1];
                final float right = coords[2];
                final float bottom = coords[3];
                quad.setRect(0, 0, left, top, right, bottom);
                quad.setUvRect(0, 0, left * tex.uvScaleX, top * tex.uvScaleY, right * tex.uvScaleX, bottom * tex.uvScaleY);
            } else {
                quad = tex.quad;
            }
            quad.setTextured(true);
            GlState.bindTexture(tex.glIds[frame]);
            // Rotates about the origin point by translating to it, rotating, then translating
            // back, so the pivot stays fixed on screen.
            if (rotation != 0) {
                final float rotCenterX = originX * width;
                final float rotCenterY = originY * height;
                gl.glTranslatef(xp + rotCenterX, yp + rotCenterY, 0);
                gl.glRotatef(rotation, 0, 0, 1);
                if (rotCenterX != 0 || rotCenterY != 0) {
                    gl.glTranslatef(-rotCenterX, -rotCenterY, 0);
                }
            } else {
                gl.glTranslatef(xp, yp, 0);
            }
            // Mirroring with -1 alone would move the image out of its box, so it first shifts by
            // the full width or height to keep the flipped image in place.
            if (vertFlip || horzFlip) {
                gl.glTranslatef(horzFlip ? width : 0, vertFlip ? height : 0, 0);
                gl.glScalef(horzFlip ? -1 : 1, vertFlip ? -1 : 1, 1);
            }
            // The Quad is treated as a unit square, so this last scale gives it the drawn width
            // and height.
            gl.glScalef(width, height, 1);
            quad.apply(gl, true);
            // Resets the modelview so the next drawable starts from identity; this path assumes it
            // also began at identity.
            gl.glLoadIdentity();
            usedQuad = true;
        } else {
            // glDrawTexfOES works in screen pixels
            final float drawX = xp * pixelScaleX;
            final float drawY = yp * pixelScaleY;
            final float drawWidth = width * pixelScaleX;
            final float drawHeight = height * pixelScaleY;
            // glDrawTexfOES needs no arrays and no blending, and it takes position and size in
            // screen pixels, hence the pixelScale factors.
            GlState.setTexturing(true);
            GlState.setTexCoordArray(false);
            GlState.setVertexArray(false);
            GlState.setBlend(false);
            GlState.bindTexture(tex.glIds[frame]);
            GlState.bindPatch(gl, tex, tex.uOffsets[frame], tex.vOffsets[frame], frame, false);
            // With flipY the y origin moves to the other edge: height 800, drawY 100 and
            // drawHeight 50 give 650.
            final float invertedYp = Engine.settings.flipY ? Engine.screenConfig.height - drawY - drawHeight : drawY;
            ((GL11Ext) gl).glDrawTexfOES(drawX, invertedYp, depth, drawWidth, drawHeight);
            usedQuad = false;
        }
        // Sets the shared colour back to white so later drawables are not tinted.
        if (appliedColor) {
            gl.glColor4f(1, 1, 1, 1);
        }
        return usedQuad;
    }

    public final void setFlip(final boolean horz, final boolean vert) {
        horzFlip = horz;
        vertFlip = vert;
    }

    /**
     * An undefined texture is reported but still stored, so drawQuad later reports and skips it. A
     * defined texture that is not yet uploaded is loaded here first.
     */
    public final void setTexture(final PatchSource tex) {
        if (tex == null || !tex.isDefined()) {
            CrashHandler.reportCaughtException(new RuntimeException("Texture not defined, the texture must have been flushed after inserting this item on a queue: " + Engine.activity.isFinishing() + ", " + tex));
        }
        if (tex != null && !tex.uploaded) {
            tex.load();
            if (tex == null || !tex.isDefined()) {
                CrashHandler.reportCaughtException(new RuntimeException("Texture is no longer defined after loading texture: " + Engine.activity.isFinishing() + ", " + tex));
            }

        }
        texture = tex;
    }

    @Override
    public String toString() {
        return "DrawableBitmap [horzFlip=" + horzFlip + ", mIsCentered=" + centered + ", mOpacity=" + opacity + ", mScaleX=" + scaleX + ", mScaleY=" + scaleY + ", mTexture=" + texture + ", vertFlip=" + vertFlip + "]";
    }

}
