/*
 * Waits for two seconds of accumulated delta, plays one of three voice clips chosen from the stage
 * at construction, then finishes, so the clip plays once.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.GameState;

final class BossSpeechAction extends Action {
	final BossEnemy boss;
	float elapsed = 0.0F;
	int talkIndex;

	BossSpeechAction(BossEnemy boss) {
		this.boss = boss;
		talkIndex = GameState.getStage() % 3 + 1;
	}

	@Override
	public final boolean act(float delta) {
		elapsed += delta;
		boolean done;
		if (elapsed >= 2.0F) {
			SoundManager.playSound("jiao" + talkIndex + ".mp3");
			done = true;
		} else {
			done = false;
		}
		return done;
	}
}
