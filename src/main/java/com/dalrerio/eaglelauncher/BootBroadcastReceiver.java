/*
 * Runs on boot: it reads the first package in the "boot" table of the app-list database and starts
 * that package's launch activity if it is still installed. On devices whose Build.PRODUCT matches
 * one specific value, it then also starts MainUI in a new task.
 */
package com.dalrerio.eaglelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.dalrerio.sqlite3.ApplistDatabaseHelper;

public class BootBroadcastReceiver extends BroadcastReceiver {

    public BootBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ApplistDatabaseHelper dbHelper = new ApplistDatabaseHelper(context);
        // The helper and database are opened per broadcast and closed after the query, so nothing
        // is held between boots.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the first row of the "boot" table is used: that package's launch intent is started
        // at boot, unless the package is no longer installed.
        Cursor cursor = db.query("boot", new String[]{"package"}, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            String string = cursor.getString(0);
            PackageManager manager = context.getPackageManager();
            Intent toIntent = manager.getLaunchIntentForPackage(string);
            if (toIntent != null)
                context.startActivity(toIntent);
        }
        cursor.close();
        db.close();

        // The product name is lowercased before the comparison, so any capitalization matches;
        // this start runs after the boot package is launched, so both may open.
        if (Build.PRODUCT.toLowerCase().equals("magicbox")) {
            Intent toIntent = new Intent();
            toIntent.setClass(context, MainUI.class);
            toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(toIntent);
        }
    }
}
