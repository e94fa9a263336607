/*
 * Tests that client details and crash reports reach the log server, and that events are appended
 * to a local file. Test code reads the server's log back through StandIn.read("log.txt").
 */
package com.dalrerio.logutil;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.MainUI;
import com.dalrerio.logutil.common.EventThread;
import com.dalrerio.util.NetWorkUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class EagleAgentTest {

	@Rule
	public final TestRule standIn = StandIn.serving();

	/**
	 * Polls the server's log until the text appears; an IOException while reading fails the test.
	 */
	private static void awaitLog(String text) {
		Launcher.runUntil(() -> {
			try {
				return StandIn.read("log.txt").contains(text);
			} catch (java.io.IOException e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void clientDataAtStartAndACrashReportReachTheLogServer() throws Exception {
		// Clears the static flag so that starting the launcher installs the crash handler again.
		Launcher.set(EagleAgent.class, "errorHandlerSet", false);
		MainUI ui = Launcher.start();
		String client = "query=apkVersion=1.0&mac=" + NetWorkUtil.getMacAddress(ui) + "&Model=" + Build.MODEL
				+ "&Brand=" + Build.BRAND;
		// The client query is sent with an empty body at startup.
		awaitLog(client + " body=\n");

		// The uncaught exception goes to the installed handler, which reports its text with the
		// same query.
		new Thread(() -> {
			throw new IllegalStateException("crash for the log");
		}).start();
		awaitLog(client + " body=java.lang.IllegalStateException: crash for the log");
	}

	@Test
	public void eventThreadAppendsEachEventToTheEventsFile() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// run() is called directly, so each event is written before the next line.
		new EventThread(app, "poster", "Movie One", 1).run();
		new EventThread(app, "category", "tv", 3).run();
		String events = new String(Files.readAllBytes(new File(app.getFilesDir(), "events").toPath()));
		// One line for each event, in call order: digits, name, label and number.
		assertTrue(events, events.matches("\\d+,poster,Movie One,1\n\\d+,category,tv,3\n"));
	}
}
