/*
 * On every run it refreshes the boss screen's markers and re-centers each boss slot. A slot with
 * an icon has it centered on the boss image and then shifted by (5, -30). A slot whose icon is
 * null gets its lock icon and lock marker centered there instead. It returns false, so it never
 * ends on its own.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.ViewUtils;

 final class RankRefreshAction extends Action {
    final BossSelectScreen screen;
    
     RankRefreshAction(BossSelectScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
    public final boolean act(float delta) {
        screen.refreshMarkers();
        for (int i = 0; i < screen.bossIcons.length; i++) {
            if (screen.bossIcons[i] != null) {
                ActorLayout.placeCenteredOn(screen.bossImages[i], screen.bossIcons[i]);
                ViewUtils.shiftPosition(screen.bossIcons[i], 5, -30);
            } else {
                ActorLayout.placeCenteredOn(screen.bossImages[i], screen.lockIcons[i]);
                ActorLayout.placeAtCenterWithOffset(screen.bossImages[i], screen.lockMarkers[i], 0, 0);
            }
        }
        return false;
    }

}
