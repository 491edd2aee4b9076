/*
 * Cancel handler for a GiftPanel: it detaches the panel at once, reports the gift as cancelled to
 * GiftDispatcher, and plays the back sound.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.SoundManager;
import com.sg.galvilin.BattleScreen;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.GiftDispatcher;

final class GiftCancelClickListener extends BaseTouchHandler {
    final GiftPanel owner;
    GiftCancelClickListener(GiftPanel owner) {this.owner = owner;}

    @Override
    public final void onEvent(InputEvent event) {
        // During a battle the stage is paused unless it already is, the same guard that
        // GiftPanel.close uses.
        if (BattleScreen.playing) {
            if (!StageManager.isPaused()) {
                StageManager.setPaused(true);
            }
        }
        // The panel is removed at once without close()'s shrink, and GiftDispatcher gets cancelGift
        // rather than claimGift.
        owner.remove();
        GiftDispatcher.cancelGift(this.owner.giftType);
        SoundManager.playSound("back.ogg");
    }
}
