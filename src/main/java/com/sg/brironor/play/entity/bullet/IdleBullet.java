/*
 * Its empty syncEffectPosition skips BallSprite's bounds recycling and collision checks.
 */
package com.sg.brironor.play.entity.bullet;

/**
 * 不随帧更新位置的子弹。
 */
public class IdleBullet extends BallSprite {
	
	@Override
	public final void syncEffectPosition() {
		
	}
}
