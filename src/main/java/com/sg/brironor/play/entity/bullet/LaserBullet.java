/*
 * Beam bullet pinned to its emitter's point. applyEmitter must run first, because it sets the
 * piercing flag, the beam texture, the scroll speed, the width scale and both particles. Each
 * syncEffectPosition call runs the base collision step, whose seekTarget measures the overlapping
 * enemies along the beam, and then moves the bullet onto the emitter. A non-piercing beam damages
 * only the nearest unit and is drawn down to it. recycle stops the looping sound and both
 * particles.
 */
package com.sg.brironor.play.entity.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.ui.Bullet;
import com.sg.a.ui.GeometryUtils;
import com.sg.a.ui.GameState;
import com.sg.a.b.a.actor.Emitter;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.b.a.player.Unit;
import com.sg.bravotix.effect.StageManager;

/**
 * 激光子弹，跟随发射点，向前绘制滚动的激光柱并伤害最近的目标。
 */
public class LaserBullet extends BallSprite {

	private Emitter emitter;
	private boolean piercing;
	/**
	 * Sum of frame deltas since applyEmitter; calcDamage turns it into whole damage points.
	 */
	private float elapsed;
	private SpriteFactory nearest;
	/**
	 * Beam length below the bullet: the nearest hit's distance, or stage height when nothing is
	 * hit. Piercing beams never update it, so they stay at stage height.
	 */
	private float nearestDistance;
	private ParticleActor hitEffect;
	private ParticleActor fireEffect;
	

	int shotIndex;

	@Override
	public final void syncEffectPosition() {
		super.syncEffectPosition();

		elapsed += LayerManager.getDeltaTime() ;
		
		// Converts the emitter's local point to coordinates, then shifts the bullet and the fire
		// effect by the same delta so both track the emitter.
		float[] emitterPos = emitter.getActor().computeCorners(emitter.getPosX(), emitter.getPosY());
		float deltaX = emitterPos[0] - getX();
		float deltaY = emitterPos[1] - getY();
		
		translate(deltaX, deltaY);
		if(hitEffect!=null){
			hitEffect.setPosition(getX(), getY() - nearestDistance - 10);
		}
		if(fireEffect!=null){
			fireEffect.translate(deltaX, deltaY);
		}
	}
	
	@Override
	public final void startMove() {
		return;
	}

	@Override
	public final void seekTarget() {
		boolean flag = false;
		// Resets the nearest search on each call; the loop below runs collidesWith only for its
		// side effects of damaging a unit or recording the nearest one.
		nearestDistance = LayerManager.getStageHeight();
		SnapshotArray<Actor> children = StageManager.getEnemyGroupView().getChildren();
		nearest = null;
		
		for (int i = children.size - 1; i >= 0; i--)
			collidesWith((Unit) children.get(i));
		
		SpriteFactory unit = nearest;
		
		// When piercing, collidesWith has already damaged every unit it touched. Otherwise only
		// the nearest unit takes damage.
		if (!piercing) {
			if (unit != null) {
				// Pre-increment, then modulo: from 9 it becomes 0, so every tenth damaging call
				// highlights the unit with true.
				shotIndex = ++shotIndex % 10;
				flag = shotIndex == 0;
				((Unit) unit).highlight(flag);
				unit.damage(calcDamage(unit));
				
				if (hitEffect != null) {
					hitEffect.setVisible(true);
					hitEffect.setPosition(getX(), getY() - nearestDistance);
				}
			}
			else
				hitEffect.setVisible(false);
		}
	}
	

	@Override
	public final void onAttack() {
		SoundManager.loopSound("laser.ogg");
	}

