/*
 * Implements BackupManagerInterface with the platform BackupManager, which schedules a backup pass
 * for the app when told its data changed. The verbose flag only adds a debug log line before each
 * notification.
 */
package dk.lantevik.androidapi8;

import android.app.backup.BackupManager;
import android.content.Context;
import android.util.Log;

/**
 * Tells the platform's backup service that the settings changed.
 */
public final class BackupManagerHandler implements BackupManagerInterface {
    private final BackupManager backupManager;
    private final boolean verbose;

    public BackupManagerHandler(Context context, boolean verbose) {
        this.backupManager = new BackupManager(context);
        this.verbose = verbose;
    }

    @Override
    public void dataChanged() {
        if (verbose) {
            Log.d("BackupManager", "dataChanged");
        }
        backupManager.dataChanged();
    }
}
