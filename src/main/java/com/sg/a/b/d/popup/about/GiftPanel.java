/*
 * Builds and shows a modal gift offer. Callers chain setType, then build, then showAt and
 * onFinish. setType records the type and queues it with GiftDispatcher. build loads the atlas for
 * that type and lays out a dimmed overlay, the offer image, icons, two buttons and a particle
 * badge. There are two layouts, one for the advanced-function offer and one for every other type,
 * whose region names come from GiftDispatcher.iconsFor. Confirm goes through close(), which claims
 * the gift and shrinks the panel away, while cancel detaches the panel directly.
 */
package com.sg.a.b.d.popup.about;

import static com.sg.bravotix.effect.StageManager.findParticle;
import static com.sg.ui.gift.ActorLayout.centerOnScreen;
import static com.sg.ui.gift.ActorLayout.placeAtCenterWithOffset;
import static com.sg.ui.gift.ActorLayout.placeCenteredOn;
import static com.sg.ui.gift.ViewUtils.createOverlay;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.RewardListener;
import com.sg.a.a.shell.RewardManager;
import com.sg.galvilin.BattleScreen;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.GiftDispatcher;
import com.sg.ui.gift.GiftType;
import com.sg.a.b.d.enhance.IconButton;

public final class GiftPanel extends Group {
    /**
     * Stays null until build() loads the atlas chosen by giftType, so setType must be called
     * before build.
     */
    private TextureAtlas atlas = null;
    /**
     * Package-private so the confirm and cancel listeners can report this type to GiftDispatcher.
     */
    GiftType giftType;

    private Group panel;

    private Image icon;

    private Image giftFrame;
    private Image giftImage;

    private IconButton confirmButton;
    private IconButton cancelButton;

    private ParticleActor badge;

    private ParticleActor extraIcon;

    private GameScreen screen;

    private FlashActor overlay;

    /**
     * Read by showAt to decide whether the panel goes onto a layer or is closed at once.
     */
    private boolean autoClose = DebugFlags.autoCloseDefault;

    /**
     * Bounds span the whole design area, which the full-screen overlay fills; the screen is only
     * stored here.
     */
    public GiftPanel(GameScreen screen) {
        this.screen = screen;
        panel = new Group();
        setBounds(0.0f, 0.0f, GameApp.designWidth, GameApp.designHeight);
    }

