/*
 * Background task for ExceptionHandlerService that uploads report files one at a time. Each file
 * is read line by line: the first eight lines are fields in the order CrashHandler.buildReport
 * writes them, and every later line belongs to the stack trace. The fields are posted as a UTF-8
 * form, and the file is deleted once a response body has been read. A file that cannot be opened
 * is skipped, and a failed post leaves its file for a later run. onResult then stops the service
 * for this start request.
 */
package app.ads;

import android.util.Log;

import dk.lantevik.trace.ExceptionHandlerService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class StacktraceUploader extends BackgroundTask {

    final ExceptionHandlerService service;
    final String filesPath;
    final String[] files;
    final String appPackage;
    /**
     * Passed to stopSelf so the service stops only if no newer start request arrived after this
     * one.
     */
    final int startId;

    public StacktraceUploader(ExceptionHandlerService service, String filesPath, String[] files, String appPackage, int startId) {
        this.service = service;
        this.filesPath = filesPath;
        this.files = files;
        this.appPackage = appPackage;
        this.startId = startId;
    }

    @Override
    protected final Object compute(Object[] objects) {
        return uploadStacktraces();
    }

    @Override
    protected final void onResult(Object result) {
        service.stopSelf(startId);
    }

    private Void uploadStacktraces() {
        final String filesPath = this.filesPath;
        final String[] files = this.files;
        final String appPackage = this.appPackage;

        try {
            final int count = files != null ? files.length : 0;
            Log.w("AppTrace", "Found " + count + " stacktrace(s)");
            // A null or empty list logs a count of 0 and posts nothing, but onResult still stops
            // the service.
            if (files != null && files.length > 0) {

                // 1. System info, common for all exceptions on the machine
                final String package_name = appPackage;

                for (int i = 0; i < files.length; i++) {
                    final String reportPath = filesPath + File.separator + files[i];
                    Log.w("AppTrace", "Reading stacktrace from filename:" + reportPath);

                    String package_version;
                    String os_version;
                    String phone_manuf;
                    String phone_glrend;
                    String game_render;
                    String verType;

                    String phone_model;
                    String phone_product;

                    // 2. Exception info
                    final String stacktrace;

                    final String line = "Stacktrace in file '" + reportPath + "' belongs to version " + files[i].split("-")[0];

                    BufferedReader bufferedReader;
                    // Read the file line by line: the first lines hold the system info, the rest is the stack trace
                    final StringBuilder stacktraceBuilder = new StringBuilder();
                    try {
                        String fileLine;
                        int lineNum = 0;
                        // Reset for each file, so a file with fewer than eight lines sends null
                        // for the missing fields and an empty stack trace.
                        os_version = null;
                        package_version = null;
                        phone_model = null;
                        phone_manuf = null;
                        phone_product = null;
                        phone_glrend = null;
                        game_render = null;
                        verType = null;
                        bufferedReader = new BufferedReader(new FileReader(reportPath));
                        while ((fileLine = bufferedReader.readLine()) != null) {
                            // Positions match the write order: 0 OS version, 1 app version, 2
                            // manufacturer, 3 model, 4 product, 5 GL renderer, 6 "OpenGL" or
                            // "Canvas", 7 version type.
                            switch(lineNum) {
                                case 0:
                                    os_version = fileLine; break;
                                case 1:
                                    package_version = fileLine; break;
                                case 2:
                                    phone_manuf = fileLine;
                                    break;
                                case 3:
                                    phone_model = fileLine;
                                    break;
                                case 4:
                                    phone_product = fileLine;
                                    break;
                                case 5:
                                    phone_glrend = fileLine; break;
                                case 6:
                                    game_render = fileLine; break;
                                case 7:
                                    verType = fileLine; break;
                                default:
                                    // the rest of the lines is stack trace
                                    stacktraceBuilder.append(fileLine);
                                    // Each stack trace line, including the last, ends with the
                                    // platform line separator.
                                    stacktraceBuilder.append(System.getProperty("line.separator"));
                                    break;
                            }
                            lineNum++;
                        }
                        // An IOException from reading is not caught in this loop; it ends the
                        // whole upload at the outer catch, leaving this file and the remaining
                        // ones in place.
                        bufferedReader.close();

                    } catch (final FileNotFoundException e) {
                        // A missing or unreadable file is skipped, so the other reports are still sent.
                        Log.e("AppTrace", "Failed to read stacktrace from file: " + reportPath, e);
                        continue;
                    }

                    stacktrace = stacktraceBuilder.toString();

                    Log.w("AppTrace", "Transmitting stack trace: " + stacktrace);

                    // A new HTTP client is created for each file.
                    final DefaultHttpClient httpClient = new DefaultHttpClient();
                    final HttpPost httpPost = new HttpPost(ScoreRequest.serverUrl("http://crashreports.example/stacktraces/server.php"));
                    final List<NameValuePair> nameValuePairs;
                    nameValuePairs = new ArrayList<NameValuePair>();
                    nameValuePairs.add(new BasicNameValuePair("package_name", package_name));
                    nameValuePairs.add(new BasicNameValuePair("package_version", package_version));
                    nameValuePairs.add(new BasicNameValuePair("phone_manuf", phone_manuf));
                    nameValuePairs.add(new BasicNameValuePair("phone_model", phone_model));
                    nameValuePairs.add(new BasicNameValuePair("phone_product", phone_product));
                    nameValuePairs.add(new BasicNameValuePair("phone_glrend", phone_glrend));
                    nameValuePairs.add(new BasicNameValuePair("game_render", game_render));
                    nameValuePairs.add(new BasicNameValuePair("android_version", os_version));
                    nameValuePairs.add(new BasicNameValuePair("ver_type", verType));
                    nameValuePairs.add(new BasicNameValuePair("stacktrace", stacktrace));

                    Log.w("AppTrace", "Exception value pairs sent to server: " + nameValuePairs);

                    try {
                        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                        final HttpResponse response = httpClient.execute(httpPost);
                        {
                            final StringBuffer debugString = new StringBuffer();

                            final String debugOrigExceptionString = "Delete the file containing the reported exception: " + reportPath;

                            for (final NameValuePair nameValuePair : nameValuePairs) {
                                final String param = new StringBuilder().append(debugString.length() > 0 ? "&" : "?").append(nameValuePair.getName()).append("=").append(nameValuePair.getValue()).toString();
                                final String debugParamString = "ExcUrlParam: " + param;
                                debugString.append(param);
                            }

                            // Reading the response body comes before the deletion, so if reading
                            // it throws, the file is kept for a later upload.
                            final String debugResponseString = EntityUtils.toString(response.getEntity(), "UTF-8");

                            final String debugServerUrlString = "http://crashreports.example/stacktraces/server.php";

                            final String debugExURLFullString = "ExcUrlFull: " + debugServerUrlString + debugString.toString();
                            final String responseString = "ExcResponse: '" + debugResponseString + "'";

                            try {
                                // The file is deleted whatever the HTTP status, once execute has
                                // returned and the body has been read.
                                new File(reportPath).delete();
                            } catch (final Exception e) {
                                Log.e("AppTrace", "Error removing file: " + reportPath, e);
                            }
                        }
                    } catch (final Exception e) {
                        // Any failure while posting leaves the file in place, so
                        // CrashReporter.init lists it again on the next start.
                        if (CrashReporter.debug) {
                            Log.e("AppTrace", "Failed to transmit stacktrace from file: " + reportPath, e);
                        }
                    }
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
