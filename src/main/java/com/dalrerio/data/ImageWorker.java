package com.dalrerio.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Loads images into ImageViews off the UI thread: from the memory cache, else from the disk
 * cache file of the key, else through processBitmap of the subclass.
 */
public abstract class ImageWorker {
	private static final String TAG = "ImageWorker";
	private static final String SOURCE_LIST_FILE = "soure_list";
	private static final int CORNER_RADIUS = 10;

	protected Context mContext;
	protected int mImageWidth;
	protected int mImageHeight;
	private ImageCache mImageCache;
	private Bitmap mLoadingBitmap;

	protected ImageWorker(Context context, int imageWidth, int imageHeight) {
		mContext = context;
		mImageWidth = imageWidth;
		mImageHeight = imageHeight;
	}

	public void setLoadingImage(Bitmap bitmap) {
		mLoadingBitmap = bitmap;
	}

	public void setImageCache(ImageCache cache) {
		mImageCache = cache;
	}

	public ImageCache getImageCache() {
		return mImageCache;
	}

	/**
	 * Shows the loading image until the bitmap of data is ready. The view keeps the key as its
	 * tag, so a view reused for other data meanwhile does not get this bitmap.
	 */
	public void loadImage(Object data, ImageView imageView) {
		String key = String.valueOf(data);
		Bitmap bitmap = mImageCache.getBitmapFromMemCache(key);
		imageView.setTag(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageBitmap(mLoadingBitmap);
			new BitmapWorkerTask(imageView).execute(data);
		}
	}

	protected abstract Bitmap processBitmap(Object data);

	private class BitmapWorkerTask extends AsyncTask<Object, Void, Bitmap> {
		private final ImageView imageView;
		private String key;

		BitmapWorkerTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Object... params) {
			key = String.valueOf(params[0]);
			File file = new File(mImageCache.getDiskCache().createFilePath(key));
			Bitmap bitmap = null;
			if (file.exists()) {
				bitmap = getRoundedCornerBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
			}
			if (bitmap == null) {
				bitmap = processBitmap(params[0]);
			}
			if (bitmap != null) {
				mImageCache.addBitmapToMemCache(key, bitmap);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && key.equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return getRoundedCornerBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), CORNER_RADIUS);
	}

	/**
	 * The bitmap scaled to width x height, with its corners rounded by roundPx pixels; null for a
	 * null bitmap.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int width, int height, int roundPx) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(bitmap, width, height, true),
				Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawRoundRect(new RectF(0, 0, width, height), roundPx, roundPx, paint);
		return output;
	}

	/**
	 * Keeps the poster list in the app's files, for a start without network.
	 */
	public static void saveSoureList(Context context, ArrayList<DataItem> list) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
					new File(context.getFilesDir(), SOURCE_LIST_FILE)));
			out.writeObject(list);
			out.close();
		} catch (Exception e) {
			Log.e(TAG, "saveSoureList - " + e);
		}
	}

	/**
	 * The list saved last, or null when none was saved or it cannot be read.
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<DataItem> readSoureList(Context context) {
		File file = new File(context.getFilesDir(), SOURCE_LIST_FILE);
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			ArrayList<DataItem> list = (ArrayList<DataItem>) in.readObject();
			in.close();
			return list;
		} catch (Exception e) {
			Log.e(TAG, "readSoureList - " + e);
			return null;
		}
	}
}
