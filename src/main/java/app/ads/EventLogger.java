/*
 * Samples named events at per-event rates read from online properties and hands each sampled batch
 * to an EventSubmitTask on a network executor, and records startup data at most once per calendar
 * day. logEvent, logRecord and submitEvents all funnel into sendIfDue, which sends a batch with
 * probability one in its smallest configured frequency. The daily gate in logDailyEvents keeps a
 * timestamp in preferences under the first event's name. Two calls must come first: setPrefix
 * before logActivityStart, and AppInfo.versionInfo set before any send.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.text.format.DateUtils;

import com.google.common.collect.Lists;

import dk.lantevik.androidapi11.AsyncTaskSdk11;
import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.util.XorShiftRandom;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Samples events and submits them to the highscore server, and reports daily startup data to analytics.
 */
public final class EventLogger
{
   public static final EventLogger INSTANCE = new EventLogger();
   /**
    * Alias of INSTANCE; both names refer to the same object.
    */
   public static final EventLogger shared = INSTANCE;
   private static String lowerPrefix = "__";
   /**
    * "__" marks a prefix that has not been set yet; logActivityStart refuses to run while it is
    * still "__".
    */
   private static String prefix = "__";

   public static String getPrefix()
   {
      return prefix;
   }

   private EventLogger() {}

   public void logEvent(String id, int importance) {
      sendIfDue(Lists.newArrayList(new EventRecord(id, 1)), importance);
   }

   /**
    * Uses daily persistence further than the default <code>logEvent(id, importance)</code>. An event is only submitted if
    * not already submitted the current day.
    */
   public void logEventOnce(String id, int importance) {
      logDailyEvents(Lists.newArrayList(new EventRecord(id, 1)), importance, false);
   }

   /**
    * Compares day numbers counted from the epoch: a last send on day 19000 and now on day 19001
    * passes, while two calls on the same day send only once. A stored 0 means never sent. The list
    * must be non-empty and mutable, because startup display events are appended to it.
    */
   private void logDailyEvents(List<EventRecord> events, int importance, boolean appStart)
   {
      String id = events.get(0).name;
      SharedPrefsSettings prefs = SettingsHolder.getPrefs();
      long lastTime = prefs.getLong("PREF_EVENT_LAST_USED:" + id, 0);
      long now = Calendar.getInstance().getTimeInMillis();
      long lastDay = lastTime / DateUtils.DAY_IN_MILLIS;
      long nowDay = now / DateUtils.DAY_IN_MILLIS;
      if (nowDay > lastDay || lastTime == 0) {
         prefs.putLong("PREF_EVENT_LAST_USED:" + id, now);
         if (appStart) {
            AnalyticsTracker.trackEvent("Startups", "DailyStart", "Na", 1);
            AnalyticsTracker.trackEvent("Startups", "AndroidApi", formatNumber(BuildInfo.sdkInt), 1);
            int ver = AppInfo.versionInfo.versionCode;
            AnalyticsTracker.trackEvent("Startups", "GameVersion", padNumber(ver, 3), 1);
            String width = padNumber(DisplayMetricsManager.getWidthPixels(), 4);
            String height = padNumber(DisplayMetricsManager.getHeightPixels(), 4);
            // Rounds the diagonal to the nearest half inch: 4.74 gives 9.48, which rounds to 9,
            // then halves to 4.5, formatted "4.5"; 5.0 formats as "5".
            String inch = new DecimalFormat("#.##").format(Math.round(DisplayMetricsManager.getDiagonalInches() * 2) / 2f);
            AnalyticsTracker.trackEvent("Startups", "DisplayWidth", width, 1);
            AnalyticsTracker.trackEvent("Startups", "DisplayHeight", height, 1);
            AnalyticsTracker.trackEvent("Startups", "DisplayInch", inch, 1);
            events.add(new EventRecord(prefix + "DisplayWidth" + width, 1));
            events.add(new EventRecord(prefix + "DisplayHeight" + height, 1));
            events.add(new EventRecord(prefix + "DisplayInch" + inch, 1));
         }
         submitEvents(events, importance);
      }
      // Counted on every call, outside the daily gate.
      if (appStart) {
         AnalyticsTracker.trackEvent("Startups", "ActivityStart", "Na", 1);
      }
   }

