/*
 * Tests the launcher's self-update check against OTA apks served from StandIn.data/ota.
 * startWithServerApk starts the launcher, waits for its first check to fail, then points the OTA
 * URL at the served files and replays the end of loading. The tests then follow the download, the
 * offer dialog, and the handoff to the installer or the update helper.
 */
package com.dalrerio.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.dalrerio.Device;
import com.dalrerio.Launcher;
import com.dalrerio.StandIn;
import com.dalrerio.eaglelauncher.MainUI;
import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.widget.CustomDialog;
import com.dalrerio.modules.MoretvConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CheckUpdateTest {
	/**
	 * The served apk bytes; the tests compare the downloaded file with them.
	 */
	private static final byte[] APK = "a newer launcher".getBytes();
	private MainUI ui;
	private File apk;

	@Rule
	public final TestRule standIn = StandIn.serving();

	@Before
	public void setUp() throws Exception {
		new File(StandIn.data, "ota").mkdir();
		// The static state survives between tests, so it is reset before the launcher starts.
		Launcher.set(OtaInfo.class, "isUpdate", 0);
	}

	/** Starts the launcher with an OTA server holding the apk of the version given. */
	private void startWithServerApk(String version) throws Exception {
		// The file name carries the version the server offers. 1.0 matches the running launcher's
		// version, so that case offers nothing.
		Files.write(new File(StandIn.data, "ota/" + version + ".apk").toPath(), APK);
		ui = Launcher.start();
		// Where the downloaded apk is expected.
		apk = new File(ui.getFilesDir(), "EagleLauncher.apk");
		// The config's otaapi names a host nothing answers here; once that check has failed, the
		// end of loading is played again with the otaapi pointing at the stand-in.
		Launcher.runUntil(() -> OtaInfo.getIsUpdate() == -1);
		MoretvConfig.setOtaurl(StandIn.url() + "/ota/check?");
		ui.onLoadingCompleted();
	}

	private CustomDialog offer() {
		// Waits for the offer, which comes after the download.
		Launcher.runUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		return (CustomDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aNewerApkIsDownloadedCheckedOfferedAndHandedToTheInstaller() throws Exception {
		startWithServerApk("2.0");
		CustomDialog offer = offer();
		// The apk is fully downloaded before it is offered.
		assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
		offer.findViewById(R.id.positiveButton).performClick();
		Intent install = shadowOf(ui).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void theSameVersionDoesNothing() throws Exception {
		startWithServerApk("1.0");
		Launcher.runUntil(() -> OtaInfo.getIsUpdate() == 0);
		// Gives any late dialog or download time to appear before checking that none did.
		Launcher.runFor(500);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(apk.exists());
	}

	@Test
	public void theUpdateHelperGetsTheApkAndAChangedApkGivesTheWarning() throws Exception {
		Device.installApp("com.telnedor.eagleupdatehelper", false);
		startWithServerApk("2.0");
		offer().findViewById(R.id.positiveButton).performClick();
		Intent update = shadowOf(ui).getNextStartedActivity();
		// With the helper installed, the apk goes to the helper through this action, not to the
		// package installer.
		assertEquals("com.dalrerio.update.main", update.getAction());
		assertArrayEquals(new String[] { ui.getPackageName(), apk.getAbsolutePath() },
				update.getStringArrayExtra("path"));

		// Clears the recorded dialogs so offer waits for a new one rather than returning the old
		// one.
		ShadowDialog.reset();
		ui.onLoadingCompleted();
		CustomDialog again = offer();
		// Changes the file after the offer so that the check run on confirm fails.
		Files.write(apk.toPath(), "damaged".getBytes());
		again.findViewById(R.id.positiveButton).performClick();
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals("升级文件不完整！", shadowOf((AlertDialog) warning).getMessage().toString());
		// No install is started after the warning.
		assertNull(shadowOf(ui).getNextStartedActivity());
	}
}
