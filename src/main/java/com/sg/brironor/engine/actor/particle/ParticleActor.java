package com.sg.brironor.engine.actor.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/** One running particle effect; its position is the emitter centre. */
public class ParticleActor extends Group implements Pool.Poolable {
	private final ParticleData data;
	private final ParticleEffect effect;
	private final boolean[] attached;
	private boolean looping, freed;

	ParticleActor(ParticleData data, ParticleEffect effect) {
		this.data = data;
		this.effect = effect;
		Array<ParticleEmitter> emitters = effect.getEmitters();
		attached = new boolean[emitters.size];
		for (int i = 0; i < emitters.size; i++) attached[i] = emitters.get(i).isAttached();
	}

	void start(boolean loop, float x, float y) {
		freed = false;
		looping = loop;
		setPosition(x, y);
		effect.reset();
	}

	public void act(float delta) {
		super.act(delta);
		if (freed || !isVisible()) return;
		if (isTransform()) effect.setPosition(0, 0);
		effect.update(delta);
		if (effect.isComplete()) {
			if (looping) effect.start();
			else free();
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		if (isTransform()) {
			applyTransform(batch, computeTransform());
			effect.draw(batch);
			resetTransform(batch);
		} else {
			effect.setPosition(getX(), getY());
			effect.draw(batch);
		}
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	/** false: particles already emitted stay where they were emitted when the actor moves. */
	public void setFollow(boolean follow) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) emitters.get(i).setAttached(follow);
	}

	public void setEmitPosition(float x, float y) {
		effect.setPosition(x, y);
	}

	/** Removes the actor and returns it to its pool; harmless when already freed. */
	public void free() {
		if (freed) return;
		freed = true;
		data.release(this);
	}

	/** Live particles fade out, then the actor frees itself. */
	public void stop() {
		looping = false;
		effect.allowCompletion();
	}

	/** Frees the actor unless it loops. */
	public void update() {
		if (!looping) free();
	}

	public void reset() {
		clearActions();
		setVisible(true);
		setScale(1);
		setRotation(0);
		setColor(Color.WHITE);
		setTransform(true);
		Array<ParticleEmitter> emitters = effect.getEmitters();
		for (int i = 0; i < emitters.size; i++) emitters.get(i).setAttached(attached[i]);
	}
}
