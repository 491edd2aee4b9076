/*
 * Runs as a per-frame updater: it returns false each frame until three seconds have built up, then
 * finishes after one resume step.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.brironor.GameApp;
import com.sg.wellevik.action.ActorUpdater;

/**
 * Shows the countdown, then after 3 s removes the panel and resumes the battle.
 */
final class CountdownOverlayAction implements ActorUpdater {
	private final Group panel;
	private float elapsed;

	CountdownOverlayAction(Group panel) {
		this.panel = panel;
	}

	@Override
	public boolean update(float delta, Actor actor) {
		// Zero holds only before the first delta is added, so the particle spawns once, unless the
		// first delta is itself zero.
		if (elapsed == 0) {
			StageManager.spawnParticle("countdown", LayerType.top.getGroup(),
					GameApp.designWidth / 2, GameApp.adjustedHeight / 2, false);
		}
		elapsed += delta;
		if (elapsed < 3.0f) {
			return false;
		}
		// A null panel is allowed; the resume steps still run.
		if (panel != null) {
			panel.remove();
		}
		BattleHud.overlay.setVisible(false);
		// Clearing this lets BossBarIntroAction open a new shield gift dialog later.
		BattleHud.giftDialog = null;
		StageManager.setPaused(false);
		SoundManager.resume();
		return true;
	}
}
