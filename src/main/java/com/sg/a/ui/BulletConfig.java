/*
 * Reads text bullet definitions into BulletConfig objects, queues their files through
 * AssetManager, and caches the parsed arrays under a short name for lookup. A file holds optional
 * header lines, then sections that each open with a bracketed name and list key=value pairs up to
 * a "- end -" line. loadUserConfigs or loadSystemConfigs queues the listed files. The matching
 * cache method must run after it, since it reads the file names stored there and fetches the
 * decoded arrays.
 */
package com.sg.a.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.wellevik.action.CircleOrbitAction;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.AssetPaths;
import com.sg.a.b.a.actor.Emitter;
import com.sg.brironor.play.entity.bullet.BulletType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * 配置子弹数据的类
 */
public final class BulletConfig{
	private static String[] userFileNames;
	private static String[] systemFileNames;
	
	/**
	 * The one decoder shared by every queued bullet file; it routes decoding to readBulletFile.
	 */
	static final AssetDecoder loader=new BulletFileLoader();
	
	public static void loadUserConfigs(){
		userFileNames=GameData.readLines(AssetPaths.resolve("user/"+"list.txt"));
		
		for(String fileName:userFileNames)AssetManager.load(AssetPaths.resolve("user/"+fileName),
			loader);
	}
	
	protected String name;
	
	protected BulletType bulletType;
	protected int model;
	protected String shooterPath;
	
	protected float offX,offY,speed,degree,duration,delay;
	
	protected int group,num;
	protected float waitTime,groupWaitTime,degreeDelta,groupDegreeDelta,speedDelta;
	
	protected boolean canThrough;
	protected float burstTime,minSpeed,maxSpeed,deltaSpeed,maxDeltaDegree;
	
	/**
	 * Defaults to true, so a section without a deltaSpeedChange key keeps it on; every other field
	 * stays zero or null when its key is absent.
	 */
	protected boolean deltaSpeedChange=true;
	
	private void parseFields(BufferedReader br)throws IOException{
		String line;
		
		try{
			while(true){
				line=br.readLine();
				
				if(line==null)break;
				
				line=line.trim();
				
				if(line.equals(""))continue;
				
				if(line.equals("- end -"))break;
				
				// Lines that start with a dash, other than the end marker, are skipped as
				// separators.
				if(line.charAt(0)=='-')continue;
				
				// A line without '=' gives -1 here, so substring throws, and the catch below
				// rewraps that error with the section name.
				int ei=line.indexOf("=");
				String key=line.substring(0,ei).trim();
				String value=line.substring(ei+1).trim();
				
				// Unrecognised keys fall through every branch and are ignored.
				if(key.equals("bulletType")){
					// bulletType is an ordinal index into BulletType.values(), so 0 picks the
					// first constant and a number past the last throws.
					bulletType=BulletType.values()[Integer.parseInt(value)];
				}else if(key.equals("model")){
					model=Integer.parseInt(value);
				}else if(key.equals("offX")){
					offX=Float.parseFloat(value);
				}else if(key.equals("offY")){
					offY=Float.parseFloat(value);
				}else if(key.equals("group")){
					group=Integer.parseInt(value);
				}else if(key.equals("num")){
					num=Integer.parseInt(value);
				}else if(key.equals("speed")){
					speed=Float.parseFloat(value);
				}else if(key.equals("speedDelta")){
					speedDelta=Float.parseFloat(value);
				}else if(key.equals("degree")){
					degree=Float.parseFloat(value);
				}else if(key.equals("degreeDelta")){
					degreeDelta=Float.parseFloat(value);
				}else if(key.equals("groupDegreeDelta")){
					groupDegreeDelta=Float.parseFloat(value);
				}else if(key.equals("waitTime")){
					waitTime=Float.parseFloat(value);
				}else if(key.equals("groupWaitTime")){
					groupWaitTime=Float.parseFloat(value);
				}else if(key.equals("delay")){
					delay=Float.parseFloat(value);
				}else if(key.equals("duration")){
					duration=Float.parseFloat(value);
				}else if(key.equals("maxDeltaDegree")){
					maxDeltaDegree=Float.parseFloat(value);
				}else if(key.equals("minSpeed")){
					minSpeed=Float.parseFloat(value);
				}else if(key.equals("maxSpeed")){
					maxSpeed=Float.parseFloat(value);
				}else if(key.equals("deltaSpeed")){
					deltaSpeed=Float.parseFloat(value);
				}else if(key.equals("deltaSpeedChange")){
					deltaSpeedChange=Boolean.parseBoolean(value);
				}else if(key.equals("burstTime")){
					burstTime=Float.parseFloat(value);
				}else if(key.equals("canThrough")){
					canThrough=Boolean.parseBoolean(value);
				}else if(key.equals("shooterPath")){
					// The text "null" clears shooterPath rather than storing the word.
					shooterPath=value.equals("null")?null:value;
				}
			}
		}catch(RuntimeException ex){
			if(name==null)throw ex;
			throw new RuntimeException("Error parsing data: "+name,ex);
		}
	}
	
