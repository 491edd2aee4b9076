package com.sg.brironor.engine.actor.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerType;

/** One particle effect file (.p) with its atlas, a pool of actors that play it, and a registry by path. */
public class ParticleData {
	private static final ObjectMap<String, ParticleData> registry = new ObjectMap<String, ParticleData>();

	/** live actors (spawned, not yet freed) and the cap used by StageManager.spawnParticleCapped */
	public int peak, max;
	private final String path, atlasPath;
	private ParticleEffect template;
	private boolean loop;
	private final Array<ParticleActor> live = new Array<ParticleActor>(false, 4);
	private final Pool<ParticleActor> pool;

	/** An effect whose images lie next to the .p file. */
	public ParticleData(String path) {
		this(path, null, 1, 1);
	}

	public ParticleData(String path, String atlasPath, int initialCapacity, int max) {
		this.path = path;
		this.atlasPath = atlasPath;
		this.max = max;
		pool = new Pool<ParticleActor>(initialCapacity, max) {
			protected ParticleActor newObject() {
				return new ParticleActor(ParticleData.this, new ParticleEffect(template()));
			}
		};
		registry.put(path, this);
	}

	public static ParticleData get(String path) {
		return registry.get(path);
	}

	/** Sets whether actors spawned from now on loop. */
	public void prepare(boolean loop) {
		this.loop = loop;
	}

	public void prepare() {
		prepare(false);
	}

	// loaded at the first spawn, so the file may still be queued when the data is built
	private ParticleEffect template() {
		if (template == null) {
			FileHandle file = Gdx.files.internal(path);
			template = new ParticleEffect();
			if (atlasPath == null) template.load(file, file.parent());
			else template.load(file, AssetManager.loadAtlas(atlasPath));
		}
		return template;
	}

	public ParticleActor spawn(Group parent, float x, float y) {
		ParticleActor actor = pool.obtain();
		actor.start(loop, x, y);
		parent.addActor(actor);
		live.add(actor);
		peak++;
		return actor;
	}

	/** Spawns into the ui layer. */
	public ParticleActor spawnAt(float x, float y) {
		return spawn(LayerType.ui.getGroup(), x, y);
	}

	void release(ParticleActor actor) {
		actor.remove();
		if (peak > 0) peak--;
		live.removeValue(actor, true);
		pool.free(actor);
	}

	public void dispose() {
		while (live.size > 0) live.peek().free();
		pool.clear();
		if (template != null) template.dispose();
		template = null;
		if (registry.get(path) == this) registry.remove(path);
	}

	/** On a screen change: the layers were cleared without freeing their actors. */
	public static void reset() {
		for (ParticleData data : registry.values()) {
			data.peak = 0;
			data.live.clear();
		}
	}

	/** At stage unload: drops the pooled actors, keeps the registry. */
	public static void clear() {
		for (ParticleData data : registry.values()) data.pool.clear();
	}

	public static void disposeAll() {
		for (ParticleData data : registry.values().toArray()) data.dispose();
		registry.clear();
	}
}
