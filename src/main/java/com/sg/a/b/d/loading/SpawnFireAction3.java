package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.a.a.shell.LayerType;
import com.sg.bravotix.effect.StageManager;

/**
 * Runs once after the stage 4 delay and puts the gingafire2 effect at hintEffect's position.
 */
final class SpawnFireAction3 extends Action {

    final FireSceneAction parent;

    SpawnFireAction3(FireSceneAction parent) {
        this.parent = parent;
    }

    @Override
    public boolean act(float delta) {
        this.parent.owner.stageEffect = StageManager.findParticle("gingafire2").spawn(LayerType.top.getGroup(), 0.0F, 0.0F);
        this.parent.owner.stageEffect.setPosition(200.0F, 324.0F);
        return true;
    }
}
