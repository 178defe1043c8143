/*
 * Runnable that forwards one uncaught thread failure to its CrashHandler, but only if that
 * handler's stopped flag is still false when run.
 */
package app.ads;

import java.util.Date;

final class CrashReportTask implements Runnable {
	final CrashHandler owner;
	final Date date;
	final Thread thread;
	final Throwable throwable;

	CrashReportTask(CrashHandler owner, Date date, Thread thread, Throwable throwable) {
		this.owner = owner;
		this.date = date;
		this.thread = thread;
		this.throwable = throwable;
	}

	@Override
	public final void run() {
		if (!owner.stopped.get()) owner.uncaughtException(thread, throwable);
	}
}
