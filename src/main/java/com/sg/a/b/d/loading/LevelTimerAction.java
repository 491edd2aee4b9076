/*
 * Cycles the shield level on the role selection screen. Whenever more than 2 seconds have built
 * up, it raises the step and stores it as the shield level. It then fires the role wheel, restarts
 * its emitters, clears drops and replaces the level badge. It always returns false, so it keeps
 * running while its actor holds it.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.a.a.shell.ClipGroup;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.GameState;

 final class LevelTimerAction extends Action {
    final RoleSelectScreen owner;
    private final ClipGroup layer;
    int step = 0;
    float elapsed = 0;
    
     LevelTimerAction(RoleSelectScreen owner, ClipGroup layer) {
		super();
		this.owner = owner;
		this.layer = layer;
	}

	@Override
    public final boolean act(float delta) {

        elapsed += delta;

        if (elapsed > 2) {
            step++;
            GameState.setShieldLevel(step);

            owner.roleWheel.fire();
            
            owner.roleWheel.startAllEmitters();
            StageManager.clearDrops();
            if (owner.levelBadge != null) {
                owner.levelBadge.remove();
            }
            // The region name is l followed by level + 1; for example, level 2 loads l3. The old
            // badge is removed first so only one is shown.
            owner.levelBadge = new Image(owner.uiAtlas.findRegion("l"
                    + (GameState.getShieldLevel() + 1)));

            owner.levelBadge.setPosition(300, 20);
            layer.addActor(owner.levelBadge);

            elapsed = 0;
        }
        // At step 4 the step is set to -1 and the level to 0 in the same call. The next tick
        // raises it to 0, so the levels then repeat 0, 1, 2, 3, 4.
        if (step > 3) {
            step = -1;
            GameState.setShieldLevel(0);

        }
        return false;
    }
}
