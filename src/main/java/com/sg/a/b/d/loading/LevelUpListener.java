package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.b.d.enhance.EnhanceSlot;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.a.shell.SoundManager;

final class LevelUpListener extends BaseTouchHandler {
    final StrengthScreen owner;

    LevelUpListener(StrengthScreen owner) {
        super();
        this.owner = owner;
    }

    /**
     * At or above maxLevel the level is not raised. The current level is only applied again.
     */
    @Override
    public final void onEvent(InputEvent event) {
        SoundManager.playSound("lvup.ogg");
        if(this.owner.levels[this.owner.selectedIndex] >= StrengthScreen.maxLevel) {
            this.owner.applyLevel(this.owner.selectedIndex, this.owner.levels[this.owner.selectedIndex]);
        }
        else {
            EnhanceSlot slot = this.owner.slots[this.owner.selectedIndex];
            // The raised level is written to levels before setLevel is called. A false result from
            // setLevel means the step was refused.
            int nextLevel = this.owner.levels[this.owner.selectedIndex] + 1;
            this.owner.levels[this.owner.selectedIndex] = nextLevel;
            if(slot.setLevel(nextLevel)) {
                this.owner.refreshEffect();
                this.owner.applyLevel(this.owner.selectedIndex, this.owner.levels[this.owner.selectedIndex]);
                return;
            }

            // Level-up refused: roll the level back
            this.owner.levels[this.owner.selectedIndex] = this.owner.levels[this.owner.selectedIndex] - 1;
            // showOverflowGift runs after the rollback, so it sees the old level.
            this.owner.showOverflowGift();
            this.owner.refreshEffect();
            this.owner.applyLevel(this.owner.selectedIndex, this.owner.levels[this.owner.selectedIndex]);
        }
    }
}
