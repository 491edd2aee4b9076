package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.b.a.player.BombPlane;
import com.sg.a.ui.UpgradeData;

/** Bomb chain, step 3: the last blast turns enemy balls into crystals and sends the bomb planes. */
final class BoomEffectAction extends Action {
	private final float layerX;

	BoomEffectAction(float layerX) {
		this.layerX = layerX;
	}

	@Override
	public boolean act(float delta) {
		BattleHud.bonusEffect3.spawn(StageManager.getEffectGroup(),
				actor.getX() + layerX, actor.getY()).setLooping(false);
		StageManager.collectBallsInBounds();
		BombPlane.launch(UpgradeData.levels[5].getLevel());
		return true;
	}
}
