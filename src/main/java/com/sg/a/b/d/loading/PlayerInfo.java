package com.sg.a.b.d.loading;

import com.badlogic.gdx.math.MathUtils;

/**
 * Names of the generated rivals on the local leaderboard and the rank-up screen.
 */
final class PlayerInfo {
    static String getName() {
        return "Player" + MathUtils.random(1000, 9999);
    }
}
