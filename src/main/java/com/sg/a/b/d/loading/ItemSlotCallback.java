/*
 * Enhance listener for the strength screen slots. The int it receives is used as a slot index. It
 * becomes selectedIndex, the panel shows that slot's stored level, and the panel's item icon
 * copies the slot's icon drawable and resizes to that drawable's minimum width and height.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.a.b.d.enhance.EnhanceListener;

final class ItemSlotCallback
implements EnhanceListener {
    final StrengthScreen screen;

    ItemSlotCallback(StrengthScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEnhanced(int level) {
        this.screen.selectedIndex = level;
        this.screen.applyLevel(level, this.screen.levels[level]);
        Image icon = this.screen.strengthPanel.getItemIcon();
        icon.setDrawable(this.screen.slots[level].getItemIcon().getDrawable());
        icon.setSize(icon.getDrawable().getMinWidth(), icon.getDrawable().getMinHeight());
    }
}
