/*
 * Tests MainUI's start-up and tab navigation. Right after create, the ViewFlow still shows the
 * loading page. Once loading ends, the flow has scrolled one full width onto the main view, whose
 * pager holds the home, apps and tools fragments under three tabs. A second test checks that
 * pressing right on the last tab wraps to the first tab and page, and that Back never finishes the
 * launcher.
 */
package com.dalrerio.eaglelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.widget.ViewFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MainUITest {

	@Rule
	public final TestRule standIn = StandIn.serving();

	private static int imageOf(ImageView view) {
		// Reads which drawable resource the shown image came from, through Robolectric's drawable
		// shadow.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheLoadingPageThenTheMainViewWithItsThreePages() {
		// The network is set before create, so the status icon shown at the end reflects ethernet.
		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
		MainUI ui = Launcher.create();
		ViewFlow flow = (ViewFlow) ui.findViewById(R.id.viewflow);
		// Right after create the flow has not scrolled, so its first child, the loading page, is
		// on screen.
		assertEquals(0, flow.getScrollX());
		assertEquals("1.0", ((TextView) flow.getChildAt(0).findViewById(R.id.version_info)).getText().toString());

		Launcher.runUntil(() -> flow.getScrollX() > 0);

		// Loading ends with the flow scrolled exactly one width, onto its second child.
		assertEquals(flow.getWidth(), flow.getScrollX());
		FragmentManager fm = ui.getSupportFragmentManager();
		// The support library's FragmentPagerAdapter tags each page fragment as
		// android:switcher:<pager id>:<position>, which finds the three fragments.
		String tag = "android:switcher:" + R.id.pager + ":";
		assertTrue(fm.findFragmentByTag(tag + 0) instanceof WidgetFragment);
		assertTrue(fm.findFragmentByTag(tag + 1) instanceof AllAppsActivity);
		assertTrue(fm.findFragmentByTag(tag + 2) instanceof FragmentTool);
		GridView tabs = (GridView) ui.findViewById(R.id.pager_icons);
		assertEquals(3, tabs.getChildCount());
		// The home tab shows its pressed image for the current page, and the apps tab shows its
		// normal one.
		assertEquals(R.drawable.home_p, imageOf((ImageView) tabs.getChildAt(0)));
		assertEquals(R.drawable.appstore_n, imageOf((ImageView) tabs.getChildAt(1)));
		assertEquals(R.drawable.wire1, imageOf((ImageView) ui.findViewById(R.id.wifi)));
	}

	@Test
	public void tabBarWrapsRightToTheFirstTabAndBackIsSwallowed() {
		MainUI ui = Launcher.start();
		GridView tabs = (GridView) ui.findViewById(R.id.pager_icons);
		assertTrue(tabs.requestFocus());
		// Selecting the third tab pages the pager there once the looper has run.
		tabs.setSelection(2);
		Launcher.runFor(300);
		assertEquals(2, ((ViewPager) ui.findViewById(R.id.pager)).getCurrentItem());

		// Right on the last tab is consumed and wraps both the selected tab and the pager to
		// position 0.
		assertTrue(ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
		Launcher.runFor(300);
		assertEquals(0, tabs.getSelectedItemPosition());
		assertEquals(0, ((ViewPager) ui.findViewById(R.id.pager)).getCurrentItem());

		ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ui.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back is swallowed, so the launcher activity does not finish.
		assertFalse(ui.isFinishing());
	}
}
