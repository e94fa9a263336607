/*
 * Declares a receiver with an empty onReceive, alongside names of two database files and a refresh
 * action string.
 */
package com.dalrerio.eaglelauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppsBroadcastReceiver extends BroadcastReceiver {
    static final String NAME = "appuse.db";
    static final String NAME2 = "shortcut.db";

    public static String REFRESH_SHORT = "AppsBroadcastReceiver_to_main";

    public AppsBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
