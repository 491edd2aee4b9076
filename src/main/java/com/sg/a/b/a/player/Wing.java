/*
 * Escort wing that follows the player ship. UserUnit.setupCharacter creates it and calls initWing,
 * and UserUnit.syncState moves it by replaying the ship's past moves. initWing picks asset names
 * from the game level and gun level, then sets up emitters and an air particle. syncState keeps
 * that particle on the wing, and clearEffect takes it off the stage.
 */
package com.sg.a.b.a.player;

import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GameState;
import com.sg.a.b.a.actor.Emitter;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.engine.actor.particle.ParticleActor;

public class Wing extends Unit {

    private String bodyName;
    private int wingKind;
    private String animationName;
    private int gunLevel;
    private boolean left;
    private ParticleActor airEffect;

    public Wing() {
        // One hit box of four ints.
        hitBoxes = new int[1][4];
    }

    @Override
    public final void syncState() {
        super.syncState();
        if (airEffect != null) {
            airEffect.setPosition(getX(), getY());

        }
    }

    public final void initWing(boolean left) {
        this.left = left;
        this.setKind(kind);
        screenLocked = true;
        // Names come from wingKind = level + 1 and the gun level. Level 0, gun 2, left gives body
        // liao1_2, animation liaoji12_L and air particle liaoji12_air; other levels use one
        // animation for both sides.
        wingKind = GameState.getLevel() + 1;
        this.setTypeId(wingKind);
        gunLevel = GameState.getGunLevel();
        setLayer(GameState.getBurstRate());
        animationName = null;
        if (wingKind == 1) {
            bodyName = "liao" + wingKind + "_" + gunLevel;
            if (left) {
                animationName = "liaoji" + wingKind + gunLevel + "_L";
            } else {
                animationName = "liaoji" + wingKind + gunLevel + "_R";
            }
        } else {
            bodyName = "liao" + wingKind + "_" + gunLevel;
            animationName = "liaoji" + wingKind + gunLevel;
        }
        this.setAnimation("liaoji", animationName);
        this.initEmitters(BulletConfig.getConfigs(bodyName));
        // All emitters are moved to a y offset of -20 from the wing.
        for (int i = 0; i < emitters.size; i++) {
            ((Emitter) emitters.get(i)).setPosY(-20);
        }
        airEffect = StageManager.findParticle("liaoji" + wingKind + gunLevel + "_air").spawn(StageManager.getBulletLayer(), 0, 0);
        System.out.println("wing:" + getX() + "," + getY());
        wingKind = GameState.getLevel() + 1;
        // scene2d addActor detaches the particle from its current parent first, so this moves it.
        // Level-4 wings draw it on the crystal layer.
        if (wingKind == 4) {
            StageManager.getCrystalLayer().addActor(airEffect);
        } else {
            StageManager.getBulletLayer().addActor(airEffect);
        }
        if (wingKind == 1) {
            if (left) {
                // Left wings of level 1 mirror the air particle horizontally.
                airEffect.setScaleX(-1.0F);
            }
        } else if (wingKind == 2) {

        }
    }

    @Override
    public final void clearEffect() {
        if (airEffect != null) {
            StageManager.scrollLayers(airEffect);
            airEffect.remove();
            StageManager.getBulletLayer().removeActor(airEffect);
        }
        airEffect = null;
    }

}
