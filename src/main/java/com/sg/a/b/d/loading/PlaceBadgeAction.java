package com.sg.a.b.d.loading;

import static com.sg.ui.gift.ActorLayout.placeBelowBottom;
import static com.sg.ui.gift.ActorLayout.placeRightOf;

import com.badlogic.gdx.scenes.scene2d.Action;

final class PlaceBadgeAction extends Action {
    final MainMenuScreen owner;
    PlaceBadgeAction(MainMenuScreen owner) {this.owner = owner;}

    /**
     * One-shot action: it places achievementBadge against achievementButton with negative offsets, then returns
     * true so it ends.
     */
    @Override
    public boolean act(float delta) {
        placeBelowBottom(owner.achievementButton, owner.achievementBadge, -34f);
        placeRightOf(owner.achievementButton, owner.achievementBadge, -23f);
        return true;
    }
}
