/*
 * Holds the static loading overlay, rootGroup with a full-screen background, which it shares with
 * the LoadingSequence and LoadingTransition updaters it registers under the key "loadService".
 * createLoading sets up the overlay and the first sequence. showLoading starts a transition toward
 * a battle; that updater later constructs a LoadingScreen, so instance is set, and then calls
 * startScreen. The shown flag follows show and hide.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.raltaria.actor.AnimActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.FrameUpdater;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;
import com.sg.galvilin.BattleScreen;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.ResourceNames;

public final class LoadingScreen extends GameScreen {
    public static boolean shown;
    static Color fadeColor;
    static float fadeDuration;
    static boolean fastMode;
    static TextureAtlas loadingAtlas;
    static FlashActor loadingBackground;
    static ParticleData loadInAnim;
    static ParticleData loadOutAnim;
    static ParticleActor loadingOutAnim;
    static Group loadingIcons;
    static BadgeActor progressLabel;
    static Group rootGroup;
    static FrameUpdater loadListener;
    static AnimActor progressBar;
    static LoadingScreen instance;

    static {
        loadingAtlas = AssetManager.loadAtlas("ui/ui_loading.pack");
        fastMode = false;
        fadeColor = Color.BLACK;
        fadeDuration = 0.1F;
        rootGroup = new Group();
    }

    public LoadingScreen() {
        // Each new screen becomes instance, which startScreen relies on to switch screens.
        instance = this;
    }

    /**
     * Needs loadingBackground from an earlier createLoading call. The background starts at zero
     * alpha so LoadingTransition can fade it in. Modes 0, 1 and 2 each queue the stage and UI
     * packs, and any other mode queues nothing before the transition is registered.
     */
    public static Group showLoading(int loadMode, GameScreen targetScreen) {
        // Integer halves of the design size, e.g. a width of 481 gives centerX 240.
        int centerX = GameApp.designWidth / 2;
        int centerY = GameApp.adjustedHeight / 2;
        loadListener = new LoadingTransition(centerX, centerY, targetScreen, loadMode);
        loadingBackground.setColor(0.0F, 0.0F, 0.0F, 0.0F);
        rootGroup.addActor(loadingBackground);
        LayerManager.addActor2(LayerType.top, rootGroup);
        switch (loadMode) {
            case 0:
                BattleController.loadStage();
                BattleHud.loadUiPacks();
                break;
            case 1:
                BattleController.loadStage();
                BattleHud.loadUiPacks();
                break;
            case 2:
                BattleController.loadStage();
                BattleHud.loadUiPacks();
                break;
            default:
                break;
        }

        StageManager.spawnParticle("zairu1", rootGroup, centerX, centerY, false);
        LayerManager.registerUpdater("loadService", loadListener);
        return rootGroup;
    }

    static void startScreen(int loadMode) {
        // Modes 0 to 2 all open a BattleScreen through the current instance, other modes open
        // nothing, and garbage collection is requested either way.
        switch (loadMode) {
            case 0:
                instance.setScreen(new BattleScreen());
                break;
            case 1:
                instance.setScreen(new BattleScreen());
                break;
            case 2:
                instance.setScreen(new BattleScreen());
                break;
            default:
                break;
        }

        System.gc();
    }

    public static Group createLoading() {
        if (DebugFlags.enabled) {
            fastMode = true;
            fadeColor = Color.WHITE;
            fadeDuration = 3.0F;
        }

        SoundManager.playSound("sg.ogg");
        int centerX = GameApp.designWidth / 2;
        int centerY = GameApp.adjustedHeight / 2;
        // The background is created once and reused by later calls, sized to the design width and
        // adjusted height.
        if (loadingBackground == null) {
            loadingBackground = new FlashActor();
            loadingBackground.setAreaSize(GameApp.designWidth, GameApp.adjustedHeight);
        }

        loadingBackground.setColor(0.0F, 0.0F, 0.0F, 0.0F);
        rootGroup.addActor(loadingBackground);
        loadListener = new LoadingSequence(centerX, centerY);
        LayerManager.registerUpdater("loadService", loadListener);
        return rootGroup;
    }

    static void loadSounds() {
        for (String file : ResourceNames.soundNames) {
            SoundManager.preloadSound(file);
        }
    }

    @Override
    public void onEnter() {
        LayerManager.addActor2(LayerType.ui, rootGroup);
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void dispose() {
        // Empties the ui layer where onEnter put rootGroup and clears instance, so startScreen
        // then needs a newer LoadingScreen.
        LayerManager.clearLayer(LayerType.ui);
        instance = null;
    }

    @Override
    public void hide() {
        shown = false;
        super.hide();
    }

    @Override
    public void show() {
        shown = true;
        super.show();
    }
}
