/*
 * Reads collision boxes and fire-pattern id lists for 4 levels, each with 5 shield slots, from a
 * binary stream. applyCurrentLevel pushes the pair chosen by GameState's level and shield level
 * onto the player unit. load must run before any getter. Indexes are valid only for levels 0–3 and
 * shield levels 0–4.
 */
package com.sg.a.ui;

import java.io.DataInputStream;

import com.sg.a.a.shell.TextUtils;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.a.player.UserUnit;

public final class LevelData
{

	public static void load(DataInputStream in)
	{
		try
		{
			int len;

			// leading count, not used
			in.readShort();

			entries = new LevelData[4];
			int z = entries.length;

			// Each slot holds four shorts for the box, then a short byte length, then that many
			// UTF-8 bytes of comma-separated ids.
			for (int i = 0; i < z; i++)
			{
				entries[i] = new LevelData();

				for (int j = 0, n = 5; j < n; j++)
				{
					entries[i].rects[j][0] = in.readShort();
					entries[i].rects[j][1] = in.readShort();
					entries[i].rects[j][2] = in.readShort();
					entries[i].rects[j][3] = in.readShort();

					len = in.readShort();
					byte[] bytes = new byte[len];
					in.readFully(bytes);
					entries[i].ids[j] =
							GeometryUtils.parseInts(TextUtils.split(
									new String(bytes, "UTF-8"), ","));
				}
			}
		}
		catch (Exception e)
		{
			System.err.println("read user error!");
		}
	}

	public static int[] getCurrentIds()
	{
		return entries[GameState.getLevel()].ids[GameState.getShieldLevel()];
	}

	public static int[] getCurrentRects()
	{
		return entries[GameState.getLevel()].rects[GameState.getShieldLevel()];
	}

	public static void applyCurrentLevel()
	{
		UserUnit userUnit = StageManager.getUserUnit();

		userUnit.setCollisionBox(LevelData.getCurrentRects());
		userUnit.setFirePattern(LevelData.getCurrentIds());
	}

	private static LevelData[] entries;

	private int[][] rects = new int[5][4];

	private int[][] ids = new int[5][];
}
