package com.dalrerio.eaglelauncher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children side by side, each as large as the flow itself, and shows one of them at a
 * time: the current screen, child 0 at first. Only the current screen takes focus.
 */
public class ViewFlow extends ViewGroup {
	private int mCurrentScreen = 0;
	private ViewSwitchListener mViewSwitchListener;

	public interface ViewSwitchListener {
		void onViewFlowed();
	}

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupChild(View child) {
		addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewSwitchListener(ViewSwitchListener listener) {
		mViewSwitchListener = listener;
	}

	/**
	 * Shows the screen at the horizontal scroll position x, in pixels: screen n starts at n times
	 * the flow's width.
	 */
	public void snapToScreen(int x) {
		mCurrentScreen = Math.max(0, Math.min(x / getWidth(), getChildCount() - 1));
		scrollTo(mCurrentScreen * getWidth(), 0);
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onViewFlowed();
		}
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		View current = getChildAt(mCurrentScreen);
		return current != null && current.requestFocus(direction, previouslyFocusedRect);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(mCurrentScreen * width, 0);
	}
}
