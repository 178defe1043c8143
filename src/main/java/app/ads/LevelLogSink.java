/*
 * Sends warn, error and println messages to Android's Log when their priority is at or above a
 * minimum level, which is INFO unless one is given. debug, printDebug, verbose and info take no
 * message and only evaluate the level check, so they write nothing.
 */
package app.ads;

import android.util.Log;

public final class LevelLogSink implements LogSink {
	
	/**
	 * Minimum priority, set only by the constructors.
	 */
	private int level;

	/**
	 * Messages with a priority below this level are dropped.
	 */
	public LevelLogSink(int level) {
		this.level = level;
	}
	
	public LevelLogSink() {
		this.level = Log.INFO;
	}

	@Override
	public final boolean isLoggable(int level) {
		// Log priorities rise from VERBOSE to ERROR. With the default INFO, warn and error pass
		// and debug does not.
		return this.level <= level;
	}

	@Override
	public final void debug() {
		isLoggable(Log.DEBUG);		
	}

	@Override
	public final void warn(String tag, String msg, Throwable tr) {
		if (isLoggable(Log.WARN)) {
			Log.w(tag, msg, tr);
		}
	}

	@Override
	public final void error(String tag, String msg, Throwable tr) {
		if (isLoggable(Log.ERROR)) {
			Log.e(tag, msg, tr);
		}
	}

	@Override
	public final void printDebug() {
		isLoggable(Log.DEBUG);		
	}

	@Override
	public final void verbose() {
		isLoggable(Log.VERBOSE);		
	}

	@Override
	public final void info() {
		isLoggable(Log.INFO);		
	}

	@Override
	public final void warn(String tag, String msg) {
		// A null Throwable logs the message alone.
		warn(tag, msg, null);
	}

	@Override
	public final void error(String tag, String msg) {
		error(tag, msg, null);
	}

	@Override
	public final void println(int priority, String tag, String msg) {
		if (isLoggable(priority)) {
			Log.println(priority, tag, msg);
		}
	}
}
