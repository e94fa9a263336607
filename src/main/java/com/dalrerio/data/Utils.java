package com.dalrerio.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dalrerio.eaglelauncher.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers shared by the launcher: version, screen, network and storage checks.
 */
public class Utils {

	/**
	 * The versionName of this package, or an empty string when it cannot be read.
	 */
	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * The view's position on screen, under the keys "x" and "y".
	 */
	public static Map<String, Integer> getViewLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		Map<String, Integer> map = new HashMap<String, Integer>();
		map.put("x", location[0]);
		map.put("y", location[1]);
		return map;
	}

	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean checkNetAvailable(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Tells the user that there is no network.
	 */
	public static void notifityNetWork(Context context) {
		Toast.makeText(context, R.string.noconnection, Toast.LENGTH_LONG).show();
	}

	/**
	 * The per-app memory limit in megabytes.
	 */
	public static int getMemoryClass(Context context) {
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	/**
	 * Connection reuse was unreliable before Froyo, so keep-alive is switched off there.
	 */
	public static void disableConnectionReuseIfNecessary() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			System.setProperty("http.keepAlive", "false");
		}
	}

	public static boolean isExternalDirAccessable(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& getExternalCacheDir(context) != null;
	}

	public static File getExternalCacheDir(Context context) {
		return context.getExternalCacheDir();
	}
}
