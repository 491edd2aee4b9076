/*
 * Gate before an item moves toward the player. It passes only while the player is alive and not
 * entering, the gift rule allows the item, and the item lies within radius. It then stops the
 * item's drift.
 */
package com.sg.brironor.item;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.player.UserUnit;
import com.sg.bravotix.effect.BattleHud;
import com.sg.wellevik.action.ActorUpdater;

final class ItemPickupFilter implements ActorUpdater {
	private final UserUnit source;
	private final int radius;

	ItemPickupFilter(UserUnit source, int radius) {
		this.source = source;
		this.radius = radius;
	}

	@Override
	public final boolean update(float delta, Actor actor) {
		if (source.getLife() > 0) {
			if (!UserUnit.isEntering()) {
				GoodsEffect goods = (GoodsEffect) actor;
				if (goods.kind != 1 && goods.kind != 2 || !BattleHud.giftPending) {
					float dx = source.getX() - actor.getX();
					float dy = source.getY() - actor.getY();
					// Compares squared distances, so radius 100 admits dx 60, dy 80 exactly; a
					// radius of -1 skips the check.
					if (radius != -1 && !(dx * dx + dy * dy <= radius * radius)) {
						return false;
					}
					goods.removeAction(goods.moveAction);
					goods.moveAction = null;
					return true;
				}
				return false;
			}
		}
		return false;
	}
}
