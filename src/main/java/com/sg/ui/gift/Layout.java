package com.sg.ui.gift;

//布局数据
public final class Layout {
	public static float tripBackgroundX = 0.0F;
	public static float tripBackgroundY = 0.0F;
	public static float bannerBackgroundX = 512.0F;
	public static float bannerBackgroundY = 0.0F;
	public static float planetTopX = 400.0F;
	public static float planetTopY = 200.0F;
	public static float planetLeftX = 800.0F;
	public static float planetLeftY = 500.0F;
	public static float planetRightX = 1100.0F;
	public static float planetRightY = 300.0F;
	public static float bannerPanelX = -57f;
	public static float bannerPanelY = 200.0F;
	public static float haloX = 480.0F;
	/**
	 * Computed once at class load (480 - 62 = 418); later changes to haloX do not update
	 * it.
	 */
	public static float haloY = haloX - 62f;
}
