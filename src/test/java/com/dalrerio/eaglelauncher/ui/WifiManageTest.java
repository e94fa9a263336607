/*
 * Tests ActivityWifiManage: sorting scan results, turning Wi-Fi on and off, reconnecting saved
 * networks and adding new ones. open sets up WifiManager state before the activity is built, and
 * the helpers read rows from the list's adapter. click returns the password screen the activity
 * starts for a result. The tests deliver results with receiveResult and send system broadcasts,
 * then idle the main looper so receivers run before the assertions.
 */
package com.dalrerio.eaglelauncher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.entity.WFScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The Wi-Fi manager: its list, its toggle, and connecting to saved and new networks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WifiManageTest {
	/**
	 * These four are set by open, and the last test refreshes manage and list after a recreate.
	 */
	private WifiManager wm;
	private ActivityController<ActivityWifiManage> controller;
	private ActivityWifiManage manage;
	private ListView list;

	private static ScanResult scan(String ssid, String capabilities, int level) {
		ScanResult r = new ScanResult();
		r.SSID = ssid;
		// The BSSID is built from the SSID so each scan entry is distinct and can be traced to its
		// config.
		r.BSSID = "02:00:00:00:00:" + ssid;
		// The capabilities string decides the security type, for example [WPA2-PSK-CCMP], [WEP],
		// or [ESS] alone for an open network.
		r.capabilities = capabilities;
		r.level = level;
		return r;
	}

	private void open(ScanResult... results) {
		wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wm.setWifiEnabled(true);
		// Results are set before the activity is built so the first scan it reads already has
		// them.
		shadowOf(wm).setScanResults(Arrays.asList(results));
		controller = Robolectric.buildActivity(ActivityWifiManage.class).setup();
		manage = controller.get();
		// Lets list loading posted at startup finish.
		ShadowLooper.idleMainLooper();
		list = (ListView) manage.findViewById(R.id.wifi_list);
	}

	private String rows() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.append(((WFScanResult) list.getAdapter().getItem(i)).SSID).append(' ');
		return names.toString().trim();
	}

	private static void broadcast(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
	}

	/** Clicks a row and returns the password screen it asks, or null. */
	private Intent click(int row) {
		list.performItemClick(null, row, row);
		// Null when the click asked for no password.
		ShadowActivity.IntentForResult asked = shadowOf(manage).getNextStartedActivityForResult();
		return asked == null ? null : asked.intent;
	}

	/** Whether the row's view of the given id shows, in a view reused from the row before. */
	private boolean shows(int row, int id, View reused) {
		// Passing a view built for another row checks that a reused view has its visibility reset.
		return list.getAdapter().getView(row, reused, list).findViewById(id).getVisibility() == View.VISIBLE;
	}

	@Test
	public void scanIsListedStrongestFirstAndANewScanMergesIntoTheSameList() {
		WifiInfo connected = ShadowWifiInfo.newInstance();
		shadowOf(connected).setSSID("B");
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(connected);
		open(scan("A", "[ESS]", -70), scan("B", "[ESS]", -40), scan("C", "[ESS]", -55));
		// Sorted by signal level, strongest first: B at -40, C at -55, A at -70.
		assertEquals("B C A", rows());
		// Only the connected network shows the check mark.
		assertTrue(shows(0, R.id.wifi_right, null));
		assertFalse(shows(1, R.id.wifi_right, null));
		assertNull(click(0));
		// Clicking the connected network asks nothing and enables no network.
		assertNull(shadowOf(wm).getLastEnabledNetwork());
		Adapter adapter = list.getAdapter();

		shadowOf(wm).setScanResults(Arrays.asList(scan("A", "[ESS]", -30), scan("D", "[ESS]", -60)));
		broadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		assertEquals("A D", rows());
		// The new scan replaces the rows but keeps the same adapter instance.
		assertSame(adapter, list.getAdapter());
	}

	@Test
	public void buttonTogglesWifiAndWifiOffShowsTheDisabledRow() {
		open(scan("A", "[ESS]", -70));
		Button toggle = (Button) manage.findViewById(R.id.start_wifi);
		toggle.performClick();
		assertFalse(wm.isWifiEnabled());
		broadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		// With Wi-Fi off, the list shows a single row holding the disabled message.
		assertEquals(manage.getString(R.string.wifi_is_disabled), rows());
		assertEquals("打开无线网络", toggle.getText().toString());

		toggle.performClick();
		assertTrue(wm.isWifiEnabled());
	}

	@Test
	public void savedNetworkIsReconnectedAndRemovedWhenItsAuthenticationFails() {
		open(scan("Home", "[WPA2-PSK-CCMP][ESS]", -50));
		WifiConfiguration saved = new WifiConfiguration();
		// Configured SSIDs are stored in double quotes, as WifiConfiguration expects.
		saved.SSID = "\"Home\"";
		int id = wm.addNetwork(saved);

		assertNull(click(0));
		// The saved network is enabled by its id, and the second value (disableOthers) is true.
		assertEquals(id, (int) shadowOf(wm).getLastEnabledNetwork().first);
		assertTrue(shadowOf(wm).getLastEnabledNetwork().second);

		broadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
		// An authentication error removes the saved config.
		assertTrue(wm.getConfiguredNetworks().isEmpty());
	}

	@Test
	public void newNetworkIsAddedWithThePasswordAskedForItsSecurity() {
		open(scan("Wpa", "[WPA2-PSK-CCMP][ESS]", -40), scan("Wep", "[WEP][ESS]", -50), scan("Open", "[ESS]", -60));
		Intent ask = click(0);
		assertEquals("Wpa", ask.getStringExtra("ssid"));
		View wpa = list.getAdapter().getView(0, null, list);
		// The row shows its wait mark while the password is asked for.
		assertTrue(shows(0, R.id.wifi_wait, wpa));
		shadowOf(manage).receiveResult(ask, Activity.RESULT_CANCELED, null);
		// A cancelled password adds nothing and clears the wait mark.
		assertTrue(wm.getConfiguredNetworks().isEmpty());
		assertFalse(shows(0, R.id.wifi_wait, wpa));

		ask = click(0);
		manage = controller.recreate().get(); // the password arrives at a new instance
		// The old list belongs to the destroyed instance.
		list = (ListView) manage.findViewById(R.id.wifi_list);
		ActivityPass pass = Robolectric.buildActivity(ActivityPass.class, ask).setup().get();
		((EditText) pass.findViewById(R.id.keyboard_text_input)).setText("secret");
		pass.findViewById(R.id.keyboard_text_commit).performClick();
		assertTrue(pass.isFinishing());
		shadowOf(manage).receiveResult(ask, shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
		// Rows 1 and 2, WEP and open, get the password straight away without the password screen.
		for (int row = 1; row < 3; row++)
			shadowOf(manage).receiveResult(click(row), Activity.RESULT_OK, new Intent().putExtra("pass", "secret"));

		Map<String, WifiConfiguration> added = new HashMap<String, WifiConfiguration>();
		for (WifiConfiguration c : wm.getConfiguredNetworks())
			added.put(c.SSID, c);
		// Each key is stored in quotes: the WPA key as preSharedKey and the WEP key in wepKeys[0].
		assertEquals("\"secret\"", added.get("\"Wpa\"").preSharedKey);
		assertEquals("\"secret\"", added.get("\"Wep\"").wepKeys[0]);
		assertNull(added.get("\"Wep\"").preSharedKey);
		WifiConfiguration open = added.get("\"Open\"");
		// The open network uses key management NONE, has no keys, and keeps the BSSID from the
		// scan.
		assertTrue(open.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		assertNull(open.preSharedKey);
		assertNull(open.wepKeys[0]);
		assertEquals("02:00:00:00:00:Open", open.BSSID);
	}
}
