package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Makes the shield button usable again once the shield shake is over. */
final class ShieldReadyAction extends Action {
	@Override
	public boolean act(float delta) {
		BattleHud.setShieldReady(true);
		return true;
	}
}