	@Override
	public final void applyEmitter(Emitter emitter) {
		nearestDistance = LayerManager.getStageHeight();
		super.applyEmitter(emitter);
		piercing = emitter.getConfig().isCanThrough();
		this.emitter = emitter;
		elapsed = 0;
		String effect = null;
		TextureAtlas atlas = AssetManager.loadAtlas("dijizidan.pack");
		// Spawned at the bullet's position; kinds 22 to 25 make it visible, 34 to 36 hide it, and
		// other kinds leave it as it was spawned.
		fireEffect = StageManager.spawnParticle("laser_fire", StageManager.getBulletLayer(), getX(), getY(), true);
		//根据子弹颜色显示不同效果
		switch (kind) {
		case 17:
		case 27:
			effect = "laser_hited";
			createRegions(atlas.findRegion("laser1"));
			scrollSpeed = 25;
			break;
		case 18:
			effect = "laser_hited";
			createRegions(atlas.findRegion("100"));
			scrollSpeed = 15;
			break;
		case 21:
			effect = "laser_hited";
			createRegions(atlas.findRegion("101"));
			scrollSpeed = 15;
			break;
		case 22:
			effect = "laser_hit_big";
			createRegions(atlas.findRegion("102"));
			fireEffect.setVisible(true);
			scrollSpeed = 15;
			break;
		case 23:
			effect = "laser_hit_big";
			createRegions(atlas.findRegion("102"));
			fireEffect.setVisible(true);
			scrollSpeed = 15;
			break;
		case 24:
			effect = "laser_hit_big";
			createRegions(atlas.findRegion("102"));
			fireEffect.setVisible(true);
			scrollSpeed = 15;
			break;
		case 25:
			effect = "laser_hit_big";
			fireEffect.setVisible(true);
			createRegions(atlas.findRegion("102"));
			scrollSpeed = 15;
			break;
		case 34:
			effect = GameState.getGunLevel()==1?"laser_hit_small1":GameState.getGunLevel()==2?"laser_hit_small2":"laser_hit_small3";
			createRegions(atlas.findRegion("206"));
			fireEffect.setVisible(false);
			scrollSpeed = 8;
			break;
		case 35:
			effect = GameState.getGunLevel()==1?"laser_hit_small1":GameState.getGunLevel()==2?"laser_hit_small2":"laser_hit_small3";
			createRegions(atlas.findRegion("207"));
			fireEffect.setVisible(false);
			scrollSpeed = 8;
			break;
		case 36:
			effect = GameState.getGunLevel()==1?"laser_hit_small1":GameState.getGunLevel()==2?"laser_hit_small2":"laser_hit_small3";
			createRegions(atlas.findRegion("208"));
			fireEffect.setVisible(false);
			scrollSpeed = 8;
			break;
		case 37:
			effect = "laser_hited";
			createRegions(atlas.findRegion("100"));
			scrollSpeed = 15;
			break;
		}
		
		hitEffect = StageManager.spawnParticle(effect, StageManager.getCrystalLayer(), 0, 0, true);
		hitEffect.setVisible(false);
		
		// Horizontal scale widens or narrows the drawn beam around its centre, from 0.25 for kind
		// 37 up to 1.5 for kind 36; other kinds keep their current scale.
		switch(kind){
		case 22:
			setScaleX(0.3f);
			break;
		case 23:
			setScaleX(0.55f);
			break;
		case 24:
			setScaleX(0.80f);
			break;
		case 25:
			setScaleX(1.1f);
			break;
		case 37:
			setScaleX(0.25f);
			break;
		case 34:
			setScaleX(1f);
			break;
		case 35:
			setScaleX(1.25f);
			break;
		case 36:
			setScaleX(1.5f);
			break;
		}
	}
	
