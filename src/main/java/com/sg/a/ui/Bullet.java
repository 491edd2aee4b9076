/*
 * Bullet definitions are read from the database stream into a static array and exposed by index
 * through read-only getters. load must run before getBullet, and each call to it replaces the
 * array.
 */
package com.sg.a.ui;

import java.io.DataInputStream;

public final class Bullet
{
	private static Bullet[] bullets;
	
	public static Bullet getBullet(int index) {
		return bullets[index];
	}
	
	public static void load(DataInputStream dis) {
		try {

			// The count is a short, and each entry then has a type byte, a length-prefixed UTF-8
			// image name, and four shorts for width, height, speed and damage. Next come two
			// booleans and a short delay, all in this fixed order.
			short bcount = dis.readShort();
			bullets = new Bullet[bcount];
			for(int i = 0; i < bcount; i++) {
				bullets[i] = new Bullet();
				bullets[i].type = dis.readByte();
				byte buffer[] = new byte[dis.readShort()];
				dis.readFully(buffer);
				bullets[i].imageName = new String(buffer,"UTF-8");
				bullets[i].width = dis.readShort();
				bullets[i].height = dis.readShort();
				bullets[i].speed = dis.readShort();
				bullets[i].damage = dis.readShort();
				bullets[i].piercing = dis.readBoolean();
				bullets[i].tracking = dis.readBoolean();
				bullets[i].delay = dis.readShort();
			}
		} catch (Exception e) {System.out.println("read bullet error!");}
	}
	
	private int type;
	private int width;
	private int height;
	private int speed;
	private int damage;
	private String imageName;
	private boolean piercing;
	private boolean tracking;
	private int delay;
	
	public final int getType() {
		return type;
	}
	
	public final int getWidth() {
		return width;
	}
	
	public final int getHeight() {
		return height;
	}
	
	public final int getSpeed() {
		return speed;
	}
	
	public final int getDamage() {
		return damage;
	}
	
	public final String getImageName() {
		return imageName;
	}
	
	public final boolean isPiercing() {
		return piercing;
	}
	
	public final int getDelay() {
		return delay;
	}
}
