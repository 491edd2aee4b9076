/*
 * Base class for pooled bullets: setKind loads a Bullet record into the hit box, the visuals and
 * the rotation flag, applyEmitter copies the emitter duration, and subclasses move the bullet in
 * startMove. Each syncEffectPosition call recycles a bullet that is outside the play bounds.
 * Otherwise an unlocked bullet is tested against the user unit. A screenLocked one damages enemies
 * through seekTarget and, while active, removes the first other ball it overlaps.
 */
package com.sg.brironor.play.entity.bullet;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.GameApp;
import com.sg.wellevik.action.ShakeAction;
import com.sg.a.a.shell.DeviceKeys;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.Bullet;
import com.sg.a.ui.GameState;
import com.sg.a.b.a.actor.Emitter;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.a.b.a.player.Unit;
import com.sg.a.b.a.player.UserUnit;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.ui.gift.GiftType;

/**
 * 子弹精灵，根据设定的<code>kind</code>自动显示对应的动画，加载碰撞盒。
 */
public abstract class BallSprite extends SpriteFactory {

	protected boolean		rotatable;
	protected boolean		hit;
	protected boolean		idle;

	
	public BallSprite() {
		// One box of four ints; setKind fills its slots with the Bullet record's width, height,
		// speed and damage, in that order.
		hitBoxes = new int[1][4];
	}
	
	@Override
	public void syncEffectPosition() {
		super.syncEffectPosition();
		
		// Bounds are x from -100 to 780 inclusive and y from -100 up to but not including
		// designHeight + 100, so x = 781 already counts as out of range.
		boolean inRange = !(getX() < -100 || getX() > 780 || getY() < -100 || getY() >= GameApp.designHeight + 100);
		if (!inRange) {
			recycle();
			return;
		}
		else if (!hit) {
			// With screenLocked the bullet hits units in the enemy group view. Otherwise it is
			// tested only against the user unit.
			if (screenLocked)
				seekTarget();
			else {
				UserUnit user = StageManager.getUserUnit();
				if (!user.isInvincible() && user.getLife() > 0 && collidesWith(user)) {
					user.addAction(ShakeAction.create(LayerType.sprite));
					ParticleActor pa =  StageManager.spawnParticle("user_hited", StageManager.getEffectLayer(), GameApp.designWidth/2,
							GameApp.designHeight/2 , false);
					pa.setTransform(true);
					// Stretches the hit particle vertically by adjustedHeight / 800, giving 1.2
					// when adjustedHeight is 960.
					pa.setScaleY(GameApp.adjustedHeight*1.0f / 800);
					long[] pattern = { 100, 500 };
					
					if (!GameState.isDebug()) {
						DeviceKeys.vibrate(pattern);
					}
					ParticleLayer crystalLayer = StageManager.getCrystalLayer();
					
					// A positive combo works as a shield and each hit costs one point, so combo 2
					// absorbs two hits and the third hit explodes the user unit.
					if(GameState.getCombo()>0){
						GameState.decCombo();
						user.updateShield();
						UserUnit.playShieldEffect();
						user.setInvincibleTime(3f);
						user.setBombDelay(1.0f);
						StageManager.spawnParticle("useshield",crystalLayer,user.getX(),user.getY(),false);
						SoundManager.playSound("shield.ogg");
					}else{
						// In BallSprite, onBoom recycles this bullet; the user unit's explosion
						// below still runs because the method does not return.
						onBoom();
						Achievement.unlock(6);
						StageManager.spawnParticle("boom_m",crystalLayer,user.getX(),user.getY(),false);
						user.stopAllEmitters();
						user.setVisible(false);

						SoundManager.playSound("boom_m.ogg");
						user.dropGoods(3);
						// With spare lives the unit loses one and re-enters at once; otherwise it
						// is set to life 0 and parked at y = adjustedHeight + 100 while a gift
						// panel decides whether it returns.
						if(GameState.getLife()>0){
							GameState.removeLife();
							user.dropGoods(1);
							user.dropGoods(1);
								

							BattleHud.refreshLifeIcons();
							user.enter();
							user.resetShield();
							
						}else{
							user.dropCrystals(new int[] { 100 });
							user.dropGoods(2);
							user.setLife(0);
							// 弹出不同的对话框
							if(BattleHud.mode == 0){
								BattleHud.giftDialog =  new GiftPanel(BattleHud.screen).setType(GiftType.REBORN).build().showAt(LayerType.top)
										.onFinish(new RebornCallback(this));
							}else{
								BattleHud.giftShown = true;
								BattleHud.giftDialog =   new GiftPanel(BattleHud.screen).setType(GiftType.OVERFLOW_GIFT).build().showAt(LayerType.top)
										.onFinish(new GiftRebornCallback(this));
							}
							user.setPosition(340, GameApp.adjustedHeight + 100);
						}
						
						user.resetWingPositions();
						
					}
				}
			}
		}
		
		// The ball-group scan below runs only for screenLocked bullets that are active.
		if (!screenLocked || !active)
			return;
		
		Group group = StageManager.getBallGroup();
		SnapshotArray<Actor> children = group.getChildren();
		
		for (int i = children.size - 1; i >= 0; i--) {
			// Walks from the last child down, casts each child to BallSprite and stops at the
			// first ball it overlaps.
			BallSprite other = (BallSprite) children.get(i);
			
			if (!active || !collidesWith(other))
				continue;
			
			other.recycle();
			onHitTarget();
			break;
		}
	}
	
