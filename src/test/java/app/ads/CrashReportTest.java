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
import java.util.Map;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void caughtExceptionIsWrittenToAFileThatTheServiceUploads() throws Exception {
        File properties = File.createTempFile("online", ".properties");
        GameServer server = new GameServer(0, properties.toPath());
        System.setProperty("game.server", "http://127.0.0.1:" + server.getPort());
        try {
            FlappyActivity activity = Robolectric.buildActivity(FlappyActivity.class).create().get();
            for (int i = 0; i < 2; i++) {
                CrashHandler.reportCaughtException(new IllegalStateException("owl lost"));
            }

            File[] reports = activity.getFilesDir().listFiles(new StacktraceFilter());
            assertEquals(1, reports.length);
            Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(ExceptionHandlerService.class, upload).create().startCommand(0, 1);
            for (int i = 0; i < 100 && reports[0].exists(); i++) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            Map<String, String> report = server.crashReports.get(0);
            assertEquals(activity.getPackageName(), report.get("package_name"));
            assertTrue(report.get("stacktrace").contains("owl lost"));
            assertFalse(reports[0].exists());
        } finally {
            System.clearProperty("game.server");
            server.stop();
            Files.delete(properties.toPath());
        }
    }
}
