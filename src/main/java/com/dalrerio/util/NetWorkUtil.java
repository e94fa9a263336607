/*
 * Static helpers for network and device identity: the MAC address, connectivity state, the first
 * local IPv4 address, whether a package is installed, and opening the wireless settings screen.
 * The MAC methods read the eth0 sysfs file through loadFileAsString. getMacAddress falls back to
 * the Wi-Fi MAC and then to a fixed value, while getNetWorkMacAddress goes straight to the fixed
 * value. MoreTvLog uses getMacAddress when building its request URLs.
 */
package com.dalrerio.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWorkUtil {
	/**
	 * Takes the first 17 characters of the file, the colon form of a MAC, and removes the colons:
	 * "00:1a:2b:3c:4d:5e\n" becomes "001A2B3C4D5E". Only IOException falls back to Wi-Fi; a
	 * shorter file throws StringIndexOutOfBoundsException to the caller.
	 */
	public static String getMacAddress(Context con) {
		try {
			return loadFileAsString("/sys/class/net/eth0/address")
					.toUpperCase().substring(0, 17).replace(":", "");
		} catch (IOException e) {
			WifiManager wifiMgr = (WifiManager) con
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = (null == wifiMgr ? null : wifiMgr
					.getConnectionInfo());
			if (null != wifiInfo) {
				String macAddress = wifiInfo.getMacAddress();
				if (macAddress == null) {
					macAddress = "AABBCCDDEEFF";
				}
				return macAddress.toUpperCase().replace(":", "");
			}
		}
		// Returned when the Wi-Fi manager or its connection info is null.
		return "AABBCCDDEEFF";
	}

	/**
	 * Same eth0 reading as getMacAddress, with no Wi-Fi fallback.
	 */
	public static String getNetWorkMacAddress() {
		try {
			return loadFileAsString("/sys/class/net/eth0/address")
					.toUpperCase().substring(0, 17).replace(":", "");
		} catch (IOException e) {

		}
		return "AABBCCDDEEFF";
	}

	/**
	 * Reads the whole file in 1024-char chunks and returns its text.
	 */
	public static String loadFileAsString(String filePath) throws java.io.IOException {
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(filePath));
		char[] buf = new char[1024];
		int numRead = 0;
		while ((numRead = reader.read(buf)) != -1) {
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
			buf = new char[1024];
		}
		reader.close();
		return fileData.toString();
	}

	public static void setNetWork(Context ctx) {
		// Opens the wireless settings screen only when the settings package is present.
		if (checkAppExist(ctx, "com.android.settings")) {
			ctx.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
		}
	}

	public static boolean isOnLineNet(Context ctx) {
		ConnectivityManager conManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// False when there is no active network or it isn't available.
		return networkInfo != null && networkInfo.isAvailable();
	}

	/**
	 * A null or empty name returns false. GET_UNINSTALLED_PACKAGES also finds apps uninstalled
	 * with their data kept.
	 */
	public static boolean checkAppExist(Context context, String packageName) {
		boolean ret = false;
		if (packageName != null && !"".equals(packageName)) {
			try {
				context.getPackageManager().getApplicationInfo(packageName,
						PackageManager.GET_UNINSTALLED_PACKAGES);
				ret = true;
			} catch (PackageManager.NameNotFoundException e) {
				ret = false;
			}
		}
		return ret;
	}

	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& inetAddress instanceof Inet4Address) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return "0.0.0.0";
	}
}
