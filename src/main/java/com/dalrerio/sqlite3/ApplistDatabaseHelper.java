/*
 * Creates and seeds the app's local SQLite database through the SQLiteOpenHelper callbacks, which
 * the framework runs when the database is first opened. onCreate builds four tables, inserts fixed
 * launcher shortcut rows with their positions, and fills applist with the package lists Iconhelper
 * holds for each category, each tagged with that category's type. onUpgrade leaves the schema
 * alone and only moves rows stored under type 2 to the Vod type.
 */
package com.dalrerio.sqlite3;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalrerio.data.Iconhelper;

import java.util.List;

public class ApplistDatabaseHelper extends SQLiteOpenHelper {
    static final String NAME = "appdata.db";
    /**
     * Opening a database stored under a lower version makes the framework call onUpgrade with that
     * old version before the helper is used.
     */
    private final static int VERSION = 2;
	private Context cxt;

    public ApplistDatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
        cxt = context;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	System.out.println("create a Database");
    	// applist has no key, so inserting the same package twice stores two rows.
    	db.execSQL("create table if not exists applist(packname varchar(50),type long)");
    	db.execSQL("create table if not exists apprecent(packname varchar(50))");
    	db.execSQL("CREATE TABLE if not exists boot ( _id  INTEGER PRIMARY KEY,name TEXT,package TEXT);");
    	db.execSQL("create table if not exists appShortcut(packname varchar(50),actname varchar(50),position int)");
    	// One ContentValues is reused: each put replaces the value under its key, so every insert
    	// writes the three values set just before it. Positions go in as 0, 1, 3, 2, so insertion
    	// order is not display order.
    	ContentValues appValue = new ContentValues();
    	appValue.put("packname","com.dami.store");
    	appValue.put("actname","com.dami.store.TVStoreActivity");
    	appValue.put("position",0 );
    	db.insert("appShortcut",null,appValue);
    	
    	appValue.put("packname","com.eagletv.live");
    	appValue.put("actname","com.eagletv.live.MainActivity");
    	appValue.put("position", 1);
    	db.insert("appShortcut",null,appValue);
    	   	
    	appValue.put("packname", "com.telnedor.vod");
    	appValue.put("actname", "com.telnedor.vod.MainActivity");
    	appValue.put("position", 3);
    	db.insert("appShortcut",null,appValue);
    	
    	appValue.put("packname", "com.qihoo360.mobilesafe_tv");
    	appValue.put("actname", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity");
    	appValue.put("position", 2);
    	db.insert("appShortcut",null,appValue);
    	
    	// Clearing drops actname and position, which applist lacks; if they stayed, every applist
    	// insert would fail and return -1.
    	appValue.clear();
    	
    	// The four loops share the same values object, and each iteration overwrites packname and
    	// type before inserting one row per listed package.
    	List<String> packages = Iconhelper.appCategoryLive;
    	for(String pk : packages)
    	{
    		appValue.put("packname",pk);
        	appValue.put("type",Iconhelper.appTypeLive);
        	db.insert("applist",null,appValue);
    	}
    	
    	packages = Iconhelper.appCategoryVod;
    	for(String pk : packages)
    	{
    		appValue.put("packname",pk);
        	appValue.put("type",Iconhelper.appTypeVod);
        	db.insert("applist",null,appValue);
    	}
    	
    	packages = Iconhelper.appCategoryMusic;
    	for(String pk : packages)
    	{
    		appValue.put("packname",pk);
        	appValue.put("type",Iconhelper.appTypeMusic);
        	db.insert("applist",null,appValue);
    	}
    	
    	packages = Iconhelper.appCategoryTools;
    	for(String pk : packages)
    	{
    		appValue.put("packname",pk);
        	appValue.put("type",Iconhelper.appTypeTools);
        	db.insert("applist",null,appValue);
    	}
    	
    }
    
    
    @Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("update a Database");
        ContentValues appValue = new ContentValues();
        appValue.put("type",Iconhelper.appTypeVod);
        db.update("applist", appValue, "type = 2",null);
	}

    

    
}
