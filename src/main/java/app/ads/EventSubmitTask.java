/*
 * Runnable built by EventLogger.sendIfDue that turns one sampled batch into an indexed form body,
 * appends a checksum and posts it to the event endpoint. The response is read but not used. The
 * sample frequency travels both as "f" and folded into each count, so the server receives
 * estimated totals.
 */
package app.ads;

import com.google.common.collect.Lists;

import dk.lantevik.resources.SettingsHolder;
import dk.lantevik.views.GameActivity;

import java.io.IOException;
import java.net.URL;
import java.util.List;

final class EventSubmitTask implements Runnable {
   private final List<EventRecord> events;
   private final int frequency;
   private final int versionCode;
   final EventLogger owner;

   public EventSubmitTask(EventLogger owner, List<EventRecord> events, int frequency, int versionCode) {
      this.owner = owner;
      this.versionCode = versionCode;
      // Copies the list so that later changes by the caller do not reach the queued task.
      this.events = Lists.newArrayList(events);
      this.frequency = frequency;
   }

   @Override
   public void run() {
      StringBuilder params = new StringBuilder();
      params.append("f=").append(frequency);

      for (int i = 0; i < events.size(); ++i) {
         EventRecord record = events.get(i);
         params.append("&e").append(i).append("=").append(record.name);

         // Scales each count back up: value 1 sampled at one in 20 is sent as n0=20.
         params.append("&n").append(i).append("=").append(record.value * frequency);
         if (record.hasLevel) {
            params.append("&i").append(i).append("=").append(record.level);
            params.append("&si").append(i).append("=").append(record.achievementId);
         }
      }

      params.append("&versionCode=").append(versionCode);

      // Sends 0 when no first version code has been stored.
      int firstVersionCode = SettingsHolder.getPrefs().getInt(GameActivity.FIRST_VERSION_CODE_KEY, 0);
      params.append("&firstSeenVersionCode=").append(firstVersionCode);

      // Only spaces are encoded, as '+'; other characters go out unescaped.
      final String encodedParams = params.toString().replace(' ', '+');
      // The checksum is computed over the space-replaced text and then appended to it, so this
      // order must be kept.
      String checkSum = ChecksumAppender.appendChecksum(encodedParams);
      final String fullParams = encodedParams + checkSum;

      try
      {
         URL url = new URL(ScoreRequest.serverUrl("http://scores.example/highscore/php/submitEvent.php?"));
         HttpPoster.post(url, fullParams);
      } catch (IOException e)
      {
         if (Logger.traceEnabled) {
            String message = "SubmitEvent Url: http://scores.example/highscore/php/submitEvent.php?  --  Params: " + params;
         }
         // Deliberately ignore
      } catch (Exception e)
      {
         if (Logger.debugEnabled) Logger.error("GameLog", "SubmitEvent Url: http://scores.example/highscore/php/submitEvent.php?  --  Params: " + params, e);
      }
   }
}
