/*
 * Animates the boss health bar intro over two seconds as an ActorUpdater, which BattleHud wraps in
 * a DelegateAction after a 4 second delay. In the first second the mask's clip widens to full
 * width with the boss icon inside it; in the second the icon returns to bossGroup, bossHpBarTop
 * enters the mask and the clip fills again. At the end it may open a gift panel, reveals the hp
 * bar pieces and returns true; earlier calls return false.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.wellevik.action.ActorUpdater;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.a.shell.LayerType;
import com.sg.a.ui.GameState;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.ui.gift.GiftType;

final class BossBarIntroAction implements ActorUpdater
{
	float elapsed;
    final BattleHud outer;
    private final float duration;
    private final ClipGroup mask;
    
    BossBarIntroAction(final BattleHud outer, final ClipGroup clipGroup) {
        this.outer = outer;
        this.duration = 2.0f;
        this.mask = clipGroup;
    }
    
    @Override
    public final boolean update(final float n, final Actor actor) {
        this.elapsed += n;
        // first half: reveal the boss icon inside the mask; second half: fill the hp bar
        if (this.elapsed <= this.duration / 2.0f) {
            // Guard so the reparenting and life-icon rebuild happen only once in the first half.
            if (this.outer.bossIcon.getParent() != this.mask) {
                this.outer.bossFrame.setVisible(true);
                this.outer.bossIcon.setVisible(true);
                this.outer.bossIcon.setPosition(0.0f, 0.0f);
                BattleHud.refreshLifeIcons();
                this.mask.addActor(this.outer.bossIcon);
            }
            // At 0.5 s the clip is 0.5 * width / 1, half the mask.
            this.mask.setClip(0.0f, 0.0f, this.elapsed * this.mask.getWidth() / (this.duration / 2.0f), this.mask.getHeight());
        }
        else {
            if (this.outer.bossIcon.getParent() == this.mask) {
                this.outer.bossIcon.setPosition(96.0f, 60.0f);
                this.outer.bossGroup.addActor(this.outer.bossIcon);
                this.mask.addActor(this.outer.bossHpBarTop);
                this.outer.bossGroup.swapActor(this.outer.bossIcon, this.mask);
            }
            // The clip restarts from the left and is at least 1 pixel; at 1.5 s it is again half
            // the width.
            final float n2 = Math.max((this.elapsed - this.duration / 2.0f) * this.mask.getWidth() / (this.duration / 2.0f), 1.0f);
            this.mask.setClip(0.0f, 0.0f, n2, this.mask.getHeight());
        }
        boolean b2 = false;
        if (this.elapsed >= this.duration) {
            this.elapsed = 0.0f;
            // Stage 12 in mode 0 always gets the auto-closing gift; otherwise a shield gift opens
            // only when combo is empty and no gift dialog is held.
            if (GameState.getStage() == 12 && BattleController.getMode() == 0) {
                if (!StageManager.isPaused()) {
                    BattleHud.pauseBattle();
                }
                new GiftPanel(BattleHud.screen).setType(GiftType.TUHAOJIN_GIFT).build().setAutoClose(true).showAt(LayerType.top).onFinish(new Transition());
            }
            else if (GameState.getCombo() <= 0 && BattleHud.giftDialog == null) {
                if (StageManager.isPaused() && BattleHud.popup == null) {
                    BattleHud.pauseBattle();
                }
                BattleHud.forceGift = true;
                BattleHud.giftDialog = new GiftPanel(BattleHud.screen).setType(GiftType.SHIELD_GIFT).build().showAt(LayerType.top).onFinish(new Transition());
            }
            this.outer.bossHpBar.setVisible(true);
            this.outer.bossHpFill.setVisible(true);
            this.outer.bossHpFrame.setVisible(true);
            b2 = true;
        }
        return b2;
    }
}
