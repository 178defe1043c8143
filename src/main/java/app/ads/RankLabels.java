/*
 * Exposes one static map, from integer keys to strings, built as RankCacheDefaults.
 */
package app.ads;

import dk.lantevik.highscore.RankCacheDefaults;

import java.util.Map;

public final class RankLabels
{
   public static final Map<Integer, String> cache = new RankCacheDefaults();
}
