/*
 * Transform2D with a vertical speed field that the movement components read and write.
 */
package app.ads;

public class Player extends Transform2D {

    public float speed = 0;

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final void update(final float dt) {
        super.update(dt);
    }
}
