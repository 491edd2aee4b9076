/*
 * Handles the continue button on RankScreen. It either goes straight to role selection or first
 * shows a gift panel whose ContinueDialogCallback picks the next screen.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleHud;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.GiftType;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardManager;

final class ContinueListener extends BaseTouchHandler {
    final RankScreen screen;

    ContinueListener(RankScreen paramRankScreen){
        this.screen = paramRankScreen;
    }

    @Override
    public final void onEvent(InputEvent event) {
        System.out.println("继续");
        // Same gate as the attack button: reward slot 0 unclaimed, stage above 1 and
        // DebugFlags.enabled are all needed for the panel.
        if (!RewardManager.claimed[0] && GameState.getStage() > 1 && DebugFlags.enabled) {
            GiftPanel gift = new GiftPanel(BattleHud.screen);
            gift.setType(GiftType.OPEN_ADVANCED_FUNCTION).build()
                    .setAutoClose(true)
                    .showAt(LayerType.top)
                    .onFinish(new ContinueDialogCallback(this));
        } else {
            this.screen.onPrevious(new RoleSelectScreen());
        }
    }
}
