/*
 * Random subclass whose next(bits) applies three xorshift steps to a 64-bit state and returns its
 * top bits. One shared instance is reachable under three names, and next is synchronized on the
 * instance.
 */
package dk.lantevik.util;

import java.util.Random;

/**
 * Fast, non-secure random numbers (Marsaglia's xorshift).
 */
public class XorShiftRandom extends Random {
    public static final XorShiftRandom INSTANCE = new XorShiftRandom();
    public static final XorShiftRandom instance = INSTANCE;
    public static final XorShiftRandom shared = INSTANCE;

    private long state;

    public XorShiftRandom() {
        this(System.nanoTime());
    }

    public XorShiftRandom(long seed) {
        super(seed);
        // A zero state would stay zero under the shifts, so a fixed nonzero constant replaces a
        // zero seed.
        state = seed != 0 ? seed : 0x9E3779B97F4A7C15L;
    }

    @Override
    protected synchronized int next(int bits) {
        long x = state;
        x ^= x << 21;
        x ^= x >>> 35;
        x ^= x << 4;
        state = x;
        return (int) (x >>> (64 - bits));
    }

    /**
     * A float between from and to; from may be the larger one.
     */
    public float nextInRange(float from, float to) {
        // Example: from 5 and to 2 with nextFloat 0.5 give 5 + 0.5 * (2 - 5) = 3.5.
        return from + nextFloat() * (to - from);
    }

    public float nextFloat(float from, float to) {
        return nextInRange(from, to);
    }
}
