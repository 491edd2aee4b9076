/*
 * Tints the touched actor gray on touch down and back to white on touch up. It then passes both
 * events on to the gesture listener so its gesture detection still runs.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

 final class TouchTintListener extends ActorGestureListener {
    final BossSelectScreen screen;
    
     TouchTintListener(BossSelectScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
    public final void touchDown(InputEvent event, float x, float y, int pointer,
            int button) {
        // The target is the actor that was hit, which can be a child of the actor holding this
        // listener.
        event.getTarget().setColor(Color.GRAY);
        super.touchDown(event, x, y, pointer, button);
    }
    
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer,
            int button) {
        event.getTarget().setColor(Color.WHITE);
        super.touchUp(event, x, y, pointer, button);
    }
}
