/*
 * Sets the window settings and the platform object on GameApp, then starts the LWJGL application.
 */
package com.sg.brironor;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.sg.galvilin.DesktopPlatform;

/** Desktop start: a portrait 480x848 window running the game. */
public final class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Shooter";
		cfg.width = 480;
		cfg.height = 848;
		cfg.useGL20 = true;
		// Set before the LwjglApplication constructor, which starts the game loop that runs
		// GameApp.
		GameApp.screen2 = new DesktopPlatform();
		new LwjglApplication(new GameApp(), cfg);
	}
}
