/*
 * Asks a remote OTA endpoint whether a newer build of this app exists, downloads the package and
 * hands it to an installer after an MD5 check. The constructor puts the client version and MAC
 * address into the static OtaInfo. check() runs the query on a worker thread, fills OtaInfo from
 * the JSON reply and posts the result to updateHandler. The handler then either reuses a cached
 * package whose MD5 matches or starts the download; both paths end in a dialog whose positive
 * button calls installApk().
 */
package com.dalrerio.ota;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrerio.eaglelauncher.InstallPackage;
import com.dalrerio.eaglelauncher.widget.CustomDialog;
import com.dalrerio.modules.MoretvConfig;
import com.dalrerio.modules.MoretvDebug;
import com.dalrerio.util.MD5Util;
import com.dalrerio.util.NetWorkUtil;
import com.dalrerio.util.ProductInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

/**
 * 检查升级信息，并进行升级
 *
 */
public class CheckUpdate {
	/** 安装命令 */
	private static final int INSTALL_CMD = 2;
	private final String TAG = CheckUpdate.class.getName();
	/** 上下文 */
	private Context mcontext;
	
	public CheckUpdate(Context context){
		mcontext = context;
		getAppVersion();
		OtaInfo.setMacaddress(NetWorkUtil.getMacAddress(context));
	}
	
	/**
	 * The query runs on a new thread because Android rejects network calls on the main thread;
	 * results come back through updateHandler.
	 */
	public void check(){
		new Thread(){
			@Override
			public void run(){
				checkOnlineUpdate();
			}
		}.start();
	}


	/**
	 * 在线升级handler
	 */
	Handler updateHandler = new Handler() {
		// The Handler is built without a Looper argument, so it is bound to the thread that
		// constructs this CheckUpdate, which must have a Looper; the dialogs are shown from here.
		@Override
		public void handleMessage(Message msg) {
			// what holds the server's isUpdate value (0 after a failed query), so only 1 starts
			// the update path.
			if (msg.what == 1) {// 可以更新
				// Only updateType 1 is handled; any other type leaves the update unapplied.
				if (OtaInfo.getUpdateType() == 1) {// 静默升级
					// This is plain string inequality, not an ordering: client "1.2" against
					// server "1.1" still counts as new.
					if (!OtaInfo.getApkVersion_client().equals(OtaInfo.getApkVersion_server())) { // 检索到新版本apk版本
						MoretvDebug.log("is update", ":update");
						// False means the cached package already matches fileHash, so the download
						// is skipped and the prompt appears at once.
						boolean needDownload = clearOldverisonApk();
						if (needDownload) {
							Thread downLoadThread = new Thread(downApkRunnable);
							downLoadThread.start();
						}else {
							alertUpdate();
						}
					}
				}
			} else if (msg.what == INSTALL_CMD) {// 安装APK
				alertUpdate();
			}
		}
	};
	
