package com.sg.ui.gift;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.GameApp;

public final class ActionFactory {
	/**
	 * Net displacement is zero: the instant offset of (-x, -20) is undone over 0.4 s while alpha
	 * and scale go to 1.
	 */
	public static Action createFadeSlide(float xOffset) {
		return Actions.parallel(Actions.moveBy(-xOffset, -20f), Actions.moveBy(
            xOffset, 20f, 0.4f), Actions.alpha(1f, 0.4f), Actions.scaleTo(1f,
            1f, 0.4f));
	}

	/**
	 * Starts off-screen left and, after 0.4 s, slides to horizontal centre, e.g. designWidth 480
	 * and width 100 give x = 190.
	 */
	public static Action createEnterAction(Actor actor) {
		return Actions
				.sequence(Actions.moveTo(-actor.getWidth(), actor.getY()),
						Actions.delay(0.4f),
						Actions.moveTo(GameApp.designWidth / 2 - actor.getWidth() / 2f,
								actor.getY(), 0.5f, Interpolation.fade));
	}

	public static Action createDelayedEnter(Actor actor, float delay) {
		// Same slide as createEnterAction, but starting from the right edge after the given delay.
		return Actions.sequence(Actions.moveTo(GameApp.designWidth, actor.getY()),
				Actions.delay(delay),
				Actions.moveTo(GameApp.designWidth / 2 - actor.getWidth() / 2f,
						actor.getY(), 0.5f, Interpolation.fade));
	}
}
