/*
 * Runs beside the second image's fade in the rank-up animation and sets flag 5 on its first run,
 * so RankUpAnimation does not add the fade again.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.GameApp;
import com.sg.a.a.shell.LayerType;
import com.sg.bravotix.effect.StageManager;

 final class GoldBannerAction extends Action {
	 final RankUpAnimation parent;
	 
	 GoldBannerAction(RankUpAnimation parent){
		 this.parent = parent;
	 }

	@Override
    public final boolean act(float delta) {
        // Only the first run spawns the two particles. One goes on the bottom layer at the second
        // image's bottom center, the other at the middle of the design area.
        if (!parent.done[5]) {
            StageManager
                    .findParticle("ui_paimingHuang")
                    .spawn(LayerType.bottom.getGroup(),
                            parent.screen.secondImage.getX() + parent.screen.secondImage.getWidth() / 2,
                            parent.screen.secondImage.getY());
            StageManager.findParticle("ui_paimingLan").spawnAt(GameApp.designWidth / 2,
                    GameApp.designHeight / 2);
        }
        parent.done[5] = true;
        return true;
    }

}
