package app.ads;

import dk.lantevik.highscore.HighscorePreferenceManager;

/**
 * Lookup table from a Radius ordinal to a fixed case number from 1 to 4. Slots that are never set
 * stay 0.
 */
final class RadiusSwitchMap3
{
   static final int[] $SwitchMap$dk$lantevik$highscore$HighscorePreferenceManager$Radius;

   static
   {
      // The size follows Radius.values(), so every ordinal has a slot.
      $SwitchMap$dk$lantevik$highscore$HighscorePreferenceManager$Radius = new int[HighscorePreferenceManager.Radius.values().length];

      // If a constant is missing at runtime, NoSuchFieldError is swallowed and only that slot
      // stays 0.
      try
      {
         $SwitchMap$dk$lantevik$highscore$HighscorePreferenceManager$Radius[HighscorePreferenceManager.Radius.City.ordinal()] = 1;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }

      try
      {
         $SwitchMap$dk$lantevik$highscore$HighscorePreferenceManager$Radius[HighscorePreferenceManager.Radius.Country.ordinal()] = 2;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }

      try
      {
         $SwitchMap$dk$lantevik$highscore$HighscorePreferenceManager$Radius[HighscorePreferenceManager.Radius.Global.ordinal()] = 3;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }

      try
      {
         $SwitchMap$dk$lantevik$highscore$HighscorePreferenceManager$Radius[HighscorePreferenceManager.Radius.ZipCode.ordinal()] = 4;
      }
      catch (NoSuchFieldError e)
      {
         ;
      }
   }
}
