/*
 * Logs debug messages at error level under one fixed tag.
 */
package com.dalrerio.eaglelauncher;

import android.util.Log;

public class RLog {
	public final static String DBG_TAG = "--==RIX==--";
	public final static boolean Debug = true;
	public static void Log(String msg){
		Log.e(DBG_TAG, msg);
	}
}
