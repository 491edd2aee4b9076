/*
 * Sets flag 6 of its RankUpAnimation as soon as the third image's fade starts, so that fade is
 * added only once.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

 final class FadeInLabelAction extends Action {
	 final RankUpAnimation parent;
	 
	 FadeInLabelAction(RankUpAnimation parent){
		 this.parent = parent;
	 }

	@Override
    public final boolean act(float delta) {
        parent.done[6] = true;
        return true;
    }
}
