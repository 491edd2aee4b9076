/*
 * Loads enemy and boss animation records from a binary stream into two static arrays and hands
 * them out by index. Both loaders first read a short count. Each record is then a sequence of
 * strings, each prefixed by its byte length as a short and decoded as UTF-8, where the text "Null"
 * marks an absent value. Any read or parse error is printed and ends the load, which leaves the
 * remaining entries of the array null.
 */
package com.sg.a.ui;

import com.sg.a.a.shell.TextUtils;

import java.io.DataInputStream;

/**
 * 存放敌人与Boss动画数据的类
 */
public final class AniData{
	private static AniData[] enemyAnis,bossAnis;
	
	/**
	 * Throws if called before loadEnemyAnis has run, or with an index outside the loaded count.
	 */
	public static AniData getEnemyAni(int index){
		return enemyAnis[index];
	}
	
	public static void loadEnemyAnis(DataInputStream dis){
		String s;
		
		try{
			int len=dis.readShort();
			
			enemyAnis=new AniData[len];
			
			byte[] b;
			
			for(int i=0;i<enemyAnis.length;i++){
				enemyAnis[i]=new AniData();
				enemyAnis[i].name="dijiall";
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				enemyAnis[i].label=s.equals("Null")?null:s;
				
				int[][] frames;
				// An enemy record always carries exactly one frame row of four shorts, while a
				// boss record can hold many rows.
				enemyAnis[i].frames=frames=new int[1][4];
				frames[0][0]=dis.readShort();
				frames[0][1]=dis.readShort();
				frames[0][2]=dis.readShort();
				frames[0][3]=dis.readShort();
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				enemyAnis[i].resource=new String(b,"UTF-8");
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				if(!s.equals("Null")){
					String[] ss=TextUtils.split(s,",");
					
					enemyAnis[i].frameNames=ss;
				}
			}
		}catch(Exception e){
			System.err.println("read enemyAni error!");
			
			e.printStackTrace();
		}
	}
	
	public static AniData getBossAni(int index){
		return bossAnis[index];
	}
	
	public static void loadBossAnis(DataInputStream dis){
		String s;
		
		try{
			int len=dis.readShort();
			
			bossAnis=new AniData[len];
			
			byte[] b;
			
			for(int i=0;i<bossAnis.length;i++){
				bossAnis[i]=new AniData();
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				bossAnis[i].name=s.equals("Null")?null:s;
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				bossAnis[i].label=s.equals("Null")?null:s;
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				if(!s.equals("Null")){
					// A value such as "1,2/3,4" gives two rows: each slash-separated group is
					// split on commas and turned into one int row by GeometryUtils.parseInts.
					String[] ss=TextUtils.split(s,"/");
					
					int[][] frames;
					bossAnis[i].frames=frames=new int[ss.length][];
					for(int j=0;j<ss.length;j++)
						frames[j]=GeometryUtils.parseInts(TextUtils.split(ss[j],","));
				}
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				if(!s.equals("Null")){
					String[] ss=TextUtils.split(s,"/");
					
					int[][] frames;
					bossAnis[i].hitFrames=frames=new int[ss.length][];
					for(int j=0;j<ss.length;j++)
						frames[j]=GeometryUtils.parseInts(TextUtils.split(ss[j],","));
				}
				
				b=new byte[dis.readShort()];
				dis.readFully(b);
				bossAnis[i].resource=new String(b,"UTF-8");
				
				// Frame names stay null when the stored text is "Null"; otherwise they keep the
				// comma-split pieces in order.
				b=new byte[dis.readShort()];
				dis.readFully(b);
				s=new String(b,"UTF-8");
				if(!s.equals("Null")){
					String[] ss=TextUtils.split(s,",");
					
					bossAnis[i].frameNames=ss;
				}
			}
		}catch(Exception e){
			System.err.println("read bossAni error!");
			
			e.printStackTrace();
		}
	}
	
	private String name,label,resource;
	private int[][] frames,hitFrames;
	private String[] frameNames;
	
	public final String getName(){
		return name;
	}
	
	public final String getLabel(){
		return label;
	}
	
	public final int[][] getFrames() {
		return frames;
	}

	public final int[][] getHitFrames() {
		return hitFrames;
	}

	public final String getResource() {
		return resource;
	}

	public final String[] getFrameNames() {
		return frameNames;
	}
	
}
