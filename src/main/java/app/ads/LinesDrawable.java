/*
 * Draws an untextured line strip from a FloatBuffer of two-float vertices, starting at firstVertex
 * for vertexCount points. It can apply a premultiplied tint and a translate-then-scale transform
 * in view units. Blending, texturing and the texture-coordinate array are turned off first. The
 * colour and the matrix are restored afterwards only when they were changed.
 */
package app.ads;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class LinesDrawable extends Poolable {

    private PatchSource texture;

    private int firstVertex;
    private int color = 0xffffffff;
    private float alpha = 1;
    private float scaleX = 1;
    private float scaleY = 1;
    private int vertexCount = 0;
    private FloatBuffer vertices = null;

    LinesDrawable() {}

    /**
     * Clears the vertex buffer along with colour and scale, so a reused instance needs new
     * vertices before it can draw.
     */
    @Override
    public final void reset() {
        super.reset();
        color = 0xffffffff;
        alpha = 1;
        vertices = null;
        vertexCount = 0;
        scaleX = 1;
        scaleY = 1;
    }

    @Override
    public final void draw(float x, float y, float pixelSize, float pixelScaleX, float pixelScaleY) {
        final GL10 gl = GlState.gl();
        if (gl == null) return;
        GlState.setTexturing(texture != null);
        GlState.setVertexArray(true);
        GlState.setVertexArray(true);
        GlState.setTexCoordArray(false);
        GlState.setTexturing(false);
        GlState.setBlend(false);
        ((Buffer) vertices).position(0);
        // Two floats per vertex, read from the start of the buffer after the rewind; vertices must
        // be non-null at this point.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
        final boolean tinted = alpha < 1 || color != 0xffffffff;
        if (tinted) {
            gl.glColor4f(alpha * ((color >> 16) & 0xff) / 255f, alpha * ((color >> 8) & 0xff) / 255f, alpha * (color & 0xff) / 255f, alpha);
        }
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        // Translation comes before scale, so x and y are scaled only by pixelSize, while vertex
        // coordinates are scaled by scale times pixelSize.
        final boolean transformed = scaleX != 1 || scaleY != 1 || pixelSize != 1 || x != 0 || y != 0;
        if (transformed) {
            gl.glTranslatef(x * pixelSize, y * pixelSize, 0);
            gl.glScalef(scaleX * pixelSize, scaleY * pixelSize, 1);
        }
        gl.glDrawArrays(GL10.GL_LINE_STRIP, firstVertex, vertexCount);
        // Identity is reloaded only when a transform was applied, which assumes the modelview
        // began at identity.
        if (transformed) {
            gl.glLoadIdentity();
        }
        if (tinted) {
            gl.glColor4f(1, 1, 1, 1);
        }
    }
}
