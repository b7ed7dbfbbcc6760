/*
 * Android logging helpers that write every message under one fixed logcat tag. Each message is
 * prefixed with the calling thread's id and the caller's own tag, so output from many sources can
 * be filtered together.
 */
package com.quaveren.sdk;

import android.util.Log;

/**
* Alog for android platform
* 
*/
public class ALog {
	private static final String ATAG = "alog";// default tag
	
	/**
	 * Produces text such as "<12> |Player| msg" from the current thread id, the tag and the
	 * message.
	 */
	private static String buildMessage(String tag, String msg) {
        StringBuilder buf = new StringBuilder();
        buf.append("<" + Thread.currentThread().getId() + "> ");
        buf.append("|" + tag + "| ");
        buf.append(msg);
        return buf.toString();
    }

	public static void i(String tag, String msg) {
		Log.i(ATAG, buildMessage(tag, msg));
	}

	public static void w(String tag, String msg) {
		Log.w(ATAG, buildMessage(tag, msg));
	}

	public static void e(String tag, String msg) {
		Log.e(ATAG, buildMessage(tag, msg));
	}

	/**
	 * Prints the full stack trace to standard error first; the log line then carries only the
	 * throwable's message after the text.
	 */
	public static void e(String tag, String msg, Throwable e) {
		e.printStackTrace();
		Log.e(ATAG, buildMessage(tag, msg + " ,") + e.getMessage());
	}
}
