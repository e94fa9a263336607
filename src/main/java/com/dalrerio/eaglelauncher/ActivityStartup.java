/*
 * Lets the user pick one app to record in the "boot" table as the startup app, and shows that
 * app's icon and label. onCreate reads the table, sets is_set and fills the screen, or disables
 * close when the table is empty. The choose button opens an app list dialog, and selectDone stores
 * the picked app's label and package name. setIcon then puts the screen in its "set" state. The
 * close button deletes row _id 1 and puts the screen back in its empty state. Both buttons share
 * one focus listener that dims whichever button lacks focus.
 */
package com.dalrerio.eaglelauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.data.Iconhelper;
import com.dalrerio.eaglelauncher.widget.AppListDialog;
import com.dalrerio.sqlite3.ApplistDatabaseHelper;

public class ActivityStartup extends Activity {
	
	/**
	 * choose opens the picker and close clears the stored entry; close is enabled only while an
	 * entry is shown.
	 */
	Button choose,close;
	/**
	 * Set in onCreate from whether "boot" has a row, then kept in step by a selection and by close.
	 * It decides whether a selection updates or inserts.
	 */
	boolean is_set = false;//是否已经设置开机启动项
	ImageView icon_background,setting_icon;
	TextView app_name;
	View.OnClickListener chooseClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// The component the user picks in the dialog is reported to selectDone.
			new AppListDialog.Builder(ActivityStartup.this, null).setAppListDoneListener(selectDone,0).create().show();
		}
		
	};
	View.OnClickListener closeClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			ApplistDatabaseHelper db = new ApplistDatabaseHelper(getApplicationContext());
			// Removes only the row with _id 1, which is also the only row selectDone's update
			// matches.
			db.getWritableDatabase().delete("boot", "_id=?", new String[]{"1"});
			is_set = false;
			setting_icon.setImageDrawable(null);
			icon_background.setBackgroundResource(getResources().getColor(android.R.color.transparent));
			icon_background.setImageResource(R.drawable.add);
			choose.setText("选择开机项");
			app_name.setText("");
		}
		
	};
	View.OnFocusChangeListener focusChange = new View.OnFocusChangeListener(){

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// The focused button is drawn fully opaque and the other at 0.2, so focus is visible
			// when moving between buttons without touch.
			if(hasFocus){
				v.setAlpha(1.0f);
			}else{
				v.setAlpha(.2f);
			}
		}
		
	};
	AppListDialog.Builder.AppListDoneListener selectDone = new AppListDialog.Builder.AppListDoneListener(){

		@Override
		public void onAppSelectDone(ComponentName cn, int which) {
			ActivityInfo info = null;
			try {
				 // The activity info is loaded only to read its label below.
				 info = getPackageManager().getActivityInfo(cn, PackageManager.GET_INTENT_FILTERS);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String appname = info.loadLabel(getPackageManager()).toString();
			ApplistDatabaseHelper db = new ApplistDatabaseHelper(getApplicationContext());
			ContentValues values = new ContentValues();
			values.put("name", appname);
			values.put("package", cn.getPackageName());
			// The update matches _id 1 only. With nothing stored, a new row is inserted instead.
			if(is_set){
				db.getWritableDatabase().update("boot", values, "_id = ?", new String[]{ "1" });
				app_name.setText("");
			}else
				db.getWritableDatabase().insert("boot", null, values);
			// After either branch a row exists, so the next selection takes the update path.
			is_set = true;
			app_name.setText(appname);
			// setIcon also enables close and changes the choose button's label.
			setIcon(cn.getPackageName());
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startup);

		icon_background = (ImageView)findViewById(R.id.start_app_icon_background);
		app_name = (TextView)findViewById(R.id.app_text);
		choose = (Button) findViewById(R.id.start_choose);
		choose.setOnClickListener(chooseClick);
		choose.setOnFocusChangeListener(focusChange);
		close = (Button)findViewById(R.id.start_close);
		close.setOnClickListener(closeClick);
		close.setOnFocusChangeListener(focusChange);
		setting_icon = (ImageView)findViewById(R.id.start_app_icon);
		ApplistDatabaseHelper db = new ApplistDatabaseHelper(this);
		// A count(*) query always yields one row with one column, so moveToFirst and getInt(0)
		// read the count.
		Cursor cursor = db.getWritableDatabase().query("boot", new String[]{"count(*)"}, null, null, null, null, null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		if(count>0){
			is_set = true;
			cursor.close();
			// Only the first row is read, and its package goes to setIcon.
			cursor = db.getReadableDatabase().query("boot", new String[]{"package","name"}, null, null, null, null, null);
			cursor.moveToFirst();
			String packagename = cursor.getString(0);
			app_name.setText(cursor.getString(1));
			setIcon(packagename);
		}else close.setEnabled(false);
		cursor.close();
	}
	/**
	 * Loads the package's application icon into setting_icon. If the package is not found, the
	 * icon view keeps its current image, but the rest of the "set" state is still applied.
	 */
	void setIcon(String packagename){
		Drawable icon = null;
		try {
			icon = getPackageManager().getApplicationIcon(packagename);
			setting_icon.setImageDrawable(icon);
		} catch (PackageManager.NameNotFoundException e) {
		}
		close.setEnabled(true);
		choose.setText("修改开机项");
		// Removes the add image so the Iconhelper background shows behind the app icon.
		icon_background.setImageDrawable(null);
		icon_background.setBackgroundResource(Iconhelper.getIcbg());
	}
}
