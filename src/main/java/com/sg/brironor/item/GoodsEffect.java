/*
 * Pickup item actor. setKind picks its animation and a centered 40-unit hit box, and for kinds 1
 * to 5 adds an overlay particle that ItemFollowAction keeps on the item. scheduleDrop sets it
 * bouncing in a random direction. scheduleOrbit queues a wait on ItemPickupFilter, a move toward
 * the player and then ItemDropFinisher. moveAction is stored so the filter can stop the drift once
 * collection starts.
 */
package com.sg.brironor.item;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerType;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.b.a.player.UserUnit;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.wellevik.action.BounceMoveAction;
import com.sg.wellevik.action.DelegateAction;
import com.sg.wellevik.action.MoveWithSpeedAction;


public class GoodsEffect extends SpriteFactory {
	/**
	 * Indexed by kind, so kinds run from 0 to 8.
	 */
	private static final String[] ANIMATION_NAMES = {"jinbi06", "huoli02", "huoli03", "zhuanhuan05", "jiaxie04", "baoxian01", "jinbi06", "jinbi07", "jinbi08"};
	private static final String[] itemTextures;
	private static ActorUpdater defaultRemover;
	ParticleActor sprite;
	Action followAction;
	Action moveAction;
	Action orbitAction;

	static {
		// Slots 0 and 6 to 9 stay null, so those kinds get no overlay particle.
		String[] textures = new String[10];
		textures[1] = "item_huoli";
		textures[2] = "item_max";
		textures[3] = "item_hudun";
		textures[4] = "item_shengming";
		textures[5] = "item_baoxian";
		itemTextures = textures;
		defaultRemover = new ItemDropFinisher();
	}

	public GoodsEffect() {
		// One hit box of four values, filled in by setKind.
		hitBoxes = new int[1][4];
	}

	public final void scheduleDrop(float delay, int dropSpeed) {
		speed = dropSpeed;
		angle = MathUtils.random(0, 359);
		// Effectively unbounded, so the bounce lasts until something removes the action.
		duration = 9999999f;
		moveAction = Actions.sequence(Actions.delay(delay), BounceMoveAction.create(dropSpeed, angle, duration, GameApp.adjustedHeight));
		addAction(moveAction);
	}

	public final void scheduleOrbit(float delay, int radius, int speed) {
		UserUnit userUnit = StageManager.getUserUnit();
		// A radius of -1 lets ItemPickupFilter pass at any distance.
		orbitAction = Actions.sequence(Actions.delay(delay), DelegateAction.create(new ItemPickupFilter(userUnit, radius)), MoveWithSpeedAction.create(userUnit, speed), DelegateAction.create(defaultRemover));
		addAction(orbitAction);
	}

	@Override
	public final void setKind(int kind) {
		super.setKind(kind);
		setAnimation(ANIMATION_NAMES[kind], "g_0");
		// Hit box is 40 by 40, starting at -20, -20.
		hitBoxes[0][0] = -20;
		hitBoxes[0][1] = -20;
		hitBoxes[0][2] = 40;
		hitBoxes[0][3] = 40;
		if (itemTextures[kind] != null) {
			// Spawned at 100, 100, then moved onto the item each frame by ItemFollowAction.
			sprite = StageManager.findParticle(itemTextures[kind]).spawn(LayerType.sprite.getGroup(), 100.0F, 100.0F);
			sprite.setLooping(true);
			followAction = new ItemFollowAction(this);
			sprite.addAction(followAction);
		}
	}

	public final void setAction(Action action) {
		// Recorded as moveAction so ItemPickupFilter removes it when collection starts.
		moveAction = action;
		addAction(action);
	}
}
