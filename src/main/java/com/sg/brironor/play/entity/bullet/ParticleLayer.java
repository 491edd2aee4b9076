/*
 * Draws its children with additive blending (source alpha, one) and then sets the batch back to
 * standard alpha blending; its own group transform is switched off and not applied.
 */
package com.sg.brironor.play.entity.bullet;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 以加法混合绘制子节点的粒子层。
 */
public class ParticleLayer extends Group {
	
	public ParticleLayer() {
		setTransform(false);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		super.drawChildren(spriteBatch, parentAlpha);
		spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
}
