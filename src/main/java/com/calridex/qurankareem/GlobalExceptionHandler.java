package com.calridex.qurankareem;

import android.util.Log;

import com.calridex.qurankareem.util.FileLogger;

/**
 * Writes an uncaught exception with its stack trace to the log file, then hands it to the
 * platform's default handler, so the app ends as before.
 */
public class GlobalExceptionHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The platform's handler, kept from the first installation: each activity installs a new
	 * instance, and handing on to a previous instance would log the exception again.
	 */
	private static Thread.UncaughtExceptionHandler defaultHandler = null;

	public GlobalExceptionHandler() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (defaultHandler == null && !(current instanceof GlobalExceptionHandler)) {
			defaultHandler = current;
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		FileLogger.getInstance().info("GlobalExceptionHandler", "Uncaught exception in " + thread.getName()
				+ "\r\n" + Log.getStackTraceString(throwable));
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, throwable);
		}
	}
}
