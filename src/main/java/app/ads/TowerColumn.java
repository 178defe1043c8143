/*
 * One obstacle column of a TowerObstacles: its centre position, whether the player has passed it,
 * and 20 random seeds that pick its tower pieces; reseed() clears the passed flag and refills the
 * seeds.
 */
package app.ads;

import dk.lantevik.util.XorShiftRandom;

final class TowerColumn {

    final TowerObstacles owner;
    boolean passed;
    MutableVector2 position;
    final int[] randomSeeds;

    public TowerColumn(final TowerObstacles owner) {
        super();
        this.owner = owner;
        randomSeeds = new int[20];

        reseed();
    }

    public final void reseed() {
        passed = false;
        // initialize pseudo random per column
        for (int i = 0; i < randomSeeds.length; i++) {
            randomSeeds[i] = Math.abs(XorShiftRandom.INSTANCE.nextInt());
        }
    }
}
