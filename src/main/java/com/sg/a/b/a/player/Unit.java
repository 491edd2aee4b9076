/*
 * Base class, extended here by UserUnit and Wing, for a unit that owns a particle layer following
 * it, a short red hit tint, and reward drops. Each frame, syncState counts the tint down and moves
 * that layer onto the unit. recycle frees the layer's particles before the parent class recycles
 * the unit. Drops take GoodsEffect items from SpriteFactory, place them at or around the unit and
 * hand them to StageManager.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.brironor.item.GoodsType;
import com.sg.brironor.item.GoodsEffect;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.engine.actor.particle.ParticleActor;

public abstract class Unit extends SpriteFactory {

    /**
     * Frames left before another hit may re-tint the unit; highlight sets it to 2 and syncState
     * counts it down.
     */
    private int hitDuration;
    protected EnemySpawner target;
    protected int effectLevel;
    protected int level;
    protected int scoreValue;

    public Unit() {
        parentLayer = new ParticleLayer();
    }

    @Override
    public void syncState() {
        super.syncState();
        // The tint countdown and the reset to opaque white run only while activeIndex is negative.
        if (activeIndex < 0) {
            if (hitDuration > 0) {
                hitDuration--;
            }
            setColor(1, 1, 1, 1);
        }
        parentLayer.setPosition(getX(), getY());
    }

    public void dropReward() {
        // Drops crystals of kind 6, as many as the level; level 12 gives 12 crystals.
        dropCrystals(new int[]{level});
    }

    public void dropBonus() {
        dropGoods(effectLevel);
    }

    public final EnemySpawner getTarget() {
        return target;
    }

    public final int getScoreValue() {
        return scoreValue;
    }

    public final void onCollision() {
        highlight(true);
    }

    public final void setTarget(EnemySpawner target) {
        this.target = target;
    }

    public final void highlight(boolean flash) {
        if (flash) {
            StageManager.spawnParticleCapped("hited", StageManager.getCrystalLayer(), hitX, hitY, false, true);
        }
        // A hit during the countdown still spawns the particle but does not restart the tint.
        if (hitDuration == 0) {
            setColor(1, 0.5f, 0.5f, 1);
            hitDuration = 2;
        }
    }

    // 每个下标对应一种水晶（类型 6 起），数值为掉落数量
    public final void dropCrystals(int... amounts) {
        // Crystals scatter within a square whose half-side is a quarter of the smaller dimension.
        // Orbit speed is random(10, maxSpeed)/10 with maxSpeed = clamp(level*3/10, 10, 30): below
        // level 34 it is always 1.0, level 50 gives 1.0 to 1.5, and level 100 or more gives up to
        // 3.0.
        float maxRadius = Math.min(getWidth(), getHeight()) / 4.0F;
        int maxSpeed = Math.max(Math.min(level * 3 / 10, 30), 10);

        for (int typeIndex = 0; typeIndex < amounts.length; typeIndex++) {
            int kind = typeIndex + 6;
            for (int j = 0; j < amounts[typeIndex]; j++) {
                GoodsEffect effect = (GoodsEffect) SpriteFactory.create(GoodsType.goods);
                effect.setKind(kind);
                effect.scheduleDrop(0.0F, 100);
                effect.scheduleOrbit(MathUtils.random(10, maxSpeed) / 10.0F, -1, 1200);
                effect.setX(getX() + MathUtils.random(-maxRadius, maxRadius));
                effect.setY(getY() + MathUtils.random(-maxRadius, maxRadius));
                StageManager.addEffect(effect);
            }
        }
    }

    public final void setEffectLevel(int effectLevel) {
        this.effectLevel = effectLevel;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setScoreValue(int scoreValue) {
        this.scoreValue = scoreValue;
    }

    @Override
    public boolean recycle() {
        SnapshotArray<Actor> children = parentLayer.getChildren();
        // Walks from the last child down so the remaining indices stay valid if freeing a particle
        // detaches it from the layer.
        for (int i = children.size - 1; i >= 0; i--) {
            ParticleActor particle = ((ParticleActor) children.get(i));
            particle.free();
        }
        return super.recycle();
    }

    public final void dropGoods(int type) {
        // A type of -1 means no drop; any other value becomes the item kind.
        if (type == -1) {
            return;
        }
        GoodsEffect goods = (GoodsEffect) SpriteFactory.create(GoodsType.goods);
        goods.setKind(type);
        goods.scheduleDrop(0.0F, 100);
        goods.setPosition(getX(), getY());
        StageManager.addEffect(goods);
        // Kinds 1 and 2 get 150 as the orbit's second argument, where every other kind gets -1.
        // Unlike dropCrystals, the item starts on the unit's exact position.
        switch (type) {
            case 1:
            case 2: {
                goods.scheduleOrbit(1.0F, 150, 1000);
            }
            break;
            default: {
                goods.scheduleOrbit(1.0F, -1, 1000);
                break;
            }
        }
    }
}
