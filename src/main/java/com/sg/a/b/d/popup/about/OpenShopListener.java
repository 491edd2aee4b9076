/*
 * Touch handler that opens a shop panel on the ui layer with a confirm sound, then passes the
 * event to the base handler.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.BaseTouchHandler;

final class OpenShopListener extends BaseTouchHandler {
    final PauseMenu owner;

    OpenShopListener(PauseMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(InputEvent event) {
        // Built with a null screen, while the battle shop icon passes BattleHud.screen to the same
        // panel class.
        ShopPanel shopPanel = new ShopPanel(null);
        LayerManager.addActor2(LayerType.ui, shopPanel);
        SoundManager.playSound("sure.ogg");
        // Base handling runs after the panel is already on the layer.
        super.onEvent(event);
    }
}
