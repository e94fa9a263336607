/*
 * Reads the system display size once, in a lazily made singleton, and scales pixel sizes of a
 * 1280x720 design to it by integer proportion.
 */
package com.dalrerio.eaglelauncher;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes of the 1280x720 design to the display.
 */
public class DimensionsComputer {
	private static final int DESIGN_WIDTH = 1280;
	private static final int DESIGN_HEIGHT = 720;
	private static DimensionsComputer instance;

	private final int screenWidth;
	private final int screenHeight;

	private DimensionsComputer() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static synchronized DimensionsComputer getInstance() {
		if (instance == null) {
			instance = new DimensionsComputer();
		}
		return instance;
	}

	/**
	 * True only for exactly 1280 wide by 720 high, so a display reporting 720x1280 does not count.
	 */
	public boolean IS_Dimensions_720P() {
		return screenWidth == DESIGN_WIDTH && screenHeight == DESIGN_HEIGHT;
	}

	public int getWidth(int designWidth) {
		// Integer division truncates: on a 1920-wide screen 100 gives 100*1920/1280 = 150, on an
		// 854-wide one 100*854/1280 = 66.
		return designWidth * screenWidth / DESIGN_WIDTH;
	}

	public int getHeight(int designHeight) {
		return designHeight * screenHeight / DESIGN_HEIGHT;
	}

	/**
	 * Text follows the smaller of the two scales, so it fits either way.
	 */
	public int getTextSize(int designSize) {
		return Math.min(getWidth(designSize), getHeight(designSize));
	}
}
