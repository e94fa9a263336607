/*
 * Sends two kinds of HTTP requests on background threads. One registers the device and keeps the
 * returned user id; the other is a launcher report. MoreTvLogin makes up to three login attempts
 * with LoginUrl and parseJson, but only while SharedPreferences "user_info" has no stored userId.
 * Launcher builds a report URL with LauncherUrl and ignores the response. Both URLs carry the
 * device MAC from NetWorkUtil and device details from Build or ProductInfo.
 */
package com.dalrerio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.JsonReader;

import com.dalrerio.data.HttpHelper;

import java.io.StringReader;

public class MoreTvLog {
	final static String LauncherUrl = "http://log.vendor.example/ui/";
	final static String requestUrl = "http://api.partner.example/login/Service/login";

	static Boolean IsLogin = false;

	public static void MoreTvLogin(Context context) {
		final Context cont = context;
		Thread thread = new Thread() {
			public void run() {
				Boolean isSuccess = false;
				// When a userId is already stored, all three passes skip the request. A failed
				// attempt waits 10 seconds before retrying, and a success stores the id and stops.
				for (int i = 0; i < 3; i++) {
					SharedPreferences sharedPreferences = cont
							.getSharedPreferences("user_info",
									Context.MODE_PRIVATE);
					String userid = sharedPreferences.getString("userId", "");
					if (userid.equalsIgnoreCase(""))
					{
						// userid is always empty at this point, so the request carries an empty
						// useId.
						String url = LoginUrl(cont, userid);
						String jsonData = HttpHelper.getStringFromUrl(url);
						userid = parseJson(jsonData);
						if (userid != null && !userid.equalsIgnoreCase("")) {
							sharedPreferences.edit().putString("userId", userid)
									.commit();
							break;
						} else {
							try {
								Thread.sleep(10 * 1000);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		};
		thread.start();
	}

	public static void Launcher(Context context) {
		final Context cont = context;
		Thread thread = new Thread() {
			public void run() {
				String url = LauncherUrl(cont, 1);
				HttpHelper.getStringFromUrl(url);
			}
		};
		thread.start();
	}

	/**
	 * Values are appended without URL encoding: version "1.2" and type 1 give
	 * "...apkVersion=1.2&type=1&mac=...".
	 */
	public static String LauncherUrl(Context context, int type) {
		String url = LauncherUrl + "apkVersion=" + getCurVersion(context)
				+ "&type=" + type + "&mac="
				+ NetWorkUtil.getMacAddress(context) + "&Model=" + Build.MODEL
				+ "&Brand=" + Build.BRAND;
		return url;
	}

	/**
	 * Returns "" when versionName is null or empty, and "9.9" when the package lookup throws.
	 */
	public static String getCurVersion(Context context) {
		String curversion = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			curversion = pi.versionName;
			if (curversion == null || curversion.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			curversion = "9.9";
		}
		return curversion;
	}


	/**
	 * Only NameNotFoundException leaves "0.0"; a null versionName is appended as "null".
	 */
	public static String LoginUrl(Context context, String userid) {
		String version = "0.0";
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String url = requestUrl + "?mac="
				+ NetWorkUtil.getMacAddress(context) + "&sn=&useId=" + userid
				+ "&ProductModel=" + ProductInfo.getProductModel()
				+ "&ProductSerial=" + ProductInfo.getProductSerial()
				+ "&ProductVersion=" + ProductInfo.getProductVersion()
				+ "&version=" + version;
		return url;
	}

	/**
	 * Expects a flat object and returns the first "userId" value. Null or malformed input, or a
	 * value that is an object, array, boolean or null, throws and is caught, and the method
	 * returns null. An object without the key also yields null.
	 */
	public static String parseJson(String jsonData) {
		try {
			JsonReader reader = new JsonReader(new StringReader(jsonData));
			reader.beginObject();
			while (reader.hasNext()) {
				String tagName = reader.nextName();
				String value = reader.nextString();
				if (tagName.equals("userId")) {
					return value;
				}
			}
			reader.endObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
