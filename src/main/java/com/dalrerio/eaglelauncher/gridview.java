package com.dalrerio.eaglelauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The GridView of the apps page: its category list and its app grids.
 */
public class gridview extends GridView {

	public gridview(Context context) {
		super(context);
	}

	public gridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public gridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
