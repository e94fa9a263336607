/*
 * Keeps one ImageCache per unique name in a static map, so every caller passing the same name
 * shares one bitmap LruCache and one disk folder under the app's cache directory; the disk side
 * here only maps keys to file paths.
 */
package com.dalrerio.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * A memory cache of decoded bitmaps in front of a disk cache of downloaded files. One cache is
 * kept per name for the life of the process.
 */
public class ImageCache {
	private static final Map<String, ImageCache> caches = new HashMap<String, ImageCache>();

	private final LruCache<String, Bitmap> mMemoryCache;
	private final DiskLruCache mDiskCache;

	public static class ImageCacheParams {
		public String uniqueName;
		/**
		 * Counted in bytes, since sizeOf weighs each bitmap by getByteCount: the default 5,242,880
		 * holds five 1024x256 ARGB_8888 bitmaps of 1,048,576 bytes each.
		 */
		public int memCacheSize = 5 * 1024 * 1024;

		public ImageCacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}
	}

	private ImageCache(Context context, ImageCacheParams params) {
		mDiskCache = new DiskLruCache(DiskLruCache.getDiskCacheDir(context, params.uniqueName));
		mMemoryCache = new LruCache<String, Bitmap>(params.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
	}

	public static synchronized ImageCache findOrCreateCache(Context context, ImageCacheParams params) {
		// A later call with a name already in the map gets the first cache, and its own
		// memCacheSize is ignored.
		ImageCache cache = caches.get(params.uniqueName);
		if (cache == null) {
			cache = new ImageCache(context, params);
			caches.put(params.uniqueName, cache);
		}
		return cache;
	}

	public DiskLruCache getDiskCache() {
		return mDiskCache;
	}

	Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	void addBitmapToMemCache(String key, Bitmap bitmap) {
		mMemoryCache.put(key, bitmap);
	}
}
