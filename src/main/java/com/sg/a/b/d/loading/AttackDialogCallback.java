/*
 * Finishes the attack after the gift panel closes. A grant clears the user unit, resets battle
 * state and starts the battle the same way AttackClickListener's direct path does. A denial leaves
 * boss selection for the main menu.
 */
package com.sg.a.b.d.loading;

import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.a.shell.RewardListener;

final class AttackDialogCallback extends RewardListener {
    final AttackClickListener owner;

    AttackDialogCallback(AttackClickListener paramAttackClickListener){
        this.owner = paramAttackClickListener;
    }

    @Override
    public final void onGranted() {
        StageManager.getUserUnit().clear();
        BattleController.bossEnemy = null;
        BattleHud.setBombEnabled(true);
        BattleHud.giftPending = false;
        BattleHud.setShieldReady(true);

        if (BattleController.getMode() == 0) LoadingScreen.showLoading(2, owner.screen);
        else if (BattleController.getMode() == 1) {
            owner.screen.setDimmerVisible(true);
            owner.screen.inputEnabled = false;
            owner.screen.levelGroup.open();
        }
        // The parent handler runs only after the screen change has been started.
        super.onGranted();
    }

    @Override
    public final void onDenied() {
        // Denial abandons the attack and leaves boss selection entirely.
        owner.screen.onPrevious(new MainMenuScreen());
        super.onDenied();
    }
}
