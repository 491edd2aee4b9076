/*
 * Reads the packed database file and hands each named section to the class that parses it. Also
 * offers asset helpers: queuing animation loads, reading trimmed text lines, and building scripted
 * actions. All sections are read in header order from one stream, so each section loader must
 * consume exactly its own bytes or every later section reads from the wrong position. names and
 * offsets hold the header only while loadDatabase runs. loadActions must run before getAction.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.brironor.action.ScriptActionLoader;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.AssetPaths;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class GameData
{
	static String[] names;
	static int[] offsets;
	
	private static ScriptActionLoader actions;
	
	static final AssetDecoder loader = new AnimationLoader();
	
	/**
	 * Returns the section count, or -1 without filling the arrays when the first short's low 16
	 * bits are not 'A'.
	 */
	private static int readHeader(DataInputStream dis) throws IOException {
		short mark = dis.readShort();
		char m0 = (char) mark;
		if(m0!='A') {
			System.out.println("file format error");
			return -1;
		}
		short n = dis.readShort();
		names = new String[n];
		offsets = new int[n];
		byte buffer[];
		for(int i = 0; i < n; i++) {
			// Each section name has a one-byte length prefix, unlike the short prefixes inside
			// section bodies.
			buffer = new byte[dis.read()];
			dis.readFully(buffer);
			names[i] = new String(buffer,"UTF-8");

		}
		
		// The int table follows all the names, one int per section.
		for(int i = 0; i < n; i++)
			offsets[i] = dis.readInt();
		return n;
	}
	
	public static void loadDatabase() {
		FileHandle file = AssetPaths.resolveAsset("data/db.pak");
		InputStream is = file.read();
		if(is != null) {
			try
			{
				DataInputStream dis = new DataInputStream(is);
				readHeader(dis);
				for(int i = 0; i < names.length; i++) {
					if(names[i].equals("bullet")) {
						Bullet.load(dis);
					}
					else if(names[i].equals("plane")) {
						AniData.loadEnemyAnis(dis);
					}
					else if(names[i].equals("boss")) {
						AniData.loadBossAnis(dis);
					} else if(names[i].equals("enemy")) {
						Enemy.load(dis);
					}
					else if(names[i].equals("upgrade")) {
						UpgradeData.load(dis);
					}
					else if(names[i].equals(Message.translate("achieve"))) {
						Achievement.load(dis);
					}
					else if(names[i].equals("user")) {
						LevelData.load(dis);
					} else{
						// Skips offsets[i] minus the previous entry (0 for the first), so the
						// table holds cumulative end positions; e.g. entries 100 and 250 make the
						// second section 150 bytes long.
						int o = i == 0 ? 0 : offsets[i-1];
						is.skip(offsets[i] - o);
					}
				}
				is.close();
				dis.close();
			}catch(Exception e) {
				System.out.println("read db error!!");
				e.printStackTrace();
			}
			// Runs after a failed read too, so the header arrays are always null once loading
			// ends.
			names = null;
			offsets = null;
		}
	}
	
	/**
	 * Names already known to AnimationManager are skipped. AnimationLoader does the actual load.
	 */
	public static void preload(String...names) {
		for(String name : names) {
			if(!AnimationManager.isLoaded(name)) {
				System.out.println("load=============="+name);
				AssetManager.load(name, loader);
			}
		}
	}
	
	/**
	 * Returns the non-blank lines trimmed and in file order, or null after an IOException; e.g. "
	 * a ", "", " b" gives {"a", "b"}.
	 */
	public static String[] readLines(String path) {
		InputStream in = null;
		try
        {
			in = AssetPaths.resolveAsset(path).read();
			BufferedReader r = new BufferedReader(new InputStreamReader(in),512);
			String line;
			String trim;
			Vector<String> lines = new Vector<String>();
			while ((line = r.readLine()) != null)
            {
				    trim = line.trim();
				    if(!trim.equals(""))
                        lines.add(trim);
            }
			String[] array = new String[lines.size()];
			lines.toArray(array);
			return array;
        } catch(IOException e) {
        	e.printStackTrace();
        }finally{
        	StreamUtils.closeQuietly(in);
        }
		return null;
	}
	
	public static final String[] bulletNames = new String[] 
    {
    	"mebius","zero","belial","girl",
    	"baoshi06","baoxian01",
    	"bullet01","bullet02", "bullet03", 
    	"bullet04","bullet05", "bullet06", 
    	"bullet07","bullet08", "bullet09", 
    	"bullet10","bullet11", "bullet12",
    	"bullet13", "bullet14", "bullet15", 
    	"bullet16", "bullet17", "bullet19", 
    	"bullet20", "bullet21", "bullet22", 
    	"bullet23", "bullet24", "bullet25",
    	"bullet26", "bullet27", "bullet28",
    	"bullet29", "bullet30", "bullet31",
    	"bullet32", "bullet33", "bullet34",
    	"bullet35", "bullet36", "bullet37",
    	"bullet38", "bullet39", "dijiall",
    	"huoli02","huoli03", "jiaxie04",
    	"jinbi06", "jinbi07", "jinbi08",
    	"wing1","wing2","wing3",
    	"zhuanhuan05", "ginga","liaoji"
    };
    
    public static final String[] bossNames = new String[] 
    {
    	"boss1","boss2","boss3","boss4",
    	"boss5","boss6","boss7","boss8",
    	"boss9","boss10","boss11","boss12"
    };
    
    public static void loadActions(String path) {
    	FileHandle file = AssetPaths.resolveAsset(path);
    	// Passes no decoder, casts the returned object to ScriptActionLoader, and keeps it for
    	// getAction.
    	actions = (ScriptActionLoader) AssetManager.loadNow(file, null);
    }

    public static Action getAction(String name) {
    	// Builds the action by name from the set stored by loadActions.
    	return actions.buildAction(name);
    }
}
