/*
 * Updater that attaches a named effect to the target with an offset, or clears it when the name is
 * the literal "Null".
 */
package com.sg.brironor.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.b.a.actor.SpriteFactory;

final class AddFollowEffectAction implements ActorUpdater {

	private final String effectName;
	private final int dX;
	private final int dY;
	private final boolean front;

	AddFollowEffectAction(String effectName, boolean front, int dX, int dY) {
		this.effectName = effectName;
		this.front = front;
		this.dX = dX;
		this.dY = dY;
	}

	@Override
	public boolean update(float delta, Actor target) {
		SpriteFactory shooter = (SpriteFactory) target;
		// The check is case-sensitive: "null" or "NULL" would be attached as an effect name.
		if(effectName.equals("Null")) {
			shooter.clearEffect();
		} else {
			// The offset is applied after the effect is attached; the clearing branch leaves the
			// offset unchanged.
			shooter.attachEffect(effectName, front);
			shooter.setOffset(dX, dY);
		}
		return true;
	}
}
