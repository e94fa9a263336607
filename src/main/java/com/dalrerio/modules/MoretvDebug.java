/*
 * Writes info-level logs only while the configured debug flag equals "true".
 */
package com.dalrerio.modules;

import android.util.Log;

public class MoretvDebug {

	public static void log(String tag, String info) {
		if (MoretvConfig.getDebug().equals("true")) {
			Log.i(tag, info);
		}
	}
}
