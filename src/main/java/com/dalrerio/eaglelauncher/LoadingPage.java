/*
 * Runs the startup loading sequence. startLoading fetches the poster list in the background when
 * the network is up; otherwise it reads the saved list and finishes at once. After a successful
 * fetch, startThread downloads each item's image into the HomeCache disk directory on its own
 * thread. notifityThreadDone counts finished downloads until all are done. loadingCompleted posts
 * to the handler so the logo shows for at least two seconds. The handler then installs bundled
 * apks, removes one package if present, and calls the listener.
 */
package com.dalrerio.eaglelauncher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalrerio.data.DataItem;
import com.dalrerio.data.DiskLruCache;
import com.dalrerio.data.HomeDataJson;
import com.dalrerio.data.HttpHelper;
import com.dalrerio.data.ImageWorker;
import com.dalrerio.data.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LoadingPage {
	/**
	 * Static so HomePosterCommon can take the fetched list; null when the fetch failed or nothing
	 * was read back.
	 */
	public static ArrayList<DataItem> iconDataList = null;
	String TAG = "LoadingPage";
	public File cachePath;
	public Context cxt;
	private long startTimeMillis;

	public LoadingPage(Context cxt) {
		this.cxt = cxt;
	}
	
	public void startLoading() {
		startTimeMillis = System.currentTimeMillis();
		Boolean isNetWorkAv = Utils.checkNetAvailable(cxt);// 网络是否连接
		Log.d(TAG, "isNetWorkAv " + isNetWorkAv);
		if (isNetWorkAv) {
			new IconListWorkerTask().execute();
			// startThread runs from onPostExecute and its MyThread constructors build file paths
			// from cachePath, so it must be set on this path.
			cachePath = DiskLruCache
					.getDiskCacheDir(cxt, "HomeCache");
		} else {
			LoadingPage.iconDataList = ImageWorker
					.readSoureList(cxt);
			loadingCompleted();
		}
	}

	int threadsDone = 0;

	/**
	 * 异步调用
	 */
	void startThread() {

		int num = iconDataList.size();
		System.out.println("Loading iconDataList.size()=" + num);
		if (num > 0) {
			// Uses one thread per item, so 12 items give a pool of 12. shutdown lets the queued
			// downloads finish but accepts no new ones.
			ExecutorService exec = Executors.newFixedThreadPool(num);

			for (int i = 0; i < num; i++) {
				Runnable r = new MyThread(i);
				exec.execute(r);
			}
			exec.shutdown();
		} else {
			loadingCompleted();
		}
	}

	/**
	 * Synchronized because download threads call it concurrently. Completion fires when the count
	 * reaches the list size, for example on the 12th of 12.
	 */
	synchronized void notifityThreadDone() {
		threadsDone++;

		if (threadsDone == iconDataList.size()) {
			loadingCompleted();
		}
	}

	private void loadingCompleted() {
		//显示logo至少2秒
		long shouldDelayTime = 2000 - (System.currentTimeMillis() - startTimeMillis);
		shouldDelayTime = shouldDelayTime > 0 ? shouldDelayTime : 0;
		Log.d(TAG, "shouldDelayTime ="+shouldDelayTime);
		handler.sendEmptyMessageDelayed(0, shouldDelayTime);
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates LoadingPage, so
	 * handleMessage runs there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			
			InstallPackage.installPkgOnLoading(cxt, "com.quadarix.tvapp", "MoreTV.apk");
			
			InstallPackage.installPkgOnLoading(cxt, "com.telnedor.helper", "EagleHelper.apk");
			
			InstallPackage.installPkgOnLoading(cxt, "com.telnedor.eagleupdatehelper", "update.apk");
			
			try {
				// getPackageInfo throws NameNotFoundException when the package is absent, so the
				// uninstall runs only when it is present.
				cxt.getPackageManager().getPackageInfo("com.example.eaglevod", 0);
				InstallPackage.uninstallPackageWithPM(cxt, "com.example.eaglevod");
			} catch (PackageManager.NameNotFoundException e) {
				
			}
			
			Log.d(TAG, "listener is null ?"+String.valueOf(listener));
			if (listener != null)
				listener.onLoadingCompleted();
		}
	};

	private LoadingCompletedListener listener;

	public interface LoadingCompletedListener {
		public void onLoadingCompleted();
	}

	public void setLoadingCompletedListener(LoadingCompletedListener listener) {
		this.listener = listener;
	}

	class MyThread extends Thread {
		String url;
		String filePath;
		int threadId = 0;

		/**
		 * Reads the name and URL on the calling thread, before the executor runs the download.
		 */
		public MyThread(int i) {
			this.threadId = i;
			System.out.println("Thread-" + threadId
					+ iconDataList.get(threadId).getName());
			url = iconDataList.get(threadId).getImgurl();
			filePath = DiskLruCache.createFilePath(cachePath,
					url);
		}

		@Override
		public void run() {
			File f;
			f = new File(filePath);
			// An existing file skips the download. Completion is counted even when getFileFromUrl
			// returns null, so a failed download does not block the completion callback.
			if (!f.exists()) {
				f = new HttpHelper().getFileFromUrl(f, url);
			}
			if (f != null) {
				Log.d(TAG, "download " + f.getAbsolutePath() + " sucess!");
			}
			notifityThreadDone();
		}
	}

	private class IconListWorkerTask extends
			AsyncTask<Void, Void, ArrayList<DataItem>> {
		@Override
		protected ArrayList<DataItem> doInBackground(Void... params) {
			Log.e(TAG, "IconListWorkerTask doInBackground!!");
			return HomeDataJson.handldJsonData();
		}

		@Override
		protected void onPostExecute(ArrayList<DataItem> list) {
			LoadingPage.iconDataList = list; // 设置异步加载需要使用到的资源
			if (list != null) {
				Log.e(TAG, "Loading onPostExecute="
						+ list.size());
				ImageWorker.saveSoureList(cxt,
						list);
				startThread();
			} else {
				Log.e(TAG, "Loading list failed!!");
				// A null list ends loading without downloads and leaves iconDataList null.
				loadingCompleted();
			}
		}
	}
}
