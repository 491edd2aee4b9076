/*
 * Enemy unit configured from Enemy and AniData records. setKind sets its animation, hit boxes,
 * emitters, life scaled by the save slot and, for boom_m enemies, an hp bar. On expiry it spawns
 * its effect, plays a sound and runs onDefeated. onDefeated credits the owning EnemySpawner, drops
 * crystals, records the kill and experience, recycles the unit and notifies BattleController.
 * recycle detaches the unit from its spawner and its hp bar.
 */
package com.sg.a.b.a.player;

import com.sg.a.a.shell.SoundManager;
import com.sg.a.ui.AniData;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.Enemy;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.StageManager;
import com.sg.wellevik.action.ActorUpdater;

public class EliteEnemy extends Unit {
	/**
	 * Shared by subclasses as the last step of a death sequence; it calls onDefeated.
	 */
	protected static ActorUpdater finishListener = new EliteFinishListener();
	HpBar hpBar = new HpBar();
	byte hasBar = 0;

	@Override
	public void onStart() {
		if (effectName.equals("boom_s")) {
			SoundManager.playSound("boom_s.ogg");
		} else {
			SoundManager.playSound("boom_m.ogg");
		}
	}

	@Override
	public void onExpire() {
		activeIndex = 0;
		spawnEffect();
		onStart();
		onDefeated();
	}

	@Override
	public void syncEffectPosition() {
		super.syncEffectPosition();
		// Keeps the bar 64 units above the enemy as it moves.
		hpBar.setPosition(getX(), getY() + 50.0F + 14.0F);
	}

	@Override
	public void dropReward() {
		if (soundNames != null) {
			// With frame names, the score splits into a main share and a smaller one; a score of
			// 60 gives spread 10 and drops {40, 10}.
			int spread = scoreValue / 6;
			dropCrystals(new int[]{scoreValue - spread * 2, spread});
		} else {
			dropCrystals(new int[]{scoreValue});
		}
	}

	public AniData getDrops() {
		return AniData.getEnemyAni(Enemy.getEnemy(kind).getTypeId());
	}

	public void onDefeated() {
		if (getTarget() != null) {
			getTarget().increment();
		}
		dropReward();
		dropBonus();
		GameState.addKill();
		GameState.addExperience(level);
		// Recycled before BattleController is notified, so the unit has already left its spawner's
		// list.
		recycle();
		BattleController.onEnemyDefeated();
	}

	@Override
	public void setKind(int kind) {
		super.setKind(kind);
		screenLocked = false;
		hasBar = 0;
		StageManager.getOverlayGroup().addActor(parentLayer);
		Enemy enemy = Enemy.getEnemy(kind);
		AniData ani = getDrops();
		String name = ani.getName();
		String label = ani.getLabel();
		if (label != null) {
			setAnimation(name, label);
		}
		setCollisionBoxes(ani.getFrames());
		setEffectName(ani.getResource());
		setSoundNames(ani.getFrameNames());
		String bulletKey = enemy.getBulletKey();
		if (bulletKey != null) {
			initEmitters(BulletConfig.getConfigs(bulletKey));
		}
		activate();
		int hp = enemy.getHealth();
		// Life grows by half, truncated, once per save slot; base 100 at slot 2 becomes 150 and
		// then 225.
		for (int step = 0; step < GameState.getSaveSlot(); ++step) {
			hp += (int) (hp * 0.5D);
		}
		setLife(hp);
		setEffectLevel(enemy.getWeight());
		setScoreValue(enemy.getExperience());
		setLevel(enemy.getScore());
		applyPendingStates();
		applyConfig(enemy);
		// Set to the scaled life so the hp bar percent measures against it.
		maxLife = hp;
		if (effectName.equals("boom_m")) {
			hasBar = 1;
			hpBar.load();
			StageManager.getBackGroup().addActor(hpBar);
			hpBar.setPosition(getX(), getY() + 60.0F);
		}
	}

	public void applyConfig(Enemy enemy) {
		int typeId = enemy.getTypeId();
		if (typeId == 12 || typeId == 13 || typeId == 14) {
			playLoopingEffect("diaobao");
			setOffset(2.0F, 4.0F);
		}
	}

	@Override
	public void damage(int amount) {
		super.damage(amount);
		// Integer percent; life 45 of 60 gives 75.
		hpBar.setPercent(life * 100 / maxLife);
	}

	@Override
	public boolean recycle() {
		if (getTarget() != null) {
			getTarget().removeChild(this);
		}
		StageManager.updateParticlesIn(parentLayer);
		hpBar.remove();
		return super.recycle();
	}

	@Override
	public void reset() {
		super.reset();
		setTarget(null);
		parentLayer.clear();
	}
}
