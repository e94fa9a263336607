/*
 * Tells whether a package is a system app by testing FLAG_SYSTEM in its application flags; the
 * name overload looks the package up first.
 */
package com.dalrerio.eaglelauncher;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplicationUtil {

	public static boolean isSystemPackage(PackageManager packageManager, String packageName) {
		// Stays true if the lookup fails, so unknown names count as system packages.
		boolean isSystem = true;

		try {
			PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			isSystem = isSystemPackage(pkgInfo);
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return isSystem;
	}

	public static boolean isSystemPackage(PackageInfo pkgInfo) {
		return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
}