	public void startMove() {
		
	}
	
	/**
	 * Rotation is angle minus 90 when screenLocked, else minus 270. For example, 270 unlocked
	 * gives 0.
	 */
	public final void alignRotation() {
		if (rotatable)
			setRotation(getAngle() - (screenLocked ? 90 : 270));
	}

	/**
	 * One call damages at most the first active overlapping unit, scanning from the last child to
	 * the first. Damage is getLayer() minus the unit's group, floored at 0, so layer 5 against
	 * group 2 deals 3.
	 */
	public void seekTarget() {
		if (!StageManager.getUserUnit().isEnabled())
			return;
		
		Group group = StageManager.getEnemyGroupView();
		SnapshotArray<Actor> children = group.getChildren();
		
		for (int i = children.size - 1; i >= 0; i--) {
			Unit unit = (Unit) children.get(i);
			
			if (!unit.isActive() || !collidesWith(unit))
				continue;
			
			hit = true;
			unit.onCollision();
			unit.damage(Math.max(getLayer() - unit.getGroup(), 0));
			onBoom();
			break;
		}
	}

	public void onHitTarget() {
		recycle();
	}
	
	public void onAttack() {
		;
	}
	
	public void onBoom() {
		recycle();
	}

	@Override
	public final void setKind(int kind) {
		// Clearing hit lets a reused bullet strike again; rotatable then follows the record's
		// isPiercing, and kinds 43 to 45 also play a named looping effect.
		super.setKind(kind);
		hit = false;
		idle = false;
		
		Bullet info = Bullet.getBullet(kind);
		applyTemplate(info);
		int dim1 = info.getWidth();
		int dim2 = info.getHeight();
		int dim3 = info.getSpeed();
		int dim4 = info.getDamage();
		hitBoxes[0][0] = dim1;
		hitBoxes[0][1] = dim2;
		hitBoxes[0][2] = dim3;
		hitBoxes[0][3] = dim4;
		setIconIndex(info.getDelay());
		rotatable = info.isPiercing();
		
		String effectName = null;
		switch(kind){
		case 43:
			effectName = "liaojizidan1";
			break;
		case 44:
			effectName = "liaojizidan2";
			break;
		case 45:
			effectName = "liaojizidan3";
			break;
		}
		if(effectName!=null){
			playLoopingEffect(effectName);
		}
	}

	public void applyEmitter(Emitter emitter) {
		setDuration(emitter.getConfig().getDuration());
	}

	public void applyTemplate(Bullet itemInfo) {
		String image = itemInfo.getImageName();
		if (itemInfo.getType() == 0){
			setAnimation(image, "g_0");
		}
		else if (itemInfo.getType() == 1){
			playLoopingEffect(image);
		}
	}

}
