/*
 * Downloads content over HttpURLConnection, either into a file or as one string. Both methods set
 * fixed connect and read timeouts, read through an 8192-byte buffer and disconnect in finally,
 * logging failures instead of throwing them.
 */
package com.dalrerio.data;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {
	static String TAG = "HomeDataService";
	/**
	 * 下载URL的内容到文件
	 * @param file
	 * @param urlString
	 * @return 成功时为file，失败时为null
	 */
	public File getFileFromUrl(File file, String urlString)  {
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		try {
			Log.d(TAG, "downloadBitmap - downloading - " + urlString);
			Utils.disableConnectionReuseIfNecessary();
			file.getParentFile().mkdirs();
			final URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(8000);
			urlConnection.setReadTimeout(8000);
			in = new BufferedInputStream(urlConnection.getInputStream(),
					8192);
			out = new BufferedOutputStream(new FileOutputStream(file),
					8192);
			int temp = 0;
			// Copies one byte per call until read returns -1, and the buffered streams batch the
			// underlying I/O.
			while ((temp = in.read()) != -1) {
				out.write(temp);
			}
			// The finally block still runs after this return and closes out, which flushes its
			// buffered bytes to the file.
			return file;
		} catch (Exception e) {
			Log.e(TAG, "Error in downloadBitmap - " + e);
			return null;
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
			if (out != null)
				try {
					out.close();
				} catch (final IOException e) {
					Log.e(TAG, "Error in downloadBitmap - " + e);
				}
		}
	}
	
	
	public static String getStringFromUrl(String urlString)  {
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		StringBuilder sb = new StringBuilder();
		try {
			Log.d(TAG, "downloadBitmap - downloading - " + urlString);
			final URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(5000);
			urlConnection.setReadTimeout(5000);
			in = new BufferedInputStream(urlConnection.getInputStream(),8192);
			// Decodes the body as UTF-8 whatever charset the server declares.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line = reader.readLine();
			// readLine drops line terminators, so a body of the lines "a" and "b" comes back as
			// "ab".
			while (line != null) {
				sb.append(line);
				line = reader.readLine();
			}
			return sb.toString();
		} catch (Exception e) {
			Log.e(TAG, "Error in getStringFromUrl - " + e);
			// On failure this returns the text read so far, which is empty if nothing arrived, so
			// the method never returns null.
			return sb.toString();
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}
}
