/*
 * Sets flag 3 of its RankUpAnimation and lays out the labels again. Returning true ends it after
 * one run, so the bounce is queued only once.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

 final class BounceDoneAction extends Action {
	 final RankUpAnimation parent;
	 
	 BounceDoneAction(RankUpAnimation parent){
		 this.parent = parent;
	 }

	@Override
    public final boolean act(float delta) {
        parent.done[3] = true;
        parent.screen.layoutLabels();
        return true;
    }
}
