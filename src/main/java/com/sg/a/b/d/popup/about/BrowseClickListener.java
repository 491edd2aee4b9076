/*
 * Click listener for a BroadcastPanel that logs a fixed string on each click and then hands the
 * click on to ClickListener's own handling.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// 浏览点击监听器
final class BrowseClickListener extends ClickListener {
    final BroadcastPanel owner;

    BrowseClickListener(BroadcastPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        System.out.println("浏览");
        super.clicked(event, x, y);
    }
}
