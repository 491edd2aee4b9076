/*
 * Final step of an item's approach. Unless the item is kind 1 or 2 while a gift is pending, it
 * runs the player's collision with the item, recycles the item and frees its overlay particle.
 */
package com.sg.brironor.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.wellevik.action.ActorUpdater;

final class ItemDropFinisher implements ActorUpdater {
	@Override
	public final boolean update(float delta, Actor actor) {
		GoodsEffect goods = (GoodsEffect) actor;
		if (goods.kind != 1 && goods.kind != 2 || !BattleHud.giftPending) {
			StageManager.getUserUnit().collidesWith(goods);
			goods.recycle();
			if (goods.sprite != null) {
				// Removed before freeing, since the follow action reads the sprite that is then
				// nulled.
				goods.sprite.removeAction(goods.followAction);
				goods.sprite.free();
				goods.sprite = null;
			}
		}
		return false;
	}
}
