package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.brironor.engine.actor.particle.ParticleActor;

final class ShowLensFlareAction extends Action {
    final MainMenuScreen owner;
    private final ParticleActor panel;

    ShowLensFlareAction(MainMenuScreen owner, ParticleActor panel) {
        this.owner = owner;
        this.panel = panel;
    }

    @Override
    public boolean act(float delta) {
        // One-shot action: it makes the particle panel active and visible, then returns true so it
        // is removed.
        panel.setLooping(true);
        panel.setVisible(true);
        return true;
    }
}
