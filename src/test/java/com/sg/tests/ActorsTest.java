/*
 * Checks animation, particle and badge actors. Each case runs on the game's GL thread through
 * GameHarness, after startGame has brought the game up. The particle cases share one ParticleData
 * that effect() builds lazily. Its pool therefore persists across test methods, and each case
 * frees the actors it spawned before returning.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.ui.GameData;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.raltaria.actor.AnimActor;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.testkit.GameHarness;

public class ActorsTest {
	private static final String EFFECT = "loading/zairu1.p", ATLAS = "ui/ui_loading.pack";

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	// As boss select does at stage 12: bosses 1 and 10 are loaded, boss 1 is unloaded, boss 10 is
	// shown.
	@Test
	public void unloadingBoss1KeepsBoss10() {
		GameHarness.run(() -> {
			GameData.preload("boss1", "boss10");
			AssetManager.finishLoading();
			// boss1 is unloaded while boss10 is still loaded. The second preload and finishLoading
			// must then leave boss10 usable.
			AnimationManager.unload("boss1");
			GameData.preload("boss10");
			AssetManager.finishLoading();
			assertTrue(AnimationManager.isLoaded("boss10"));
			// An actor built on boss10's stand1 animation that reports that name shows boss10's
			// data survived the unload.
			assertEquals("stand1", new AnimActor("boss10", "stand1").getName());
			// boss10 is unloaded at the end, so later tests do not find it held.
			AnimationManager.unload("boss10");
			AssetManager.finishLoading();
		});
	}

	// frame: a group node at half alpha, then a plain node
	@Test
	public void groupTintDoesNotReachTheNextNode() {
		GameHarness.run(() -> {
			GameData.preload("animtest/tinted");
			AssetManager.finishLoading();
			AnimActor actor = new AnimActor("animtest/tinted", "body");
			SpriteBatch batch = new SpriteBatch();
			batch.begin();
			actor.draw(batch, 1);
			// The colour is read right after drawing. A group node's half alpha left on the batch
			// would show here as 0.5 instead of 1.
			float alpha = batch.getColor().a;
			batch.end();
			batch.dispose();
			assertEquals(1, alpha, 0.01f);
		});
	}

	private static ParticleData data;

	// a pool of 4, so that a second free would show as a second copy in the pool
	private static ParticleData effect() {
		// The data is built on first use, which always happens inside a GL-thread step.
		if (data == null) data = new ParticleData(EFFECT, ATLAS, 1, 4);
		return data;
	}

	@Test
	public void finishedOneShotIsFreedAndLoopingOneStays() {
		assertTrue(GameHarness.call(new Callable<Boolean>() {
			public Boolean call() {
				Group group = new Group();
				ParticleActor once = effect().spawn(group, 0, 0);
				once.setLooping(false);
				ParticleActor loop = effect().spawn(group, 0, 0);
				loop.setLooping(true);
				// At most 600 steps of 0.05 s, which is 30 s of game time. The loop stops early
				// once the one-shot has left the group.
				for (int i = 0; i < 600 && once.getParent() != null; i++) group.act(0.05f);
				assertNull("one-shot still there after 30 s", once.getParent());
				assertSame(group, loop.getParent());
				// The looping actor is still attached, so it is freed here to return it to the
				// shared pool.
				loop.free();
				return true;
			}
		}));
	}

	@Test
	public void freeingTwiceReturnsTheActorToThePoolOnce() {
		assertTrue(GameHarness.call(new Callable<Boolean>() {
			public Boolean call() {
				Group group = new Group();
				ParticleActor actor = effect().spawn(group, 0, 0);
				// The second free must be ignored. If it pushed the actor into the pool again, the
				// next two spawns would return the same object and assertNotSame would fail.
				actor.free();
				actor.free();
				assertNull(actor.getParent());
				ParticleActor a = effect().spawn(group, 0, 0), b = effect().spawn(group, 0, 0);
				assertNotSame(a, b);
				a.free();
				b.free();
				return true;
			}
		}));
	}

	@Test
	public void unknownEffectGivesNoActor() {
		assertNull(GameHarness.call(new Callable<ParticleActor>() {
			public ParticleActor call() {
				return StageManager.spawnParticle("no_such_effect", new Group(), 0, 0, false);
			}
		}));
	}

	@Test
	public void badgeSizeFollowsItsValue() {
		GameHarness.run(new Runnable() {
			public void run() {
				Pixmap pixmap = new Pixmap(100, 16, Pixmap.Format.RGBA8888);
				Texture strip = new Texture(pixmap);
				pixmap.dispose();
				// The expected widths fit 10 per digit and 2 between digits. 7 has one digit,
				// giving 10; 123 has three, giving 3 * 10 + 2 * 2 = 34.
				BadgeActor badge = new BadgeActor(new TextureRegion(strip), 7, 2);
				assertEquals(10, badge.getWidth(), 0.01f);
				assertEquals(16, badge.getHeight(), 0.01f);
				badge.setValue(123);
				assertEquals(3 * 10 + 2 * 2, badge.getWidth(), 0.01f);
				strip.dispose();
			}
		});
	}
}
