/*
 * Posted to the UI thread by CrashHandler after an out-of-memory crash: it starts
 * OutOfMemoryActivity in a new task, finishes the crashed activity, then kills this process and
 * exits with code 10.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import dk.lantevik.trace.OutOfMemoryActivity;

final class OutOfMemoryRestarter implements Runnable {
    final Activity activity;

    OutOfMemoryRestarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent(activity.getApplicationContext(), OutOfMemoryActivity.class);
        // open in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();

        // STOP PROCESS AND EXIT
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
