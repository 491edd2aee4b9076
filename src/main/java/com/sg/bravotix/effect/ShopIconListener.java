/*
 * Pauses the stage and sound, then puts a shop panel bound to the battle screen on the top layer
 * and plays the confirm sound.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.b.d.popup.about.ShopPanel;
import com.sg.ui.gift.BaseTouchHandler;

/** Opens the shop from the battle's shop icon. */
final class ShopIconListener extends BaseTouchHandler {
	final BattleHud owner;

	ShopIconListener(BattleHud owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(InputEvent event) {
		// Pausing comes before the panel is added, so the battle is already frozen when the shop
		// appears.
		StageManager.setPaused(true);
		SoundManager.pause();
		LayerManager.addActor2(LayerType.top, new ShopPanel(BattleHud.screen));
		SoundManager.playSound("sure.ogg");
	}
}
