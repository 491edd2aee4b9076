package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.engine.actor.particle.ParticleActor;

final class ShowLensFlareAction extends Action {
    final MainMenuScreen owner;
    private final ParticleActor lensFlare;

    ShowLensFlareAction(MainMenuScreen owner, ParticleActor lensFlare) {
        this.owner = owner;
        this.lensFlare = lensFlare;
    }

    @Override
    public boolean act(float delta) {
        // One-shot action: it makes the lens flare active and visible, then returns true so it
        // is removed.
        lensFlare.setLooping(true);
        lensFlare.setVisible(true);
        return true;
    }
}
