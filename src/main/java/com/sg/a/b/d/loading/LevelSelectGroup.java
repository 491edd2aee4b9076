/*
 * Builds a 260 by 280 group of three stacked level buttons for the boss selection screen, each
 * with a badge image beside it. Each button's listener sets a difficulty of 0, 1 or 2 and then
 * calls openNextScreen, which passes a new RoleSelectScreen to the owning screen's onPrevious.
 * Each call to open reads the stored buff of boss bossNumber - 1, so bossNumber must be set first.
 * From that buff, open decides which badges show and which buttons can be tapped. close only hides
 * the group.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.ui.GameState;
import com.sg.ui.gift.ActorLayout;

 final class LevelSelectGroup extends Group {
    /**
     * Badge i belongs to button i. open shows badge i only when i is greater than the buff.
     */
    private Image[] badges = new Image[3];
    private Group group = this;

    private IconButton[] buttons = new IconButton[3];

     final BossSelectScreen screen;
    private IconButton firstButton;
    private IconButton secondButton;

    private IconButton thirdButton;

    public LevelSelectGroup(BossSelectScreen bossSelectScreen) {
        this.screen = bossSelectScreen;
        // The button and badge regions come from the boss screen's rank atlas, which must already
        // be loaded when this group is built.
        firstButton = new IconButton(screen.rankAtlas.findRegion("20"))
                .setClickHandler(new FirstLevelClickListener(this)).placeAtOrigin();
        secondButton = new IconButton(screen.rankAtlas.findRegion("21"))
                .setClickHandler(new SecondLevelClickListener(this)).placeAtOrigin();
        thirdButton = new IconButton(screen.rankAtlas.findRegion("22"))
                .setClickHandler(new ThirdLevelClickListener(this)).placeAtOrigin();

        badges[0] = new Image(screen.rankAtlas.findRegion("23"));
        badges[1] = new Image(screen.rankAtlas.findRegion("23"));
        badges[2] = new Image(screen.rankAtlas.findRegion("23"));

        group.setBounds(0, 0, 260, 280);

        group.addActor(firstButton);
        group.addActor(secondButton);
        group.addActor(thirdButton);

        group.addActor(badges[0]);
        group.addActor(badges[1]);
        group.addActor(badges[2]);
        // The second button is placed first because the first and third buttons are placed 10
        // below and 10 above it.
        ActorLayout.placeCenteredOn(group, secondButton);
        ActorLayout.placeBelowBottom(secondButton, firstButton, 10);
        ActorLayout.placeAbove(secondButton, thirdButton, 10);

        ActorLayout.alignCenterXTo(group, firstButton);
        ActorLayout.alignCenterXTo(group, secondButton);
        ActorLayout.alignCenterXTo(group, thirdButton);

        // Each badge is placed against its own button with an offset of 2, by the left call here
        // and the below call after.
        ActorLayout.placeLeftOf(firstButton, badges[0], 2);
        ActorLayout.placeLeftOf(secondButton, badges[1], 2);
        ActorLayout.placeLeftOf(thirdButton, badges[2], 2);

        ActorLayout.placeBelow(firstButton, badges[0], 2);
        ActorLayout.placeBelow(secondButton, badges[1], 2);
        ActorLayout.placeBelow(thirdButton, badges[2], 2);

        buttons[0] = firstButton;
        buttons[1] = firstButton;
        buttons[2] = firstButton;
    }

    public final void open() {

        for (int i = 0; i < 3; i++) {
            // Example: with a buff of 1, badges 0 and 1 are hidden and only badge 2 stays visible.
            if (i <= GameState.getBuff(BossSelectScreen.bossNumber-1)) {
                badges[i].setVisible(false);
            } else {
                badges[i].setVisible(true);
            }
        }
        // A buff of 2 or more hides all badges and disables no button here. A button disabled for
        // an earlier boss is enabled again first.
        secondButton.setTouchable(Touchable.enabled);
        thirdButton.setTouchable(Touchable.enabled);
        // A buff of 0 leaves only the first button tappable, and a buff of 1 leaves the first two.
        if (GameState.getBuff(BossSelectScreen.bossNumber-1) == 0) {
            secondButton.setTouchable(Touchable.disabled);
            thirdButton.setTouchable(Touchable.disabled);
        }
        if (GameState.getBuff(BossSelectScreen.bossNumber-1) == 1) {
            thirdButton.setTouchable(Touchable.disabled);
        }
        // The loop and prints below only write the slots, boss number, stage and buffs to the
        // console.
        for (byte num : GameState.slots) {
            System.out.print("," + num);
        }
        System.out.println();
        System.out.println(BossSelectScreen.bossNumber + "," + GameState.getStage());
        System.out.println(GameState.getBuff(BossSelectScreen.bossNumber-1));
        System.out.println(GameState.getBuff(GameState.getStage()-1));
        this.setVisible(true);

    }

    /**
     * Hides the group until open shows it again.
     */
    public final void close() {

        this.setVisible(false);
    }

    /**
     * 打开下一个界面
     */
    protected final void openNextScreen() {
    	// Each level listener stores its difficulty before calling this, so the choice is set
    	// before the role screen is created.
    	screen.onPrevious(new RoleSelectScreen());
        // 切换到下一界面
    }
}
