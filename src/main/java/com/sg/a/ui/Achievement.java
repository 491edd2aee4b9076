/*
 * Holds the achievement table read from the database stream, along with each entry's unlocked and
 * rewarded flags. load must run first, because it sizes the shared static array that every other
 * static method indexes or iterates. save and loadState write and read two booleans per entry in
 * array order, so a saved state only lines up with a table of the same size and order. unlock
 * marks an entry and shows its hint, and reward applies the entry's payout to GameState once.
 */
package com.sg.a.ui;

import com.sg.a.a.shell.SaveManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Achievement
{
	/**
	 * Null until load runs, and replaced in full by each load call.
	 */
	private static Achievement [] achievements;
	
	public static int count() {
		return achievements.length;
	}
	
	public static Achievement get(int index) {
		return achievements[index];
	}
	
	public static void load(DataInputStream dis) {
		try {
			// Each entry is a short length and UTF-8 bytes for the name, the same for the
			// description, a one-byte reward type, then a short reward value.
			short size = dis.readShort();
			achievements = new Achievement[size];
			for (int i = 0; i < achievements.length; i++) {
				Achievement a = (achievements[i] = new Achievement());
				byte buffer[] = new byte[dis.readShort()];
				dis.readFully(buffer);
				a.nameText = new String(buffer,"UTF-8");
				
				buffer = new byte[dis.readShort()];
				dis.readFully(buffer);
				
				a.desText = new String(buffer,"UTF-8");
				a.rewardType = dis.readByte();
				a.rewardValue = dis.readShort();
			}
		} catch(Exception e) {System.out.println("read achieve error!");}
	}
	
	/**
	 * Writes only the two flags per entry; names and rewards come from the database again on the
	 * next load.
	 */
	public static void save(DataOutputStream dos) throws IOException {

		for(Achievement a : achievements) {
			dos.writeBoolean(a.unlock);
			dos.writeBoolean(a.rewarded);
		}
	}
	
	public static void unlock(int index) {
		Achievement a = achievements[index];
		if(!a.unlock) {
			a.unlock = true;
			// Unlocking any of indices 19 to 27 also saves the record at once; other indices wait
			// for the next save.
			if(index == 19 || index == 20  || index == 21  || index == 22  || index == 23 || index == 24 || index == 25 || index == 26 || index == 27) {
				SaveManager.saveRecord();
			}
			// Reached only on the first unlock of an entry, so repeated calls show no hint.
			HintView.showText(index);
		}
	}
	
	public static void loadState(DataInputStream dis) throws IOException {

		for(Achievement a : achievements) {
			a.unlock = dis.readBoolean();
			a.rewarded = dis.readBoolean();
		}
	}
	
	/**
	 * Counts entries that are unlocked but not yet rewarded; for example, three unlocked with one
	 * rewarded gives 2.
	 */
	public static int countPending() {
		int count = 0;
		for(int i = 0; i < achievements.length; i++) {
			Achievement a = achievements[i];
			if(a.unlock && !a.rewarded) {
				count++;
			}
		}
		return count;
	}
	
	private String nameText;
	private String desText;
	
	private boolean unlock;
	private boolean rewarded;
	
	
	private int rewardType;
	private int rewardValue;
	
	public final String getName() {
		return nameText;
	}
	
	public final String getDescription() {
		return desText;
	}
	
	public final boolean isUnlocked() {
		return unlock;
	}
	
	public final boolean isRewarded() {
		return rewarded;
	}
	
	/**
	 * The flag is set before the switch, so a type other than 0, 3, 4 or 5 is marked rewarded but
	 * adds nothing to GameState.
	 */
	public final void reward() {
    	if(!rewarded) {
    		rewarded = true;
    		switch(rewardType) {
    			case 0:
    				GameState.addCoins(rewardValue);
    				break;
    			case 3:
    				GameState.setCombo(GameState.getCombo()+rewardValue);
    				break;
    			case 4:
    				GameState.setLife(GameState.getLife()+rewardValue);
    				break;
    			case 5:
    				GameState.setBombs(GameState.getBombs()+rewardValue);
    				break;
    		}
    	}
    }
	
	/**
	 * Joins the message text for the type with the value, e.g. type 4 with value 2 gives the life
	 * text followed by "2"; any other type gives an empty string.
	 */
	public final String getRewardText() {
    	String text = "";
    	switch(rewardType) {
   			case 0:
   				text = Message.crystal.getText() + rewardValue;
   				break;
   			case 3:
   				text = Message.shield.getText() + rewardValue;
   				break;
   			case 4:
   				text = Message.life.getText() + rewardValue;
   				break;
   			case 5:
   				text = Message.bomb.getText() + rewardValue;
   				break;
   		}
    	return text;
    }
}
