/*
 * Process-wide static store for configuration strings, read and written through static getters and
 * setters with no checks. Every value starts as an empty string until its setter runs. ParseConfig
 * fills the OTA URL, serial number and debug flag, and MoretvDebug logs only when the debug value
 * is exactly "true".
 */
package com.dalrerio.modules;

public class MoretvConfig {
	private static String OTA_URL = "";
	private static String LOG_URL = "";
	private static String PORTAL_URL = "";
	private static String DEBUG = "";
	private static String SERIALNUM = "";
	private static String LOAD_URL = "";


	public static String getLOAD_URL() {
		return LOAD_URL;
	}

	public static void setLOAD_URL(String lOAD_URL) {
		LOAD_URL = lOAD_URL;
	}

	public static String getDebug() {
		return DEBUG;
	}

	public static void setDebug(String debug) {
		DEBUG = debug;
	}

	public static String getPortalurl() {
		return PORTAL_URL;
	}

	public static void setPortalurl(String url) {
		PORTAL_URL = url;
	}

	public static String getOtaurl() {
		return OTA_URL;
	}

	public static void setOtaurl(String url) {
		OTA_URL = url;
	}

	public static String getLogurl() {
		return LOG_URL;
	}

	public static void setLogurl(String url) {
		LOG_URL = url;
	}

	public static String getSerialnum() {
		return SERIALNUM;
	}

	public static void setSerialnum(String serialnum) {
		SERIALNUM = serialnum;
	}

}
