package com.dalrerio.data;

import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A folder of cached files, one per key. The file of a key is fixed, so a file written under a
 * URL by one part of the launcher is found by every other part that asks for the same URL.
 */
public class DiskLruCache {
	private final File mCacheDir;

	public DiskLruCache(File cacheDir) {
		mCacheDir = cacheDir;
		mCacheDir.mkdirs();
	}

	public static File getDiskCacheDir(Context context, String uniqueName) {
		return new File(context.getCacheDir(), uniqueName);
	}

	/**
	 * The path of the key's file in the folder: the key URL-encoded, so it is a valid file name.
	 */
	public static String createFilePath(File cacheDir, String key) {
		try {
			return new File(cacheDir, "cache_" + URLEncoder.encode(key, "UTF-8")).getAbsolutePath();
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String createFilePath(String key) {
		return createFilePath(mCacheDir, key);
	}
}
