/*
 * Tests the home page's poster grid against the files that StandIn serves from a fresh copy for
 * each test. The tests cover an online start that fetches, saves and caches the list and its
 * images, and an offline start that shows only what was saved. They also check that a list with a
 * missing key is rejected, and that a connectivity broadcast fetches the list again with at most
 * 20 items kept. The static helpers find the grid, read a cell's text and wait until a poster
 * image has loaded.
 */
package com.dalrerio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.MainUI;
import com.dalrerio.eaglelauncher.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePostersTest {

	/**
	 * Serves a fresh copy of stubs/data around each test, so files one test deletes or rewrites
	 * never reach the next.
	 */
	@Rule
	public final TestRule standIn = StandIn.serving();

	@Before
	public void setUp() throws Exception {
		// Each test starts on an active ethernet network, so the launcher fetches online unless
		// the test drops the network.
		Launcher.setNetwork(ConnectivityManager.TYPE_ETHERNET);
	}

	private static GridView posters(MainUI ui) {
		return (GridView) ui.findViewById(R.id.moretv_home_gridView);
	}

	private static String text(GridView grid, int position, int id) {
		return ((TextView) grid.getChildAt(position).findViewById(id)).getText().toString();
	}

	/** The poster's bitmap once loaded: the loading image is the same size, so wait on the colour. */
	private static Bitmap shown(GridView grid, int position, int poster) {
		// Samples the source PNG at (80,120), then polls the cell's ImageView until its bitmap
		// shows the same colour at that point.
		int color = BitmapFactory.decodeFile("stubs/data/posters/" + poster + ".png").getPixel(80, 120);
		ImageView view = (ImageView) grid.getChildAt(position).findViewById(R.id.grid_img);
		Launcher.runUntil(() -> ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(80, 120) == color);
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void onlineStartFetchesSavesDownloadsAndShowsThePosters() {
		MainUI ui = Launcher.start();
		GridView grid = posters(ui);
		assertEquals(6, grid.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			// Cell i shows poster i + 1, because the served poster files are numbered from 1.
			Bitmap bitmap = shown(grid, i, i + 1);
			assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
		}
		assertEquals("Movie One", text(grid, 0, R.id.poster_title));
		assertEquals("US/action", text(grid, 0, R.id.poster_otherinfo));
		assertEquals("更新至24集 ", text(grid, 2, R.id.poster_otherinfo));
		assertEquals("更新至12期 ", text(grid, 4, R.id.poster_otherinfo));
		assertEquals("专题 Topic", text(grid, 5, R.id.poster_title));
		// The topic item at position 5 hides its extra-info line altogether instead of leaving it
		// empty.
		assertEquals(View.GONE, grid.getChildAt(5).findViewById(R.id.poster_otherinfo).getVisibility());
		// The fetched list was saved: reading it back gives all six items.
		assertEquals(6, ImageWorker.readSoureList(ui).size());
		File cache = DiskLruCache.getDiskCacheDir(ui, "HomeCache");
		// The last poster's image is in the HomeCache disk cache, under the file name derived from
		// its URL.
		assertTrue(new File(DiskLruCache.createFilePath(cache, "http://img.posters.example/posters/6.png")).length() > 0);
	}

	@Test
	public void offlineStartShowsTheSavedListWithItsCachedImages() throws IOException {
		// The online start saves the list and caches every image. Deleting the served list and
		// poster 3 then leaves the offline start only what was saved.
		Launcher.start();
		new File(StandIn.data, "items.json").delete();
		new File(StandIn.data, "posters/3.png").delete();
		Launcher.setNetwork(-1);
		GridView grid = posters(Launcher.start());
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("Series One", text(grid, 2, R.id.poster_title));
		// Poster 3 can only come from the disk cache, because the server no longer has it.
		shown(grid, 2, 3);
	}

	@Test
	public void aListWithAnItemLackingAKeyIsDroppedAndAConnectivityChangeFetchesAgainKeepingTwenty()
			throws IOException {
		// Removes item_area from one item, so the whole fetched list must be rejected.
		write(StandIn.read("items.json").replace("\"item_area\":\"UK\",", ""));
		// Android hands the last connectivity broadcast to a receiver as it registers.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		MainUI ui = Launcher.start();
		GridView grid = posters(ui);
		// With the list rejected, the grid holds 8 entries and no list is saved.
		assertEquals(8, grid.getAdapter().getCount());
		assertNull(ImageWorker.readSoureList(ui));

		StringBuilder items = new StringBuilder("[");
		// Builds 25 items titled T0 to T24, each with every required key present but left empty.
		for (int i = 0; i < 25; i++)
			items.append(i > 0 ? "," : "").append("{\"link_type\":\"1\",\"title\":\"T" + i
					+ "\",\"value\":\"\",\"link_data\":\"\",\"item_area\":\"\",\"item_episode\":\"\","
					+ "\"item_contentType\":\"movie\",\"item_tag\":[]}");
		write(items + "]");
		// The broadcast triggers a new fetch, and the wait ends once the first cell reads T0.
		ui.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Launcher.runUntil(() -> text(grid, 0, R.id.poster_title).equals("T0"));
		// Of the 25 fetched items, 20 are shown and 20 are saved.
		assertEquals(20, grid.getAdapter().getCount());
		assertEquals(20, ImageWorker.readSoureList(ui).size());
	}

	private static void write(String items) throws IOException {
		try (FileWriter out = new FileWriter(new File(StandIn.data, "items.json"))) {
			out.write(items);
		}
	}
}
