/*
 * Handles the attack button on the boss select screen. It first resets shared battle state in
 * BattleController and BattleHud. It then either shows a gift panel, whose AttackDialogCallback
 * finishes the start, or starts at once. In mode 0 the start is a loading screen; in mode 1 it
 * dims the screen, blocks its gestures and opens the level group, which CloseClickListener undoes.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.ui.GameState;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.GiftType;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardManager;

final class AttackClickListener extends BaseTouchHandler {
    final BossSelectScreen screen;

    AttackClickListener(BossSelectScreen paramBossSelectScreen) {
        this.screen = paramBossSelectScreen;
    }

    @Override
    public final void onEvent(InputEvent event) {
        System.out.println("进击");
        BattleController.bossEnemy = null;
        BattleHud.setBombEnabled(true);
        BattleHud.giftPending = false;
        BattleHud.setShieldReady(true);

        // The gift panel appears only when reward slot 0 is unclaimed, the stage is above 1 and
        // DebugFlags.enabled is set; otherwise the battle starts immediately.
        if (!RewardManager.claimed[0] && GameState.getStage() > 1 && DebugFlags.enabled) {
            GiftPanel gift = new GiftPanel(BattleHud.screen);
            gift.setType(GiftType.OPEN_ADVANCED_FUNCTION).build()
                    .setAutoClose(true)
                    .showAt(LayerType.top)
                    .onFinish(new AttackDialogCallback(this));
        } else {
            // Same steps as AttackDialogCallback.onGranted, so both paths leave the same state
            // behind.
            StageManager.getUserUnit().clear();
            BattleController.bossEnemy = null;
            BattleHud.setBombEnabled(true);
            BattleHud.giftPending = false;
            BattleHud.setShieldReady(true);
            if (BattleController.getMode() == 0) LoadingScreen.showLoading(2, screen);
            else if (BattleController.getMode() == 1) {
                screen.setDimmerVisible(true);
                // With inputEnabled false, fling, pan and touch-up no longer scroll the icons
                // while the level group is open.
                screen.inputEnabled = false;
                screen.levelGroup.open();
            }
        }
    }
}
