/*
 * Sorts the launchable apps on the device into six tile lists (recent, vod, live, music, tools,
 * others) and picks icons and tile backgrounds for them. loadApps fills the shared typeList from
 * two SQLite tables, applist for user-chosen types and apprecent for recently used packages, and
 * matches their rows against the installed launcher activities from getInstalledAppList.
 * updateAppListWithType, updateRecentRec and delRecentRec only write those tables, so loadApps
 * must run again before the lists reflect a change. The built-in package lists give a fallback
 * type through inWhitchTypeDefault. All state is static and shared by every caller.
 */
package com.dalrerio.data;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrerio.eaglelauncher.R;
import com.dalrerio.sqlite3.ApplistDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class Iconhelper {
	static String TAG = "Iconhelper";
	
	/**
	 * Maps a package name to a bundled icon drawable. It is built as an anonymous HashMap subclass
	 * whose instance initializer runs the puts. The serialVersionUID is declared because HashMap
	 * is Serializable.
	 */
	static HashMap<String, Integer> table = new HashMap<String, Integer>()
	{
		private static final long serialVersionUID = 1L;
	{
        put("com.eagletv.live", R.drawable.eagle_live);
        put("com.example.eaglevod", R.drawable.eagle_vod);
        put("com.quadarix.tvapp", R.drawable.moretv);
        put("com.tencent.qqmusicpad", R.drawable.qq_music);
    }};
    
	/**
	 * Sixteen tile backgrounds; getIcbg draws a random index below this array's length, so adding
	 * entries widens the range automatically.
	 */
	static int [] iconBackground = {
			R.drawable.icbg_1,
			R.drawable.icbg_2,
			R.drawable.icbg_3,
			R.drawable.icbg_4,
			R.drawable.icbg_5,
			R.drawable.icbg_6,
			R.drawable.icbg_7,
			R.drawable.icbg_8,
			R.drawable.icbg_9,
			R.drawable.icbg_10,
			R.drawable.icbg_11,
			R.drawable.icbg_12,
			R.drawable.icbg_13,
			R.drawable.icbg_14,
			R.drawable.icbg_15,
			R.drawable.icbg_16,
	};
	
	/**
	 * Unknown packages give -1, so callers must test for -1 before using the result as a resource
	 * id; e.g. "com.tencent.qqmusicpad" yields R.drawable.qq_music and an unlisted name yields -1.
	 */
	public static int getAppIconResId(String pkgname)
	{
		Integer val = table.get(pkgname);
		
		return (val == null) ? -1 : val.intValue();
	}
	
	public static int getIcbg()
	{
		// A new Random on each call; nextInt(16) returns 0 to 15, so every background is equally
		// likely and the same one can come back twice in a row.
		Random random = new Random();
		int r = random.nextInt(iconBackground.length);
		
		Log.d(TAG, "getIcbg random.r = " + r);
		
		return iconBackground[r];
	}
	
	/**
	 * Each constant is also the index of its list in typeList, so the array built in the static
	 * block must keep this order; appTypeCount equals typeList.length.
	 */
	public static final int appTypeRecent = 0;
	public static final int appTypeVod = 1;
	public static final int appTypeLive = 2;
	public static final int appTypeMusic = 3;
	public static final int appTypeTools = 4;
	public static final int appTypeOthers = 5;
	public static final int appTypeCount = 6;

	/**
	 * The code here adds no entries to appCategoryLive, so no package gets live as its default
	 * type.
	 */
	public static List<String> appCategoryLive = new ArrayList<String>();
	public static List<String> appCategoryVod = new ArrayList<String>();
	public static List<String> appCategoryTools;
	public static List<String> appCategoryMusic;
	
	public static List<ComponentName> appRecent;
	private static List<ComponentName> appLive;		
	private static List<ComponentName> appVod;
	private static List<ComponentName> appMusic;
	private static List<ComponentName> appToos;
	private static List<ComponentName> appOthers;
	
	/**
	 * Raw array of the six component lists in appType order, because Java cannot create a generic
	 * array; reads therefore cast to ComponentName.
	 */
	public static List[] typeList;
	/**
	 * getInstalledAppList clears and refills this one list on every call, so a list it returned
	 * earlier changes too.
	 */
	public static List<ComponentName> GlobalAppList;

	/**
	 * Runs once on class load: fills the default category lists, then creates the six component
	 * lists and places them in typeList, recent at index 0 through others at 5. Some names appear
	 * twice in a list or in two lists; duplicates do not affect contains(), and for names in two
	 * lists the check order in inWhitchTypeDefault decides.
	 */
	static
	{		
		appCategoryVod.add("com.quadarix.android");
		appCategoryVod.add("com.quadarix.tvapp");
		appCategoryVod.add("com.quadarix.web");
		appCategoryVod.add("com.telnedor.vod");
		
		appCategoryVod.add("com.mygica.itv52.v1");
		appCategoryVod.add("com.vst.itv52.v1");
		appCategoryVod.add("cn.box.cloudbox"); //海豚云盒
		appCategoryVod.add("com.sohutv.tv"); //搜狐播放器
		appCategoryVod.add("com.luxtone.tuzi");
		appCategoryVod.add("com.luxtone.tuzi3");
		appCategoryVod.add("com.baidu.video");
		appCategoryVod.add("com.youku.tv");
		appCategoryVod.add("com.pplive.androidtv");
		
		appCategoryVod.add("com.kanke.video");
		appCategoryVod.add("com.kandian.vodapp4tv");
		appCategoryVod.add("com.qiyi.video");
		appCategoryVod.add("com.example.fireplay");
		
		appCategoryVod.add("com.baidu.solution.tv");
		appCategoryVod.add("com.funshion.video"); //风行
		appCategoryVod.add("hdp.li.fans");
		appCategoryVod.add("com.skyworth.onlinemovie.letv.csapp");  //乐视视频
		appCategoryVod.add("tv.pps.tpad");
		appCategoryVod.add("com.qvod.player");
		
		appCategoryVod.add("com.sohutv.tv");
		appCategoryVod.add("com.geniatech.iTiVi");
		appCategoryVod.add("com.netease.vopen.tablet"); //网易公开课
		appCategoryVod.add("com.joyplus.tv");
		
		appCategoryVod.add("android.letv.GKK"); //乐视教育版
		appCategoryVod.add("com.example.eaglevod");
		appCategoryVod.add("com.vatata.liveepg.vawtv");
		
		appCategoryVod.add("com.baidu.player");
		appCategoryVod.add("com.pplive.androidpad");
		appCategoryVod.add("com.xunlei.kankan");
		appCategoryVod.add("com.verycd.tv");
		
		appCategoryVod.add("com.eagletv.live");
		appCategoryVod.add("com.togic.livevideo");
		appCategoryVod.add("com.geniatech.iptv");
		appCategoryVod.add("com.qipo");
		
		appCategoryVod.add("cn.cntv");
		appCategoryVod.add("com.elinkway.tvlive");
		appCategoryVod.add("liveepg.free");
		appCategoryVod.add("com.hdp.itv");
		
		appCategoryVod.add("xlcao.sohutv4");
		appCategoryVod.add("com.moons.onlinetv");
		appCategoryVod.add("wintop.easytv");
		appCategoryVod.add("xlcao.sohutv");
		appCategoryVod.add("com.example.lanmeiiptv");
		appCategoryVod.add("com.kaiboertvlive.activity");
		
		appCategoryTools = new ArrayList<String>();
		appCategoryTools.add("com.shafa.market");
		appCategoryTools.add("com.qihoo360.mobilesafe_tv");
		appCategoryTools.add("com.dragon.android.pandaspace"); 
		appCategoryTools.add("com.sand.airdroid");
		appCategoryTools.add("com.waxrain.airplaydmr");
		appCategoryTools.add("com.telnedor.helper");    //大鹏助手
		appCategoryTools.add("com.estrongs.android.pop");
		appCategoryTools.add("com.android.filemanagertest");
		appCategoryTools.add("com.arron.taskManager");
		appCategoryTools.add("com.wandoujia.phoenix2");
		appCategoryTools.add("com.letv.threeScreen"); //乐视电视助手
		appCategoryTools.add("cn.opda.a.phonoalbumshoushou");
		appCategoryTools.add("imoblife.startupmanager.full"); //启动管理器
		appCategoryTools.add("com.xiaoniu.pcserver");
		appCategoryTools.add("com.android.settings");
		appCategoryTools.add("com.android.networkmonitor");
		appCategoryTools.add("com.wwdev.rebooter");
		
		appCategoryTools.add("com.guozi.appstore");
		appCategoryTools.add("com.dami.store");
		appCategoryTools.add("com.example.kaiboerappmarket");
		appCategoryTools.add("com.letv.tvos.appstore");
		appCategoryTools.add("com.guozi.appstore");
		appCategoryTools.add("com.hiapk.markettv");
		appCategoryTools.add("yf.app.yfappmarketplace");
		appCategoryTools.add("com.mappn.pad.gfan");
		appCategoryTools.add("hdp.li.fans");
		appCategoryTools.add("com.mx.browser");
		appCategoryTools.add("com.luxtone.tuzihelper");
		appCategoryTools.add("com.cleanmaster.mguard");
		
		appCategoryMusic = new ArrayList<String>();
		appCategoryMusic.add("com.kaiboer.mv");
		appCategoryMusic.add("com.tencent.qqmusicpad");
		appCategoryMusic.add("com.hycstv.android");
		appCategoryMusic.add("com.lutongnet.kalaok");
		appCategoryMusic.add("radiotime.player");
		appCategoryMusic.add("st.com.xiami");
		appCategoryMusic.add("com.douban.radio");
		appCategoryMusic.add("com.quadarix.mv");
		
	
		appRecent = new ArrayList<ComponentName>();
		appLive = new ArrayList<ComponentName>();
		appVod = new ArrayList<ComponentName>();
		appMusic = new ArrayList<ComponentName>();
		appToos = new ArrayList<ComponentName>();
		appOthers = new ArrayList<ComponentName>();
		
		typeList = new List[]{
			appRecent,
			
			appVod,
			appLive,
			appMusic,
			appToos,
			appOthers,};
		
		GlobalAppList = new ArrayList<ComponentName>();
	}
		
	/**
	 * Only live, vod and music have a case; recent, tools, others and any other number fall
	 * through and give false, even for a package listed in appCategoryTools.
	 */
	public static boolean isInCategory(int type, String pkgname)
	{
		boolean b = false;
		
		switch(type)
		{
			case appTypeLive:
				b = appCategoryLive.contains(pkgname);
				break;
				
			case appTypeVod:
				b = appCategoryVod.contains(pkgname);
				break;
				
			case appTypeMusic:
				b = appCategoryMusic.contains(pkgname);
				break;
		}

		return b;
	}

	
	/**
	 * Tests live, vod, music and tools in that order and falls back to others, so the first list
	 * holding the name wins: "hdp.li.fans" is in both vod and tools and yields appTypeVod (1), and
	 * a name in no list yields appTypeOthers (5).
	 */
	public static int inWhitchTypeDefault(String pkgname)
	{
		return (appCategoryLive.contains(pkgname) ? appTypeLive : 
			   (appCategoryVod.contains(pkgname) ? appTypeVod : 
			   (appCategoryMusic.contains(pkgname) ? appTypeMusic :
			   (appCategoryTools.contains(pkgname) ? appTypeTools : appTypeOthers))));
	}
	
	/**
	 * Scans the lists in index order and returns the index of the first one holding a component
	 * whose class name equals the argument, or -1; the null check skips the trailing null entries
	 * that loadApps appends.
	 */
	public static int inWhitchTypeUser(String pkgname) 
	{
        for (int i = 0; i <typeList.length; i++){
           for (int j = 0; j < typeList[i].size(); j++){
        	   ComponentName Com = (ComponentName) typeList[i].get(j);
               if (Com != null && Com.getClassName().equals(pkgname)) {
                       return i;
               }
           }
		}
        return -1;
	}
	
	/**
	 * Performs the same lookup as inWhitchTypeUser and returns the same index or -1; typeList is
	 * left unchanged.
	 */
	public static int delWhitchTypeUser(String pkgname) 
	{
        for (int i = 0; i <typeList.length; i++){
           for (int j = 0; j < typeList[i].size(); j++){
        	   ComponentName Com = (ComponentName) typeList[i].get(j);
               if (Com != null && Com.getClassName().equals(pkgname)) {
                       return i;
               }
           }
		}
        return -1;
	}
	
	/**
	 * One applist row: a package name and its stored type, which loadApps uses directly as a
	 * typeList index.
	 */
	static class DbData
	{
		public String pkg;
		public int    type;
		
		public DbData(String name, int t)
		{
			pkg = name;
			type = t;
		}
	}
	
	/**
	 * Rebuilds all six lists from scratch. Packages stored in the tables but no longer installed
	 * are dropped, since only components from the installed list are ever added.
	 */
	public static void loadApps(Context cxt)
	{
		// get all apps in database
		List<DbData> daData = new ArrayList<DbData>();
		List<String> recentDBList = new ArrayList<String>();
		
        ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(cxt);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads every row, unfiltered and unordered; each stored type must be 0 to 5, or the add
        // further down throws ArrayIndexOutOfBoundsException.
        Cursor cursor = db.query("applist", new String[]{"packname","type"}, null, null, null, null, null);
   
        while (cursor.moveToNext()){
        	String packname = cursor.getString(cursor.getColumnIndex("packname"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            daData.add(new DbData(packname, type));
        }
        cursor.close();
        
        {
            Cursor cursorRec = db.query(
    				"apprecent", 
    				new String[]{"packname"}, 
    				null, null, null, null, null);
       
            while (cursorRec.moveToNext())
            {
            	String packname = cursorRec.getString(cursor.getColumnIndex("packname"));
                recentDBList.add(packname);
            }
            
            cursorRec.close();
        }
        // The database is closed before the lists are touched, so everything below works only on
        // the in-memory copies.
        db.close();
  
	    // loadApps only appends, so without this clear each reload would duplicate every entry.
	    for (int i = 0; i < typeList.length; i++) {
	        typeList[i].clear();
	    }
		
        List<ComponentName> allList = getInstalledAppList(cxt);
        
        {
        	// Recent follows the installed-app order, not the table order, and each launcher
        	// activity of a recent package is added.
        	for (ComponentName comName : allList) 
        	{
        		String packName = comName.getPackageName();
        		
        		if(recentDBList.contains(packName))
        		{
        			typeList[appTypeRecent].add(comName);
        		}
        	}
        }
        
        // An app with a stored type lands in that list and again in others, because others then
        // receives the whole installed list.
        for (DbData ddata : daData) 
        {	
        	for (ComponentName comName : allList) 
        	{
        		if (comName.getPackageName().equals(ddata.pkg))
        		{
               		typeList[ddata.type].add(comName);
               	}
        	}
        }
        
        typeList[appTypeOthers].addAll(allList);
        
        //move moretv to the head of others
        ComponentName moretv = null;
        // counter is comName's position in allList.
        int counter = 0;
        
        for (ComponentName comName : allList) 
        {
        	if (comName.getPackageName().equals(MoreTvCommon.MORETV_NAME))
        	{
        		moretv = (ComponentName) typeList[appTypeOthers].remove(counter);
        		// Moved to the head at once, which leaves the later entries' indexes unchanged.
        		typeList[appTypeOthers].add(0, moretv);
        	}
        	counter++;
        }
        
        // Appends one null to each list from index 1 to 4 (vod, live, music, tools); recent and
        // others get none, and readers of those four lists must allow for it.
        for (int i = 1; i < typeList.length - 1; i++) 
        {
      		typeList[i].add(null);
      	}
	}
	
	/**
	 * Records a package as recently used and caps the table at 16 rows. A package already present
	 * returns with the table unchanged. Otherwise, when 16 or more rows exist, the first row of an
	 * unordered query is deleted before the insert, so 16 rows stay 16.
	 */
	public static void updateRecentRec(ComponentName comName, Context cxt)
	{
		ContentValues appValue = new ContentValues();
		
		ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(cxt);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        {
	        Cursor cursor = db.query("apprecent", 
	        		new String[]{"packname"}, 
	        		"packname=?", 
	        		new String[]{comName.getPackageName()}, null, null, null);
	        
	        if (cursor.getCount() > 0)
	        {
	        	// Both handles are closed here because the early return skips the closes at the
	        	// end.
	        	cursor.close();
	        	db.close();
	        	return;
	        } 
	        else
	        {
	            cursor.close();
	            cursor = db.query("apprecent", new String[]{"packname"}, null, null, null, null, null);
	          
	            if (cursor.getCount() >= 16)
	            {
	            	String oldPackname = "";
		            if (cursor.moveToFirst())
		            {
		          	  	oldPackname = cursor.getString(cursor.getColumnIndex("packname"));
		          	  	db.delete("apprecent", "packname=?", new String[]{oldPackname});
		            }
	            }
	        }
	        
	        appValue.put("packname", comName.getPackageName());
	        db.insert("apprecent", null, appValue);
	        
	        cursor.close();
	        db.close();
        }
	}
	
	/**
	 * Removes every apprecent row for the package; an absent package deletes nothing. The recent
	 * list changes only on the next loadApps.
	 */
	public static void delRecentRec(String packname, Context cxt)
	{
		ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(cxt);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
		db.delete("apprecent", "packname=?", new String[]{packname});
		
        db.close();
	}
	
	/**
	 * Trims to 16 rows like updateRecentRec, then stores both package and activity class, without
	 * checking whether the package is already present.
	 */
	public void updateRecentRec_old(ComponentName comName, Context cxt)
	{
		ContentValues appValue = new ContentValues();
		
		ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(cxt);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("apprecent", 
        		new String[]{"packname", "actname"}, 
        		null, 
        		null, null, null, null);
        
        if (cursor.getCount() >= 16)
        {
        	String oldPackname = "";
        	
            if (cursor.moveToFirst()){
          	  	oldPackname = cursor.getString(cursor.getColumnIndex("packname"));
          	  	db.delete("apprecent", "packname=?", new String[]{oldPackname});
            }
        }
        
        appValue.put("packname", comName.getPackageName());
        appValue.put("actname", comName.getClassName());
        db.insert("apprecent", null, appValue);
        cursor.close();
        db.close();
	}
	
	/**
	 * Collects every activity that handles MAIN with category LAUNCHER, skipping the launcher's
	 * own package; a package with two launcher activities yields two entries. The result is
	 * GlobalAppList itself, not a copy.
	 */
	public static List<ComponentName> getInstalledAppList(Context cxt)
	{
		GlobalAppList.clear();
		Intent main = new Intent(Intent.ACTION_MAIN, null);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> allapp = cxt.getPackageManager().queryIntentActivities(main, 0);
		
		for (ResolveInfo reinfo : allapp) 
		{
			if(reinfo.activityInfo.packageName.equals("com.dalrerio.eaglelauncher") == false)
				GlobalAppList.add(new ComponentName(reinfo.activityInfo.packageName, reinfo.activityInfo.name));
		}
		
		return GlobalAppList;
	}
	
	/**
	 * Delete then insert leaves a single applist row for the package, replacing any earlier type;
	 * type should be an appType index from 0 to 5, since loadApps indexes typeList with it. The
	 * result is -1 in every case.
	 */
	public static int updateAppListWithType(Context cxt, ComponentName comName, int type) 
	{
		String packname = comName.getPackageName();
        
        ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(cxt);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        ContentValues appValue = new ContentValues();

    	db.delete("applist", "packname=?", new String[]{packname});
    	appValue.put("packname", packname);
    	appValue.put("type", type);
    	db.insert("applist", null, appValue);
        
        db.close();
        return -1;
	}
	
	public static void notifyAppAdapter(int[] types)
	{
		for (int type : types) 
		{
		}
	}
}
