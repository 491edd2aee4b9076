/*
 * Holds the player's progress, and the stats derived from upgrades, as process-wide static state
 * shared by every caller with no locking. applySkillLevels turns the UpgradeData levels into gun,
 * shield, coin and slot values. The add methods update counters and unlock achievements when
 * totals cross fixed thresholds. save and load write and read one binary record whose field order
 * must match exactly, so changing one without the other shifts every later field.
 */
package com.sg.a.ui;

import com.sg.a.b.a.player.BossEnemy;
import com.sg.a.b.a.player.UserUnit;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.loading.RoleSelectScreen;
import com.sg.ui.gift.DebugLog;
import com.sg.ui.gift.LoginStreak;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public final class GameState{
	private static boolean debug;
	
	private static BossEnemy currentBoss;
	
	private static int saveSlot=0;
	
	/**
	 * One flag per stage; save and load loop over the array length, so resizing it changes the
	 * save layout.
	 */
	public static boolean[] stageFlags={false,true,true,true};
	
	private static int stage=1,checkpoint=1,crystals,crystalRemainder,experience=0,shield,life=2,combo=0,bombs=0;
	private static int level,totalCoins,kills;
	private static byte saveVersion=1;
	private static String playerName="";
	private static int maxEnergy=5,bonusRate=0,gunLevel=0,maxSlots=3,maxCombo=3,extraCoinRate=0,burstRate=0,defaultShield;
	private static int tutorialStep=0;
	
	/**
	 * levelStars and slots are saved as raw byte blocks, so their lengths of 4 and 12 are part of
	 * the save layout.
	 */
	private static byte[] levelStars=new byte[4];
	public static byte[] slots=new byte[12];
	
	private static boolean[] achieved=new boolean[20];
	
	public static int getMaxSlots(){
		return maxSlots;
	}
	
	/**
	 * Returns 0 when there is no user unit, and otherwise that unit's skill timer.
	 */
	public static float getCurrentRatio(){
		UserUnit user = StageManager.getUserUnit();
		return user == null ? 0.0f : user.getSkillTimer();
	}
	
	public static int getMaxCombo(){
		return maxCombo;
	}
	
	/**
	 * 3 is the highest gunLevel that updateGunLevel can produce.
	 */
	public static void resetGunLevel(){
		gunLevel = 3;
	}
	
	public static int getGunLevel(){
		return gunLevel;
	}
	
	public static void updateGunLevel(){
		// The level is clamped to 0..5, then gunLevel becomes (r+1)/2 and burstRate (r/2)*50.
		// Level 5 gives gun 3 and burst 100; level 2 gives gun 1 and burst 50.
		int gunUpgradeLevel = UpgradeData.levels[1].getLevel();
		gunUpgradeLevel = Math.max(0,gunUpgradeLevel);
		gunUpgradeLevel = Math.min(5,gunUpgradeLevel);
		
		gunLevel = (gunUpgradeLevel+1)/2;
		burstRate = (gunUpgradeLevel/2) * 50;
	}
	
	public static BossEnemy getCurrentBoss(){
		return currentBoss;
	}
	
	public static void recordLevelStars(){
		// Counts are capped at 127 so the byte cannot wrap, and level must be a valid index 0..3.
		if(levelStars[level] < 127)
			levelStars[level]++;
		
		int i;
		// Achievement 9 unlocks only when the loop reaches the last level without meeting a level
		// below three stars.
		for(i=0;i<levelStars.length;i++){
			DebugLog.log(3, levelStars[i]+"");
			if(levelStars[i] < 3){
				break;
			}
			
			if(i == levelStars.length-1){
				Achievement.unlock(9);
			}
		}
	}
	
	/**
	 * Upgrade 0 adds 20 percent extra coins per level. Upgrade 2 sets defaultShield and bonusRate
	 * with the same halving rule as the gun. Slot, energy and combo upgrades are added unclamped.
	 * Run this before resetShield, which copies defaultShield.
	 */
	public static void applySkillLevels(){
		int autoCollectLevel = UpgradeData.levels[0].getLevel();
		autoCollectLevel = Math.max(0,autoCollectLevel);
		autoCollectLevel = Math.min(5, autoCollectLevel);
		extraCoinRate = autoCollectLevel * 20;
		
		updateGunLevel();
		
		int armorLevel = UpgradeData.levels[2].getLevel();
		armorLevel = Math.max(0,armorLevel);
		armorLevel = Math.min(5,armorLevel);
		defaultShield = (armorLevel + 1)/2;
		bonusRate = (armorLevel/2) * 50;
		
		int slotLevel = UpgradeData.levels[4].getLevel();
		maxSlots = 3 + slotLevel;
		
		int energyLevel = UpgradeData.levels[3].getLevel();
		maxEnergy = 5 + energyLevel;
		
		int comboLevel = UpgradeData.levels[5].getLevel();
		maxCombo = comboLevel + 1;
	}
	
	public static void printStats(){
		System.out.println("水晶数:"+crystals+"\n水晶数零头:"+crystalRemainder+"\n生命:"+life+"\n护盾数:"+combo+"\n保险:"+bombs+"\n");
	}
	
	public static int getSaveSlot(){
		return saveSlot;
	}
	
	public static void setSaveSlot(int saveSlot){
		GameState.saveSlot=saveSlot;
	}
	
	public static void setBuff(int index,int level){
		slots[index]=(byte)level;
	}
	
	public static void setCurrentBoss(BossEnemy boss){
		GameState.currentBoss=boss;
	}
	
	/**
	 * Reads the layout that save writes, and puts the stored year, day and streak into
	 * LoginStreak. stage, life and level come back as signed bytes, so a value above 127 returns
	 * negative.
	 */
	public static void load(DataInputStream dis)throws IOException{
		saveVersion=dis.readByte();
		introPlayed=dis.readBoolean();
		
		soundOn=dis.readBoolean();
		vibrateOn=dis.readBoolean();
		
		LoginStreak.lastLoginYear=dis.readInt();
		LoginStreak.lastLoginDay=dis.readInt();
		LoginStreak.loginStreakCount=dis.readInt();
		
		stage=dis.readByte();
		life=dis.readByte();
		level=dis.readByte();
		kills=dis.readInt();
		
		combo=dis.readShort();
		crystals=dis.readInt();
		totalCoins=dis.readInt();
		experience=dis.readInt();
		
		bombs=dis.readShort();
		dis.read(slots);
		dis.read(levelStars);
		saveSlot=dis.readInt();
		
		int i;
		for(i=0;i<stageFlags.length;i++)
			stageFlags[i]=dis.readBoolean();
		
		for(i=0;i<achieved.length;i++)
			achieved[i]=dis.readBoolean();
		
		RoleSelectScreen.selectedIndex=dis.readInt();
	}
	
	public static void save(DataOutputStream dos)throws IOException{
		// The version byte is always 1. The login date written is today's year and day of year
		// from the calendar, not the values held in LoginStreak.
		dos.writeByte(1);
		dos.writeBoolean(introPlayed);
		
		dos.writeBoolean(soundOn);
		dos.writeBoolean(vibrateOn);
		
		Calendar c=Calendar.getInstance();
		dos.writeInt(c.get(Calendar.YEAR));
		dos.writeInt(c.get(Calendar.DAY_OF_YEAR));
		dos.writeInt(LoginStreak.loginStreakCount);
		
		// writeByte keeps only the low 8 bits, so stage, life and level must fit in a byte to
		// survive a save and load.
		dos.writeByte(stage);
		dos.writeByte(life);
		dos.writeByte(level);
		dos.writeInt(kills);
		
		dos.writeShort(combo);
		dos.writeInt(crystals);
		dos.writeInt(totalCoins);
		dos.writeInt(experience);
		
		dos.writeShort(bombs);
		dos.write(slots);
		dos.write(levelStars);
		dos.writeInt(saveSlot);
		
		int i;
		for(i=0;i<stageFlags.length;i++)
			dos.writeBoolean(stageFlags[i]);
		
		for(i=0;i<achieved.length;i++)
			dos.writeBoolean(achieved[i]);
		
		dos.writeInt(RoleSelectScreen.selectedIndex);
	}
	
	public static void setPlayerName(String playerName){
		GameState.playerName=playerName;
	}
	
	public static void setDebug(boolean debug){
		GameState.debug=debug;
	}
	
	public static int getTutorialStep(){
		return tutorialStep;
	}
	
	public static void setTutorialStep(int tutorialStep){
		GameState.tutorialStep=tutorialStep;
	}
	
	public static String getPlayerName(){
		return playerName;
	}
	
	public static void setStage(int stage){
		GameState.stage=stage;
	}
	
	public static void setCheckpoint(int checkpoint){
		GameState.checkpoint=checkpoint;
	}
	
	public static boolean isDebug(){
		return debug;
	}
	
	public static int getStage(){
		return stage;
	}
	
	public static boolean isAchieved(int id){
		return achieved[id];
	}
	
	public static int getCheckpoint(){
		return checkpoint;
	}
	
	public static void setAchieved(int id){
		achieved[id]=true;
	}
	
	public static void advanceStage(){
		stage++;
	}
	
	public static void addExperience(int experience){
		GameState.experience+=experience;
		
		if(GameState.experience >= 100000)
			Achievement.unlock(16);
		
		if(GameState.experience >= 200000)
			Achievement.unlock(17);
		
		if(GameState.experience >= 500000)
			Achievement.unlock(18);
	}
	
	public static int getBonusRate(){
		// Yields 100 plus bonusRate as a percentage, so bonusRate 50 gives 150; the multiply and
		// divide by 100 cancel out.
		return (bonusRate + 100) * 100 / 100;
	}
	
	public static void setCrystals(int crystals){
		GameState.crystals=crystals;
	}
	
	public static int getBurstRate(){
		return (burstRate + 100) * 100 / 100;
	}
	
	/**
	 * crystals is the spendable balance and totalCoins the lifetime sum. Once a threshold is
	 * passed, its unlock call repeats on every later call.
	 */
	public static void addCoins(int coins){
		crystals += coins;
		totalCoins += coins;
		
		if(totalCoins >= 10000){
			Achievement.unlock(13);
		}
		if(totalCoins >= 50000){
			Achievement.unlock(14);
		}
		if(totalCoins >= 100000){
			Achievement.unlock(15);
		}
	}
	
	public static int getExperience(){
		return experience;
	}
	
	public static void addScoreWithRate(int score){
		// With score 7 and extraCoinRate 20, extCoin is 140, so 8 coins are added now and 40 goes
		// to crystalRemainder.
		int extCoin = score*extraCoinRate;
		addCoins(score + (extCoin)/100);
		// the fractional part of the bonus is carried over until it adds up to a whole coin
		crystalRemainder = crystalRemainder + extCoin%100;
		if(crystalRemainder >= 100){
			addCoins(1);
			crystalRemainder -= 100;
		}
	}
	
	public static int getCrystals(){
		return crystals;
	}
	
	public static void setLife(int life){
		GameState.life=life;
	}
	
	public static int getLife(){
		return life;
	}
	
	public static void setCombo(int combo){
		GameState.combo=combo;
		// Needs a user unit from StageManager; with none, this dereference throws.
		StageManager.getUserUnit().updateShield();
	}
	
	public static int addLife(){
		return ++life;
	}
	
	public static void setBombs(int bombs){
		GameState.bombs=bombs;
	}
	
	public static int removeLife(){
		return --life;
	}
	
	public static void setLevel(int level){
		GameState.level=level;
	}
	
	public static int getCombo(){
		return combo;
	}
	
	/**
	 * Caps the level at 4 and reapplies LevelData only when the value actually changes.
	 */
	public static void setShieldLevel(int level){
		level=Math.min(level,4);
		if(shield!=level){
			shield=level;
			
			LevelData.applyCurrentLevel();
		}
	}
	
	public static byte getBuff(int index){
		return slots[index];
	}
	
	public static int incCombo(){
		combo++;
		StageManager.getUserUnit().updateShield();
		return combo;
	}
	
	public static int decCombo(){
		return --combo;
	}
	
	public static int getBombs(){
		return bombs;
	}
	
	public static int addBomb(){
		return ++bombs;
	}
	
	/**
	 * Raises shield by one up to 4, reapplies LevelData only when it rose, and returns the
	 * resulting shield value.
	 */
	public static int incShield(){
		if(shield < 4){
			shield++;
			LevelData.applyCurrentLevel();
		}
		return shield;
	}
	
	public static int getLevel(){
		return level;
	}
	
	public static int getShieldLevel(){
		return shield;
	}
	
	public static void resetShield(){
		shield = defaultShield;
		LevelData.applyCurrentLevel();
	}
	
	public static int getTotalCoins(){
		return totalCoins;
	}
	
	public static int getKills(){
		return kills;
	}
	
	public static void addKill(){
		kills++;
		
		if(kills >= 500){
			Achievement.unlock(10);
		}
		
		if(kills >= 1000){
			Achievement.unlock(11);
		}
		
		if(kills >= 2000){
			Achievement.unlock(12);
		}
	}
	
	private static boolean introPlayed,soundOn,vibrateOn;
}
