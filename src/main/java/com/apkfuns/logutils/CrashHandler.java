/*
 * Implements the thread uncaught-exception callback with an empty body that takes no action.
 */
package com.apkfuns.logutils;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
	}
}
