/*
 * Builds an int table once, on class load, indexed by Radius ordinal, that gives each known
 * constant its own case number.
 */
package app.ads;

import dk.lantevik.highscore.HighscorePreferenceManager;

/**
 * Lookup table from a Radius ordinal to a fixed case number from 1 to 4. Slots that are never set
 * stay 0.
 */
final class RadiusCaseTable
{
   static final int[] caseNumbers;

   /**
    * This runs once, when the class is first used, before any reader can see caseNumbers.
    */
   static
   {
      // The size follows Radius.values(), so every ordinal has a slot.
      caseNumbers = new int[HighscorePreferenceManager.Radius.values().length];

      // If a constant is missing at runtime, NoSuchFieldError is swallowed and only that slot
      // stays 0.
      try
      {
         // The numbers follow the constants' names alphabetically, City 1 through ZipCode 4, not
         // their ordinal order.
         caseNumbers[HighscorePreferenceManager.Radius.City.ordinal()] = 1;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }

      try
      {
         caseNumbers[HighscorePreferenceManager.Radius.Country.ordinal()] = 2;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }

      try
      {
         caseNumbers[HighscorePreferenceManager.Radius.Global.ordinal()] = 3;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }

      try
      {
         caseNumbers[HighscorePreferenceManager.Radius.ZipCode.ordinal()] = 4;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }
   }
}
