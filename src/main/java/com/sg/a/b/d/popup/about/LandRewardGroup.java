/*
 * Builds a reward panel of seven numbered slots inside a stretched frame, with a claim button and
 * looping particle effects. The constructor lays the first six slots out in two rows of three and
 * places the seventh, which has its own art, apart from them. selectSlot then marks a slot by
 * moving one of two hidden lights onto it and swapping its background to highlight art. Clicks on
 * the claim button reach the callback given to setCallback through ConfirmClickListener.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.BaseTouchHandler;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.d.enhance.IconButton;

public final class LandRewardGroup extends Group {

    /**
     * Number of slots; the arrays are sized from it when each group is created, array indices run
     * 0 to SLOT_COUNT - 1, and slot numbers run 1 to SLOT_COUNT.
     */
    private static int SLOT_COUNT = 7;

    private Image[] slotBackgrounds = new Image[SLOT_COUNT];
    private Image[] slotHighlights = new Image[SLOT_COUNT];
    private Image[] slotNumbers = new Image[SLOT_COUNT];
    /**
     * 1-based slot last chosen by selectSlot; it starts at 1 even though no light is shown until
     * selectSlot runs.
     */
    private int currentSlot = 1;
    private TextureAtlas landAtlas;
    private TextureAtlas formAtlas;
    private Image frame;
    private Image rightPanel;
    private Image leftPanel;
    /**
     * Package-private so ConfirmClickListener can read it; while null, the claim button only plays
     * its sound.
     */
    BaseTouchHandler callback;
    private IconButton claimButton;
    /**
     * Light used for slots 1 to 6; lastSlotLight is used for slot 7, and selectSlot shows only one
     * of them at a time.
     */
    private ParticleActor slotLight;
    private ParticleActor lastSlotLight;

    public LandRewardGroup() {
        this.landAtlas = AssetManager.loadAtlas("ui/ui_land_reward.pack");
        this.formAtlas = AssetManager.loadAtlas("ui/common_form.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_land_reward.pack");
        AtlasDisposer.addToDisposeQueue("ui/common_form.pack");
        // 单个位置
        this.frame = new Image(this.formAtlas.findRegion("9"));
        addActor(this.frame);
        // The origin is taken from the unstretched size, so after setBounds stretches the height h
        // to 4h + 30 it stays at h / 2, not the new centre.
        this.frame.setOrigin(this.frame.getWidth() / 2.0F, this.frame.getHeight() / 2.0F);
        this.frame.setBounds(0.0F, 0.0F, this.frame.getWidth(), this.frame.getHeight() * 4.0F + 30.0F);
        ActorLayout.centerOnScreen(this.frame);
        this.rightPanel = new Image(this.formAtlas.findRegion("7"));
        this.leftPanel = new Image(this.formAtlas.findRegion("8"));
        addActor(this.rightPanel);
        addActor(this.leftPanel);
        ActorLayout.centerHorizontally(this.rightPanel);
        ActorLayout.centerHorizontally(this.leftPanel);
        ActorLayout.placeBelowBottom(this.frame, this.rightPanel, -40.0F);
        ActorLayout.placeAbove(this.frame, this.leftPanel, -40.0F);
        // One highlight image fills the first six highlight entries; only its drawable is ever
        // read, so this shared instance is never added as a child.
        Image highlightImage = new Image(this.landAtlas.findRegion("004"));
        int i = 0;
        while (i < SLOT_COUNT) {
            this.slotBackgrounds[i] = new Image(this.landAtlas.findRegion("003"));
            this.slotHighlights[i] = highlightImage;
            // Number art comes from regions named "1" to "7", which is the index plus one.
            this.slotNumbers[i] = new Image(this.landAtlas.findRegion("" + (i + 1)));
            ++i;
        }
        // The last slot overrides both its background ("005") and its highlight ("006") art.
        this.slotBackgrounds[(SLOT_COUNT - 1)] = new Image(this.landAtlas.findRegion("005"));
        this.slotHighlights[(SLOT_COUNT - 1)] = new Image(this.landAtlas.findRegion("006"));
        // Slot 0 anchors the grid at 12 in from the frame's left and 30 up from its bottom.
        ActorLayout.alignLeftWithOffset(this.frame, this.slotBackgrounds[0], 12.0F);
        ActorLayout.alignBottomWithOffset(this.frame, this.slotBackgrounds[0], 30.0F);
        addActor(this.slotBackgrounds[0]);
        i = 1;
        // Slots 1 to 5 are each placed 5 right of the previous slot on its baseline; at i = 3 the
        // row restarts at the frame's left and is shifted by one slot height plus 10, so indices 0
        // to 2 and 3 to 5 form two rows.
        while (i < SLOT_COUNT - 1) {
            ActorLayout.placeRightOf(this.slotBackgrounds[(i - 1)], this.slotBackgrounds[i], 5.0F);
            ActorLayout.alignBottomWithOffset(this.slotBackgrounds[(i - 1)], this.slotBackgrounds[i], 0.0F);
            if (i % 3 == 0) {
                ActorLayout.alignLeftWithOffset(this.frame, this.slotBackgrounds[i], 12.0F);
                ViewUtils.shiftPosition(this.slotBackgrounds[i], 0.0F, this.slotBackgrounds[i].getHeight() + 10.0F);
            }
            addActor(this.slotBackgrounds[i]);
            ++i;
        }
        // The seventh slot is outside the grid, positioned from the frame with a 50 offset and
        // centred on the frame's x.
        ActorLayout.placeBelow(this.frame, this.slotBackgrounds[(SLOT_COUNT - 1)], 50.0F);
        ActorLayout.alignCenterXTo(this.frame, this.slotBackgrounds[(SLOT_COUNT - 1)]);
        addActor(this.slotBackgrounds[(SLOT_COUNT - 1)]);
        i = 0;
        // Each number is centred on its slot and then set 20 from the slot's bottom.
        while (i < SLOT_COUNT) {
            ActorLayout.placeCenteredOn(this.slotBackgrounds[i], this.slotNumbers[i]);
            ActorLayout.alignBottomWithOffset(this.slotBackgrounds[i], this.slotNumbers[i], 20.0F);
            addActor(this.slotNumbers[i]);
            ++i;
        }
        // childrenOnly lets the buttons and slots take touches while the group's own bounds do
        // not.
        setTouchable(Touchable.childrenOnly);
        // Normal art "002", pressed art "007".
        this.claimButton = new IconButton(this.landAtlas.findRegion("002")).setState(1)
                .setPressedRegion(this.landAtlas.findRegion("007")).setCallback(new ConfirmClickListener(this))
                .placeAtOrigin();
        addActor(this.claimButton);
        ActorLayout.placeCenteredOn(this.frame, this.claimButton);
        ActorLayout.placeBelow(this.leftPanel, this.claimButton, 26.0F);
        // All four effects spawn at 0, 0 and are positioned afterwards; both slot lights start
        // hidden and only selectSlot shows them.
        ParticleActor glowEffect = StageManager.findParticle("ui_dengluGuang").spawnAt(0.0F, 0.0F);
        this.slotLight = StageManager.findParticle("ui_denglu1").spawnAt(0.0F, 0.0F);
        this.lastSlotLight = StageManager.findParticle("ui_denglu2").spawnAt(0.0F, 0.0F);
        ParticleActor ringEffect = StageManager.findParticle("ui_dengluLing").spawnAt(0.0F, 0.0F);
        addActor(this.slotLight);
        addActor(glowEffect);
        addActor(this.lastSlotLight);
        addActor(ringEffect);
        ringEffect.setLooping(true);
        this.slotLight.setVisible(false);
        this.lastSlotLight.setVisible(false);
        ActorLayout.placeAtCenterWithOffset(this.claimButton, ringEffect, 0.0F, 0.0F);
        ActorLayout.placeAtCenterWithOffset(this.frame, glowEffect, 0.0F, -250.0F);
        // Z-index 0 makes the glow the first child, so it draws behind the frame and every other
        // child.
        glowEffect.setZIndex(0);
        this.slotLight.setLooping(true);
        this.lastSlotLight.setLooping(true);
    }

    /**
     * Returns the 1-based slot: 1 until selectSlot runs, never above SLOT_COUNT after it.
     */
    public final int getCurrentSlot() {
        return this.currentSlot;
    }

    /**
     * Slots are 1-based and the array index is slot - 1, so callers pass at least 1. Values below
     * SLOT_COUNT use slotLight, and any value from SLOT_COUNT up is clamped to the last slot and
     * uses lastSlotLight. For example, 3 centres slotLight on slotBackgrounds[2] and gives it the
     * "004" art, while 9 becomes 7 and uses slotBackgrounds[6] with "006".
     */
    public final void selectSlot(int slot) {
        System.out.println(slot);
        if (slot < SLOT_COUNT) {
            this.currentSlot = slot;
            ActorLayout.placeAtCenterWithOffset(this.slotBackgrounds[(this.currentSlot - 1)], this.slotLight, 0.0F,
                    0.0F);
            this.slotLight.setVisible(true);
            this.lastSlotLight.setVisible(false);
        } else {
            this.currentSlot = SLOT_COUNT;
            ActorLayout.placeAtCenterWithOffset(this.slotBackgrounds[(this.currentSlot - 1)], this.lastSlotLight, 0.0F,
                    0.0F);
            this.slotLight.setVisible(false);
            this.lastSlotLight.setVisible(true);
        }
        // The swap replaces the background drawable; nothing here puts back the "003" art, so
        // slots chosen in earlier calls keep their highlight.
        this.slotBackgrounds[(this.currentSlot - 1)]
                .setDrawable(this.slotHighlights[(this.currentSlot - 1)].getDrawable());
    }

    /**
     * Replaces any earlier callback; null leaves the claim button with only its sound.
     */
    public final void setCallback(BaseTouchHandler callback) {
        this.callback = callback;
    }
}
