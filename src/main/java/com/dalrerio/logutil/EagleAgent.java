package com.dalrerio.logutil;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dalrerio.data.HttpHelper;
import com.dalrerio.data.Utils;
import com.dalrerio.logutil.common.Constants;
import com.dalrerio.util.NetWorkUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Log agent: sends client data and crash reports to the log server, and saves events to a file.
 */
public class EagleAgent {
	private static final String TAG = "EagleAgent";
	private static final EagleAgent agent = new EagleAgent();
	private static String baseURL = Constants.preUrl;
	private static boolean errorHandlerSet = false;

	public static EagleAgent getEagleAgent() {
		return agent;
	}

	public static void setBaseURL(String url) {
		baseURL = url;
	}

	/**
	 * Reports every uncaught exception to the log server before the previous handler ends the
	 * process. Set once per process, however often the launcher starts.
	 */
	public static synchronized void onError(Context context) {
		if (errorHandlerSet) {
			return;
		}
		errorHandlerSet = true;
		final Context appContext = context.getApplicationContext();
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				StringWriter trace = new StringWriter();
				ex.printStackTrace(new PrintWriter(trace));
				final String body = trace.toString();
				// Sent from a thread of its own, as the crashing thread may be the UI thread.
				Thread sender = new Thread() {
					@Override
					public void run() {
						post(baseURL + "error?" + clientQuery(appContext), body);
					}
				};
				sender.start();
				try {
					sender.join(10000);
				} catch (InterruptedException e) {
				}
				if (previous != null) {
					previous.uncaughtException(thread, ex);
				}
			}
		});
	}

	public static void postClientData(Context context) {
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				HttpHelper.getStringFromUrl(baseURL + "clientData?" + clientQuery(appContext));
			}
		}.start();
	}

	/**
	 * Appends the event as one line "time,event id,label,acc" to the events file, which is
	 * Constants.filePath when set, else "events" in the app's files.
	 */
	public static void saveEvent(EagleAgent agent, Context context, String eventId, String label, int acc)
			throws java.io.IOException {
		File file = Constants.filePath.length() > 0 ? new File(Constants.filePath)
				: new File(context.getFilesDir(), "events");
		FileWriter writer = new FileWriter(file, true);
		writer.write(System.currentTimeMillis() + "," + eventId + "," + label + "," + acc + "\n");
		writer.close();
	}

	static String clientQuery(Context context) {
		try {
			return "apkVersion=" + URLEncoder.encode(Utils.getVerName(context), "UTF-8")
					+ "&mac=" + NetWorkUtil.getMacAddress(context)
					+ "&Model=" + URLEncoder.encode(Build.MODEL, "UTF-8")
					+ "&Brand=" + URLEncoder.encode(Build.BRAND, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static void post(String urlString, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(urlString).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			Log.d(TAG, "post " + urlString + " - " + conn.getResponseCode());
		} catch (Exception e) {
			Log.e(TAG, "post " + urlString + " - " + e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
