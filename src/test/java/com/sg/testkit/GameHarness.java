package com.sg.testkit;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.brironor.GameApp;
import com.sg.galvilin.DesktopPlatform;

/** Starts the real game once per test run and runs test steps on its GL thread. */
public final class GameHarness {
	private static LwjglApplication app;
	private static Thread loop;
	private static Throwable loopError;

	public static synchronized void start() {
		if (app != null) {
			return;
		}
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.width = 480;
		cfg.height = 848;
		cfg.useGL20 = true;
		cfg.forceExit = false;
		GameApp.screen2 = new DesktopPlatform();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				loopError = e;
				e.printStackTrace();
			}
		});
		app = new LwjglApplication(new GameApp(), cfg);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("LWJGL Application")) {
				loop = t;
			}
		}
		frames(2);
		// The start-up loading switches to the splash screen by itself; tests begin after it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !LoadingScreen.shown;
			}
		}, 60000);
	}

	public static <T> T call(final Callable<T> step) {
		start();
		final Object[] result = new Object[1];
		final Throwable[] error = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					result[0] = step.call();
				} catch (Throwable t) {
					error[0] = t;
				}
				done.countDown();
			}
		});
		try {
			for (int waited = 0; !done.await(100, TimeUnit.MILLISECONDS); waited += 100) {
				if (loop != null && !loop.isAlive() || waited > 60000) {
					throw new AssertionError("the game loop stopped or hung", loopError);
				}
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (error[0] instanceof RuntimeException) {
			throw (RuntimeException) error[0];
		}
		if (error[0] instanceof Error) {
			throw (Error) error[0];
		}
		if (error[0] != null) {
			throw new RuntimeException(error[0]);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void run(final Runnable step) {
		call(new Callable<Object>() {
			public Object call() {
				step.run();
				return null;
			}
		});
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			run(new Runnable() {
				public void run() {
				}
			});
		}
	}

	public static void waitFor(Callable<Boolean> cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!call(cond)) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in " + timeoutMs + " ms");
			}
		}
	}
}