	/**
	 * 版本升级
	 */
	private void alertUpdate() {
		// 对话框通知用户升级程序
		Dialog alertDialog = new CustomDialog.Builder(mcontext)
				.setMessage("检测到新版本，是否升级?")
				.setNegativeButton(
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								installApk();
							}
						}).create();
		alertDialog.show();
	}

	/**
	 * 校验旧版APK，不匹配则删除
	 * 
	 * @return 需要重新下载时为true
	 */
	private boolean clearOldverisonApk() {
		boolean result = true;
		File lastFile = new File(mcontext.getFilesDir()
				+ "/EagleLauncher.apk");
		// 旧版本apk，进行md5校验
		String apkMD5 = null;
		if (lastFile.exists()) {
			try {
				apkMD5 = MD5Util.getFileMD5String(lastFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A cached file whose MD5 differs from the server's fileHash is deleted and a download
			// is requested; a match returns false.
			if (!apkMD5.equals(OtaInfo.getFileHash())) {
				lastFile.delete();
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 获取应用的版本号（附加SN号）
	 */
	public String getAppVersion() {
		// An empty client version means it has not been read yet; if the lookup fails it stays
		// empty and is read again on the next call.
		if ("".equals(OtaInfo.getApkVersion_client())) {
			String versionName_client = "";
			try {
				String packageName = mcontext.getPackageName();
				// 获得包管理器
				PackageManager pm = mcontext.getPackageManager();
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				versionName_client = packageInfo.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			OtaInfo.setApkVersion_client(versionName_client);
		}
		// For serial "S1" and version "2.0" this returns "S1_2.0".
		return MoretvConfig.getSerialnum() + "_"
				+ OtaInfo.getApkVersion_client();
	}

	/**
	 * 检测服务器的升级信息
	 */
	private void checkOnlineUpdate() {

		Log.d("version",":"+OtaInfo.getApkVersion_client());
		Message msg = new Message();
		// The configured OTA URL is joined directly to "version=", so it must already end in "?"
		// or "&"; the values are appended without URL encoding.
		String httpUrl = MoretvConfig.getOtaurl()
				+ "version=" + OtaInfo.getApkVersion_client()
				+ "&mac=" +  OtaInfo.getMacaddress()
				+ "&series=" + MoretvConfig.getSerialnum()
				+  "&ProductModel=" + ProductInfo.getProductModel()
				+  "&ProductSerial=" + ProductInfo.getProductSerial()
				+  "&ProductVersion=" + ProductInfo.getProductVersion();


		Log.d("update",httpUrl);
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(httpUrl);
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 5000); // 建立连接超时
		HttpResponse httpResponse;
		try {
			httpResponse = httpClient.execute(httpGet);
			StringBuilder stringBuilder = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent(), "utf-8"));
			String line = reader.readLine();
			while (line != null) {
				stringBuilder.append(line);
				line = reader.readLine();
			}
			reader.close();
			JSONObject jsonObject = new JSONObject(stringBuilder.toString());
			// 升级信息获取
			if (jsonObject.has("isUpdate"))
				OtaInfo.setIsUpdate(Integer.parseInt(jsonObject.getString(
						"isUpdate").trim()));
			// When a key is absent, its field keeps the value from the previous query; these
			// fields are read only when isUpdate is 1.
			if (OtaInfo.getIsUpdate() == 1) {
				if (jsonObject.has("apkVersion"))
					OtaInfo.setApkVersion_server(jsonObject
							.getString("apkVersion").trim());
				if (jsonObject.has("filePath"))
					OtaInfo.setApkPath(jsonObject.getString("filePath"));
				if (jsonObject.has("description"))
					OtaInfo.setApkNewContent(jsonObject
							.getString("description"));
				if (jsonObject.has("updateType"))
					OtaInfo.setUpdateType(Integer.parseInt(jsonObject
							.getString("updateType").trim()));
				// Stored in lower case; the local file's MD5 string is later compared against it
				// with a case-sensitive equals.
				if (jsonObject.has("fileHash"))
					OtaInfo.setFileHash(jsonObject.getString("fileHash")
							.toLowerCase());
			}
			msg.what = OtaInfo.getIsUpdate();
			updateHandler.sendMessage(msg);
		} catch (Exception e) {
			// A network, parse or number-format failure records -1 in OtaInfo and sends what 0,
			// which the handler ignores.
			OtaInfo.setIsUpdate(-1);
			msg.what = 0;
			updateHandler.sendMessage(msg);
		} finally {
			// Shutting down in finally releases the client's connections on both success and
			// failure.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * 下载升级包
	 */
	private Runnable downApkRunnable = new Runnable() {
		// Streams the package from apkPath into EagleLauncher.apk in the app's files directory,
		// the same file that clearOldverisonApk and installApk read.
		@Override
		public void run() {
			InputStream is = null;
			FileOutputStream outStream = null;
			try {
				URL url = new URL(OtaInfo.getApkPath());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				int length = conn.getContentLength();
				MoretvDebug.log("server len", ":" + length);
				is = conn.getInputStream();
				// World-readable mode lets other processes, such as an installer, read the file;
				// without MODE_APPEND any earlier copy is truncated.
				outStream = mcontext.openFileOutput("EagleLauncher.apk", Context.MODE_WORLD_READABLE);
				int count = 0;
				byte buf[] = new byte[512];
				do {
					int numread = is.read(buf);
					if (numread == -1) {
						break;
					}
					outStream.write(buf, 0, numread);
					outStream.flush();
					count += numread;
				} while (true);
				outStream.close();
				is.close();
				updateHandler.sendEmptyMessage(INSTALL_CMD);
			} catch (Exception ex) {
				// On failure the streams are closed and no message is posted, so no prompt
				// appears.
				ex.printStackTrace();
				try {
					if (outStream != null) outStream.close();
					if (is != null) is.close();
				} catch (IOException e) {
				}
			}
		}
	};
	
	//开始更新APK
	public void installApk(){
		// Called from the dialog's positive button; it installs only when the file exists and its
		// MD5 equals fileHash.
		MoretvDebug.log("install", "start install");
		File apkfile = new File(mcontext.getFilesDir() + "/EagleLauncher.apk");
		MoretvDebug.log("down file path", apkfile.getAbsolutePath());
		MoretvDebug.log("down file length", ":" + apkfile.length());
		if (apkfile.exists()) {
			//校验文件MD5值
			String apkMD5 = null;
			try {
				apkMD5 = MD5Util.getFileMD5String(apkfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(apkMD5.equals(OtaInfo.getFileHash())){
				//校验通过，发起升级；未安装升级助手时直接安装
				try {
					// This throws when the update-helper package is not installed, and the catch
					// then installs the file directly; a failing startActivity falls back the same
					// way.
					mcontext.getPackageManager().getPackageInfo("com.telnedor.eagleupdatehelper", 0);
					Intent intent = new Intent();
					intent.setAction("com.dalrerio.update.main");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    // The helper receives a two-element array: this app's package name, then the
				    // absolute path of the package.
				    intent.putExtra("path", new String[]{mcontext.getPackageName(),apkfile.getAbsolutePath()});
				    intent.putExtra("needuninstall", false);
					mcontext.startActivity(intent);
				} catch (Exception e) {
					InstallPackage.installFile(mcontext, apkfile);
				}	
				
			}else{
				//校验不通过，提示用户
				new AlertDialog.Builder(mcontext)
				.setTitle("警告")
				.setMessage("升级文件不完整！")
				.setPositiveButton("确定", null)
				.show();				
			}
		}	
	}
}
