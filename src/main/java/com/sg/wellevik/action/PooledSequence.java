/*
 * Pooled SequenceAction built from the given actions in order, with the pool set so that the
 * sequence returns to it when freed.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.a.ui.ObjectPool;

public class PooledSequence extends SequenceAction {
	private static ObjectPool pool = ObjectPool.getPool(PooledSequence.class, 1000);
	
	
	/**
	 * Appends each action to whatever the pooled instance already holds; an empty argument list
	 * adds nothing.
	 */
	public static PooledSequence create(Action... actions) {
		PooledSequence sequence = (PooledSequence)pool.obtain();
		for (Action act : actions) {
			sequence.addAction(act);
		}
		sequence.setPool(pool);
		return sequence;
		
	}
}
