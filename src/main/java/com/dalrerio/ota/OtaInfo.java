/*
 * Process-wide static holder for OTA state, written by CheckUpdate's constructor and its server
 * query, and read by its handler, download and install steps. The fields are plain statics, so
 * each value persists across checks until it is overwritten.
 */
package com.dalrerio.ota;

/**
 * OTA升级信息
 *
 */
public class OtaInfo {
	/** 客户端版本号 */
	private static String apkVersion_client = "";
	/** 服务器 版本号 */
	private static String apkVersion_server = "";
	/** apk路径 */
	private static String apkPath = "";
	/** 是否更新 */
	private static int isUpdate = 0;
	/** 是否静默升级 */
	private static int updateType = 0;
	/** 描述信息 */
	private static String apkNewContent = "";
	/** 文件hash值 ，升级包md5校验*/
	private static String fileHash = "";
	
	/**
	 * Holds this default until CheckUpdate's constructor stores the device's address.
	 */
	private static String macaddress = "00:00:00:00:00:00";
	
	public static String getApkVersion_client() {
		return apkVersion_client;
	}

	public static void setApkVersion_client(String apk_client) {
		apkVersion_client = apk_client;
	}

	public static String getApkVersion_server() {
		return apkVersion_server;
	}

	public static void setApkVersion_server(String apk_server) {
		apkVersion_server = apk_server;
	}

	/**
	 * 1 means the server offered an update, -1 a failed query, and 0 either the default or a
	 * server reply of no update.
	 */
	public static int getIsUpdate() {
		return isUpdate;
	}

	public static void setIsUpdate(int isupdate) {
		isUpdate = isupdate;
	}

	public static int getUpdateType() {
		return updateType;
	}

	public static void setUpdateType(int updatetype) {
		updateType = updatetype;
	}

	public static String getFileHash() {
		return fileHash;
	}

	public static void setFileHash(String hash) {
		fileHash = hash;
	}

	public static String getApkNewContent() {
		return apkNewContent;
	}

	public static void setApkNewContent(String apknewContent) {
		apkNewContent = apknewContent;
	}

	public static String getApkPath() {
		return apkPath;
	}

	public static void setApkPath(String apkpath) {
		apkPath = apkpath;
	}


	public static String getMacaddress() {
		return macaddress;
	}

	public static void setMacaddress(String macaddress) {
		OtaInfo.macaddress = macaddress;
	}
}
