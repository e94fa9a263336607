package com.dalrerio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalrerio.eaglelauncher.MainUI;
import com.dalrerio.eaglelauncher.R;
import com.dalrerio.eaglelauncher.widget.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: the host's part of starting the launcher. It serves stubs/data,
 * starts MainUI on a 1280x720 screen, and writes screenshots of the loading page and of the home
 * page to target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

	@Test
	public void start() throws IOException {
		StandIn.start();
		MainUI ui = Launcher.create();
		screenshot(ui, "target/loading.png");
		final ViewFlow flow = (ViewFlow) ui.findViewById(R.id.viewflow);
		Launcher.runUntil(() -> flow.getScrollX() > 0);
		Launcher.runFor(3000);
		screenshot(ui, "target/home.png");
		StandIn.stop();
	}

	private static void screenshot(MainUI ui, String path) throws IOException {
		View root = ui.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + new File(path).getAbsolutePath());
	}
}
