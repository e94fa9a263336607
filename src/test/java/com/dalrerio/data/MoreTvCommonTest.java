/*
 * Tests home-page clicks that start the partner app through the moretv.action.applaunch intent,
 * whose Data extra is a query string naming the page. A poster click sends a detail page with its
 * sid, and a category click sends a list page with a content type. Only the first launch after
 * isFirst is reset carries the device's mac and the logged-in userid, which the server has
 * recorded in logins.properties. With no network a click gives a toast, and without the partner
 * app it gives an install prompt.
 */
package com.dalrerio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerio.Device;
import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.MainUI;
import com.dalrerio.eaglelauncher.R;
import com.dalrerio.util.NetWorkUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MoreTvCommonTest {

	@Rule
	public final TestRule standIn = StandIn.serving();

	@Before
	public void setUp() throws Exception {
		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
		// isFirst is static and lasts for the whole test process, so setting it back to true makes
		// the next launch count as the first one again.
		Launcher.set(MoreTvCommon.class, "isFirst", true);
	}

	private static void click(MainUI ui, int grid, int position) {
		GridView view = (GridView) ui.findViewById(grid);
		// Clicks through the child at that position, so the item must already be laid out; the
		// position also serves as the id.
		view.performItemClick(view.getChildAt(position), position, position);
	}

	@Test
	public void posterAndCategoryClicksLaunchThePartnerAppTheFirstWithMacAndTheLoggedInUser() throws Exception {
		// Installs the partner app, so a click launches it instead of showing the install prompt.
		Device.installApp(MoreTvCommon.MORETV_NAME, false);
		MainUI ui = Launcher.start();
		SharedPreferences user = ui.getSharedPreferences("user_info", 0);
		// Waits until login has stored a userId in the user_info preferences, so the first click
		// has a user to send.
		Launcher.runUntil(() -> !user.getString("userId", "").isEmpty());
		String mac = NetWorkUtil.getMacAddress(ui);

		click(ui, R.id.moretv_home_gridView, 2);
		Intent first = shadowOf(ui).getNextStartedActivity();
		assertEquals("moretv.action.applaunch", first.getAction());
		assertEquals("page=detail&sid=abc3&ReturnMode=0", first.getStringExtra("Data"));
		assertEquals(1, first.getIntExtra("launcher", 0));
		assertEquals(mac, first.getStringExtra("mac"));
		String userid = first.getStringExtra("userid");
		// The server records each login as a mac=userid line, and the userid sent must be the one
		// recorded for this device's mac.
		assertTrue(StandIn.read("logins.properties").contains(mac + "=" + userid));

		click(ui, R.id.moretv_home_category, 3);
		Intent next = shadowOf(ui).getNextStartedActivity();
		assertEquals("page=list&contentType=tv&type=0&ReturnMode=0", next.getStringExtra("Data"));
		assertEquals(1, next.getIntExtra("launcher", 0));
		// A later launch still carries the launcher flag, but neither mac nor userid.
		assertFalse(next.hasExtra("mac") || next.hasExtra("userid"));
	}

	@Test
	public void offlineClickGivesTheNoNetworkNoticeAndAMissingPartnerAppTheInstallPrompt() {
		MainUI ui = Launcher.start();
		// The network goes away only after the page has loaded, so the click itself sees no
		// connection.
		Launcher.setNetwork(-1);
		click(ui, R.id.moretv_home_gridView, 0);
		assertEquals(ui.getString(R.string.noconnection), ShadowToast.getTextOfLatestToast());
		// The network check comes first: offline, the missing partner app produces no install
		// prompt.
		assertNull(ShadowDialog.getLatestDialog());

		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
		click(ui, R.id.moretv_home_category, 0);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals("需要安裝MoreTV电视猫2.0", ((TextView) prompt.findViewById(R.id.message)).getText().toString());
		// Without the partner app the click only shows the prompt and starts no activity.
		assertNull(shadowOf(ui).getNextStartedActivity());
	}
}
