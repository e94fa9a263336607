/*
 * Supplies a fixed grid of category icons. getImageAdapter builds a CategoryImageAdapter whose
 * cell count and images come straight from the outer imageIds array, so adding or reordering a
 * category means editing only that array.
 */
package com.dalrerio.eaglelauncher;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class HomeCategoryCommon {
	FragmentActivity mActivity;
	private CategoryImageAdapter mAdapter;
	
	
	/**
	 * Position i in the adapter shows imageIds[i], so these ten entries give ten grid cells.
	 */
	int[] imageIds = {R.drawable.fav,R.drawable.search,R.drawable.movie,R.drawable.tv, R.drawable.zy,
			   			R.drawable.video,R.drawable.child,R.drawable.comic,R.drawable.music,R.drawable.js};
	
	
	public HomeCategoryCommon() {
	}

	public void initCategoryCommon(FragmentActivity activity) {
		this.mActivity = activity;
		
	}


	public CategoryImageAdapter getImageAdapter(Context context){
		// Each call replaces the stored adapter, so mAdapter refers only to the most recently
		// created one.
		mAdapter = new CategoryImageAdapter(context);
		return mAdapter;
	}
	
	class CategoryImageAdapter extends BaseAdapter{
		private final Context mContext;
		
		public CategoryImageAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			return HomeCategoryCommon.this.imageIds.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			ImageView imageView;
			View v;
			Log.d("CategoryFrame","position "+position);
			// A new view is inflated for every position and convertView is never reused.
			v = LayoutInflater.from(mContext).inflate(R.layout.categroy_item, container,false);
			imageView = (ImageView)v.findViewById(R.id.category_img);
			imageView.setImageResource(HomeCategoryCommon.this.imageIds[position]);
			return v;
		}

		/**
		 * The select argument is ignored; this only forwards to the base notification.
		 */
		public void notifyDataSetChanged(int select){
			super.notifyDataSetChanged();
		}
		
	}

}
