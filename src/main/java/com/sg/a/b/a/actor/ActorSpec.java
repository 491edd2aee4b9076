/*
 * Key that SpriteFactory.create passes to ObjectPool.getPoolByInfo to find an actor pool.
 */
package com.sg.a.b.a.actor;

public interface ActorSpec {
	int getPoolSize();
	Class getActorClass();
}
