/*
 * Tests each item of the tools page on a started launcher and the screens those items open.
 * Robolectric supplies the system state: Wi-Fi info, system properties, packages with cache sizes,
 * running processes, memory, and boot broadcasts. Each test clicks an item through clickTool,
 * which clears the queue of started activities first and returns the one the click started. open
 * then checks that intent's target and builds that activity. The cache test swaps in CacheDeletion
 * as the package manager shadow. The static lists in CacheDeletion and
 * InstallPackage.helperArchiveCode are shared between tests, so they are cleared before use or
 * reset after each test.
 */
package com.dalrerio.eaglelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerio.Device;
import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.entity.CacheInfo;
import com.dalrerio.eaglelauncher.ui.ActivityWifiManage;
import com.dalrerio.eaglelauncher.ui.ActivityWifiUi;
import com.dalrerio.eaglelauncher.ui.ActivityWiredUi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The items of the tools page, clicked on the started launcher, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ToolsPageTest {

	/**
	 * The device's cache deletion, which Robolectric leaves out: records it, and reports it done
	 * when the test runs the pending report, as the device does later on a binder thread.
	 */
	@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
	public static class CacheDeletion extends ShadowApplicationPackageManager {
		/**
		 * Packages passed to deleteApplicationCacheFiles, in call order.
		 */
		static final List<String> deleted = new ArrayList<String>();
		/**
		 * One report callback for each deletion. Nothing runs them until the test does.
		 */
		static final List<Runnable> pending = new ArrayList<Runnable>();

		@Implementation
		protected void deleteApplicationCacheFiles(String pkg, IPackageDataObserver observer) {
			deleted.add(pkg);
			pending.add(() -> {
				try {
					// Reports success for the package that was asked for, as the device's observer
					// call does.
					observer.onRemoveCompleted(pkg, true);
				} catch (RemoteException e) {
					// RemoteException is checked, so it is wrapped to fail the test.
					throw new AssertionError(e);
				}
			});
		}
	}

	/**
	 * Runs around each test and serves files from StandIn.data.
	 */
	@Rule
	public final TestRule standIn = StandIn.serving();

	@After
	public void tearDown() {
		// Static and shared by all tests, so the helper test's change must not reach the others.
		InstallPackage.helperArchiveCode = 0;
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Clicks an item of the tools page and returns the activity it started, or null. */
	private static Intent clickTool(int position) {
		// Without this, an intent started earlier would be returned in place of the one from this
		// click.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		GridView grid = (GridView) FragmentTool.getInstance().getView().findViewById(R.id.detail_grid);
		// Uses position directly as a child index, so it relies on the first item being laid out
		// at index 0.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return nextStarted();
	}

	private static <T extends Activity> T open(Intent intent, Class<T> type) {
		// Fails early if the click opened a different screen, then builds the expected one with
		// the same intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void networkItemOpensTheDetailsOfTheActiveNetworkOrTheWifiManager() {
		// Wi-Fi is active, so item 0 opens the Wi-Fi details, which read the dhcp.wlan0 properties
		// set below.
		Launcher.setNetwork(ConnectivityManager.TYPE_WIFI);
		Launcher.start();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Home");
		shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		ShadowSystemProperties.override("dhcp.wlan0.ipaddress", "192.0.2.5");
		ShadowSystemProperties.override("dhcp.wlan0.mask", "255.255.255.0");
		ShadowSystemProperties.override("dhcp.wlan0.gateway", "192.0.2.1");
		ShadowSystemProperties.override("net.dns1", "192.0.2.2");

		ActivityWifiUi wifi = open(clickTool(0), ActivityWifiUi.class);
		assertEquals(info.getSSID(), text(wifi, R.id.wifi_name));
		assertEquals("192.0.2.5", text(wifi, R.id.wifi_ip));
		assertEquals("255.255.255.0", text(wifi, R.id.wifi_mask));
		assertEquals("192.0.2.1", text(wifi, R.id.wifi_gateway));
		assertEquals("192.0.2.2", text(wifi, R.id.wifi_dns));
		// Twelve uppercase hex digits with no separators.
		assertTrue(text(wifi, R.id.mac).matches("[0-9A-F]{12}"));
		wifi.findViewById(R.id.scan_again).performClick();
		assertEquals(ActivityWifiManage.class.getName(), nextStarted().getComponent().getClassName());
		// The rescan button opens the manager and closes the details screen.
		assertTrue(wifi.isFinishing());

		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
		ShadowSystemProperties.override("dhcp.eth0.ipaddress", "192.0.2.9");
		// On Ethernet the same item opens the wired screen, which reads dhcp.eth0.ipaddress.
		assertEquals("192.0.2.9", text(open(clickTool(0), ActivityWiredUi.class), R.id.ip));

		Launcher.setNetwork(-1);
		// With no network at all, the item opens the Wi-Fi manager directly.
		open(clickTool(0), ActivityWifiManage.class);
	}

	private static void installWithCache(String pkg, int flags, long cacheSize) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		// FLAG_INSTALLED is always set; the caller adds FLAG_SYSTEM to mark a system app.
		info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED | flags;
		PackageStats stats = new PackageStats(pkg);
		stats.cacheSize = cacheSize;
		shadowOf(app().getPackageManager()).addPackage(info, stats);
	}

	@Test
	@Config(shadows = CacheDeletion.class)
	public void accelerateItemListsCachesAndProcessesThenCleansAndClosesOnTheSecondPress() throws Exception {
		CacheDeletion.deleted.clear();
		CacheDeletion.pending.clear();
		// 3 << 20 is 3145728 bytes, which is shown as 3.00 MB. The zero-cache app and the system
		// app, which has 1 MB, add nothing to that total.
		installWithCache("com.some.game", 0, 3 << 20);
		installWithCache("com.clean.app", 0, 0);
		installWithCache("com.system.app", ApplicationInfo.FLAG_SYSTEM, 1 << 20);
		ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(
				new ActivityManager.RunningAppProcessInfo("com.other.app", 11, new String[] { "com.other.app" }),
				new ActivityManager.RunningAppProcessInfo("com.example.taskkiller", 12,
						new String[] { "com.example.taskkiller" })));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
		// Keeps only the digits of the first line, MemTotal in kB, and converts it to bytes
		// divided by 4, so free memory is a quarter of the host's total. For example, 16000000 kB
		// gives 4096000000 bytes free, which the screen shows as 75% used.
		memory.availMem = Long.parseLong(memTotal.replaceAll("\\D", "")) * 1024 / 4;
		shadowOf(am).setMemoryInfo(memory);
		Launcher.start();

		ActivityTask task = open(clickTool(1), ActivityTask.class);
		Button clean = (Button) task.findViewById(R.id.id_button_onkey);
		ListView processes = (ListView) task.findViewById(R.id.id_listview_memory);
		// The scan fills these views asynchronously; waiting for both avoids reading a half-built
		// screen.
		Launcher.runUntil(() -> clean.isEnabled() && processes.getAdapter() != null);
		assertEquals("75%", text(task, R.id.id_memory_number));
		assertEquals("3.00 MB", text(task, R.id.id_dust_number));
		ListView caches = (ListView) task.findViewById(R.id.id_listview_cache);
		assertEquals(1, caches.getAdapter().getCount());
		assertEquals("com.some.game", ((CacheInfo) caches.getAdapter().getItem(0)).getPackageName());
		// Both running processes are listed.
		assertEquals(2, processes.getAdapter().getCount());

		clean.performClick();
		Launcher.runUntil(() -> text(task, R.id.id_textveiw_saomiao_title).equals("清理完成"));
		// Robolectric records only the last package killed, so this checks that the last kill was
		// com.other.app.
		assertEquals("com.other.app", shadowOf(am).getBackgroundPackage());
		// Only the non-system package with a nonzero cache is cleaned.
		assertEquals(Arrays.asList("com.some.game"), CacheDeletion.deleted);
		// Runs the report off the main thread as a binder thread would, then idles the looper so
		// that anything it posted to the UI runs.
		Thread binder = new Thread(CacheDeletion.pending.get(0));
		binder.start();
		binder.join();
		ShadowLooper.idleMainLooper();
		// The dust figure still reads 3.00 MB after the report has run.
		assertEquals("3.00 MB", text(task, R.id.id_dust_number));
		assertFalse(task.isFinishing());
		// The first press cleans; a press after cleaning closes the screen.
		clean.performClick();
		assertTrue(task.isFinishing());
	}

	static void choose(ActivityStartup startup, ComponentName app) {
		startup.findViewById(R.id.start_choose).performClick();
		GridView apps = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.app_pop_list);
		// Clicks only the entry equal to app; if app is not offered, nothing is clicked. The view
		// argument is null, so the listener must not need it.
		for (int i = 0; i < apps.getCount(); i++)
			if (app.equals(apps.getItemAtPosition(i)))
				apps.performItemClick(null, i, i);
	}

	/** The activity the boot broadcast starts, or null. */
	static Intent boot() {
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Lets the boot receiver run before the started activity is read.
		ShadowLooper.idleMainLooper();
		return nextStarted();
	}

	@Test
	public void startupItemStoresTheChosenAppThatBootStartsAndCloseRemovesIt() {
		ComponentName game = Device.installApp("com.some.game", false);
		Drawable icon = new ColorDrawable(0xff00ff00);
		shadowOf(app().getPackageManager()).setApplicationIcon("com.some.game", icon);
		Launcher.start();

		ActivityStartup startup = open(clickTool(2), ActivityStartup.class);
		Button close = (Button) startup.findViewById(R.id.start_close);
		// Close stays disabled until an app has been chosen.
		assertFalse(close.isEnabled());
		choose(startup, game);
		assertEquals("com.some.game", text(startup, R.id.app_text));
		// The same Drawable instance set for the package, not a copy.
		assertSame(icon, ((ImageView) startup.findViewById(R.id.start_app_icon)).getDrawable());
		assertTrue(close.isEnabled());
		assertEquals(game, boot().getComponent());

		close.performClick();
		assertEquals("", text(startup, R.id.app_text));
		// After close, boot starts nothing.
		assertNull(boot());

		choose(startup, game);
		shadowOf(app().getPackageManager()).removeActivity(game);
		shadowOf(app().getPackageManager()).removePackage("com.some.game");
		ShadowBuild.setProduct("MagicBox");
		// With the chosen app gone and Build.PRODUCT overridden, boot starts MainUI instead.
		Intent main = boot();
		assertEquals(MainUI.class.getName(), main.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
		// context such as a receiver.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void aChoiceChangedOnTheStartupScreenIsTheOneBootStarts() {
		ComponentName game = Device.installApp("com.some.game", false);
		ComponentName player = Device.installApp("com.some.player", false);
		// Built without starting the launcher, so the choice is stored by this screen alone.
		ActivityStartup startup = Robolectric.buildActivity(ActivityStartup.class).setup().get();
		choose(startup, game);
		choose(startup, player);
		// The second choice replaces the first.
		assertEquals(player, boot().getComponent());

		startup.findViewById(R.id.start_close).performClick();
		choose(startup, game);
		assertEquals(game, boot().getComponent());
	}

	@Test
	public void helperItemStartsTheHelperUnlessItIsMissingOrOlderThanTheBundledOne() {
		Launcher.start();
		// Not installed: the click starts nothing.
		assertNull(clickTool(3));

		Device.installApp("com.telnedor.helper", false);
		// With the helper installed, helperArchiveCode 1 still stops the start; at 0 the click
		// starts it.
		InstallPackage.helperArchiveCode = 1;
		assertNull(clickTool(3));

		InstallPackage.helperArchiveCode = 0;
		Intent helper = clickTool(3);
		assertEquals(new ComponentName("com.telnedor.helper", "com.telnedor.helper.MainActivity"),
				helper.getComponent());
		assertTrue((helper.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
