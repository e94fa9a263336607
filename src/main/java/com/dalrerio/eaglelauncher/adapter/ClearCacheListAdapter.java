/*
 * Adapts the list passed in to rows of the clear-cache list, reusing recycled rows and filling
 * each with the entry's icon, label and size text.
 */
package com.dalrerio.eaglelauncher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.entity.CacheInfo;

import java.util.List;

/**
 * Rows of the packages whose cache can be cleaned: icon, label and cache size.
 */
public class ClearCacheListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held as given, not copied, and public: a caller that changes it must call
	 * notifyDataSetChanged so the shown rows match.
	 */
	public List<CacheInfo> list;

	public ClearCacheListAdapter(Context context, List<CacheInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with the parent only for layout params and not attached, since the
			// AdapterView adds the row itself; a recycled row just has its three fields rewritten
			// below.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_clear_cache_list_item, parent, false);
		}
		CacheInfo info = list.get(position);
		((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(info.getIcon());
		((TextView) convertView.findViewById(R.id.tv1)).setText(info.getName());
		((TextView) convertView.findViewById(R.id.tv2)).setText(info.getCacheSize());
		return convertView;
	}
}
