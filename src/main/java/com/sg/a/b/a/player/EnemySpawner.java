/*
 * Spawns a scripted wave of units from one ScriptStep and tracks them. Each unit gets this spawner
 * as its target, so EliteEnemy credits the spawner through increment on defeat and removes itself
 * through removeChild on recycle.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.ui.GameData;
import com.sg.a.ui.ScriptStep;
import com.sg.bravotix.effect.StageManager;

public final class EnemySpawner {
	private final Array children = new Array(true, 4);
	private int usedCount;
	private int spawnTotal;

	public final void increment() {
		++usedCount;
	}

	public final void removeChild(Unit unit) {
		children.removeValue(unit, true);
	}

	public final void spawnChildren(UnitType type, ScriptStep step) {
		spawnTotal = step.getNum();
		for (int index = 0; index < spawnTotal; ++index) {
			Unit unit = (Unit) SpriteFactory.create(type);
			StageManager.addUnit(unit);
			unit.setTarget(this);
			unit.setKind(step.getModel());
			children.add(unit);
			// Unit i sits at the base position plus i offsets, with x scaled by 1.3076923.
			unit.setPosition((step.getPosX() + step.getOffX() * index) * 1.3076923F, step.getPosY() + step.getOffY() * index);
			Action action = GameData.getAction(step.getAction());
			// Starts are staggered: with a wait of 0.5, units 0, 1 and 2 begin their action after
			// 0, 0.5 and 1 s.
			unit.addAction(Actions.sequence(Actions.delay(step.getWaitTime() * index), action));
		}
	}
}
