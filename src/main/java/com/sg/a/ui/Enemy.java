/*
 * Enemy definitions are read from the database stream into a static array, replaced on each load
 * call, and exposed by index through read-only getters.
 */
package com.sg.a.ui;

import java.io.DataInputStream;

public final class Enemy
{
	private static Enemy[] enemies;
	
	public static Enemy getEnemy(int index) {
		return enemies[index];
	}
	
	public static void load(DataInputStream dis) {
		try {

			// Each entry has a ground flag, a type short, a length-prefixed UTF-8 name, then
			// health, score and experience as ints, and a weight byte.
			short ecount = dis.readShort();
			enemies = new Enemy[ecount];
			for(int i = 0; i < ecount; i++) {
				enemies[i] = new Enemy();
				enemies[i].ground = dis.readBoolean();
				enemies[i].typeId = dis.readShort();
				byte buffer[] = new byte[dis.readShort()];
				dis.read(buffer);
				String name = new String(buffer,"UTF-8");
				// The literal "Null" in the data becomes a null name, which getBulletKey then
				// returns.
				enemies[i].name = name.equals("Null") ? null : name;
				enemies[i].health = dis.readInt();
				enemies[i].score = dis.readInt();
				enemies[i].experience = dis.readInt();
				enemies[i].weight = dis.readByte();
			}
		} catch (Exception e) {System.out.println("read enemy error!");}
	}
	
	private int typeId;
	private String name;
	private boolean ground;
	private int health;
	private int score;
	private int experience;
	private int weight;
	
	public final int getTypeId() {
		return typeId;
	}
	
	public final String getBulletKey() {
		return name;
	}
	
	public final boolean isGround() {
		return ground;
	}
	
	public final int getHealth() {
		return health;
	}
	
	public final int getScore() {
		return score;
	}
	
	public final int getExperience() {
		return experience;
	}
	
	public final int getWeight() {
		return weight;
	}
}
