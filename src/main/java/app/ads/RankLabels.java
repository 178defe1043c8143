package app.ads;

import dk.lantevik.highscore.StaticRankCache$1;

import java.util.Map;

public final class RankLabels
{
   /**
    * One static map shared by every caller.
    */
   public static final Map<Integer, String> cache = new StaticRankCache$1();
}
