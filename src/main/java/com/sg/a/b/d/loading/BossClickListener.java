/*
 * Selects a boss when its icon is tapped; BossSelectScreen attaches it only in mode 1.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BossClickListener extends ClickListener {// 整个图标点击事件
    final BossSelectScreen screen;

    BossClickListener(BossSelectScreen paramBossSelectScreen){
        this.screen = paramBossSelectScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y){
        // Icon names are their 0-based index from createBossIcons, so name "4" gives bossNumber 5;
        // a non-numeric name throws NumberFormatException.
        BossSelectScreen.bossNumber = Integer.parseInt(event.getListenerActor().getName().trim())+1;
        screen.showSelected();
        super.clicked(event , x, y);
    }
}
