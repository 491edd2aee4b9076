/*
 * Loads map points from a JSON file's "data" array into a shared static array, each point with x,
 * y and id; MapPointLoader calls load through the asset system. A separate static index is kept by
 * setIndex and getIndex and is not tied to the array.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.a.shell.AssetPaths;

public final class Crystal 
{
	public static AssetDecoder loader = new MapPointLoader();
	
	private static int currentIndex;
	
	private static Crystal[] points;
	
	private int posX;
	private int posY;
	private int pointId;
	
	public static void setIndex(int index) {
		currentIndex = index;
	}
	
	/**
	 * Each call replaces the whole shared array that getAll returns.
	 */
	public static void load(FileHandle file) {
		JsonReader reader = new JsonReader();
		JsonValue root = reader.parse(AssetPaths.readText(file)).get("data");
		points = new Crystal[root.size];
		for(int i = 0; i < root.size; i++) {
			points[i] = new Crystal();
			JsonValue v = root.get(i);
			points[i].posX = v.getInt("x");
			points[i].posY = v.getInt("y");
			points[i].pointId = v.getInt("id");
		}
	}
	
	public static Crystal[] getAll() {
		return points;
	}
	
	/**
	 * After this, getAll returns null until the next load.
	 */
	public static void clear() {
		points = null;
	}
	
	public static int getIndex() {
		return currentIndex;
	}
	
	public final int getX() {
		return posX;
	}
	
	public final int getY() {
		return posY;
	}
	
	/**
	 * Returns the point's JSON "id" value.
	 */
	public final int getType() {
		return pointId;
	}
}
