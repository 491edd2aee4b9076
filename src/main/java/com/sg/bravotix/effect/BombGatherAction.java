package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;

/** Bomb chain, step 1: the gathering effect at the ship and the role's bomb sound. */
final class BombGatherAction extends Action {
	private final float layerX;

	BombGatherAction(float layerX) {
		this.layerX = layerX;
	}

	@Override
	public boolean act(float delta) {
		BattleHud.fxNode = BattleHud.bonusEffect1.spawn(StageManager.getEffectGroup(),
				actor.getX() + layerX, actor.getY());
		BattleHud.fxNode.setLooping(false);
		SoundManager.playSound("baoxian" + (GameState.getLevel() + 1) + ".mp3");
		return true;
	}
}
