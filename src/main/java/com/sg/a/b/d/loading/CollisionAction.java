/*
 * Runs beside the first image's move in collision step 2, then sets flag 2 and lays out the labels
 * again.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.StageManager;

 final class CollisionAction extends Action {
	 final RankUpAnimation parent;
	 
	 CollisionAction(RankUpAnimation parent){
		 this.parent = parent;
	 }

	@Override
    public final boolean act(float delta) {
        // Only the first run plays the collision sound and spawns the particle, 100 below the rank
        // image's bottom center.
        if (!parent.done[2]) {
            SoundManager.playSound("pengzhuang.ogg");
            StageManager
                    .findParticle("ui_paimingPengzhuang")
                    .spawnAt(parent.screen.rankImage.getX() + parent.screen.rankImage.getWidth() / 2,
                            parent.screen.rankImage.getY() - 100);
        }
        parent.done[2] = true;
        parent.screen.layoutLabels();
        return true;
    }

}
