/*
 * Boss variant of EliteEnemy. setKind registers it as the current boss, keeps its animation hit
 * boxes for restoring after skills, attaches a hurt-particle layer and queues a two-second speech.
 * switchSkill swaps the running scripted skill, and hasExpired with a positive phase transforms
 * the boss, cancelling its skill and emitters. damage scatters hurt particles as life crosses
 * sevenths of maxLife, and is ignored while frozen. On expiry it plays a grey rotate-and-shrink
 * sequence that ends in onDefeated through the shared finishListener.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.a.ui.AniData;
import com.sg.a.ui.Enemy;
import com.sg.a.ui.GameData;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.StageManager;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.DelegateAction;
import com.sg.wellevik.action.ShakeAction;

public class BossEnemy extends EliteEnemy {
	/**
	 * Running skill action or null; held so it can be removed on a skill switch, transformation,
	 * expiry or recycle.
	 */
	Action skillAction;
	float skillTimer;
	/**
	 * Hit boxes from the boss animation data, restored by switchSkill when the current skill is
	 * replaced.
	 */
	int[][] savedHitBoxes;
	ParticleLayer hurtLayer = new ParticleLayer();
	int phase;
	private boolean frozen;
	int mode;

	@Override
	public final void onStart() {
		SoundManager.playSound("boom_l.ogg");
	}

	@Override
	public final void onExpire() {
		// Balls and the skill are cleared first so nothing keeps firing during the death sequence.
		StageManager.clearBalls();
		skillAction = null;
		clearActions();
		activeIndex = 0;
		spawnEffect();
		SoundManager.playSound("boom_l.ogg");
		GameState.setCurrentBoss(null);
		setColor(0.5F, 0.5F, 0.5F, 1.0F);
		// Rotates 10 degrees and shrinks to 0.8 over 2.6 s, shakes the sprite layer, calls
		// onDefeated through finishListener, then removes the boss.
		addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(10.0F, 2.6F), Actions.scaleTo(0.8F, 0.8F, 2.6F)), ShakeAction.create(LayerType.sprite), DelegateAction.create(finishListener), DelayedRemoveAction.obtain()));
		StageManager.showFlash();
	}

	@Override
	public final void syncEffectPosition() {
		super.syncEffectPosition();
		hurtLayer.setPosition(getX(), getY());
	}

	public final int getPhase() {
		return phase;
	}

	@Override
	public final void dropReward() {
		// Drops half the score value.
		dropCrystals(0, scoreValue / 2, 0);
	}

	@Override
	public final AniData getDrops() {
		return AniData.getBossAni(Enemy.getEnemy(kind).getTypeId());
	}

	@Override
	public final void onDefeated() {
		super.onDefeated();
		SoundManager.playSound("boom_l.ogg");
	}

	@Override
	public final void dropBonus() {
		if (BattleController.getMode() == 1) {
			int random = MathUtils.random(99);
			// Only in mode 1. random(99) yields 0 to 99, so the chance is 20% at difficulty 1, 30%
			// at difficulty 2 and zero at any other difficulty.
			if (BattleController.getDifficulty() == 1 && random < 20 || BattleController.getDifficulty() == 2 && random < 30) {
				dropCrystals(new int[]{MathUtils.random(3, 4)});
			}
		}
	}

	@Override
	public final void setKind(int kind) {
		super.setKind(kind);
		skillAction = null;
		GameState.setCurrentBoss(this);
		skillTimer = 20.0F;
		savedHitBoxes = getDrops().getHitFrames();
		StageManager.getOverlayGroup().addActor(hurtLayer);
		phase = 0;
		// Plays the stage's voice clip two seconds after the boss appears.
		addAction(new BossSpeechAction(this));
	}

	/**
	 * Left empty so the looping effect that EliteEnemy.applyConfig adds for type ids 12 to 14 is
	 * not applied to a boss.
	 */
	@Override
	public final void applyConfig(Enemy enemy) {
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	@Override
	public final boolean hasExpired(int newPhase) {
		boolean expired = super.hasExpired(newPhase);
		// Any positive phase is stored even when super reports no expiry; the transformation runs
		// only when it does.
		if (newPhase > 0) {
			phase = newPhase;
			if (expired) {
				ParticleActor effect = StageManager.findParticle("bossbianshen").spawn(StageManager.getCrystalLayer(), getX(), getY());
				// Keeps the transformation particle on the boss as it moves.
				addAction(new BossFollowAction(this, effect));
				StageManager.spawnParticle("boom_m", StageManager.getCrystalLayer(), getX(), getY(), false);
				SoundManager.playSound("boom_m.ogg");
				// Clip index is stage % 3 + 1, so it runs from 1 to 3.
				SoundManager.playSound("jiao" + (GameState.getStage() % 3 + 1) + ".mp3");
				setMode(1);
				if (skillAction != null) {
					removeAction(skillAction);
					skillAction = null;
				}
				stopAllEmitters();
				StageManager.clearBalls();
			}
		}
		return expired;
	}

	public final void switchSkill(String name) {
		if (skillAction != null) {
			// Restores the hit boxes the previous skill may have changed.
			hitBoxes = savedHitBoxes;
			removeAction(skillAction);
		}
		stopAllEmitters();
		skillAction = GameData.getAction(name);
		addAction(skillAction);
	}

	@Override
	public final void damage(int amount) {
		if (!frozen) {
			// Checks the thresholds maxLife × step / 7 for steps 1 to 5 in rising order, stopping
			// at the first one above current life, and spawns a particle for each threshold this
			// hit crosses. With maxLife 700, life 450 and amount 100, only the 400 threshold is
			// crossed.
			for (int step = 1; step <= 5; ++step) {
				int threshold = maxLife * step / 7;
				if (life < threshold) {
					break;
				}
				if (life >= threshold && life - amount < threshold) {
					int random = MathUtils.random(-50, 50);
					int random1 = MathUtils.random(-50, 50);
					// Each particle lands at a random offset of up to 50 units inside hurtLayer,
					// which follows the boss.
					StageManager.spawnParticle("hurt", hurtLayer, random, random1, true);
				}
			}
			super.damage(amount);
		}
	}

	@Override
	public final boolean recycle() {
		if (skillAction != null) {
			removeAction(skillAction);
			skillAction = null;
		}
		SnapshotArray children = hurtLayer.getChildren();
		// Frees every hurt particle before the layer is detached from the overlay group.
		for (int index = children.size - 1; index >= 0; --index) {
			((ParticleActor) children.get(index)).free();
		}
		hurtLayer.remove();
		return super.recycle();
	}

	@Override
	public final void spawnEffect() {
		StageManager.spawnParticle("bossdeath", StageManager.getCrystalLayer(), getX(), getY(), false);
	}
}
