package com.sg.bravotix.effect;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public final class FrameData {
	
	/**帧Id*/
	int id;
	
	/**
	 * Filled by ScrollLayer.loadRegions from the atlas entry named by id.
	 */
	AtlasRegion region;
	
	/**帧在整图中的X位置*/
	int x;
	
	/**帧在整图中的Y位置*/
	int y;
	
	/**帧的旋转角度*/
	int rotation;
	
	/**帧的反转值*/
	int transMode;
	
	/**拓展数据*/
	String exData;
	
}
