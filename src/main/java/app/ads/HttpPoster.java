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
    * setDoOutput(true) makes this a POST of tosend. Each response line is returned followed by
    * "\n", including the last one.
    */
   public static StringBuffer post(URL url, String tosend)
      throws IOException
   {
      OutputStreamWriter wr = null;
      StringBuffer answer = new StringBuffer();
      BufferedReader rd = null;
      try
      {
         URLConnection myurlcon = url.openConnection();

         myurlcon.setDoOutput(true);

         // The body is written in the platform default charset.
         wr = new OutputStreamWriter(myurlcon.getOutputStream());
         wr.write(tosend);
         wr.flush();

         rd = new BufferedReader(new InputStreamReader(myurlcon.getInputStream()), 1024);
         String line;

         while ((line = rd.readLine()) != null)
         {
            answer.append(line);
            answer.append("\n");
         }
      } finally
      {
         if (wr != null) wr.close();
         if (rd != null) rd.close();
      }

      return answer;
   }
}
