/*
 * Application entry that fits the design size (480 by 848 at start) to the device screen and holds
 * game-wide static state. create installs the back-key handler, compares the screen's aspect ratio
 * with the design's, then either widens the world sideways with a horizontal offset or changes
 * designHeight to match the screen. It passes the world size to LayerManager with black border
 * bands and opens the loading screen. showNamePrompt runs the name dialog and routes back to the
 * rank screens; dispose flushes pool info and particle data before the base teardown.
 */
package com.sg.brironor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.graphics.Color;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.DeviceKeys;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.TransitionGame;
import com.sg.galvilin.BattleListener;
import com.sg.a.b.d.loading.LeaderboardScreen;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.RankScreen;
import com.sg.a.b.d.loading.RankUpScreen;
import com.sg.a.ui.GameState;
import com.sg.a.ui.ObjectPool;

public final class GameApp extends TransitionGame {

    public static int designWidth = 480;
    public static int designHeight = 848;
    public static GameApp instance;
    /**
     * -1 is the value resetPending restores.
     */
    public static int pendingId = -1;

    public static BattleListener screen2;

    public static boolean paused = false;

    public static void resetPending() {
        pendingId = -1;
    }

    /**
     * Starts as the class-load designHeight; create replaces both this and designHeight when the
     * screen is wider in proportion than the design.
     */
    public static int adjustedHeight = designHeight;

    /**
     * Asks the player for a name, as the main menu asks for codes, saves it with the record and
     * opens again the screen that asked (rank-up or leaderboard); cancelling the rank-up goes on
     * to the rank screen.
     */
    public static void showNamePrompt() {
        // Each callback posts its work with postRunnable, so the save and the screen change run as
        // a runnable on the application loop rather than inside the dialog callback.
        Gdx.input.getTextInput(new TextInputListener() {
            public void input(final String text) {
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        GameState.setPlayerName(text);
                        SaveManager.saveRecord();
                        LeaderboardScreen.rankDirty = true;
                        // The name is set before saveRecord runs so the saved record carries it.
                        instance.setScreen(RankUpScreen.instance != null ? new RankUpScreen() : new LeaderboardScreen());
                    }
                });
            }

            public void canceled() {
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        // With no rank-up screen instance, cancelling leaves the current screen as
                        // it is.
                        if (RankUpScreen.instance != null) {
                            instance.setScreen(new RankScreen());
                        }
                    }
                });
            }
        }, "请输入名字", "");
    }

    @Override
    public void create(){

		DeviceKeys.setBackHandler(new BackKeyListener(this));

        instance = this;

        // 整数除法
        boolean isLandscape = (designWidth / designHeight) > 1;
        // With the starting 480 by 848 design the integer quotient is 0, so isLandscape is false
        // and only the portrait tests below can match.
        float gameScreenWidth = Gdx.graphics.getWidth();
        float gameScreenHeight = Gdx.graphics.getHeight();
        float gameScreenRatio = gameScreenWidth / gameScreenHeight;
        float worldScreenWidth;
        float worldScreenHeight;
        float worldScreenXOffset = 0;
        float gameWorldRatio = (float) designWidth / designHeight;
        // Example: a 1080 by 1920 screen has ratio 0.5625 against 480/848 ≈ 0.566, so the next
        // branch runs: height stays 848, width becomes about 477 and the x offset about 1.5.
        if (gameScreenRatio == gameWorldRatio) {
            worldScreenWidth = designWidth;
            worldScreenHeight = designHeight;
        } else if (isLandscape && gameScreenRatio > gameWorldRatio || !isLandscape && gameScreenRatio < gameWorldRatio) {
            worldScreenHeight = designHeight;
            worldScreenWidth = worldScreenHeight * gameScreenRatio;
            worldScreenXOffset = (designWidth - worldScreenWidth) / 2;
        } else if (isLandscape && gameScreenRatio < gameWorldRatio || !isLandscape && gameScreenRatio > gameWorldRatio) {
            worldScreenWidth = designWidth;
            worldScreenHeight = designWidth / gameScreenRatio;
            adjustedHeight = (int) (0.5f + worldScreenHeight);
            designHeight = adjustedHeight;
            System.out.println("xxxxxxxxxx" + designHeight);
        } else {
            // Reached only if no comparison above holds, as when a 0 by 0 screen makes the ratio
            // NaN; the world then takes the raw screen size.
            worldScreenXOffset = 0;
            worldScreenWidth = gameScreenWidth;
            worldScreenHeight = gameScreenHeight;
        }
        
        // The offset is nonzero only in the wider-world branch; the black BorderDrawer fills the
        // bands the layers leave.
        LayerManager.init(worldScreenWidth, worldScreenHeight, worldScreenXOffset, new BorderDrawer(this, Color.BLACK));
        
        // 显示加载界面
        LoadingScreen.createLoading();
        setScreen(new LoadingScreen());
    }

    @Override
    public void dispose() {
        System.out.println("############## gmain dispose");
        // Static resources are written out and freed before TransitionGame's own dispose runs.
        ObjectPool.writeInfoFile();
        ParticleData.disposeAll();
        super.dispose();
    }


}
