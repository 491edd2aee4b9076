/*
 * Closes the shop through its goBack. During a battle it then asks BattleHud to show its gift
 * action, unless a HUD panel is already open. The base handling runs last.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.galvilin.BattleScreen;
import com.sg.bravotix.effect.BattleHud;
import com.sg.ui.gift.BaseTouchHandler;

final class ShopCloseClickListener extends BaseTouchHandler {
    final ShopPanel owner;
    ShopCloseClickListener(ShopPanel owner) {this.owner = owner;}

    @Override
    public void onEvent(InputEvent event) {
        owner.goBack();
        if (BattleScreen.playing) {
            if (!BattleHud.panelOpen) {
                BattleHud.showGiftAction();
            }
        }
        super.onEvent(event);
    }
}
