/*
 * Downloads a high-score list from a URL and hands it to a ScoreRequest. load reads the whole
 * response and parses it into ranked entries. It stores them in the local, weekly or global list
 * chosen by the request type, and on any failure it marks the request complete instead.
 */
package app.ads;

import android.util.Log;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public final class ScoreListLoader {

    private final ScoreRequest callback;
    private final URL url;
    private final int requestType;

    public ScoreListLoader(ScoreRequest callback, URL url, int requestType) {
        // Only types 0, 1 and 2 are accepted; load maps 0 to local, 1 to weekly and 2 to global
        // scores.
        if (requestType != 0 && requestType != 2 && requestType != 1) {
            throw new IllegalArgumentException("received type: " + requestType);
        }
        this.callback = callback;
        this.url = url;
        this.requestType = requestType;
    }


    public void load() {
        try {
            String response = readUrl(url).toString();
            ArrayList<HighscoreEntry> list = Lists.newArrayList();
            int idx = 0;
            // Ranks start at 1 and follow the order of the response.
            int rank = 1;
            String[] lines = response.split("\n");
            // each entry spans four lines: name, score, city, country
            while (idx < lines.length - 1) {
                String name = lines[idx++];
                int score = Integer.parseInt(lines[idx++]);
                String city = lines[idx++];
                String country = lines[idx++];
                list.add(new HighscoreEntry(name, score, city, country, rank++));
            }

            if (requestType == 0) {
                callback.setLocalScores(list);
            } else if (requestType == 1) {
                callback.setWeeklyScores(list);
            } else {
                callback.setGlobalScores(list);
            }

        } catch (IOException e) {
            callback.markComplete();
        } catch (Exception e) {
            callback.markComplete();
            if (Logger.debugEnabled) {
                Log.e("SampleStudio", "Url: " + url, e);
            }
        }
    }

    /**
     * Ends every line read with "\n", and closes the reader even when reading fails.
     */
    public static StringBuffer readUrl(URL url) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                url.openStream()), 1024);

        StringBuffer buffer = new StringBuffer();
        try {
            String line;

            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
        } finally {
            reader.close();
        }

        return buffer;
    }

}
