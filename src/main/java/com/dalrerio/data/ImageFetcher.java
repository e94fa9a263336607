package com.dalrerio.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image URL into the image cache's disk file, then decodes it and rounds its corners.
 */
public class ImageFetcher extends ImageWorker {
	private static final String TAG = "ImageFetcher";
	
	public ImageFetcher(Context context, int imageWidth, int imageHeight) {
		super(context, imageWidth, imageHeight);
	}
	
	/**
	 * The main process method, which will be called by the ImageWorker in the
	 * AsyncTask background thread.
	 * 
	 * @param url
	 *            The data to load the bitmap, in this case, a regular http URL
	 * @return The downloaded bitmap with rounded corners, or null on failure
	 */
	private Bitmap processBitmap (String url) {
		Log.d(TAG, "processBitmap - " + url);
		
		File f = downloadBitmap(mContext, url);
		Bitmap bitmap = null;
		
		if (f != null) 
		{
			Log.e(TAG, "download " + url + " sucess!");
			// decodeFile returns null when the downloaded file is not a decodable image.
			bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
			bitmap = getRoundedCornerBitmap(bitmap);
		}
		
		return bitmap;
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		return processBitmap(String.valueOf(data));
	}
	
	/**
	 * Download a bitmap from a URL and write the content to its disk cache file.
	 * 
	 * @param urlString
	 *            The URL to fetch
	 * @return the cache file if successful, null otherwise
	 */
	public File downloadBitmap(Context context,
			String urlString) {
		final int IO_BUFFER_SIZE = 8 * 1024;
		
		// The file path is derived from the URL, so the same URL always writes to the same cache
		// file.
		File cacheFile = new File(getImageCache().getDiskCache()
								.createFilePath(urlString));
		
		Log.d(TAG, "downloadBitmap - downloading - " + urlString);
		
		Utils.disableConnectionReuseIfNecessary();
		HttpURLConnection urlConnection = null;
		BufferedOutputStream out = null;
		
		try {
			final URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			final InputStream in = new BufferedInputStream(
					urlConnection.getInputStream(), IO_BUFFER_SIZE);
			
			out = new BufferedOutputStream(new FileOutputStream(cacheFile), IO_BUFFER_SIZE);
			
			int b;
			// Reads one byte at a time, with an 8 KB buffer on both streams to keep this from
			// becoming per-byte I/O.
			while((b = in.read()) != -1){
				out.write(b);
			}
			
			// The finally block still runs after this return, so the output is flushed and closed
			// before the caller decodes the file.
			return cacheFile;
		} catch (final IOException e) {
			Log.e(TAG, "Error in downloadBitmap - " + e);
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (out != null) {
				try {
					out.close();
				} catch (final IOException e) {
					Log.e(TAG, "Error in downloadBitmap - " + e);
				}
			}
		}
		// Reached only after an IOException.
		return null;
	}
}