   /**
    * Turns "myGame" into the prefix "Mygame" and the lower form "mygame". An empty name throws on
    * substring.
    */
   public static void setPrefix(String shortName)
   {
      lowerPrefix = shortName.toLowerCase(Locale.US);
      prefix = shortName.substring(0, 1).toUpperCase(Locale.US) + shortName.substring(1).toLowerCase(Locale.US);
   }

   public void logActivityStart(Activity activity)
   {
      if ("__".equals(prefix))
      {
         throw new IllegalStateException("GamePrefix not defined yet (in onCreate)");
      }

      // The importance is only the fallback frequency: 1, so every call is sent, on API level 9
      // and below, and 1 in 20 otherwise unless online properties say more.
      INSTANCE.logDailyEvents(Lists.newArrayList(new EventRecord(prefix + "STARTDAILY", 1),
            new EventRecord(prefix + "_API" + formatNumber(BuildInfo.sdkInt), 1)), BuildInfo.sdkInt <= Build.VERSION_CODES.GINGERBREAD ? 1 : 20, true);

      String packageName = activity.getClass().getPackage().getName();
      // Uses the last package segment, so package "a.b.game" logs "game.ActStart".
      logEvent(packageName.substring(packageName.lastIndexOf(".")+1) + ".ActStart", 20);
   }

   public void logRecord(EventRecord record, int frequency)
   {
      sendIfDue(Lists.newArrayList(record), frequency);
   }

   public void submitEvents(List<EventRecord> events, int frequency)
   {
      sendIfDue(events, frequency);
   }

   private void sendIfDue(final List<EventRecord> events, int frequency)
   {
      int versionCode = AppInfo.versionInfo != null ? AppInfo.versionInfo.versionCode : 0;

      if (AppInfo.versionInfo == null)
      {
         throw new IllegalStateException("Version logging not possible, init res cache first");
      }

      int minFrequency = Integer.MAX_VALUE;
      // Stops early once the minimum reaches 1 or less, since a lower rate cannot be sampled.
      // Example: frequencies 10 and unset give 10.
      for (int i = 0; i < events.size() && minFrequency > 1; i++) {
         minFrequency = Math.min(getFrequency(events.get(i).name), minFrequency);
      }

      // No configured value (MAX_VALUE) or a value of zero or below falls back to the caller's
      // frequency.
      if (minFrequency <= 0 || minFrequency == Integer.MAX_VALUE) {
         minFrequency = frequency;
      }

      // Only one in minFrequency calls is submitted; the server scales the counts back up
      if (XorShiftRandom.shared.nextInt(minFrequency) == 0)
      {
         EventSubmitTask task = new EventSubmitTask(this, events, minFrequency, versionCode);
         AsyncTaskSdk11.executeOnExecutor(AsyncTaskSdk11.networkExecutor, task);
      }
   }

   /**
    * Tries the exact key "prop.frequency.NAME" first, then wildcard prefixes from longest to
    * shortest: for "abc", "prop.frequency.ab*", then "a*". The first value of 0 or above wins. An
    * exact value of -1 counts as absent.
    */
   private static int getFrequency(String eventName) {
      int frequency = OnlineProperties.instance.readInt("prop.frequency." + eventName, -1);
      if (frequency == -1) {
         for (int i = eventName.length() - 1; i > 0; i--) {
            String sub = eventName.substring(0, i);
            frequency = OnlineProperties.instance.readIntOrMinusOne("prop.frequency." + sub + "*");
            if (frequency >= 0) {
               break;
            }
         }
      }
      return frequency == -1 ? Integer.MAX_VALUE : frequency;
   }

   private static String formatNumber(int number) {
      return padNumber(number, 2);
   }

   /**
    * Zero-pads the absolute value: (7, 3) gives "007", (-5, 2) gives "-05", and longer numbers
    * stay as they are. For MIN_VALUE, abs stays negative, so its own "-" is kept and no second
    * sign is added.
    */
   private static String padNumber(int number, int width) {
      String s = Integer.toString(Math.abs(number));

      for (int i = s.length(); i < width; i++) {
         s = "0" + s;
      }
      return number < 0 && number != Integer.MIN_VALUE ? "-" + s : s;
   }
}
