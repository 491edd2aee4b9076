/*
 * Touch handler for strength-screen slots: the touched actor's name is read as the slot index,
 * that slot is activated and its stored level applied, and every other slot is deactivated.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.a.a.shell.SoundManager;

final class ItemSelectListener extends BaseTouchHandler {
    final StrengthScreen owner;

    ItemSelectListener(StrengthScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        int i;
        SoundManager.playSound("strengthenItem.ogg");
        for(i = 0; i < this.owner.slots.length; ++i) {
            // A non-numeric actor name makes parseInt throw NumberFormatException; an index
            // outside the slot range leaves every slot inactive and applies no level.
            this.owner.selectedIndex = Integer.parseInt(event.getListenerActor().getName());
            if(i == this.owner.selectedIndex) {
                this.owner.slots[i].setActive(true);
                this.owner.applyLevel(this.owner.selectedIndex, this.owner.levels[this.owner.selectedIndex]);
            }
            else {
                this.owner.slots[i].setActive(false);
            }
        }
    }
}
