/*
 * Enum of unit kinds, each pairing a display label, a pool size, an index and the class to
 * instantiate, served through ActorSpec. Each constant passes itself to ObjectPool.getPoolByInfo
 * while the enum initialises.
 */
package com.sg.a.b.a.player;

import com.sg.a.ui.ObjectPool;
import com.sg.a.b.a.actor.ActorSpec;

public enum UnitType implements ActorSpec {

    user        ("主机",  1, 0, UserUnit.class),
    enemy       ("小兵", 50, 1, EliteEnemy.class),
    boss        ("BOSS",  1, 2, BossEnemy.class),
    wing        ("僚机",  6, 3, Wing.class),
    bomb        ("保险飞机", 8, 4, BombPlane.class),
    ;

    String label;
    int poolSize;
    int index;
    Class implClass;

    UnitType(String label, int poolSize, int index, Class implClass) {
        this.label = label;
        this.poolSize = poolSize;
        this.index = index;
        this.implClass = implClass;
        ObjectPool.getPoolByInfo(this);
    }

    @Override
    public final Class getActorClass() {
        return implClass;
    }

    @Override
    public final int getPoolSize() {
        return poolSize;
    }
}
