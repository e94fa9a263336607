package com.dalrerio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrerio.data.ImageCache;
import com.dalrerio.eaglelauncher.AllAppsActivity;
import com.dalrerio.eaglelauncher.FragmentTool;
import com.dalrerio.eaglelauncher.LoadingPage;
import com.dalrerio.eaglelauncher.MainUI;
import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.WidgetFragment;
import com.dalrerio.eaglelauncher.widget.ViewFlow;
import com.dalrerio.sqlite3.ApplistDatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the launcher as Android does and runs its main looper while its threads work.
 */
public final class Launcher {
	/** The lifecycle of the MainUI created last. */
	public static ActivityController<MainUI> controller;

	/** Creates MainUI and makes it visible, as Android starts the launcher. */
	public static MainUI create() {
		forgetEarlierStart();
		controller = Robolectric.buildActivity(MainUI.class).setup();
		return controller.get();
	}

	/** Starts MainUI and runs it until the loading page has given way to the main view. */
	public static MainUI start() {
		final MainUI ui = create();
		final ViewFlow flow = (ViewFlow) ui.findViewById(R.id.viewflow);
		runUntil(() -> flow.getScrollX() > 0);
		return ui;
	}

	/** Runs the main looper, its clock moving on, until done holds; fails after 30 s. */
	public static void runUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static void runFor(long millis) {
		long end = System.currentTimeMillis() + millis;
		runUntil(() -> System.currentTimeMillis() > end);
	}

	/** Makes the active network one of the given ConnectivityManager type, or none for -1. */
	public static void setNetwork(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The first column of the rows that the query finds in the launcher's database. */
	public static List<String> rows(String sql, String... args) {
		SQLiteDatabase db = new ApplistDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor c = db.rawQuery(sql, args);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext())
			rows.add(c.getString(0));
		c.close();
		db.close();
		return rows;
	}

	/**
	 * The launcher keeps its pages and caches in static fields for the life of its process; a
	 * test process starts it many times, each with new app folders.
	 */
	private static void forgetEarlierStart() {
		try {
			set(WidgetFragment.class, "mFragment", null);
			set(AllAppsActivity.class, "fragment", null);
			set(FragmentTool.class, "mFragment", null);
			LoadingPage.iconDataList = null;
			Field caches = ImageCache.class.getDeclaredField("caches");
			caches.setAccessible(true);
			((Map<?, ?>) caches.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
