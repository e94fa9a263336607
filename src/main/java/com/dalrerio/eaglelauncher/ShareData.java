/*
 * Keeps static focus and index state shared across classes; the network-change time starts ten
 * seconds in the past.
 */
package com.dalrerio.eaglelauncher;

public class ShareData {

	static int lastFocusView = -1;
	static int[][] posterCurrentIndex = new int[2][2];
	static int[][] categoryCurrentIndex = new int[4][4];
	
	static int[] shortcutCurrentIndex = new int[4];
	
	static long lastNetchangeTime = System.currentTimeMillis()-10*1000;
}