	public static BulletConfig[] readBulletFile(FileHandle fh){
		InputStream in=fh.read();
		BulletConfig[] b;
		BufferedReader br;
		try{
			br=new BufferedReader(new InputStreamReader(in),512);
			String line;
			// Skips the lines before the first bracketed line and leaves that line in line, so the
			// next loop starts on the first section header.
			while(true){
				line=br.readLine();
				if(line==null)break;
				
				line=line.trim();
				
				if(line.length()>0&&line.charAt(0)=='['){
					break;
				}
				
				int ei=line.indexOf("=");
				if(ei>=0){
					String key=line.substring(0,ei).trim();
					String value=line.substring(ei+1).trim();
					
					if(key.equals("offX")){
						Float.parseFloat(value);
					}else if(key.equals("offY")){
						Float.parseFloat(value);
					}
				}
			}
			
			Vector v=new Vector();
			
			while(true){
				if(line==null)break;
				
				line=line.trim();
				
				if(!line.equals("")){
					// Only a line that both opens with '[' and ends with ']' starts a section.
					// parseFields then consumes lines up to its end marker, so reading resumes
					// after it.
					if(line.charAt(0)=='['&&line.charAt(line.length()-1)==']'){
						BulletConfig bd=new BulletConfig();
						bd.name=line.substring(1,line.length()-1);
						bd.parseFields(br);
						v.add(bd);
					}
				}
				
				line=br.readLine();
			}
			
			// An empty file, or one without sections, yields a zero-length array.
			b=new BulletConfig[v.size()];
			v.toArray(b);
		}catch(IOException ex){
			throw new GdxRuntimeException("读取文件错误: "+fh,ex);
		}finally{
			StreamUtils.closeQuietly(in);
		}
		
		return b;
	}
	
	static HashMap loadedConfigs=new HashMap();
	
	public static BulletConfig[] getConfigs(String bulletName){
		BulletConfig[] bcs=(BulletConfig[])loadedConfigs.get(bulletName);
		return bcs;
	}

	/**
	 * Needs userFileNames from loadUserConfigs; without it this loop hits a null array.
	 */
	public static void cacheUserConfigs(){
		for(String fileName:userFileNames){
			BulletConfig[] bcs=(BulletConfig[])AssetManager.get(
				AssetPaths.resolve("user/"+fileName),loader);
			
			// The key drops the last three characters of the file name, so "abcdef" becomes "abc".
			// User and system files share this map, so a name found in both keeps whichever cache
			// ran last.
			loadedConfigs.put(fileName.substring(0,fileName.length()-3),bcs);
		}
	}
	
	public static void loadSystemConfigs(){
		systemFileNames=GameData.readLines(AssetPaths.resolve("list.txt"));
		
		for(String fileName:systemFileNames)AssetManager.load(AssetPaths.resolve(fileName),loader);
	}
	
	public static void cacheSystemConfigs(){
		for(String fileName:systemFileNames){
			BulletConfig[] bcs=(BulletConfig[])AssetManager.get(AssetPaths.resolve(fileName),loader);
			
			loadedConfigs.put(fileName.substring(0,fileName.length()-3),bcs);
		}
	}
	
	/**
	 * Passes only the group, count, wait, angle step, speed step and delay fields to
	 * CircleOrbitAction.create.
	 */
	public final CircleOrbitAction createBullet(Emitter emitter){
		return CircleOrbitAction.create(emitter,
			group,groupWaitTime,groupDegreeDelta,
				num,waitTime,degreeDelta,speedDelta,delay);
	}

	public final float getOffsetX(){
		return offX;
	}

	public final float getOffsetY(){
		return offY;
	}

	public final BulletType getBulletType(){
		return bulletType;
	}

	public final int getModel(){
		return model;
	}

	public final String getShooterPath(){
		return shooterPath;
	}

	public final float getSpeed(){
		return speed;
	}

	public final float getMaxSpeed(){
		return maxSpeed;
	}

	public final float getMinSpeed(){
		return minSpeed;
	}

	public final float getDeltaSpeed(){
		return deltaSpeed;
	}

	public final float getDegree(){
		return degree;
	}

	public final float getMaxDeltaDegree(){
		return maxDeltaDegree;
	}

	public final float getDuration(){
		return duration;
	}

	public final boolean isCanThrough(){
		return canThrough;
	}

	public final float getBurstTime(){
		return burstTime;
	}

	public final boolean isDeltaSpeedChange(){
		return deltaSpeedChange;
	}
}
