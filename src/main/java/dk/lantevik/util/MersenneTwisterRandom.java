/*
 * Random subclass whose next(bits) comes from a 624-word state array. setSeed fills the array from
 * the low 32 bits of the seed, the whole array is regenerated every 624 outputs, and each word is
 * tempered before its top bits are returned.
 */
package dk.lantevik.util;

import java.util.Random;

/**
 * The MT19937 Mersenne Twister.
 */
public class MersenneTwisterRandom extends Random {
    private static final int N = 624;
    private static final int M = 397;
    private int[] mt;
    private int index;

    public MersenneTwisterRandom(long seed) {
        super(seed);
    }

    @Override
    public synchronized void setSeed(long seed) {
        // Random's constructor calls setSeed before this class's fields are set up, so mt is
        // allocated here. A field initializer would run afterwards and replace the seeded array.
        if (mt == null) {
            mt = new int[N];
        }
        mt[0] = (int) seed;
        for (int i = 1; i < N; i++) {
            mt[i] = 1812433253 * (mt[i - 1] ^ (mt[i - 1] >>> 30)) + i;
        }
        // index = N forces a full regeneration on the first call to next.
        index = N;
    }

    @Override
    protected synchronized int next(int bits) {
        if (index >= N) {
            for (int i = 0; i < N; i++) {
                int y = (mt[i] & 0x80000000) | (mt[(i + 1) % N] & 0x7fffffff);
                mt[i] = mt[(i + M) % N] ^ (y >>> 1) ^ ((y & 1) != 0 ? 0x9908b0df : 0);
            }
            index = 0;
        }
        int y = mt[index++];
        y ^= y >>> 11;
        y ^= (y << 7) & 0x9d2c5680;
        y ^= (y << 15) & 0xefc60000;
        y ^= y >>> 18;
        return y >>> (32 - bits);
    }
}
