/*
 * Stand-in for the PagerAdapter of the vertical view pager library that the apps page uses
 * (package com.pager.vertical), which no registry serves. Only the members the launcher calls.
 */
package com.pager.vertical;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a VerticalViewPager: each page is an object that the adapter adds to the
 * pager when it is made and removes when it is destroyed.
 */
public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract Object instantiateItem(ViewGroup container, int position);

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public abstract boolean isViewFromObject(View view, Object object);
}
