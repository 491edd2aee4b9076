/*
 * Action that calls an ActorUpdater every frame until the updater returns true.
 */
package com.sg.wellevik.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DelegateAction extends Action {
	private ActorUpdater delegate;
	
	public static DelegateAction create(ActorUpdater delegate) {
		DelegateAction act = Actions.action(DelegateAction.class);
		act.delegate = delegate;
		return act;
	}
	
	@Override
	public boolean act(float delta) {
		// Without an attached actor the action reports itself finished and the delegate is not
		// called.
		if (actor == null) {
			return true;
		}
		return delegate.update(delta, actor);
	}
}