    public final GiftPanel build() {
        if (giftType == GiftType.OPEN_ADVANCED_FUNCTION) {
            this.atlas = AssetManager.loadAtlas("ui/ui_advaced_function.pack");
            AtlasDisposer.addToDisposeQueue("ui/ui_advaced_function.pack");
        } else {
            this.atlas = AssetManager.loadAtlas("ui/supply.pack");
            AtlasDisposer.addToDisposeQueue("ui/supply.pack");
        }
        // 全屏遮罩(0.8)
        this.overlay = createOverlay(0.8f);
        this.addActor(overlay);

        if (giftType == GiftType.OPEN_ADVANCED_FUNCTION) {
            this.giftImage = new Image(atlas.findRegion("3"));
        } else {
            this.giftImage = new Image(atlas.findRegion("01"));
        }
        // The inner group takes the size of the offer image, which the centering and the later
        // origin both rely on.
        panel.setBounds(0.0f, 0.0f, giftImage.getWidth(), giftImage.getHeight());
        panel.addActor(giftImage);
        centerOnScreen(panel); // 总是使面板置于中心
        this.addActor(panel);

        if (giftType != GiftType.OPEN_ADVANCED_FUNCTION) {
            // iconsFor gives region names by slot: 0 and 1 are the confirm button's normal and
            // pressed images, 2 is the icon, 3 the frame, and 4 an optional particle name that is
            // checked for null below.
            this.icon = new Image(atlas.findRegion(GiftDispatcher.iconsFor(giftType)[2]));
            // Centers the icon horizontally, 24 units above the panel bottom; for example, a
            // 300-wide panel and a 100-wide icon give x 150 - 50 = 100.
            this.icon.setPosition(((panel.getWidth() / 2.0f) - (this.icon.getWidth() / 2.0f)), 24.0f);
            this.panel.addActor(this.icon);

            // 图标框
            this.giftFrame = new Image(atlas.findRegion(GiftDispatcher.iconsFor(giftType)[3]));
            placeCenteredOn(this.giftImage,this.giftFrame);
            this.panel.addActor(this.giftFrame);

            if (GiftDispatcher.iconsFor(giftType)[4] != null) {
                System.out.println(GiftDispatcher.iconsFor(giftType)[4]);
                this.extraIcon = findParticle(GiftDispatcher.iconsFor(giftType)[4])
                        .spawnAt(0f, 0f);
                this.extraIcon.setLooping(true);
                this.panel.addActor(this.extraIcon);
                placeAtCenterWithOffset(this.giftFrame, this.extraIcon, 0f, 0f);
            }
        }

        // With the origin at the center, the scale-in grows from the middle; at scale 0 the panel
        // stays invisible until the action runs.
        this.panel.setOrigin(this.panel.getWidth() / 2.0f, this.panel.getHeight() / 2.0f);
        this.panel.setScale(0.0f, 0.0f);

        // 按钮区
        TextureAtlas.AtlasRegion primaryRegion;
        TextureAtlas.AtlasRegion primaryPressed;
        TextureAtlas.AtlasRegion secondaryRegion;
        TextureAtlas.AtlasRegion secondaryPressed;
        int state;
        float confimX;
        float confimY;
        float cancelX;
        float cancelY;
        // The advanced-function offer uses regions 2 and 1, the same image for normal and pressed,
        // and state 0. Every other type uses its own confirm images, the shared cancel images 02
        // and 03, state 1 and fixed positions.
        if (giftType == GiftType.OPEN_ADVANCED_FUNCTION) {
            primaryRegion = this.atlas.findRegion("2");
            primaryPressed = this.atlas.findRegion("2");
            secondaryRegion = this.atlas.findRegion("1");
            secondaryPressed = this.atlas.findRegion("1");
            state = 0;
            confimX = 250.0f;
            confimY = (this.giftImage.getX() + this.giftImage.getHeight()) - 110.0f;
            cancelX = 30.0f;
            cancelY = (this.giftImage.getX() + this.giftImage.getHeight()) - 110.0f;
        } else {
            primaryRegion = this.atlas.findRegion(GiftDispatcher.iconsFor(this.giftType)[0]);
            primaryPressed = this.atlas.findRegion(GiftDispatcher.iconsFor(this.giftType)[1]);
            secondaryRegion = this.atlas.findRegion("02");
            secondaryPressed = this.atlas.findRegion("03");
            state = 1;
            confimX = 208.0f;
            confimY = 281.0f;
            cancelX = 16.0f;
            cancelY = 285.0f;
        }

        this.confirmButton = new IconButton(primaryRegion).setState(state)
                .setPressedRegion(primaryPressed)
                .setCallback(new GiftConfirmClickListener(this))
                .placeAt(confimX, confimY);
        this.cancelButton = new IconButton(secondaryRegion).setState(state)
                .setPressedRegion(secondaryPressed)
                .setCallback(new GiftCancelClickListener(this))
                .placeAt(cancelX, cancelY);
        this.panel.addActor(this.confirmButton);
        this.panel.addActor(this.cancelButton);
        // The badge is spawned at 0,0 and then centered on the confirm button, with a small offset
        // that differs per layout.
        if (giftType == GiftType.OPEN_ADVANCED_FUNCTION) {
            this.badge = findParticle("ui_fufeiYES").spawnAt(0f, 0f);
            this.badge.setLooping(true);
            this.panel.addActor(this.badge);
            placeAtCenterWithOffset(this.confirmButton, this.badge, 2f, 0f);
        } else {
            this.badge = findParticle("ui_bujiYES").spawnAt(0f, 0f);
            this.badge.setLooping(true);
            this.panel.addActor(this.badge);
            placeAtCenterWithOffset(this.confirmButton, this.badge, -2f, -2f);
        }

        // Opens over 0.3 seconds with swingOut, which overshoots past full size before settling at
        // 1.
        this.panel.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.swingOut));
        return this;
    }

    /**
     * When autoClose is false the panel is never added to a layer: it is detached and close() runs
     * at once, which claims the gift immediately.
     */
    public final GiftPanel showAt(LayerType layerType) {
        if (this.autoClose) {
            LayerManager.addActor2(layerType, this);
        } else {
            this.remove();
            close();
        }
        return this;
    }

    /**
     * The listener is registered with RewardManager instead of being stored on this panel.
     */
    public final GiftPanel onFinish(RewardListener listener) {
        RewardManager.setListener(listener);
        return this;
    }

    /**
     * Besides storing the type, queues it with GiftDispatcher, which later receives claimGift on
     * confirm or cancelGift on cancel.
     */
    public final GiftPanel setType(GiftType giftType) {
        this.giftType = giftType;
        GiftDispatcher.queueGift(giftType);
        return this;
    }

    public final GiftPanel setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
        return this;
    }

    /**
     * Pauses a running battle if needed and claims the gift. It then shrinks the inner panel to
     * zero over 0.1 seconds, after which RemoveActorAction detaches the whole GiftPanel, overlay
     * included.
     */
    public final void close() {
        if (BattleScreen.playing) {
            if (!StageManager.isPaused()) {
                StageManager.setPaused(true);
            }
        }
        GiftDispatcher.claimGift(this.giftType);

        panel.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f, 0.1f), new RemoveActorAction(this)));
    }
}
