/*
 * Asks the user whether to download an app package, then downloads it with a progress dialog and
 * hands the file to the installer. dialog stores the URL and shows a confirmation; the positive
 * button checks the network, builds a non-cancelable progress dialog, and calls getFile. getFile
 * takes the file name from the URL and runs getDataSource on a new thread. That thread streams the
 * response to a file and reports through mHandler, which updates the bar, installs on completion,
 * or closes the dialog on failure. progress, myFile and the dialog views are shared between the
 * download thread and the handler.
 */
package com.dalrerio.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerio.data.Utils;
import com.dalrerio.eaglelauncher.InstallPackage;
import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.widget.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class HttpDownloadUtil {
	private static final String DEBUG_TAG = "HttpDownloadMoreTVApk";
	/**
	 * Message codes sent from the download thread to mHandler.
	 */
	private static final int DOWN_UPDATE = 1;
	private static final int INSTALL_FILE = 2;
	private static final int DOWN_FAILED = 3;

	private ProgressBar mProgress;
	/**
	 * Written by the download thread and read by mHandler when it handles a DOWN_UPDATE message.
	 */
	private int progress;
	private AlertDialog dowmDialog;

	private TextView progress_percent;

	/**
	 * Holds the last URL passed to getFile.
	 */
	String currentFilePath = "";
	String fileEx = "";
	String fileName = "";
	Activity activity;

	public static final String TVStoreURL = "http://tvstore.apps.example/91TVStore.apk";
	public static final String MoreTVURL = "http://api.partner.example/download/MoreTV_Gen_Latest.apk";
	public static final String eagleTVURL = "http://dl.vendor.example/apk/eaglelive_latest.apk";
	public static final String eagleVodURL = "http://dl.vendor.example/apk/eaglevod_latest.apk";
	public static final String tvSafer = "http://dl.vendor.example/apk/360tvsafer_latest.apk";

	public HttpDownloadUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns false for a null context or when there is no active network.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	String strURL;

	public void dialog(final String url ) {
		// Kept in a field so the positive-button listener downloads the URL from the most recent
		// dialog call.
		strURL = url;
		Dialog alertDialog = new CustomDialog.Builder(activity)
				.setMessage("没有安装该应用,是否下载？")
				.setNegativeButton(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setPositiveButton(new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Without a network the user is only notified, and the confirmation is
						// dismissed without downloading.
						if (!Utils.checkNetAvailable(activity.getApplicationContext()))
							Utils.notifityNetWork(activity);
						else {
							View v = LayoutInflater.from(activity).inflate(
									R.layout.progress, null);
							mProgress = (ProgressBar) v
									.findViewById(R.id.progress);
							progress_percent = (TextView) v
									.findViewById(R.id.progress_percent);
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setMessage(R.string.holdon);
							builder.setView(v);
							dowmDialog = builder.create();
							// The dialog can't be dismissed by the user; only mHandler cancels it,
							// on INSTALL_FILE or DOWN_FAILED.
							dowmDialog.setCancelable(false);
							dowmDialog.show();
							getFile(strURL);
						}
						dialog.dismiss();
					}
				}).create();
		alertDialog.show();
	}

	private void getFile(final String strURL) {
		String[] subStr = strURL.split("/");
		fileName = subStr[subStr.length - 1];

		try {
			// When the URL equals the previous one, getDataSource runs here on the calling thread
			// before the background run; an exception from it skips the thread and cancels the
			// dialog.
			if (strURL.equals(currentFilePath)) {
				getDataSource(strURL);
			}
			currentFilePath = strURL;
			Runnable r = new Runnable() {
				public void run() {
					try {
						getDataSource(strURL);
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(DOWN_FAILED);
						return;
					}

				}
			};

			new Thread(r).start();
		} catch (Exception e) {
			e.printStackTrace();
			dowmDialog.cancel();
		}
	}

	File myFile;

	private void getDataSource(String url) throws Exception {
		// A non-network URL returns without posting any message to mHandler.
		if (!URLUtil.isNetworkUrl(url)) {
			Log.d(DEBUG_TAG, "strPath error");
			return;
		} else {
			Boolean hasExternal = Utils.isExternalDirAccessable(activity);
			// With accessible external storage the file goes to the external cache directory;
			// otherwise it goes to the app's files directory through openFileOutput. myFile is set
			// in both branches so mHandler can pass it to the installer.
			if (hasExternal) {
				myFile = new File(Utils.getExternalCacheDir(activity)
						+ File.separator + fileName);
			} else {
				myFile = new File("/data/data/" + activity.getPackageName()
						+ "/files/" + fileName);
			}
			// timestamp parameter keeps the request from being served from a cache
			String strPath = url + "?t=" + System.currentTimeMillis();
			URL myURL = new URL(strPath);
			URLConnection conn = myURL.openConnection();
			conn.connect();
			// getContentLength is -1 when the server sends no length.
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			if (is == null) {
				Log.d(DEBUG_TAG, "InputStream error");
				throw new RuntimeException("stream is null");
			}

			FileOutputStream fos = null;
			if (hasExternal) {
				fos = new FileOutputStream(myFile);
			} else {
				fos = activity.openFileOutput(fileName,
						Context.MODE_WORLD_READABLE);
			}

			int count = 0;
			byte buf[] = new byte[128];
			while (true) {
				// read returns -1 at end of stream, which ends the loop and posts INSTALL_FILE.
				int numread = is.read(buf);
				count += numread;
				if (numread <= 0) {
					mHandler.sendEmptyMessage(INSTALL_FILE);
					break;
				}

				// Each 128-byte chunk is flushed and posts one DOWN_UPDATE, so a 1 MB file posts
				// about 8192 messages.
				fos.write(buf, 0, numread);
				fos.flush();

				// The float division keeps the fraction: 6400 of 12800 bytes gives 50.
				progress = ((int) (((float) count / length) * 100));
				mHandler.sendEmptyMessage(DOWN_UPDATE);

			}
			try {
				fos.close();
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handler() binds to the looper of the thread that builds this object, so construction has to
	 * happen on the UI thread for the view updates below to run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				progress_percent.setText(progress + "%");

				break;
			case INSTALL_FILE:
				// Installs the finished file first, then closes the progress dialog.
				InstallPackage.installPackage(
						activity.getApplicationContext(), myFile);
				dowmDialog.cancel();

				break;
			case DOWN_FAILED:
				dowmDialog.cancel();
				break;
			default:
				break;

			}
		};

	};

}
