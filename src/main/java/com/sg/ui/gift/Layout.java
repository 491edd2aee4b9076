package com.sg.ui.gift;

//布局数据
public final class Layout {
	public static float offsetX = 0.0F;
	public static float offsetY = 0.0F;
	public static float boardWidth = 512.0F;
	public static float zeroY = 0.0F;
	public static float panelWidth = 400.0F;
	public static float smallWidth = 200.0F;
	public static float largeWidth = 800.0F;
	public static float midHeight = 500.0F;
	public static float tallHeight = 1100.0F;
	public static float rowHeight = 300.0F;
	public static float negativeOffset = -57f;
	public static float halfSmallWidth = 200.0F;
	public static float screenHeight = 480.0F;
	/**
	 * Computed once at class load (480 - 62 = 418); later changes to screenHeight do not update
	 * it.
	 */
	public static float footerHeight = screenHeight - 62f;
}
