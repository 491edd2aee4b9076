/*
 * Pool descriptor for item actors: its only constant maps to GoodsEffect, asks ObjectPool for its
 * pool when it is built, and reports a pool size of 300.
 */
package com.sg.brironor.item;

import com.sg.a.b.a.actor.ActorSpec;
import com.sg.a.ui.ObjectPool;

public enum GoodsType implements ActorSpec {
	goods("goods", GoodsEffect.class);

	String label;
	Class itemClass;
	int value;

	GoodsType(String label, Class itemClass) {
		this.label = label;
		value = 0;
		this.itemClass = itemClass;
		ObjectPool.getPoolByInfo(this);
	}

	@Override
	public final Class getActorClass() {
		return itemClass;
	}

	@Override
	public final int getPoolSize() {
		return 300;
	}
}
