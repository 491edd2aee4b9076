/*
 * Keeps the item's overlay particle on the item each frame and never finishes by itself.
 */
package com.sg.brironor.item;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ItemFollowAction extends Action {
	final GoodsEffect owner;

	ItemFollowAction(GoodsEffect goods) {
		owner = goods;
	}

	@Override
	public final boolean act(float delta) {
		owner.sprite.setPosition(owner.getX(), owner.getY());
		return false;
	}
}
