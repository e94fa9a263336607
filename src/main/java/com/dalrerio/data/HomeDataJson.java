/*
 * Fetches the home-page position list over HTTP, parses its JSON and turns at most the first
 * twenty entries into DataItem objects. handldJsonData returns null when the fetch throws or
 * yields null, or when an expected key is missing or has the wrong type.
 */
package com.dalrerio.data;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDataJson {
	static String TAG = "HomeDataJson";
	private static String moretv_home = "http://openapi.quadarix.com.cn/openApi/Service/Position?page=index";
	private final static int EPG_NUM = 20;
	
	/**
	 * 获取首页数据并解析为前N个条目
	 * @return 条目列表，失败时为null
	 */
	public static ArrayList<DataItem> handldJsonData() {
		ArrayList<DataItem> itemList = new ArrayList<DataItem>();
		String jsonDataString;
		String url;
		int len;
		url = moretv_home;
		//得到数据
		try {
			jsonDataString = HttpHelper.getStringFromUrl(url);
			if (jsonDataString == null) {
		   	   return null;
			}  
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		Log.d("HomeDataJson", "jsonDataString = " + jsonDataString);

		//解析JSON
			try {
				JSONObject mJsonObject = new JSONObject(jsonDataString);
				JSONObject jo;
				//得到positionItems的内容
				JSONArray mJsonArray = mJsonObject.getJSONObject("position").getJSONArray("positionItems");
				
				//更新所起啊的内容为前N个
				Log.d(TAG, "" + mJsonArray.length());
				// Caps the count at EPG_NUM, so 35 entries give len 20 and 7 entries give len 7.
				if (mJsonArray.length() >= EPG_NUM) {
					len = EPG_NUM;
				} else {
					len = mJsonArray.length();
				}
				//解析当前EPG的内容
				for (int i = 0; i < len; i++) {
					jo = mJsonArray.getJSONObject(i);
					JSONArray jo_tag = jo.getJSONArray("item_tag");
					// The title becomes the name and value becomes the image URL. Only the first
					// item_tag element is kept, with an empty string when that element is JSON
					// null or the array is empty.
					itemList.add(new DataItem(jo.getString("link_type"), 
							jo.getString("title"),                                    
							jo.getString("value"),	
							jo.getString("link_data"),
							jo.getString("item_area"),
							jo.getString("item_episode"),
							jo_tag.isNull(0) ? "" : jo_tag.getString(0),
							jo.getString("item_contentType")
							));
					Log.d(TAG, i + "--" + jo.getString("title"));	    
				}

			} catch (JSONException e) {
				e.printStackTrace();
				// A single bad entry discards the whole list, so the caller gets null rather than
				// a partial result.
				itemList = null;
			}
		return itemList;
	}	
}
