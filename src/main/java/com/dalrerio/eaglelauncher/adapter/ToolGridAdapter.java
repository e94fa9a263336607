/*
 * Feeds the tools page grid from a list of SettingItem entries that setItems replaces, inflating a
 * setting_item cell only when no recycled view is given and binding its icon and title.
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
import com.dalrerio.eaglelauncher.SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the tools page: an icon and a title each.
 */
public class ToolGridAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Starts empty rather than null, so getCount returns 0 before the first setItems.
	 */
	private List<SettingItem> items = new ArrayList<SettingItem>();

	public ToolGridAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<SettingItem> items) {
		// The list is held as given, not copied; notifyDataSetChanged then tells the grid to
		// rebind its cells from it.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.setting_item, parent, false);
		}
		SettingItem item = items.get(position);
		((ImageView) convertView.findViewById(R.id.setting_item_icon)).setImageResource(item.item_icon);
		((TextView) convertView.findViewById(R.id.setting_item_text)).setText(item.item_title);
		return convertView;
	}
}
