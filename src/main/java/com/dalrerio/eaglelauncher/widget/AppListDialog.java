/*
 * Builds a grid dialog of apps to choose from: the Builder copies the list Iconhelper returns,
 * drops the components already shown, and create() binds the rest to a grid whose click dismisses
 * the dialog and reports the chosen ComponentName with the caller's position. The list is fixed
 * when the Builder is made, so apps installed later appear only in a new Builder.
 */
package com.dalrerio.eaglelauncher.widget;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.data.Iconhelper;
import com.dalrerio.eaglelauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one of the launchable apps that a list does not show yet.
 */
public class AppListDialog extends Dialog {

	public AppListDialog(Context context) {
		super(context, R.style.Dialog);
	}

	public static class Builder {
		private final Context context;
		private final List<ComponentName> apps;
		private AppListDoneListener listener;
		/**
		 * Not read by the dialog itself, only passed back; 0 when no listener was set.
		 */
		private int position;

		public interface AppListDoneListener {
			void onAppSelectDone(ComponentName com, int position);
		}

		/**
		 * @param shown the apps already shown, left out of the choice; null leaves none out
		 */
		public Builder(Context context, List<ComponentName> shown) {
			this.context = context;
			// Copied into a new list so removeAll leaves Iconhelper's list alone; removeAll
			// matches by ComponentName equality and drops every equal entry.
			apps = new ArrayList<ComponentName>(Iconhelper.getInstalledAppList(context));
			if (shown != null) {
				apps.removeAll(shown);
			}
		}

		/**
		 * @param position handed back to the listener with the chosen app
		 */
		public Builder setAppListDoneListener(AppListDoneListener listener, int position) {
			this.listener = listener;
			this.position = position;
			return this;
		}

		public AppListDialog create() {
			final AppListDialog dialog = new AppListDialog(context);
			dialog.setContentView(R.layout.applist_dialog_layout);
			GridView grid = (GridView) dialog.findViewById(R.id.app_pop_list);
			grid.setAdapter(new AppAdapter());
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
					// Dismissed before the listener runs; with no listener a click only closes the
					// dialog.
					dialog.dismiss();
					if (listener != null) {
						// which indexes the same apps list the adapter shows, so the click maps to
						// the app in that cell.
						listener.onAppSelectDone(apps.get(which), position);
					}
				}
			});
			return dialog;
		}

		private class AppAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				return apps.size();
			}

			@Override
			public Object getItem(int which) {
				return apps.get(which);
			}

			@Override
			public long getItemId(int which) {
				return which;
			}

			@Override
			public View getView(int which, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(context).inflate(R.layout.apps_list_item_image_text, parent, false);
				}
				PackageManager pm = context.getPackageManager();
				try {
					// The activity is looked up again on each bind; if it no longer exists, the
					// label falls back to the component's package name.
					ActivityInfo info = pm.getActivityInfo(apps.get(which), 0);
					((ImageView) view.findViewById(R.id.apps_image)).setImageDrawable(info.loadIcon(pm));
					((TextView) view.findViewById(R.id.app_text)).setText(info.loadLabel(pm));
				} catch (PackageManager.NameNotFoundException e) {
					((TextView) view.findViewById(R.id.app_text)).setText(apps.get(which).getPackageName());
				}
				return view;
			}
		}
	}
}
