/*
 * Tests the apps page, the main pager's page 1. A category list there drives a vertical pager with
 * one app grid per category. Launching an app writes it to the apprecent table, and a recent
 * category then appears on pager page 0. The tests cover category paging and launching, filing an
 * app into an empty slot, the 16-app limit on recent apps, reloads after package broadcasts, a
 * second launcher in the same process, and long-press uninstall. RefusingPackageManager records or
 * refuses deletions, so both uninstall paths are reached.
 */
package com.dalrerio.eaglelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerio.Device;
import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.widget.AppListDialog;
import com.dalrerio.eaglelauncher.widget.CustomDialog;
import com.pager.vertical.VerticalViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AppsPageTest {
	/**
	 * The MainUI opened last; every helper reads its views from this instance.
	 */
	private MainUI ui;

	@Rule
	public final TestRule standIn = StandIn.serving();

	private void open() {
		// Starts the launcher, then switches the main pager to the apps page without animation, so
		// its views exist at once.
		ui = Launcher.start();
		((ViewPager) ui.findViewById(R.id.pager)).setCurrentItem(1, false);
	}

	private GridView categories() {
		return (GridView) ui.findViewById(R.id.apps_category_list);
	}

	private VerticalViewPager pager() {
		return (VerticalViewPager) ui.findViewById(R.id.appCategoryPager);
	}

	/** The grid the pager shows. */
	private GridView shownGrid() {
		// Takes the pager child whose index equals the current page as the grid on screen.
		return (GridView) pager().getChildAt(pager().getCurrentItem());
	}

	private static List<Object> items(GridView grid) {
		List<Object> items = new ArrayList<Object>();
		// Collects the adapter's items, ComponentNames for apps and null for an empty slot.
		for (int i = 0; i < grid.getCount(); i++)
			items.add(grid.getItemAtPosition(i));
		return items;
	}

	private static void click(GridView grid, int position) {
		// getChildAt counts from the first visible item, so the position is shifted by
		// getFirstVisiblePosition, and the item must be on screen.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
	}

	private void key(int code) {
		// Sends a whole key press, down and then up, as a remote control does.
		ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void choosingACategoryShowsItsGridAndAnAppClickStartsItAndMakesItRecent() {
		ComponentName vod = Device.installApp("com.youku.tv", false);
		ComponentName notes = Device.installApp("org.example.notes", false);
		open();
		// With no recent app there are five categories, and the pager opens on page 1, whose grid
		// lists all apps.
		assertEquals(5, categories().getCount());
		assertEquals(1, pager().getCurrentItem());
		assertTrue(items(shownGrid()).containsAll(Arrays.asList(vod, notes)));

		assertTrue(categories().requestFocus());
		// Moving down the category list pages to page 2, the video category, which holds the video
		// app and its empty slot.
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		Launcher.runUntil(() -> pager().getCurrentItem() == 2);
		assertEquals(Arrays.asList(vod, null), items(shownGrid()));

		click(shownGrid(), 0);
		assertEquals(vod, shadowOf(ui).getNextStartedActivity().getComponent());
		// Launching the app records its package in the apprecent table.
		assertEquals(Arrays.asList("com.youku.tv"), Launcher.rows("select packname from apprecent"));
		assertEquals(6, categories().getCount());
		// The recent category now appears, six in all, and pager page 0 lists the launched app.
		assertEquals(Arrays.asList(vod), items((GridView) pager().getChildAt(0)));
	}

	@Test
	public void emptySlotFilesTheChosenAppUnderItsCategoryOnly() {
		ComponentName vod = Device.installApp("com.youku.tv", false);
		ComponentName music = Device.installApp("com.douban.radio", false);
		ComponentName notes = Device.installApp("org.example.notes", false);
		open();

		// Position 1 of the music grid is the empty slot after the music app; clicking it opens
		// the list of apps to file there.
		click(AllAppsActivity.gridMusic, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AppListDialog);
		GridView choice = (GridView) dialog.findViewById(R.id.app_pop_list);
		// The choice leaves out the music app, which is already filed there, and offers the other
		// two apps.
		assertEquals(Arrays.asList(vod, notes), items(choice));
		click(choice, 0);

		assertFalse(dialog.isShowing());
		// The chosen app's applist row now holds the new type.
		assertEquals(Arrays.asList("3"), Launcher.rows("select type from applist where packname = ?", "com.youku.tv"));
		// Music shows the chosen app after its own app, followed by a fresh empty slot, and the
		// video grid keeps only its slot.
		assertEquals(Arrays.asList(music, vod, null), items(AllAppsActivity.gridMusic));
		assertEquals(Arrays.asList((Object) null), items(AllAppsActivity.gridVod));
	}

	@Test
	public void recentKeepsTheLast16AppsOnce() {
		// Installs seventeen apps, one more than recent keeps, named app a to app q.
		for (int i = 0; i < 17; i++)
			Device.installApp("org.example.app" + (char) ('a' + i), false);
		open();
		GridView all = AllAppsActivity.gridOthers;
		List<String> launched = new ArrayList<String>();
		for (int i = 0; i < 17; i++) {
			launched.add(((ComponentName) all.getItemAtPosition(i)).getPackageName());
			click(all, i);
		}
		// Launching the 17th app again must not give it a second row.
		click(all, 16);

		// The first app launched has been dropped, leaving the other 16 in launch order, each
		// listed once.
		assertEquals(launched.subList(1, 17), Launcher.rows("select packname from apprecent"));
		open();
		assertEquals(6, categories().getCount());
		// A new start with recent apps present opens on recent, pager page 0, and that grid shows
		// 16 apps.
		assertEquals(0, pager().getCurrentItem());
		assertEquals(16, shownGrid().getCount());
	}

	@Test
	public void packageBroadcastsReloadTheGridsAndRemovalForgetsTheRecentApp() {
		ComponentName vod = Device.installApp("com.youku.tv", false);
		open();
		click(AllAppsActivity.gridVod, 0);
		assertEquals(Arrays.asList(vod), items(AllAppsActivity.gridRecent));
		Launcher.runFor(200); // the grids lay out again before the app goes

		shadowOf(ui.getPackageManager()).removeActivity(vod);
		shadowOf(ui.getPackageManager()).removePackage("com.youku.tv");
		// After the package is gone, the recent grid can still render its cell, with an empty
		// label.
		View gone = AllAppsActivity.gridRecent.getAdapter().getView(0, null, AllAppsActivity.gridRecent);
		assertEquals("", ((TextView) gone.findViewById(R.id.app_text)).getText().toString());
		// The removal broadcast deletes the app's apprecent row and reloads the grids, leaving the
		// video grid with just its empty slot.
		ui.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.youku.tv")));
		Launcher.runUntil(() -> Launcher.rows("select packname from apprecent").isEmpty());
		assertEquals(0, AllAppsActivity.gridRecent.getCount());
		assertEquals(Arrays.asList((Object) null), items(AllAppsActivity.gridVod));

		ComponentName notes = Device.installApp("org.example.notes", false);
		ui.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.notes")));
		// An added package appears in the others grid once its broadcast has been handled.
		Launcher.runUntil(() -> Arrays.asList(notes).equals(items(AllAppsActivity.gridOthers)));
	}

	@Test
	public void aLauncherCreatedAgainInTheSameProcessKeepsSixCategoryPages() {
		open();
		// Destroys the first launcher but keeps the process, so its static fields carry over into
		// the second launcher.
		Launcher.controller.pause().stop().destroy();
		ui = Robolectric.buildActivity(MainUI.class).setup().get();
		// The launcher created second still builds exactly six category pages.
		assertEquals(6, pager().getChildCount());
	}

	/** The package manager of a launcher that is no system app: it may not delete packages. */
	@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
	public static class RefusingPackageManager extends ShadowApplicationPackageManager {
		/**
		 * When true, deletePackage throws SecurityException, as for a caller that is not a system
		 * app.
		 */
		static boolean refuse;
		/**
		 * Names deletePackage accepted while refuse was false; the test clears it before use.
		 */
		static List<String> deleted = new ArrayList<String>();

		@Implementation
		protected void deletePackage(String name, IPackageDeleteObserver observer, int flags) {
			if (refuse)
				throw new SecurityException("not a system app");
			deleted.add(name);
		}
	}

	@Test
	@Config(shadows = RefusingPackageManager.class)
	public void longPressOffersToUninstallAnAppThatIsNoSystemApp() {
		Device.installApp("com.android.settings", true);
		Device.installApp("com.youku.tv", false);
		open();
		GridView all = AllAppsActivity.gridOthers;
		int system = items(all).indexOf(new ComponentName("com.android.settings", "com.android.settings.MainActivity"));
		// Long-presses the system app directly through the grid's listener.
		all.getOnItemLongClickListener().onItemLongClick(all, null, system, system);
		Dialog notice = ShadowDialog.getLatestDialog();
		// A system app gets a plain notice with no confirm button, only a dismiss button, instead
		// of the uninstall CustomDialog.
		assertFalse(notice instanceof CustomDialog);
		assertNull(notice.findViewById(R.id.positiveButton));
		notice.findViewById(R.id.negativeButton).performClick();
		assertFalse(notice.isShowing());

		RefusingPackageManager.deleted.clear();
		// The grid holds two apps, so 1 - system is the other app's position. It is long-pressed
		// and confirmed twice: once deletePackage succeeds, and once it throws.
		for (boolean refuse : new boolean[] { false, true }) {
			RefusingPackageManager.refuse = refuse;
			all.getOnItemLongClickListener().onItemLongClick(all, null, 1 - system, 1 - system);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog instanceof CustomDialog);
			dialog.findViewById(R.id.positiveButton).performClick();
		}
		// Only the accepted confirm deleted the package directly.
		assertEquals(Arrays.asList("com.youku.tv"), RefusingPackageManager.deleted);
		// The refused delete falls back to the system uninstall screen, which is started through
		// the application with ACTION_DELETE and the package URI.
		Intent uninstall = shadowOf(ui.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.youku.tv", uninstall.getDataString());
	}
}
