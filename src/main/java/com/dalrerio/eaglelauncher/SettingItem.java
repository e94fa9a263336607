/*
 * Plain holder of an int icon value and a title string, with no behaviour.
 */
package com.dalrerio.eaglelauncher;

public class SettingItem {
	
	public int item_icon;
	public String  item_title;

}
