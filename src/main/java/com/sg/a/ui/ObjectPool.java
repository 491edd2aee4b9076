/*
 * Keeps one libGDX Pool per class in a static map, creates objects reflectively, and clears the
 * actions and listeners of actors as they are freed. limit tracks the lowest free count seen at
 * obtain time, and writeInfoFile reports it next to the pool maximum.
 */
package com.sg.a.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.sg.a.b.a.actor.ActorSpec;

import java.lang.reflect.Constructor;

public final class ObjectPool extends Pool{
	private static final ObjectMap instances=new ObjectMap();
	
	public static ObjectPool getPoolByInfo(ActorSpec as){
		Class cls=as.getActorClass();
		int maxSize=as.getPoolSize();
		return getOrCreatePool(cls,maxSize);
	}
	
	public static ObjectPool getPool(Class cls, int maxSize){
		return getOrCreatePool(cls,maxSize);
	}
	
	/**
	 * Truncates GPoolInfo.txt and writes a header, then appends one line per pool, naming its
	 * class by an identity lookup of the pool in the map.
	 */
	public static void writeInfoFile(){
		FileHandle fh=Gdx.files.local("GPoolInfo.txt");
		ObjectMap.Values vs=instances.values();
		fh.writeString("\r\n_________GPool__________\r\n\r\n",false);
		for(ObjectPool p:(Iterable<ObjectPool>)vs){
			Class cls=(Class)instances.findKey(p,true);
			String infoLine=cls.getName()+"  ___  "+p.limit+" / "+p.max;
			fh.writeString(infoLine+"\r\n",true);
		}
	}
	
	private final Class type;
	private boolean prefilling=true;
	/**
	 * Starts at maxSize and only falls, because obtain lowers it to the free count seen before
	 * each take.
	 */
	private int limit=0;
	Array created=new Array();
	
	private ObjectPool(Class cls, int maxSize){
		super(maxSize,maxSize);
		
		limit=maxSize;
		
		type=cls;
		prefilling=false;
		instances.put(cls,this);
		
		// Prefills half the maximum: maxSize 10 puts 5 objects in the free list, and an odd 7
		// gives 3.
		for(int i=0,n=maxSize/2;i<n;i++){
			free(this.newObject());
		}
	}
	
	private void recordCreated(Object obj){
		if(prefilling){
			created.add(obj);
		}
	}
	
	/**
	 * The first call for a class fixes its maximum; later calls with a different maxSize get the
	 * existing pool unchanged.
	 */
	public static ObjectPool getOrCreatePool(Class cls, int maxSize){
		ObjectPool res=(ObjectPool)instances.get(cls);
		if(res==null){
			res=new ObjectPool(cls,maxSize);
			instances.put(cls,res);
		}
		
		return res;
	}
	
	public static void freeAllCreated(){
		for(ObjectPool p:(Iterable<ObjectPool>)instances.values()){
			Array a=p.created;
			// Walks backwards because free removes each object from the same created array.
			for(int i=a.size-1;i>=0;i--){
				p.free(a.get(i));
			}
		}
	}
	
	@Override
	public final void free(Object object) {
		if(object instanceof Actor){
			Actor ac=(Actor)object;
			ac.clearActions();
			ac.clearListeners();
		}
		super.free(object);
		created.removeValue(object,true);
	}

	@Override
	protected final Object newObject() {
		Object o=null;
		try{
			o=type.newInstance();
			this.recordCreated(o);
		}catch(Exception ex){
			Constructor constructor;
			try{
				constructor=type.getConstructor((Class[])null);
			}catch(Exception ex1){
				try{
					constructor=type.getDeclaredConstructor((Class[])null);
					constructor.setAccessible(true);
				}catch(NoSuchMethodException ex2){
					throw new RuntimeException("Class cannot be created (missing no-arg constructor): "+type.getName());
				}
			}
			try{
				o=constructor.newInstance();
				this.recordCreated(o);
			}catch(Exception ex1){
				throw new GdxRuntimeException("Unable to create new instance: "+type.getName(),ex);
			}
		}
		return o;
	}
	
	@Override
	public final Object obtain() {
		limit=Math.min(this.getFree(),limit);
		Object res=super.obtain();
		this.recordCreated(res);
		return res;
	}
}
