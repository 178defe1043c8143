/*
 * Started service that cannot be bound. It reads appPackage, filesPath and filesList from the
 * intent and runs a StacktraceUploader for them on the network with this start id. A null intent,
 * which the platform can deliver when it restarts a service, is stopped at once. START_NOT_STICKY
 * means the service is not restarted after its process is killed.
 */
package dk.lantevik.trace;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ads.StacktraceUploader;

/**
 * Uploads the crash report files named in the start intent; StacktraceUploader stops the service
 * for its start id when done.
 */
public class ExceptionHandlerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String appPackage = intent.getStringExtra("appPackage");
        String filesPath = intent.getStringExtra("filesPath");
        String[] files = intent.getStringArrayExtra("filesList");
        new StacktraceUploader(this, filesPath, files, appPackage, startId).executeOnNetwork(null);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
