/*
 * Runs as a scene2d action on RankScreen. If RankScreen.stage is 6, 15 or 16 and that achievement
 * isn't set, it switches to TeachScreen with teach stage 2, 3 or 4 once 0.8 s have passed.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.ui.GameState;

final class DelayedCheckAction extends Action {
    final RankScreen screen;
    float elapsed;

    DelayedCheckAction(RankScreen paramRankScreen) {
        this.screen = paramRankScreen;
        this.elapsed = 0.0F;
    }

    @Override
    public boolean act(float delta) {
        if ((RankScreen.stage == 6) && (!GameState.isAchieved(6))) {
            if (this.elapsed >= 0.8F) {
                TeachScreen.teachStage = 2;
                this.screen.setScreen(new TeachScreen());
                // Setting stage to -1 keeps the switch from repeating on later frames.
                RankScreen.stage = -1;
            }
        }

        if ((RankScreen.stage == 15) && (!GameState.isAchieved(15))) {
            if (this.elapsed >= 0.8F) {
                TeachScreen.teachStage = 3;
                this.screen.setScreen(new TeachScreen());
                RankScreen.stage = -1;
            }
        }

        if ((RankScreen.stage == 16) && (!GameState.isAchieved(16))) {
            if (this.elapsed >= 0.8F) {
                TeachScreen.teachStage = 4;
                this.screen.setScreen(new TeachScreen());
                RankScreen.stage = -1;
            }
        }

        // elapsed grows after the checks, so the switch fires on the first frame that starts at
        // 0.8 s or later.
        this.elapsed += delta;

        // Returning true ends the action once 1.5 s have elapsed, whether or not a switch
        // happened.
        return this.elapsed >= 1.5D;
    }
}
