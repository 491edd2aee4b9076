/*
 * Re-lays the list from item 0's Y every frame while item 0 animates back; act returns false, so
 * it never completes by itself.
 */
package com.sg.a.b.d.enhance;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * 底部自动回弹Action
 * 
 *
 */
final  class BottomSnapAction extends Action {
	final AchievementList owner;
	BottomSnapAction( AchievementList owner){
		super();
		this.owner=owner;
	}
	@Override
	public boolean act(float delta) {
		owner.positionItems(owner.items[0].getY());
		return false;
	}

}
