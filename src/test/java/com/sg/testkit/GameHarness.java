/*
 * Boots the game in a 480 by 848 desktop LWJGL window and lets test code run on the game's render
 * thread. start creates the application once, finds its loop thread and blocks until the start-up
 * loading has handed off. call posts a step with Gdx.app.postRunnable, waits on a latch and
 * rethrows whatever the step threw in the caller's thread. run, frames, waitFor, open, on and tap
 * are all built on call, so each of them implies start. The static fields are shared by every test
 * class in the JVM.
 */
package com.sg.testkit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.TransitionGame;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.brironor.GameApp;
import com.sg.galvilin.DesktopPlatform;

/** Starts the real game once per test run and runs test steps on its GL thread. */
public final class GameHarness {
	/**
	 * Set once start has created the application; after that, later calls to start return at once.
	 */
	private static LwjglApplication app;
	/**
	 * The thread named "LWJGL Application". call checks that it is still alive while it waits.
	 */
	private static Thread loop;
	/**
	 * The last throwable that reached the default handler from any thread. call attaches it as the
	 * cause when it reports that the loop stopped or hung.
	 */
	private static Throwable loopError;

	public static synchronized void start() {
		if (app != null) {
			return;
		}
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.width = 480;
		cfg.height = 848;
		cfg.useGL20 = true;
		// With forceExit false, the LWJGL backend does not call System.exit when the application
		// ends, so the test JVM keeps running.
		cfg.forceExit = false;
		GameApp.screen2 = new DesktopPlatform();
		// This is installed as the JVM-wide default handler, so an exception that kills the loop
		// thread is stored for call to report instead of only being printed.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				loopError = e;
				e.printStackTrace();
			}
		});
		app = new LwjglApplication(new GameApp(), cfg);
		// The loop thread is found by name among all live threads. If none matches, loop stays
		// null and call relies on its timeout alone.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals("LWJGL Application")) {
				loop = t;
			}
		}
		// Each empty step completes only once the loop is processing posted runnables. call
		// re-enters start here, which returns at once because app is already set.
		frames(2);
		// The start-up loading switches to the splash screen by itself, which loads the public
		// atlas; tests begin after it.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MainMenuScreen.publicAtlas != null && !(screen() instanceof LoadingScreen);
			}
		}, 120000);
	}

	/**
	 * Runs step on the GL thread and blocks the caller until it finishes, returning its result.
	 * The arrays carry the result and the error out of the runnable. It must not be called on the
	 * GL thread itself: the posted runnable could not run while that thread waits, so the wait
	 * would end in the AssertionError.
	 */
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
				// The latch is counted down after success and failure alike, so the waiting thread
				// always wakes.
				done.countDown();
			}
		});
		try {
			// Waits in 100 ms slices. It throws once the loop thread has died, or when waited
			// passes 60000, which is after about 60 s.
			for (int waited = 0; !done.await(100, TimeUnit.MILLISECONDS); waited += 100) {
				if (loop != null && !loop.isAlive() || waited > 60000) {
					throw new AssertionError("the game loop stopped or hung", loopError);
				}
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		// Unchecked throwables, including JUnit's AssertionError, are rethrown unchanged, so a
		// failing assert inside a step fails the test with its own message. Checked ones are
		// wrapped.
		if (error[0] instanceof RuntimeException) {
			throw (RuntimeException) error[0];
		}
		if (error[0] instanceof Error) {
			throw (Error) error[0];
		}
		if (error[0] != null) {
			throw new RuntimeException(error[0]);
		}
		// The result is returned through an unchecked cast, so a wrong T only shows up as a
		// ClassCastException at the caller.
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

	/**
	 * Each empty step is posted only after the previous one has run, so n steps take at least n
	 * passes of the game loop.
	 */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			run(new Runnable() {
				public void run() {
				}
			});
		}
	}

	/**
	 * Evaluates cond on the GL thread, once per call, until it returns true. The deadline is
	 * checked only after a false result. A null from cond would throw when it is unboxed.
	 */
	public static void waitFor(Callable<Boolean> cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!call(cond)) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in " + timeoutMs + " ms");
			}
		}
	}

	/**
	 * Reads a field declared on class c, which may be a superclass of owner's class; pass a null
	 * owner for static fields. Any reflection failure becomes a RuntimeException.
	 */
	public static Object field(Object owner, Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The screen the game shows now. */
	public static GameScreen screen() {
		// TransitionGame declares the field, so the field is looked up there and not on GameApp's
		// own class.
		return (GameScreen) field(GameApp.instance, TransitionGame.class, "screen");
	}

	/**
	 * After switching screens on the GL thread, three frames pass so that the new screen has run
	 * before the caller inspects it.
	 */
	public static void open(final GameScreen s) {
		run(new Runnable() {
			public void run() {
				GameApp.instance.setScreen(s);
			}
		});
		frames(3);
	}

	/**
	 * The first actor on the layers whose class, one of whose listeners, or whose button handler
	 * has this simple (or full) name; call it on the GL thread.
	 */
	public static Actor find(String name) {
		// Layers are searched in LayerType declaration order, so a name present on two layers
		// resolves to the earlier layer.
		for (LayerType t : LayerType.values()) {
			Actor a = find(t.getGroup(), name);
			if (a != null) return a;
		}
		return null;
	}

	/**
	 * The name matches either the simple class name or the fully qualified name. A null object
	 * never matches.
	 */
	private static boolean named(Object o, String name) {
		return o != null && (o.getClass().getSimpleName().equals(name) || o.getClass().getName().equals(name));
	}

	/**
	 * The search is depth first. Each child is checked by its own class, then its listeners, then,
	 * for IconButton, its clickHandler field, and only then its descendants.
	 */
	private static Actor find(Group g, String name) {
		for (Actor a : g.getChildren()) {
			if (named(a, name)) return a;
			for (int i = 0; i < a.getListeners().size; i++)
				if (named(a.getListeners().get(i), name)) return a;
			if (a.getClass().getSimpleName().equals("IconButton") && named(field(a, a.getClass(), "clickHandler"), name)) return a;
			Actor b = a instanceof Group ? find((Group) a, name) : null;
			if (b != null) return b;
		}
		return null;
	}

	/** find, run on the GL thread. */
	public static Actor on(final String name) {
		return call(new Callable<Actor>() {
			public Actor call() {
				return find(name);
			}
		});
	}

	/** Presses and clicks the actor through its own click listeners. */
	public static void tap(final Actor a) {
		assertNotNull("not on screen", a);
		run(new Runnable() {
			public void run() {
				// The event is built by hand instead of sent through the stage. Only
				// ClickListeners on this actor fire, with no hit testing and no parent listeners.
				InputEvent e = new InputEvent();
				e.setListenerActor(a);
				e.setTarget(a);
				e.setPointer(0);
				// The listeners are copied first, so a handler that adds or removes listeners does
				// not disturb the loop.
				Object[] ls = a.getListeners().toArray();
				// For each ClickListener, touchDown at (0,0) marks it pressed, clicked runs the
				// handler, and cancel clears the pressed state.
				for (Object l : ls)
					if (l instanceof ClickListener) {
						((ClickListener) l).touchDown(e, 0, 0, 0, 0);
						((ClickListener) l).clicked(e, 0, 0);
						((ClickListener) l).cancel();
					}
			}
		});
		// Two frames let any actions or screen changes started by the handler take effect.
		frames(2);
	}

	public static void tap(String name) {
		Actor a = on(name);
		assertNotNull(name + " not on screen", a);
		tap(a);
	}
}
