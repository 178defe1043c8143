/*
 * Background thread that downloads rank text, parses it into a RankData, and caches the raw text
 * for its board id. The text is cached only when the table ends up loaded. Reading failures leave
 * the table untouched, while other exceptions clear it.
 */
package app.ads;

import android.util.Log;

import dk.lantevik.highscore.HighscorePreferenceManager;

import java.io.IOException;
import java.net.URL;

public final class RankFetchThread extends Thread
{
   private final RankData table;
   private final URL url;
   private final int boardId;

   public RankFetchThread(RankData table, URL url, int boardId)
   {
      this.table = table;
      this.url = url;
      this.boardId = boardId;
   }

   @Override
   public void run()
   {
      try
      {
         StringBuffer output = ScoreListLoader.readUrl(url);

         parseRanks(table, output.toString());
         if (table.isLoaded())
         {
            HighscorePreferenceManager.cacheRanks(boardId, output.toString());
         }
      } catch (IOException e)
      {
         // Deliberately ignore
      } catch (Exception e) {
         if (Logger.debugEnabled) Log.e("GameLog", "Url: " + url, e);
         table.clear();
      }
   }

   /**
    * Expects "t0,p0,t1,p1,...,top": "0,90,100,50,800" yields thresholds {0,100}, percentiles
    * {90,50} and top 800. Returns false only when the text contains "Error". An empty first token
    * returns true without touching the table, and a bad number clears it but still returns true.
    */
   public static boolean parseRanks(RankData table, String output)
   {
      boolean loaded = false;
      if (!output.contains("Error"))
      {
         String[] tokens = output.split(",");

         if (!tokens[0].equals(""))
         {
            int[] ranks = new int[(tokens.length-1)/2];
            int[] percentiles = new int[ranks.length]; 
            int currentToken = 0;
            try
            {
               // Each pass consumes a threshold and percentile pair; currentToken is then left on
               // the top score.
               for (int rank = 0; currentToken < tokens.length-1 && rank < ranks.length; currentToken += 2, rank++)
               {
                  ranks[rank] = Integer.parseInt(tokens[currentToken].trim());
                  percentiles[rank] = Integer.parseInt(tokens[currentToken+1].trim());
               }
               int topScore = Integer.parseInt(tokens[currentToken].trim());
               table.setRanks(ranks, percentiles, topScore);
            } catch (NumberFormatException e)
            {
               if (Logger.debugEnabled) Log.e("GameLog", "Invalid number when parsing ranks");
               table.clear();
            }
         }
         loaded = true;
      }
      return loaded;
   }
}
