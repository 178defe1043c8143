/*
 * Posted to the UI thread by CrashHandler after a bad-install or inflate crash: it starts
 * ReinstallActivity in a new task with the boolean extra "FC" set, finishes the crashed activity,
 * then kills this process and exits with code 10.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import dk.lantevik.trace.ReinstallActivity;

final class ReinstallRestarter implements Runnable {
    final Activity activity;

    ReinstallRestarter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent(activity.getApplicationContext(), ReinstallActivity.class);
        // open in a new task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FC", true);
        activity.startActivity(intent);
        activity.finish();

        // STOP PROCESS AND EXIT
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
