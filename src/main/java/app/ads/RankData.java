/*
 * Synchronized table of rank score thresholds and percentiles, filled by
 * RankFetchThread.parseRanks and read for rank display. Lookups scan thresholds in array order, so
 * results are meaningful when the thresholds ascend. Until setRanks succeeds, or after clear,
 * every query returns its not-loaded value.
 */
package app.ads;

public final class RankData
{
   private int[] ranks;
   private int[] percentiles;
   private boolean loaded;
   private int topScore = Integer.MAX_VALUE;

   /**
    * Rejects mismatched lengths or a negative top score. Keeps the given arrays without copying
    * them; empty arrays are accepted.
    */
   public synchronized void setRanks(int[] ranks, int[] percentiles, int topScore)
   {
      if (ranks == null || percentiles == null || ranks.length != percentiles.length || topScore < 0)
      {
         throw new IllegalArgumentException("Invalid data set for ranks: (ranks, percentiles, topscore)=(" + ranks + "," + percentiles + "," + topScore + ")");
      }
      this.ranks = ranks;
      this.percentiles = percentiles;
      this.topScore = topScore;
      loaded = true;
   }

   public synchronized void clear()
   {
      topScore = Integer.MAX_VALUE;
      ranks = null;
      percentiles = null;
      loaded = false;
   }

   /**
    * @return index into the table. If not loaded yet, -1 is returned.
    */
   public synchronized int getRankIndex(int score)
   {
      if (!loaded)
      {
         return -1;
      }
      for (int i = 0; i < ranks.length; i++)
      {
         if (score < ranks[i])
         {
            return Math.max(i - 1, 0);
         }
      }

      return ranks.length-1;
   }

   public synchronized String getLabel(int rankIndex)
   {
      if (!loaded)
      {
         return "Unavailable";
      }

      if (rankIndex < 0 || rankIndex >= ranks.length)
      {
         return "Unavailable";
      }
      // The index is checked only against the thresholds' length before indexing GameConfig.ranks.
      return GameConfig.ranks[rankIndex];
   }

   /**
    * @return 100 if not loaded yet or rankIndex is out of range
    */
   public synchronized int getPercentile(int rankIndex)
   {
      if (!loaded || rankIndex < 0 || rankIndex >= ranks.length)
      {
         return 100;
      }
      // Inverts the stored value: a stored 25 returns 75.
      return 100-percentiles[rankIndex];
   }

   /**
    * @return -1 if not loaded yet or at top rank
    */
   public synchronized int getPointsToNext(int score)
   {
      if (!loaded)
      {
         return -1;
      }

      for (int i = 0; i < ranks.length; i++)
      {
         if (score < ranks[i])
         {
            return ranks[i] - score;
         }
      }

      return -1;
   }

   public synchronized boolean isAtOrAboveTop(int score)
   {
      // An empty table counts as top.
      return loaded && (ranks.length == 0 || score >= ranks[ranks.length - 1]);
   }

   public synchronized boolean isTopRank(int rankIndex)
   {
      // With empty thresholds, index -1 counts as top, matching getRankIndex.
      return loaded && rankIndex == ranks.length - 1;
   }

   public synchronized boolean isLoaded()
   {
      return loaded;
   }
}
