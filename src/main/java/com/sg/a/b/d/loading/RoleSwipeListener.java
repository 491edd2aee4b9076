/*
 * Turns a horizontal fling on the role selection screen into a role change. While moving is
 * enabled it plays flip.ogg. A fling with negative x velocity then selects the next index, and one
 * with positive x velocity the previous, staying within 0 to 3.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.sg.a.a.shell.SoundManager;

 final class RoleSwipeListener extends ActorGestureListener {
    final RoleSelectScreen owner;
    
     RoleSwipeListener(RoleSelectScreen owner) {
		super();
		this.owner = owner;
	}

	@Override
    public final void fling(InputEvent event, float velocityX,
            float velocityY, int button) {
        int newIndex;
        if(owner.moveEnabled){
        SoundManager.playSound("flip.ogg");
        // A zero x velocity, or a fling past either end, changes nothing after the sound.
        if (velocityX < 0 && RoleSelectScreen.selectedIndex < 3) {
            // 向左
            newIndex = RoleSelectScreen.selectedIndex + 1;

            RoleSelectScreen.switchRole(owner, 1, newIndex);
        } else if (velocityX > 0 && RoleSelectScreen.selectedIndex > 0) {
            // 向右

            newIndex = RoleSelectScreen.selectedIndex - 1;

            RoleSelectScreen.switchRole(owner, -1, newIndex);

        }
        System.out.println("num:"+RoleSelectScreen.selectedIndex);
        }
        // The base fling runs in every case, even while moving is disabled.
        super.fling(event, velocityX, velocityY, button);
    }
}
