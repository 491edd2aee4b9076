package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.LayerType;
import com.sg.wellevik.action.ShakeAction;

/** Bomb chain, step 2: once the gathering effect is over, the blast and a shake. */
final class BombBlastAction extends Action {
	private final float layerX;

	BombBlastAction(float layerX) {
		this.layerX = layerX;
	}

	@Override
	public boolean act(float delta) {
		if (BattleHud.fxNode.getParent() != null) {
			return false;
		}
		BattleHud.bonusEffect2.spawn(StageManager.getEffectGroup(),
				actor.getX() + layerX, actor.getY()).setLooping(false);
		actor.addAction(ShakeAction.create(LayerType.sprite));
		return true;
	}
}
