/*
 * Spawns leaves into newly revealed screen area. It tracks the viewport's right edge and each
 * update rolls once for a leaf in the strip that just scrolled in, at a random height up to one
 * screen above floorY.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

public final class ParticleSpawner extends GameObject {

    private final float screenHeight;

    float spawnChance = .0025f;
    float lastScroll;

    {
        screenHeight = Engine.screenConfig.logicalHeight;
        lastScroll = Engine.viewport.right;
    }

    @Override
    public final void update(final float dt) {

        float scroll = Engine.viewport.right;
        // A leftward move returns without updating lastScroll, so the next gain is measured from
        // the old edge.
        if(scroll < lastScroll) {
            return;
        }
        float diff = scroll - lastScroll;
        // the more new screen area scrolled in, the more likely a leaf spawns
        if(XorShiftRandom.INSTANCE.nextFloat() < spawnChance * diff) {
            float lowestY = GameContext.zoom().floorY;
            LeafParticle.spawn(lastScroll + XorShiftRandom.INSTANCE.nextFloat() * diff, lowestY + XorShiftRandom.INSTANCE.nextFloat() * screenHeight);

        }
        lastScroll = scroll;
    }
}
