/*
 * Minimal blocking HTTP helper that writes a request body to a URL connection and collects the
 * whole text reply. It must run off the UI thread.
 */
package app.ads;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public final class HttpPoster
{
   /**
    * setDoOutput(true) makes this a POST of body. Each response line is returned followed by
    * "\n", including the last one.
    */
   public static StringBuffer post(URL url, String body)
      throws IOException
   {
      OutputStreamWriter writer = null;
      StringBuffer answer = new StringBuffer();
      BufferedReader reader = null;
      try
      {
         URLConnection connection = url.openConnection();

         connection.setDoOutput(true);

         // The body is written as is, in the platform default charset, with no escaping.
         writer = new OutputStreamWriter(connection.getOutputStream());
         writer.write(body);
         writer.flush();

         // Opening the input stream after the flush completes the request and blocks until the
         // reply arrives.
         reader = new BufferedReader(new InputStreamReader(connection.getInputStream()), 1024);
         String line;

         while ((line = reader.readLine()) != null)
         {
            answer.append(line);
            answer.append("\n");
         }
      } finally
      {
         if (writer != null) writer.close();
         if (reader != null) reader.close();
      }

      return answer;
   }
}
