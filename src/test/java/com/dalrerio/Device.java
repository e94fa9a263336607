/*
 * Registers a launchable app with Robolectric's shadow package manager. The package is version
 * 1.0, labelled by its own package name and optionally flagged as a system app. Its activity
 * pkg.MainActivity gets a MAIN/LAUNCHER intent filter, so queries for launchable activities find
 * it, and the method returns that activity's component.
 */
package com.dalrerio;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The test device's side: installs launchable apps into Robolectric's package manager.
 */
public final class Device {

	public static ComponentName installApp(String pkg, boolean system) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName cn = new ComponentName(pkg, pkg + ".MainActivity");
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = "1.0";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = pkg;
		if (system)
			info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
		pm.installPackage(info);
		ActivityInfo activity = pm.addActivityIfNotPresent(cn);
		// The activity shares the package's ApplicationInfo, so the label and the system flag are
		// read the same way through either.
		activity.applicationInfo = info.applicationInfo;
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		try {
			pm.addIntentFilterForActivity(cn, filter);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return cn;
	}
}
