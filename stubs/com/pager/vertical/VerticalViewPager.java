/*
 * Stand-in for the VerticalViewPager of the vertical view pager library that the apps page uses
 * (package com.pager.vertical), which no registry serves. Only the members the launcher calls.
 */
package com.pager.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages stacked vertically, each as large as the pager, the current one shown. Pages further
 * than the offscreen limit from the current one are destroyed. Pages are made from the last to
 * the first, so an adapter that adds each page at index 0 leaves child i as page i.
 */
public class VerticalViewPager extends ViewGroup {
	private PagerAdapter mAdapter;
	private Object[] mItems = new Object[0];
	private int mCurItem = 0;
	private int mOffscreenPageLimit = 1;

	public VerticalViewPager(Context context) {
		super(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		for (int i = 0; mAdapter != null && i < mItems.length; i++) {
			if (mItems[i] != null)
				mAdapter.destroyItem(this, i, mItems[i]);
		}
		mAdapter = adapter;
		mItems = new Object[adapter.getCount()];
		mCurItem = 0;
		populate();
	}

	public void setOffscreenPageLimit(int limit) {
		mOffscreenPageLimit = Math.max(1, limit);
		populate();
	}

	public void setCurrentItem(int item) {
		if (mAdapter == null)
			return;
		mCurItem = Math.max(0, Math.min(item, mItems.length - 1));
		populate();
		requestLayout();
		scrollTo(0, mCurItem * getHeight());
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	private void populate() {
		for (int i = mItems.length - 1; mAdapter != null && i >= 0; i--) {
			boolean keep = Math.abs(i - mCurItem) <= mOffscreenPageLimit;
			if (keep && mItems[i] == null) {
				mItems[i] = mAdapter.instantiateItem(this, i);
			} else if (!keep && mItems[i] != null) {
				mAdapter.destroyItem(this, i, mItems[i]);
				mItems[i] = null;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			for (int p = 0; p < mItems.length; p++) {
				if (mItems[p] != null && mAdapter.isViewFromObject(child, mItems[p])) {
					child.layout(0, p * height, r - l, (p + 1) * height);
				}
			}
		}
		scrollTo(0, mCurItem * height);
	}
}
