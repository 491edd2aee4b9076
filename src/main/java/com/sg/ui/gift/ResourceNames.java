/*
 * Fixed lists of asset names. The arrays are final, but their elements can still be reassigned.
 */
package com.sg.ui.gift;

public final class ResourceNames {
	
	/**
	 * 21 names covering boss entries, a few other names and three particle atlases. The boss
	 * entries follow string order, so "boss10" comes before "boss2".
	 */
	public static final String[] bossNames = new String[] {
			"boss1", "boss10", "boss11", "boss12", "boss2", "boss3", "boss4",
			"boss5", "boss6", "boss7", "boss8", "boss9", "bossair1",
			"bossair10", "bossair2", "bossair4", "liaoji", "dijizidan",
			"particleAtlas0", "particleAtlas1", "particleAtlas2"
	};
	/**
	 * 53 entries, each carrying its own extension and mixing mp3 and ogg, so whatever loads them
	 * must use each name as given.
	 */
	public static final String[] soundNames = new String[] { 
			"jiao1.mp3", "jiao2.mp3", "jiao3.mp3", "bomb.ogg", "boom_l.ogg",
			"boom_m.ogg", "boom_s.ogg", "shield.ogg", "life.ogg", "powerup.ogg",
			"crystal.ogg", "laser.ogg", "warning.ogg", "rush.ogg", "entry.ogg",
			"mission_start.mp3", "pause.mp3", "baoxian1.mp3", "baoxian2.mp3",
			"baoxian3.mp3", "baoxian4.mp3", 
			"chuchang1_1.mp3", "chuchang1_2.mp3", "chuchang1_3.mp3",
			"chuchang2_1.mp3", "chuchang2_2.mp3", "chuchang2_3.mp3",
			"chuchang3_1.mp3", "chuchang3_2.mp3", "chuchang3_3.mp3",
			"chuchang4.mp3", 
			"levelmax1_1.mp3", "levelmax1_2.mp3", "levelmax2_1.mp3",
			"levelmax2_2.mp3", "levelmax3_1.mp3", "levelmax3_2.mp3",
			"sure.ogg", "back.ogg", "button.ogg", "lvup.ogg",
			"roleselect.ogg", "flip.ogg", "strengthenItem.ogg", "cg.ogg",
			"pengzhuang.ogg", "disable.ogg", "strengthenItem.ogg", "flip.ogg",
			"sg.ogg", "mission_complete.mp3", "jiefeng.ogg", "jiefengover.ogg" 
	};

}