	/**
	 * Left empty because the laser's look comes from the atlas regions that applyEmitter chooses,
	 * not from the Bullet record's image.
	 */
	@Override
	public final void applyTemplate(Bullet itemInfo) {;
	}

	
	@Override
	public final boolean collidesWith(SpriteFactory other) {
		// Linked units are never hit.
		if (other.isLinked())
			return false;
		boolean result = false;
		
		for (int[] bb1 : hitBoxes) {
			if (bb1[2] <= 0 || bb1[3] <= 0)
				continue;
			
			GeometryUtils.transformQuad(this, bb1, OWN_CORNERS);
			
			for (int[] bb2 : other.getHitBoxes()) {
				if (bb2[2] <= 0 || bb2[3] <= 0)
					continue;
				
				GeometryUtils.transformQuad(other, bb2, OTHER_CORNERS);
				
				if (!overlaps(bb1, other, bb2))
					continue;
				
				// A piercing beam deals damage at the first overlapping box pair and returns
				// without recording nearest.
				if (piercing) {
					other.damage(calcDamage(other));
					((Unit) other).onCollision();
					return true;
				}
				
				float dist;
				
				// Distance along the beam is 1 when the bullet origin lies inside the unit's box;
				// otherwise it is the box centre projected onto the beam direction, clamped to
				// 1..10000.
				if (other.containsPoint(getX(), getY(), bb2))
					dist = 1F;
				else {
					float halfWidth = bb2[2] / 2;
					float halfHeight = bb2[3] / 2;
					float[] corner = other.computeCorners(halfWidth + bb2[0], bb2[1] + halfHeight);
					float difX = corner[0] - getX();
					float difY = corner[1] - getY();
					float distUnit = (float) Math.sqrt(difX * difX + difY * difY);
					float alpha = (float) Math.acos(difX / distUnit) * MathUtils.radiansToDegrees;
					
					if (difY > 0)
						alpha = 360F - alpha;
					
					// With rotation 0, a centre 200 straight below gives alpha 90 and a distance
					// of 200; a centre straight above gives alpha 270, a negative value that is
					// clamped to 1.
					float correct = MathUtils.sinDeg(alpha + getRotation()) * distUnit;
					dist = Math.min(Math.max(correct, 1F), 10000);
				}
				
				// The first overlap always becomes nearest, even beyond stage height; later
				// overlaps replace it only when they are closer.
				if (nearest == null || dist < nearestDistance) {
					nearest = other;
					nearestDistance = dist;
				}
				
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * The damage rate is layer minus group, and each frame gets the change in the truncated
	 * running total, so fractions carry over: with rate 3 and deltas of 0.1, elapsed 0.3 gives 0 -
	 * 0 = 0 and elapsed 0.4 gives 1 - 0 = 1. Negative rates yield 0.
	 */
	private int calcDamage(SpriteFactory other) {
		int damage = getLayer() - other.getGroup();
		return Math.max((int) (damage * elapsed) - (int) (damage * (elapsed - LayerManager.getDeltaTime())), 0);
	}

	AtlasRegion[] regions = new AtlasRegion[3];
	
	/**
	 * Copies are made so the per-draw cuts to Y and height leave the atlas region itself
	 * unchanged.
	 */
	private void createRegions(AtlasRegion src) {
		for (int i = 0; i < regions.length; i++)
			regions[i] = new AtlasRegion(src);
		
		// 纹理盘的起点 0,0 在左上角
		// Y 轴需要翻转
		for (int f = 0; f < regions.length; f++)
			regions[f].flip(false, true);
	}
	
	int scrollOffset = 0;
	int scrollSpeed = 5;
	
	@Override
	public void act(float delta) {
		// Scroll advances by scrollSpeed per act call and wraps at the frame height: height 64
		// with speed 25 gives 0, 25, 50, 11.
		scrollOffset = (scrollOffset + scrollSpeed) % regions[1].getRegionHeight();
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		// 画笔暂存
		Color batchColor = spriteBatch.getColor();
		spriteBatch.setColor(getColor());
		
		int frameHeight = regions[1].getRegionHeight();
		int frameWidth = regions[1].getRegionWidth();
		int halfWidth = frameWidth / 2;
		
		// The beam runs nearestDistance below getY() as a head of scrollOffset, whole frames and a
		// cut tail; length 300, frame 64 and offset 20 give 4 frames and a tail of 24 (20 + 256 +
		// 24 = 300).
		int x = (int) (getX() - halfWidth);
		
		// laser中间帧数量
		int middleFrameCount = (int) ((nearestDistance - scrollOffset) / frameHeight);
		int tailHeight = (int) ((nearestDistance - scrollOffset) % frameHeight);
		
		if (scrollOffset > 0) {
			// 头
			int headHeight = Math.min(scrollOffset, (int) nearestDistance);
			
			regions[0].setRegionY(regions[1].getRegionY() + frameHeight - scrollOffset);
			regions[0].setRegionHeight(headHeight);
			
			spriteBatch.draw(regions[0], x, getY() - headHeight, halfWidth, frameHeight, frameWidth,
					headHeight, getScaleX(),  1f ,
					0);
		}

		for (int i = 0; i < middleFrameCount; i++) {
			// 偏移以后无需截断 height
			spriteBatch.draw(regions[1], x, getY() - frameHeight - scrollOffset - i *frameHeight, 
					halfWidth, frameHeight, frameWidth, frameHeight, getScaleX(), 1f, 
					0);
		}

		if (tailHeight > 0) {
			// 尾巴是不完整帧 需要截断 height
			regions[2].setRegionHeight(tailHeight);
			spriteBatch.draw(regions[2], x, getY() - scrollOffset - middleFrameCount * frameHeight
					- tailHeight, halfWidth, frameHeight, frameWidth, tailHeight,getScaleX(), 1f, 
					0);
		}
		
		// 恢复画笔
		spriteBatch.setColor(batchColor);
	}

	@Override
	public final boolean recycle() {
		// Stops the sound and both particles and drops their references before the base recycle,
		// so a reused instance does not touch old effects.
		SoundManager.stopSound("laser.ogg");
		
		if (hitEffect != null) {
			hitEffect.stop();
			hitEffect = null;
		}
		
		if (fireEffect != null) {
			fireEffect.stop();
			fireEffect = null;
		}
		
		return super.recycle();
	}
}
