/*
 * Starts a local GameServer, points the game at it through the game.server system property, and
 * follows a caught exception from CrashHandler to a stack-trace file and on to the upload service.
 * The finally block clears the property, stops the server and deletes its temporary properties
 * file, so later tests do not reach it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privemex.flappyowlgame.FlappyActivity;

import dk.lantevik.trace.ExceptionHandlerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void caughtExceptionIsWrittenToAFileThatTheServiceUploads() throws Exception {
        File properties = File.createTempFile("online", ".properties");
        // Port 0 leaves the choice of a free port to the server, and getPort supplies it for the
        // URL.
        GameServer server = new GameServer(0, properties.toPath());
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
        try {
            FlappyActivity activity = Robolectric.buildActivity(FlappyActivity.class).create().get();
            File dir = new File(CrashInfo.filesPath);
            // Files already present are recorded, so only reports written by this test are
            // counted.
            List<String> before = Arrays.asList(dir.list(new StacktraceFilter()));
            // The same exception is reported twice, yet exactly one new file must appear.
            for (int i = 0; i < 2; i++) {
                CrashHandler.reportCaughtException(new IllegalStateException("owl lost"));
            }

            List<String> written = new ArrayList<String>(Arrays.asList(dir.list(new StacktraceFilter())));
            written.removeAll(before);
            assertEquals(1, written.size());
            File report = new File(dir, written.get(0));
            // Reporting starts ExceptionHandlerService; its intent is taken from the shadow
            // application and replayed on a service built here.
            Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(ExceptionHandlerService.class, upload).create().startCommand(0, 1);
            // The upload finishes asynchronously; polls at most 100 times at 50 ms, about five
            // seconds, until the service deletes the report file.
            for (int i = 0; i < 100 && report.exists(); i++) {
                Thread.sleep(50);
            }
            // Runs the main-looper tasks the service queued before the server's recorded reports
            // are read.
            shadowOf(Looper.getMainLooper()).idle();

            Map<String, String> uploaded = server.crashReports.get(0);
            assertEquals(activity.getPackageName(), uploaded.get("package_name"));
            assertTrue(uploaded.get("stacktrace").contains("owl lost"));
            assertFalse(report.exists());
        } finally {
            System.clearProperty("game.server");
            server.stop();
            Files.delete(properties.toPath());
        }
    }
}
