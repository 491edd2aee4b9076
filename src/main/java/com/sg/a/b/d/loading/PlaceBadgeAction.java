package com.sg.a.b.d.loading;

import static com.sg.ui.gift.ActorLayout.placeBelowBottom;
import static com.sg.ui.gift.ActorLayout.placeRightOf;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaceBadgeAction extends Action {
    final MainMenuScreen owner;
    PlaceBadgeAction(MainMenuScreen owner) {this.owner = owner;}

    /**
     * One-shot action: it places rankGroup against startButton with negative offsets, then returns
     * true so it ends.
     */
    @Override
    public boolean act(float delta) {
        placeBelowBottom(owner.startButton, owner.rankGroup, -34f);
        placeRightOf(owner.startButton, owner.rankGroup, -23f);
        return true;
    }
}
