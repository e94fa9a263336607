/*
 * Shows a list of app components as icon tiles. Each row is inflated fresh. A null entry becomes a
 * faded add tile, and any other entry gets its icon and label from the package manager. If that
 * lookup throws, four known package names get bundled icons and labels, and any other keeps the
 * layout's defaults. The last position reports its own view type.
 */
package com.dalrerio.eaglelauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.data.Iconhelper;

import java.util.List;


public class ShortcutAdapter extends BaseAdapter {

	static final String NAME = "shortcut.db";
	private Activity activity;

	private List<ComponentName> apps;
	int guozi_icon = R.drawable.miku;
	int guozi_str = R.string.guozi;
	
	int eagletv_icon = R.drawable.ic_launcher;
	int eagletv_str = R.string.eagle_live;
	int eagletv_vod = R.string.eagle_vod;
	
	int qihoo360_icon = R.drawable.qihu_icon;
	int qihoo360_str = R.string.qihoo;
	
	public ShortcutAdapter(Activity activity, List<ComponentName> apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the component.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		if(position == apps.size()-1) {
			return 1;
		} else {
			return 0;
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComponentName component;
		
		Log.d("ShortcutAdapter", "getView "+position);
		component = apps.get(position);
		// convertView is always replaced by a new inflation, so views passed in are never reused.
		convertView = this.activity.getLayoutInflater().inflate(R.layout.apps_list_item_image_text, null);
		
		// A null entry shows only the add background at alpha 80/255, about 0.31, with image and
		// text left as inflated.
		if (component == null) {
			convertView.setBackgroundResource(R.drawable.add);
			convertView.setAlpha(80 / 255f);
			return convertView;
		}
		convertView.setBackgroundResource(Iconhelper.getIcbg());
		
		ImageView app_image_view = (ImageView) convertView.findViewById(R.id.apps_image);
		app_image_view.setVisibility(View.VISIBLE);
		
		TextView app_text_view = (TextView) convertView.findViewById(R.id.app_text);
		app_text_view.setVisibility(View.VISIBLE);
		
		try{
			// Throws when the component cannot be resolved, which leads to the fallback below.
			ActivityInfo activityinfo = this.activity.getPackageManager().getActivityInfo(component,PackageManager.GET_INTENT_FILTERS);
			
			Drawable iconDrawable = activityinfo.loadIcon(this.activity.getPackageManager());
			app_image_view.setImageDrawable(iconDrawable);
			app_text_view.setText(activityinfo.loadLabel(this.activity.getPackageManager()));
		}catch(Exception e){
			// Each known package is tested on its own. An unknown one leaves the icon and text as
			// inflated, though both were already made visible. Two packages share one icon with
			// different labels.
			String pkgName = component.getPackageName();
			if(pkgName.equals("com.dami.store")){
				app_image_view.setImageResource(guozi_icon);
				app_text_view.setText(guozi_str);
			}
			if(pkgName.equals("com.qihoo360.mobilesafe_tv")){
				app_image_view.setImageResource(qihoo360_icon);
				app_text_view.setText(qihoo360_str);
			}
			if(pkgName.equals("com.eagletv.live")){
				app_image_view.setImageResource(eagletv_icon);
				app_text_view.setText(eagletv_str);
			}
			if(pkgName.equals("com.telnedor.vod")){
				app_image_view.setImageResource(eagletv_icon);
				app_text_view.setText(eagletv_vod);
			}
			
		} 
		
		return convertView;
	}

	/**
	 * The location argument is ignored; this only forwards to the plain notifyDataSetChanged.
	 */
	public void notifyDataSetChanged(int mLocation) {
		super.notifyDataSetChanged();
	}

}
