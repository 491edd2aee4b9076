/*
 * Frame updater that runs the loading overlay through three states: fade the black background in
 * over 1 s, load assets while updating the icons, percentage label and bar, then fade out over 1.2
 * s. It reads and changes LoadingScreen's static actors. When assets finish it calls
 * LoadingScreen.startScreen with the mode it was built with. update returns true only when the
 * fade-out ends.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.brironor.GameApp;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.FrameUpdater;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;

final class LoadingTransition implements FrameUpdater {
    // 0: fade in, 1: loading assets, 2: fade out
    byte state;
    float stateTime;
    private final int centerX;
    private final int centerY;
    private final GameScreen screen;
    private final int nextScreenType;

    LoadingTransition(int centerX, int centerY, GameScreen screen, int nextScreenType) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.screen = screen;
        this.nextScreenType = nextScreenType;
        this.state = 0;
        this.stateTime = 0.0F;
    }

    /**
     * Resets stateTime; update still adds delta afterwards, so the first frame in the new state
     * sees that frame's delta, not 0.
     */
    private void setState(byte state) {
        this.state = state;
        this.stateTime = 0.0F;
    }

    @Override
    public boolean update(float delta) {
        switch (this.state) {
            case 0:
                if (this.stateTime >= 1.0F) {
                    this.setState((byte) 1);
                    // Keeps the zairu2 effect so that state 1 can stop it once loading ends.
                    LoadingScreen.loadingOutAnim = StageManager.spawnParticle("zairu2", LoadingScreen.rootGroup, centerX, centerY, true);
                    LoadingScreen.loadingBackground.setColor(Color.BLACK);
                    LoadingScreen.rootGroup.remove();
                    // Switching to a new LoadingScreen here also sets LoadingScreen.instance,
                    // which startScreen in state 1 depends on.
                    this.screen.setScreen(new LoadingScreen());
                    LoadingScreen.rootGroup.addActor(LoadingScreen.loadingIcons);

                    for (int i = 0; i < LoadingScreen.loadingIcons.getChildren().size; ++i) {
                        LoadingScreen.loadingIcons.getChildren().get(i).setVisible(false);
                    }

                    LoadingScreen.progressLabel.setText("0%");
                    // The bar's x is the design width minus half the bar's width, e.g. 480 and 200
                    // give 380.
                    LoadingScreen.progressBar.setX(GameApp.designWidth - LoadingScreen.progressBar.getWidth() / 2.0F);
                    ActorLayout.alignToScreenTopInside(LoadingScreen.progressBar);
                } else {
                    // Alpha follows stateTime, e.g. 0.25 s into the state gives 0.25 opacity.
                    LoadingScreen.loadingBackground.setColor(0.0F, 0.0F, 0.0F, this.stateTime / 1.0F);
                }
                break;
            case 1:
                // State 1 re-adds rootGroup, the label and the bar on every frame while it pumps
                // the asset manager.
                LayerManager.addActor2(LayerType.top, LoadingScreen.rootGroup);
                AssetManager.update();
                int progress = (int) AssetManager.getProgress();
                LoadingScreen.rootGroup.addActor(LoadingScreen.progressLabel);
                LoadingScreen.rootGroup.addActor(LoadingScreen.progressBar);
                LoadingScreen.progressBar.setVisible(true);

                // One icon per 5 percent loaded.
                for (int i = 0; i < progress / 5; ++i) {
                    // Icons are only ever turned on here, e.g. 37 % gives 37 / 5 = 7 icons,
                    // indices 0 to 6; loadingIcons needs at least progress / 5 children.
                    LoadingScreen.loadingIcons.getChildren().get(i).setVisible(true);
                }

                LoadingScreen.progressLabel.setText(progress + "%");
                // On completion the out effect stops, zairu3 plays, the label, rootGroup and icons
                // are set for removal after 0.8 s, and the target screen starts.
                if (AssetManager.isFinished()) {
                    this.setState((byte) 2);
                    LoadingScreen.loadingOutAnim.stop();
                    StageManager.spawnParticle("zairu3", LoadingScreen.rootGroup, centerX, centerY, false);
                    SequenceAction action = Actions.sequence();
                    action.addAction(Actions.delay(0.8F));
                    action.addAction(Actions.removeActor());
                    LoadingScreen.progressLabel.addAction(action);
                    LoadingScreen.progressBar.setVisible(false);
                    LoadingScreen.rootGroup.addAction(Actions.sequence(Actions.delay(0.8F), Actions.removeActor()));
                    LoadingScreen.loadingIcons.addAction(Actions.sequence(Actions.delay(0.8F), Actions.removeActor()));
                    LoadingScreen.startScreen(this.nextScreenType);
                    LayerManager.addActor2(LayerType.top, LoadingScreen.rootGroup);
                }
                break;
            case 2:
                // The fade-out lasts 1.2 s; alpha is 1 - stateTime, so 0.3 s in gives 0.7.
                if (this.stateTime >= 1.2F) {
                    LoadingScreen.rootGroup.remove();
                    return true;
                } else {
                    LoadingScreen.loadingBackground.setColor(0.0F, 0.0F, 0.0F, 1.0F - this.stateTime / 1.0F);
                    LoadingScreen.progressBar.setX(GameApp.designWidth - LoadingScreen.progressBar.getWidth() / 2.0F);
                    ActorLayout.alignToScreenTopInside(LoadingScreen.progressBar);
                    LoadingScreen.progressBar.setVisible(false);
                }
                break;
            default:
                break;
        }

        this.stateTime += delta;
        return false;
    }
}
