/*
 * Turns the running application processes reported by ActivityManager into immutable rows for
 * display, resolving each through PackageManager to a label and icon and measuring its memory with
 * one getProcessMemoryInfo call per process.
 */
package com.dalrerio.eaglelauncher;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Debug;

import java.util.ArrayList;
import java.util.List;

/**
 * One running process: its package, label, icon and memory use.
 */
public class RunningProcess {

	public enum ProcessType {
		Process
	}

	private final String className;
	private final String appName;
	private final Drawable appIcon;
	private final String memory;

	private RunningProcess(String className, String appName, Drawable appIcon, String memory) {
		this.className = className;
		this.appName = appName;
		this.appIcon = appIcon;
		this.memory = memory;
	}

	/**
	 * The running application processes, each named by its first package; a package that cannot
	 * be found keeps the process name and the default icon.
	 */
	public static List<RunningProcess> getRunningProcesses(PackageManager pm, ActivityManager am, ProcessType type) {
		List<RunningProcess> processes = new ArrayList<RunningProcess>();
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		// A null process list yields an empty list rather than null.
		if (infos == null) {
			return processes;
		}
		for (ActivityManager.RunningAppProcessInfo info : infos) {
			// The first package names the row and is the one looked up; a process with no package
			// list uses its process name for both.
			String pkg = info.pkgList != null && info.pkgList.length > 0 ? info.pkgList[0] : info.processName;
			String name = info.processName;
			Drawable icon;
			try {
				ApplicationInfo appInfo = pm.getApplicationInfo(pkg, 0);
				name = pm.getApplicationLabel(appInfo).toString();
				icon = pm.getApplicationIcon(appInfo);
			} catch (PackageManager.NameNotFoundException e) {
				icon = pm.getDefaultActivityIcon();
			}
			Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[] { info.pid });
			// Missing memory data counts as 0, shown as 0.00 MB.
			int pss = memory != null && memory.length > 0 && memory[0] != null ? memory[0].getTotalPss() : 0;
			// Total PSS is in kilobytes, so dividing by 1024 gives megabytes: 51200 shows as 50.00
			// MB; String.format uses the default locale, so the decimal mark may be a comma.
			processes.add(new RunningProcess(pkg, name, icon, String.format("%.2f MB", pss / 1024f)));
		}
		return processes;
	}

	public String getClassName() {
		return className;
	}

	public String getAppName() {
		return appName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public String getMemory() {
		return memory;
	}
}
