/*
 * Tests the home page's grid of app shortcuts on a launcher started under Robolectric. Each test
 * works on the grid of the most recently created WidgetFragment, on the latest dialog that
 * ShadowDialog records, and on the appShortcut table that Launcher.rows reads. Filled slots start
 * their app. A missing built-in app leads to a download and an install intent. A missing added
 * app, or a long press, leads to removing the shortcut. The last slot is empty and opens an app
 * picker that adds a shortcut.
 */
package com.dalrerio.eaglelauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerio.Device;
import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.widget.AppListDialog;
import com.dalrerio.eaglelauncher.widget.CustomDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ShortcutsTest {

	/**
	 * Runs around each test; files written under StandIn.data become what the launcher's downloads
	 * can fetch.
	 */
	@Rule
	public final TestRule standIn = StandIn.serving();

	@Before
	public void setUp() throws Exception {
		// Each test starts on Ethernet so the download path sees a connection; the download test
		// switches to -1 for no network and back.
		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
	}

	private static GridView grid() {
		// Static field, so it holds the grid of the last fragment created; read it only after
		// Launcher.start.
		return WidgetFragment.gridView;
	}

	private static void click(GridView grid, int position) {
		// getChildAt takes an index among the laid-out children, so the first visible position is
		// subtracted; the position is also passed as the item id.
		grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, position);
	}

	private static String label(int position) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so it
		// works for rows that are off screen too.
		return ((TextView) grid().getAdapter().getView(position, null, grid()).findViewById(R.id.app_text)).getText().toString();
	}

	/** The apps the home page shows, null for an empty slot. */
	private static List<String> shown() {
		List<String> apps = new ArrayList<String>();
		for (int i = 0; i < grid().getCount(); i++) {
			// An empty slot is told apart only by a background created from R.drawable.add; its
			// label is not read.
			boolean empty = shadowOf(grid().getAdapter().getView(i, null, grid()).getBackground()).getCreatedFromResId() == R.drawable.add;
			apps.add(empty ? null : label(i));
		}
		return apps;
	}

	private static void answer(boolean yes) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails unless the latest dialog is a showing CustomDialog, and afterwards checks that the
		// button click dismissed it.
		assertTrue(dialog instanceof CustomDialog && dialog.isShowing());
		dialog.findViewById(yes ? R.id.positiveButton : R.id.negativeButton).performClick();
		assertFalse(dialog.isShowing());
	}

	private static String message() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void emptySlotStoresTheChosenAppWhichThenStarts() {
		ComponentName notes = Device.installApp("org.example.notes", false);
		ComponentName live = Device.installApp("com.eagletv.live", false);
		MainUI ui = Launcher.start();
		// Four built-in slots and one empty slot. Slot 1 shows the package name because that app
		// is installed, while the other built-ins show string resources.
		assertEquals(Arrays.asList(ui.getString(R.string.guozi), "com.eagletv.live", ui.getString(R.string.eagle_vod),
				ui.getString(R.string.qihoo), null), shown());

		click(grid(), 4);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AppListDialog && dialog.isShowing());
		GridView apps = (GridView) dialog.findViewById(R.id.app_pop_list);
		// Only the notes app is offered.
		assertEquals(1, apps.getCount());
		assertEquals(notes, apps.getItemAtPosition(0));
		// The picker lays out its child asynchronously, and click needs that child view.
		Launcher.runUntil(() -> apps.getChildCount() == 1);
		click(apps, 0);

		assertFalse(dialog.isShowing());
		// Choosing fills slot 4 and appends a new empty slot at 5.
		assertEquals(Arrays.asList("org.example.notes", null), shown().subList(4, 6));
		assertTrue(Launcher.rows("select packname from appShortcut").contains("org.example.notes"));

		click(grid(), 4);
		// Each call pops the oldest started intent, so every click is checked right after it is
		// made.
		assertEquals(notes, shadowOf(ui).getNextStartedActivity().getComponent());
		click(grid(), 1);
		assertEquals(live, shadowOf(ui).getNextStartedActivity().getComponent());
	}

	@Test
	public void missingKnownAppIsDownloadedWithProgressThenInstalled() throws Exception {
		// Seeded so the expected bytes are the same on every run.
		byte[] apk = new byte[5000];
		new Random(1).nextBytes(apk);
		MainUI ui = Launcher.start();
		// With this set, starting an activity that nothing resolves throws, which is what makes
		// the uninstalled app count as missing.
		shadowOf(ui.getApplication()).checkActivities(true);
		Launcher.setNetwork(-1);
		click(grid(), 1);
		assertEquals("没有安装该应用,是否下载？", message());
		answer(true);
		assertEquals(ui.getString(R.string.noconnection), ShadowToast.getTextOfLatestToast());
		// With no network, the answer gives only the no-connection toast and no progress dialog
		// opens, so the question dialog stays the latest.
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);

		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
		click(grid(), 1);
		answer(true);
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		// The download opens a dialog that closes on its own when the fetch fails.
		Launcher.runUntil(() -> !failed.isShowing()); // the server has no such apk yet

		new File(StandIn.data, "apk").mkdirs();
		Files.write(new File(StandIn.data, "apk/live_latest.apk").toPath(), apk);
		click(grid(), 1);
		// Turned off so the install intent can start even though no installer activity resolves.
		shadowOf(ui.getApplication()).checkActivities(false);
		answer(true);
		AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Launcher.runUntil(() -> !progress.isShowing());

		// The progress dialog ends at 100% after it closes, and the saved file matches the served
		// bytes exactly.
		assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_percent)).getText().toString());
		assertArrayEquals(apk, Files.readAllBytes(new File(ui.getFilesDir(), "live_latest.apk").toPath()));
		Intent install = shadowOf(ui.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/files/live_latest.apk"));
	}

	@Test
	public void missingOtherAppAndLongPressOfferToRemoveTheShortcut() {
		ComponentName notes = Device.installApp("org.example.notes", false);
		MainUI ui = Launcher.start();
		click(grid(), 4);
		click((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.app_pop_list), 0);
		// Both the activity and the package are removed, so neither resolving nor a package lookup
		// finds the app.
		shadowOf(ui.getPackageManager()).removeActivity(notes);
		shadowOf(ui.getPackageManager()).removePackage("org.example.notes");
		shadowOf(ui.getApplication()).checkActivities(true);

		click(grid(), 4);
		assertEquals(ui.getString(R.string.shortcut_confirm_msg), message());
		// Answering no keeps the stored row; answering yes below deletes it.
		answer(false);
		assertTrue(Launcher.rows("select packname from appShortcut").contains("org.example.notes"));
		click(grid(), 4);
		answer(true);
		assertFalse(Launcher.rows("select packname from appShortcut").contains("org.example.notes"));
		// Four built-ins plus one empty slot again.
		assertEquals(5, grid().getCount());
		assertNull(shown().get(4));

		// The listener is called directly, because a long press has no click helper here.
		grid().getOnItemLongClickListener().onItemLongClick(grid(), grid().getChildAt(0), 0, 0);
		assertEquals(ui.getString(R.string.message), message());
		answer(true);
		assertEquals(Arrays.asList("com.eagletv.live", "com.telnedor.vod", "com.qihoo360.mobilesafe_tv"), Launcher.rows("select packname from appShortcut"));
		// The built-in at slot 1 is not installed in this test, so the first slot now shows the
		// eagle_live string rather than a package name.
		assertEquals(Arrays.asList(ui.getString(R.string.eagle_live), ui.getString(R.string.eagle_vod),
				ui.getString(R.string.qihoo), null), shown());
	}
}
