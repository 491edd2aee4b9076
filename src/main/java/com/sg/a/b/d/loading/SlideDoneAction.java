/*
 * Sets flag 1 of its RankUpAnimation and lays out the labels again as soon as the rank image's
 * slide starts, so the slide is queued once.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

 final class SlideDoneAction extends Action {
	 final RankUpAnimation parent;
	 
	 SlideDoneAction(RankUpAnimation parent){
		 this.parent = parent;
	 }

	@Override
    public final boolean act(float delta) {
        parent.done[1] = true;
        parent.screen.layoutLabels();
        return true;
    }
}
