/*
 * A pooled action that calls recycle on its actor, which must be a SpriteFactory, on each act. It
 * ends when recycle returns true; with no actor it ends at once.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.ui.ObjectPool;

public class DelayedRemoveAction extends Action {
	static ObjectPool pool = ObjectPool.getPool(DelayedRemoveAction.class, 1000);

	public static DelayedRemoveAction obtain() {
		DelayedRemoveAction removeAction = (DelayedRemoveAction) pool.obtain();
		// With the pool set, libGDX frees the action back into this pool when it is removed from
		// its actor.
		removeAction.setPool(pool);
		return removeAction;
	}

	public boolean act(float delta)
	{
		SpriteFactory sf = (SpriteFactory) this.actor;
		return sf != null ? sf.recycle() : true;
	}
}
