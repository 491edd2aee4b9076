/*
 * Exercises the engine shell of the running game: screen switching and the clearing of layers, a
 * cross-fade transition, queued asset loading and its progress, music playback and stage sizing
 * for a narrower window. The single GameHarness.start in the class setup comes first. Each test
 * then works inside GameHarness.run or polls with GameHarness.waitFor. Tests that swap static
 * state, such as Gdx.graphics or the SoundManager music map, put it back in a finally block so
 * later tests see the usual 480x848 game.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.d.loading.SplashScreen;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.transition.Transition;
import com.sg.testkit.GameHarness;
import static com.sg.testkit.GameHarness.*;

public class EngineTest {

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	/**
	 * Counts each lifecycle callback the screen switch drives. The overrides replace the
	 * GameScreen methods without calling them, so only the counters change.
	 */
	static class Probe extends GameScreen {
		int inits, enters, loads, disposes;
		public void onInit() { inits++; }
		public void onEnter() { enters++; }
		public void onLoad() { loads++; }
		public void dispose() { disposes++; }
	}

	@Test
	public void screenChangeDisposesOldBuildsNewOnceAndClearsLayers() {
		GameHarness.run(() -> {
			Probe a = new Probe(), b = new Probe();
			// A first screen is set before actors and listeners are added, so it is the switch to
			// b that has to clear them.
			GameApp.instance.setScreen(a);
			Actor left = new Actor();
			LayerManager.addActor2(LayerType.ui, left);
			// A listener on the sprite layer lets the loop below check that listeners, not just
			// children, are stripped from every layer.
			LayerType.sprite.getGroup().addListener(new InputListener());
			GameApp.instance.setScreen(b);
			assertEquals(1, a.disposes);
			assertEquals(0, b.disposes);
			assertEquals(1, b.inits);
			assertEquals(1, b.enters);
			assertNull(left.getParent());
			for (LayerType layer : LayerType.values()) {
				assertEquals(0, layer.getGroup().getChildren().size);
				assertEquals(0, layer.getGroup().getListeners().size);
			}
			// only the new screen's input forwarding is left on the root
			assertEquals(2, LayerManager.getRoot().getListeners().size);
		});
	}

	@Test
	public void crossFadeRunsTheNewScreenEveryFrame() {
		// b is declared outside run so that waitFor, after run returns, can still read its
		// counters.
		final Probe b = new Probe();
		GameHarness.run(() -> {
			GameApp.instance.setScreen(new Probe());
			GameApp.instance.setScreen(b, Transition.create());
		});
		// With Transition.create the new screen's onLoad must pass 10 calls within 20 s while
		// onEnter stays at 1, so entering happens once but the screen keeps running during the
		// fade.
		GameHarness.waitFor(() -> b.loads > 10, 20000);
		assertEquals(1, b.enters);
	}

	/**
	 * Decodes a file to its text, so get at the end of the progress test can be compared with a
	 * plain string.
	 */
	static final AssetDecoder TEXT = new AssetDecoder() {
		public Object decode(String fileName, FileHandle handle) {
			return handle.readString();
		}
	};

	@Test
	public void progressGoesFromZeroToHundredAsQueuedFilesLoad() {
		GameHarness.run(() -> {
			// Finishing anything earlier tests queued and unloading both files makes the two loads
			// below a fresh queue, so progress starts at exactly 0.
			AssetManager.finishLoading();
			AssetManager.unload("enginetest/one.txt");
			AssetManager.unload("enginetest/two.txt");
			AssetManager.load("enginetest/one.txt", TEXT);
			AssetManager.load("enginetest/two.txt", TEXT);
			assertEquals(0f, AssetManager.getProgress(), 0f);
			float last = 0;
			// update returns true once the queue is empty. Until then, each progress reading must
			// be no lower than the one before.
			while (!AssetManager.update()) {
				assertTrue(AssetManager.getProgress() >= last);
				last = AssetManager.getProgress();
			}
			assertEquals(100f, AssetManager.getProgress(), 0f);
			assertTrue(AssetManager.isFinished());
			assertEquals("two", AssetManager.get("enginetest/two.txt", TEXT));
		});
	}

	@Test
	public void musicAndSoundOfTheSameNameBothLoad() {
		GameHarness.run(() -> {
			// The same path is loaded first as a sound and then as music, and the test fails if
			// either kind returns null.
			assertNotNull(AssetManager.loadSound("enginetest/tone.wav"));
			assertNotNull(AssetManager.loadMusic("enginetest/tone.wav"));
		});
	}

	@Test
	public void playMusicStartsTheTrackUnlessMusicIsOff() {
		GameHarness.run(() -> {
			// stands in for the sound device, which a test machine may lack
			final boolean[] playing = new boolean[1];
			// Stands in for a track. play sets the flag, stop and pause clear it, and isPlaying
			// reports it. Float-returning methods get 0f because a null returned for a primitive
			// return type makes the proxy throw. All other calls return null.
			Music track = (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class[] { Music.class }, (p, m, a) -> {
				if (m.getName().equals("play")) playing[0] = true;
				if (m.getName().equals("stop") || m.getName().equals("pause")) playing[0] = false;
				return m.getName().equals("isPlaying") ? playing[0] : m.getReturnType() == float.class ? 0f : null;
			});
			// Putting the proxy into the private name map lets playMusic find the track without
			// reading any file.
			ObjectMap<String, Music> byName = (ObjectMap<String, Music>) field(null, SoundManager.class, "musicByName");
			// The current track name and the paused flag are saved here and restored in the
			// finally block.
			String old = SoundManager.getCurrentMusicName();
			boolean off = (Boolean) field(null, SoundManager.class, "paused");
			byName.put("enginetest/track.mp3", track);
			try {
				SoundManager.setPaused(false);
				SoundManager.playMusic("enginetest/track.mp3");
				assertTrue(playing[0]);
				SoundManager.setPaused(true);
				// After setPaused(true) and another playMusic, the proxy must have seen stop or
				// pause.
				SoundManager.playMusic("enginetest/track.mp3");
				assertFalse(playing[0]);
			} finally {
				byName.remove("enginetest/track.mp3");
				SoundManager.playMusic(old);
				SoundManager.setPaused(off);
			}
		});
	}

	@Test
	public void narrowScreenKeepsTheDesignHeightAndCentresTheWorld() {
		GameHarness.run(() -> {
			final Graphics real = Gdx.graphics;
			try {
				// a portrait screen of ratio 0.5, narrower than the 480x848 design
				Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class[] { Graphics.class },
						(p, m, a) -> m.getName().equals("getWidth") ? 424 : m.invoke(real, a));
				// create rebuilds the stage while getWidth reports 424 and every other call,
				// including the height, goes to the real graphics.
				GameApp.instance.create();
				assertEquals(424, LayerManager.getStage().getWidth(), 0.01f);
				assertEquals(848, LayerManager.getStage().getHeight(), 0.01f);
				// The camera stays at x 240, half the 480 design width. A 424-wide view then shows
				// x 28 to 452, trimming (480 - 424) / 2 = 28 from each side.
				assertEquals(240, LayerManager.getStage().getCamera().position.x, 0.01f);
				assertEquals(848, GameApp.adjustedHeight);
			} finally {
				Gdx.graphics = real;
				// The design height goes back to 848 before the stage is rebuilt for the real
				// window.
				GameApp.designHeight = 848;
				GameApp.instance.create();
				LayerManager.registerUpdater("loadService", null);
				// The test ends on a splash screen so the next test starts from a live screen.
				GameApp.instance.setScreen(new SplashScreen());
			}
			// the 480x848 window shows the design as it is
			assertEquals(480, LayerManager.getStage().getWidth(), 0f);
			assertEquals(848, LayerManager.getStage().getHeight(), 0f);
			assertEquals(848, GameApp.adjustedHeight);
		});
	}
}
