/*
 * Runs a bomber support strike. launch spawns a formation of planes, and each plane holds a fixed
 * screen column until the shared timer reaches its launch time. It then flies for one second
 * toward a random enemy, or along a per-slot heading when there is none, and is removed. While
 * flying, the first enemy it touches takes 500 damage, every other enemy within 300 units also
 * takes 500, and the plane is recycled. timer, killPending and activeList are static and shared by
 * all planes, so updateTimer must run each frame for planes to launch.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.brironor.play.entity.bullet.BallSprite;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GeometryUtils;
import com.sg.a.ui.UpgradeData;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.wellevik.action.DelayedRemoveAction;

public class BombPlane extends Unit {
	/**
	 * Planes launched and not yet recycled; recycle drops each plane from this list.
	 */
	private static Array activeList = new Array(8);
	private static boolean killPending = false;
	private static float timer = 0.0F;
	/**
	 * For each slot, the x offset from screen center and the y offset above the player; slot 0 is
	 * {0, 0}.
	 */
	private static int[][] spawnPositions = new int[][]{new int[2], {-85, 60}, {85, 60}, {-170, 120}, {0, 120}, {170, 120}, {-85, 180}, {85, 180}};
	/**
	 * Fallback heading per slot, used as angle + 90 when no enemy exists; slot 1 gives a heading
	 * of 120 and a rotation of 30.
	 */
	private static int[] angles = new int[]{0, 30, -30, 30, 0, -30, 30, -30};
	/**
	 * Indexed by level capped at 5, with rows flattened into one list of slots, so level 0
	 * launches 3 planes and level 5 launches 8.
	 */
	private static int[][][] formations = new int[][][]{{{0, 1, 2}}, {{0, 1, 2}, {4}}, {{0, 1, 2, 3, 5}}, {{0, 1, 2, 3, 5}, {4}}, {{0, 1, 2, 3, 5}, {6, 7}}, {{0, 1, 2, 3, 5}, {4, 6, 7}}};
	private int offsetX2;
	private int state = 0;

	public BombPlane() {
		hitBoxes = new int[][]{{-42, -35, 85, 60}};
	}

	public static void updateTimer() {
		int level = UpgradeData.levels[5].getLevel();
		// Clears killPending once the timer passes 5 + 0.7 × level seconds, e.g. 6.4 s at level 2,
		// after which killAll does nothing.
		if (timer >= 5.0F + 0.7F * level) {
			killPending = false;
		}
		timer += LayerManager.getDeltaTime();
	}

	public static void launch(int level) {
		// Resetting the shared timer also restarts the countdown of any plane still waiting in
		// state 1.
		timer = 0.0F;
		killPending = true;
		for (int[] row : formations[Math.min(level, 5)]) {
			for (int slot : row) {
				BombPlane plane = (BombPlane) SpriteFactory.create(UnitType.bomb);
				plane.setKind(slot);
				plane.offsetX2 = spawnPositions[slot][0];
				plane.setY(StageManager.getUserUnit().getY() + spawnPositions[slot][1]);
				// State 1 is the waiting phase in syncEffectPosition; a plane in state 0 only
				// clears balls there.
				plane.state = 1;
				plane.setScreenLocked(true);
				StageManager.addUnit(plane);
				plane.startAllEmitters();
				activeList.add(plane);
			}
		}
	}

	public static void killAll() {
		if (killPending) {
			killPending = false;

			// Walks backward because each recycle removes the plane from activeList.
			for (int index = activeList.size - 1; index >= 0; --index) {
				((BombPlane) activeList.get(index)).recycle();
			}
		}
	}

	@Override
	public final void syncEffectPosition() {
		int level = UpgradeData.levels[5].getLevel();
		switch (state) {
			case 1:
				// Launch comes 4 + 0.7 × level seconds in, e.g. 5.4 s at level 2, one second
				// before updateTimer's limit.
				boolean ready = timer >= 4.0F + 0.7F * level;
				// Subtracting the sprite layer's x pins the plane to half the design width plus
				// its slot offset on screen while the layer scrolls.
				setX(GameApp.designWidth / 2 - LayerManager.getLayer(LayerType.sprite).getX() + offsetX2);
				if (ready) {
					state = 2;
					stopAllEmitters();
					Group group = StageManager.getEnemyGroupView();
					int size = group.getChildren().size;
					float targetAngle;
					if (size > 0) {
						// MathUtils.random(n) is inclusive, so any child index from 0 to size - 1
						// can be picked.
						int random = MathUtils.random(size - 1);
						EliteEnemy target = (EliteEnemy) group.getChildren().get(random);
						targetAngle = GeometryUtils.angleBetween(getX(), getY(), target.getX(), target.getY());
					} else {
						targetAngle = angles[kind] + 90;
					}
					// Rotation is the heading minus 90, so a heading of 90 leaves the sprite
					// unrotated.
					setRotation(targetAngle - 90.0F);
					// Moves 1000 units along the heading in one second with the y component
					// negated, then removes the plane.
					addAction(Actions.sequence(Actions.moveBy(1000.0F * MathUtils.cosDeg(targetAngle), -1000.0F * MathUtils.sinDeg(targetAngle), 1.0F), DelayedRemoveAction.obtain()));
				}
			// Case 1 falls through to here; no other state has its own branch.
			default:
				break;
		}
		// Only flying planes strike enemies, and only while the player's unit is enabled.
		if (state == 2 && StageManager.getUserUnit().isEnabled()) {
			SnapshotArray children = StageManager.getEnemyGroupView().getChildren();
			for (int i2 = children.size - 1; i2 >= 0; --i2) {
				Unit unit = (Unit) children.get(i2);
				if (collidesWith(unit)) {
					SoundManager.playSound("boom_m.ogg");
					unit.damage(500);
					if (unit.isAlive()) {
						StageManager.spawnParticle("boom_m", StageManager.getCrystalLayer(), unit.getHitX(), unit.getHitY(), false);
					}
					for (int i4 = children.size - 1; i4 >= 0; --i4) {
						Unit other = (Unit) children.get(i4);
						if (other != unit) {
							int dx = (int) (other.getX() - getX());
							int dy = (int) (other.getY() - getY());
							// 90000 is 300 squared, so dx 180 and dy 240 give exactly 90000 and
							// still take splash damage.
							if (dx * dx + dy * dy <= 90000) {
								other.damage(500);
							}
						}
					}
					recycle();
					// Stops after the first enemy struck, since the plane has already been
					// recycled.
					break;
				}
			}
		}
		// In every state, the plane recycles each ball it overlaps.
		SnapshotArray children = StageManager.getBallGroup().getChildren();
		for (int i = 0; i < children.size; ++i) {
			BallSprite ball = (BallSprite) children.get(i);
			if (collidesWith(ball)) {
				ball.recycle();
			}
		}
		super.syncEffectPosition();
	}

	@Override
	public final void setKind(int kind) {
		// Sets the bomber animation and emitters; the attached effect plays once instead of
		// looping.
		super.setKind(kind);
		setAnimation("dijiall", "baoxianfeiji");
		initEmitters(BulletConfig.getConfigs("baoxian"));
		setLayer(100);
		playLoopingEffect("baoxian");
		attachedEffect.setLooping(false);
	}

	@Override
	public final boolean recycle() {
		activeList.removeValue(this, true);
		return super.recycle();
	}
}
