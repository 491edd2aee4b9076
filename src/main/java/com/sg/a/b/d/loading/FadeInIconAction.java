/*
 * Sets flag 7 of its RankUpAnimation as soon as the icon's fade starts, so that fade is added only
 * once.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;

 final class FadeInIconAction extends Action {
	 final RankUpAnimation parent;
	 
	 FadeInIconAction(RankUpAnimation parent){
		 this.parent = parent;
	 }

	@Override
    public final boolean act(float delta) {
        parent.done[7] = true;
        return true;
    }
}
