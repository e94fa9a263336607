/*
 * Checks that Iconhelper.loadApps sorts installed launchable apps into its static typeList by
 * category. Three installed packages belong to known categories and one belongs to none. Each
 * category list holds its app followed by a null empty slot, the category with no app holds only
 * that slot, the others list holds all four apps, and the recent list stays empty.
 */
package com.dalrerio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;

import com.dalrerio.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconhelperTest {

	@Test
	public void loadAppsFilesInstalledAppsByTheirCategoryInTheDatabase() {
		Context cxt = RuntimeEnvironment.getApplication();
		ComponentName vod = Device.installApp("com.youku.tv", false);
		ComponentName music = Device.installApp("com.douban.radio", false);
		ComponentName tools = Device.installApp("com.shafa.market", false);
		ComponentName other = Device.installApp("org.example.notes", false);

		Iconhelper.loadApps(cxt);

		// Each category list ends in a null slot after its apps; the live category, with no app
		// installed, holds just that slot.
		assertEquals(Arrays.asList(vod, null), Iconhelper.typeList[Iconhelper.appTypeVod]);
		assertEquals(Arrays.asList((ComponentName) null), Iconhelper.typeList[Iconhelper.appTypeLive]);
		assertEquals(Arrays.asList(music, null), Iconhelper.typeList[Iconhelper.appTypeMusic]);
		assertEquals(Arrays.asList(tools, null), Iconhelper.typeList[Iconhelper.appTypeTools]);
		assertTrue(Iconhelper.appRecent.isEmpty());
		List<?> others = Iconhelper.typeList[Iconhelper.appTypeOthers];
		// The others list has every launchable app, categorised or not, in no fixed order, so the
		// test checks only its size and its contents.
		assertEquals(4, others.size());
		assertTrue(others.containsAll(Arrays.asList(vod, music, tools, other)));
	}
}
