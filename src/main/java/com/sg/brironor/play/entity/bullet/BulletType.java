/*
 * Each constant names a bullet category with its pool capacity, a numeric id and the BallSprite
 * subclass to create; Bomb maps to IdleBullet with a single pooled instance.
 */
package com.sg.brironor.play.entity.bullet;

import com.sg.a.ui.ObjectPool;
import com.sg.a.b.a.actor.ActorSpec;

/**
 * 子弹种类，各自对应池容量与实现类。
 */

public enum BulletType implements ActorSpec{
	
	common("common", 500, 0, LinearBullet.class),
	track("track", 50, 1, TrackBullet.class),
	speed("speed", 500, 2, SpeedBullet.class),
	parent("parent", 1, 3, ParentBullet.class),
	laser("laser", 20, 4, LaserBullet.class),
	Bomb("bomb", 1, 5,IdleBullet.class);
	
	
	
	String name;
	int poolSize;
	int typeId;
	Class bulletClass;

	BulletType(String name, int poolSize, int typeId, Class bulletClass) {
		this.name = name;
		this.poolSize = poolSize;
		this.typeId = typeId;
		this.bulletClass = bulletClass;
		// Constructing each constant passes it to ObjectPool.getPoolByInfo during enum
		// initialisation.
		ObjectPool.getPoolByInfo(this);
	}
	
	@Override
	public final Class getActorClass() {
		return bulletClass;
	}

	@Override
	public final int getPoolSize() {
		return poolSize;
	}
	
}
