package com.dalrerio.eaglelauncher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The three tab icons: home, apps and tools. Each item view is the ImageView itself, made once,
 * so icons that MainUI sets on the grid's children stay set.
 */
public class ImageAdapter extends BaseAdapter {
	private final ImageView[] icons = new ImageView[3];

	public ImageAdapter(Context context) {
		int[] images = { R.drawable.home_f, R.drawable.appstore_n, R.drawable.tool_n };
		for (int i = 0; i < icons.length; i++) {
			icons[i] = new ImageView(context);
			icons[i].setImageResource(images[i]);
		}
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return icons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return icons[position];
	}
}
