/*
 * Reads six upgrade entries from a binary stream, each with five values and five names. It saves
 * and restores only each entry's current level. load must run first, since save, loadLevel and
 * levels all depend on the array it creates. setLevel also re-applies skill levels through
 * GameState.
 */
package com.sg.a.ui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class UpgradeData
{

	public static void load(DataInputStream in)
	{
		try
		{
			int len;

			// leading count, not used
			in.readShort();

			levels = new UpgradeData[6];
			for (int i = 0, z = levels.length; i < z; i++)
			{
				levels[i] = new UpgradeData();

				for (int j = 0, n = 5; j < n; j++)
				{
					// Each of the five slots is an int value, then a short byte length and that
					// many UTF-8 bytes for its name.
					levels[i].values[j] = in.readInt();

					len = in.readShort();
					byte[] bytes = new byte[len];
					in.readFully(bytes);
					levels[i].names[j] = new String(bytes, "UTF-8");
				}
			}
		}
		catch (Exception e)
		{
			System.err.println("read upgrade error!");
		}
	}

	public static void save(DataOutputStream out) throws IOException
	{
		for (UpgradeData data : levels)
		{
			// One byte per entry in array order; loadLevel reads them back in the same order.
			out.writeByte(data.level);
		}
	}

	public static void loadLevel(DataInputStream in) throws IOException
	{
		for (UpgradeData data : levels)
		{
			data.level = in.readByte();
		}
	}

	public static UpgradeData[] levels;

	private String[] names = new String[5];

	private int[] values = new int[5];

	private int level = 0;

	public final int getLevel()
	{
		return level;
	}

	public final void setLevel(int level)
	{
		this.level = level;
		GameState.applySkillLevels();
	}
}
