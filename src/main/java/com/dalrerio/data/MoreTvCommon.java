/*
 * Checks whether the MORETV_NAME package is installed, offers to install it from a bundled asset,
 * and launches it through MORETV_ACTION. launchMoreTv first requires network access, then calls
 * checkIsMoreTvInstalled, which shows an install dialog and returns false when the package is
 * missing; the launch intent is sent only when both checks pass. The static isFirst flag limits
 * the device and user extras to the first launch in the process.
 */
package com.dalrerio.data;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrerio.eaglelauncher.InstallPackage;
import com.dalrerio.eaglelauncher.R;
import com.dalrerio.util.NetWorkUtil;

import java.io.File;

public class MoreTvCommon {

	private static final String DEBUG_TAG = "MoreTvCommon";
	
	public static final String MORETV_HOME_LIST_API = "http://vod.quadarix.com.cn/Service/Position?code=p_index";
	public static final String MORETV_NAME = "com.quadarix.android";
	public static final String MORETV_ACTION = "moretv.action.applaunch";
	/**
	 * Holds the application context of the last checkIsMoreTvInstalled call, so that no activity
	 * is kept. The dialog's install button uses it.
	 */
	static Context mContext;
	/**
	 * Process-wide; it turns false once the first launch intent is built, even if starting that
	 * activity then fails.
	 */
	static Boolean isFirst = true;   //是不是启动时候第一次

	public static void installMoretv(Context context) {
		
		// Installs only when the asset file exists; otherwise nothing happens.
		File file = InstallPackage.getAssetFile(context, "MoreTV.apk", false);
		if (file.exists()) {
			InstallPackage.installFile(context, file);
		}
	}
	
    public static Boolean checkIsMoreTvInstalled(final Context context) {
		Boolean ret = true;
		
		mContext = context.getApplicationContext();
		
		PackageInfo packageInfo = null;
		
		try {
			packageInfo = context.getPackageManager().getPackageInfo(MORETV_NAME, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		
		if(packageInfo == null)
		{
			ret = false;
			
			// Shown only when the lookup failed; the method returns false at once without waiting
			// for the user's choice.
			final Dialog dialog = new Dialog(context, R.style.Dialog);
			dialog.setContentView(R.layout.dialog_normal_layout);
			TextView message = (TextView) dialog.findViewById(R.id.message);
			message.setText("需要安裝MoreTV电视猫2.0");
			dialog.findViewById(R.id.positiveButton).setFocusable(true);
			dialog.findViewById(R.id.positiveButton).setFocusableInTouchMode(true);
			dialog.findViewById(R.id.positiveButton).requestFocus();

			dialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					dialog.dismiss();
					installMoretv(mContext);
				}
			});
			dialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
			});
			dialog.show();
		}
		
		return ret;
	}

	public static void launchMoreTv(Context context, String moreTVData) {
		if (!Utils.checkNetAvailable(context)) {
			Utils.notifityNetWork(context);
		} else if (checkIsMoreTvInstalled(context)) {
			Intent acIntent = new Intent();
			acIntent.setAction(MORETV_ACTION);
			acIntent.putExtra("Data", moreTVData);
			acIntent.putExtra("launcher",1);
			// Only the first launch carries mac and userid; userid is the empty string when
			// user_info holds no userId.
			if(isFirst){
				String mac = NetWorkUtil.getMacAddress(context);
				acIntent.putExtra("mac", mac);
				SharedPreferences shareData = context.getSharedPreferences("user_info",Context.MODE_PRIVATE);
				final String userid = shareData.getString("userId", "");
				acIntent.putExtra("userid", userid);
				isFirst=false;
			}
			
			Log.d(DEBUG_TAG, acIntent.toString());
			// Required when context is not an Activity, such as an application context.
			acIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A failed start, such as no activity handling the action, shows a toast instead of
			// crashing.
			try{
				context.startActivity(acIntent);
			}catch(Exception e){
				Toast.makeText(context, "哪里不给力了，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}
	}
}
