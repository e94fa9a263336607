/*
 * Returns the device model, serial and build display string from Build, removing spaces from the
 * model and display before they go into MoreTvLog's login URL.
 */
package com.dalrerio.util;

import android.os.Build;


public class ProductInfo {


	public static String getProductModel(){
		return Build.MODEL.replace(" ", "");
	}
	
	public static String getProductSerial(){
		// Build.SERIAL exists from API level 9, so older devices get "unknow".
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			return Build.SERIAL;
		else 
			return "unknow";
	}
	
	public static String getProductVersion(){
		return Build.DISPLAY.replace(" ", "");
	}
}
