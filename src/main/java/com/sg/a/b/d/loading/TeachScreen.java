/*
 * Tutorial overlay built on the gift panel screen. initUi removes some inherited widgets and tints
 * the rest grey, and buildTeachLayout places three step images with captions and markers plus a
 * pointer and hint image, showing the first teachStage steps. The static teachStage picks the
 * dialogs: in stage 1, onLoad's frame timer calls showTeach(false, step), while other stages get a
 * FireSceneAction one second after entry. showTeach opens a PopupDialog only when GameState
 * reports its teachId as not achieved. show and hide set and clear the static isActive flag and
 * GameApp.pendingId.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.GiftPanel;
import com.sg.ui.gift.ScreenStack;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.ui.GameState;
import com.sg.a.ui.Message;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;

public final class TeachScreen extends GiftPanel {
    Image pointer;
    ParticleActor bottomButton;
    /**
     * Seconds summed by onLoad from frame deltas; only the second and third stage-1 dialogs reset
     * it.
     */
    float elapsed;
    ParticleActor rightButton;
    private TextureAtlas teachAtlas;
    private ParticleActor yhButton;
    ParticleActor leftButton;
    private Image step1Image;
    private Image step2Image;
    private Image step3Image;
    /**
     * Achievement id checked by showTeach; it keeps its previous value whenever no branch there
     * assigns it.
     */
    int teachId;
    /**
     * Pending flags for the second and third stage-1 dialogs; both start false, unlike
     * firstTeachPending.
     */
    boolean secondTeachPending;
    ParticleActor extraButton;
    ParticleActor topButton;
    ParticleActor centerButton;
    ParticleActor hintEffect;
    ParticleActor pointerEffect;
    ParticleActor stageEffect;
    private String teachText;
    Image hintImage;
    Image badgeLeft;
    Image badgeMiddle;
    Image badgeRight;
    boolean thirdTeachPending;
    private boolean firstTeachPending = true;
    /**
     * isActive follows show and hide, and teachStage selects the dialogs, the visible steps and
     * whether onEnter schedules the delayed action.
     */
    public static boolean isActive = false;
    public static int teachStage = 0;

    public TeachScreen() {
        super();
    }

    /**
     * Needs pointer to exist already; the action sits on the pointer's own queue and fires one
     * second after being added.
     */
    final void scheduleTeach() {
        this.pointer.addAction(Actions.sequence(Actions.delay(1f), new FireSceneAction(this)));
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        ScreenStack.getInstance().pop();
        // buildTeachLayout needs teachAtlas, pointer, hintImage and the badges already created by
        // initSkyAndPlanetAtlases and initUi. Stage 1 skips scheduleTeach because onLoad's timer
        // raises its dialogs.
        this.buildTeachLayout();
        if(TeachScreen.teachStage != 1) {
            this.scheduleTeach();
        }

        this.getTuhaojinButton().remove();
        this.getShopEffect().remove();
    }

    /**
     * With stageTeach false, only stage 1 assigns anything: steps 1–3 map to teachIds 1, 17 and
     * 18, and the dialog closes through a ChoiceListener carrying the step. Stages 2–4 return
     * without a dialog on that path, and any other stage reuses the last teachId and teachText, 0
     * and null on a fresh screen. With stageTeach true, stages 2, 3 and 4 map to teachIds 6, 15
     * and 16 and close through an ExitListener.
     */
    public final void showTeach(boolean stageTeach, int step) {
        if(!stageTeach) {
            if(TeachScreen.teachStage == 1 && step == 1) {
                this.teachId = 1;
                this.teachText = Message.teach3.getText();
            }

            if(TeachScreen.teachStage == 1 && step == 2) {
                this.teachId = 17;
                this.teachText = Message.teach4_1.getText();
            }

            if(TeachScreen.teachStage == 1 && step == 3) {
                this.teachId = 18;
                this.teachText = Message.teach4_2.getText();
            }

            if(TeachScreen.teachStage != 2 && TeachScreen.teachStage != 3 && TeachScreen.teachStage != 4) {
                if(!GameState.isAchieved(this.teachId)) {
                    new PopupDialog(new String[]{this.teachText}, true).setCloseListener(new ChoiceListener(this, step));
                }

                return;
            }

            return;
        }

        if(TeachScreen.teachStage == 2) {
            this.teachId = 6;
            this.teachText = Message.teach1.getText();
        }

        if(TeachScreen.teachStage == 3) {
            this.teachId = 15;
            this.teachText = Message.rank6.getText();
        }

        if(TeachScreen.teachStage == 4) {
            this.teachId = 16;
            this.teachText = Message.rank10.getText();
        }

        System.out.println("teachId" + this.teachId + "," + (!GameState.isAchieved(this.teachId)));
        if(!GameState.isAchieved(this.teachId)) {
            new PopupDialog(new String[]{this.teachText}, true).setCloseListener(new ExitListener(this));
        }
    }

    @Override
    public final void onLoad() {
        // Once elapsed reaches one second, pending stage-1 dialogs fire. The first does not reset
        // the timer but the second and third do, so with both pending the third waits at least
        // another second after the second.
        this.elapsed += Gdx.graphics.getDeltaTime();
        if(this.elapsed >= 1f && (TeachScreen.teachStage == 1) && (this.firstTeachPending)) {
            this.showTeach(false, 1);
            // Clearing each flag right after its showTeach call limits that dialog to one firing,
            // even though the timer keeps running.
            this.firstTeachPending = false;
        }

        if(this.elapsed >= 1f && (TeachScreen.teachStage == 1) && (this.secondTeachPending)) {
            this.showTeach(false, 2);
            this.secondTeachPending = false;
            this.elapsed = 0f;
        }

        if(this.elapsed >= 1f && (TeachScreen.teachStage == 1) && (this.thirdTeachPending)) {
            this.showTeach(false, 3);
            this.thirdTeachPending = false;
            this.elapsed = 0f;
        }

        super.onLoad();
    }

    @Override
    public final void onPrevious(GameScreen config) {
        super.onPrevious(config);
    }

    @Override
    public final void dispose() {
        AtlasDisposer.disposeAll();
        super.dispose();
    }

    @Override
    public final void hide() {
        // Undoes show: clears the static flag and puts GameApp.pendingId back to -1.
        TeachScreen.isActive = false;
        GameApp.pendingId = -1;
        super.hide();
    }

    @Override
    public final void initAtlases() {
        super.initAtlases();
    }

    @Override
    public final void initSkyAndPlanetAtlases() {
        super.initSkyAndPlanetAtlases();
        // teachAtlas exists only after this runs, so initUi, initButtons and buildTeachLayout
        // depend on it; dispose releases it through AtlasDisposer.disposeAll.
        this.teachAtlas = AssetManager.loadAtlas("ui/yh.pack");
        AtlasDisposer.addToDisposeQueue("ui/yh.pack");
    }

    @Override
    public final void initBackground() {
        super.initBackground();
    }

    @Override
    public final void initUi() {
        super.initUi();
        // Inherited shop widgets are either removed or tinted to RGB 0.3 with full alpha.
        super.addTitle(this.teachAtlas.findRegion("14"));
        super.getShopTitle().remove();
        super.getShopStar().remove();
        super.getFootPrice().remove();
        super.getFootTitle().setColor(new Color(0.3f, 0.3f, 0.3f, 1f));
        super.getShopPrice().setColor(0.3f, 0.3f, 0.3f, 1f);
        super.getTripBackground().setColor(0.3f, 0.3f, 0.3f, 1f);
        super.getBannerBackground().setColor(0.3f, 0.3f, 0.3f, 1f);
        super.getPlanetTop().setColor(0.3f, 0.3f, 0.3f, 1f);
        super.getPlanetLeft().setColor(0.3f, 0.3f, 0.3f, 1f);
        super.getPlanetRight().setColor(0.3f, 0.3f, 0.3f, 1f);
        super.getBannerPanel().setColor(0.3f, 0.3f, 0.3f, 1f);
        // The pointer and the three badges start hidden while hintImage stays visible;
        // buildTeachLayout positions all of them later.
        this.pointer = new Image(this.teachAtlas.findRegion("21"));
        this.hintImage = new Image(this.teachAtlas.findRegion("06"));
        this.badgeLeft = new Image(this.teachAtlas.findRegion("22"));
        this.badgeMiddle = new Image(this.teachAtlas.findRegion("23"));
        this.badgeRight = new Image(this.teachAtlas.findRegion("24"));
        this.badgeLeft.setVisible(false);
        this.badgeMiddle.setVisible(false);
        this.badgeRight.setVisible(false);
        this.pointer.setVisible(false);
    }

    @Override
    public final void initButtons() {
        super.initButtons();
        // The gift buttons use regions 15 and 16; the ok button, back button and shop star are
        // hidden, yet the back button is still shifted by (10, −6).
        super.initGiftButtons(this.teachAtlas.findRegion("15"), this.teachAtlas.findRegion("16"), this.teachAtlas.findRegion("15"), this.teachAtlas.findRegion("15"));
        super.getOkButton().setVisible(false);
        super.getBackButton().setVisible(false);
        super.getShopStar().setVisible(false);
        ViewUtils.shiftPosition(super.getBackButton(), 10f, -6f);
    }

    @Override
    public final void onInit() {
        super.onInit();
    }

    @Override
    public final void playEnterAnimation() {
        super.playEnterAnimation();
    }

    @Override
    public final void show() {
        TeachScreen.isActive = true;
        GameApp.pendingId = 5;
        super.show();
    }

    public final void buildTeachLayout() {
        // Three captions label the step images and the fourth sits on the pointer; only the
        // captions and the first marker ignore touches.
        Image[] captionImages = new Image[]{new Image(this.teachAtlas.findRegion("17")), new Image(this.teachAtlas.findRegion("18")), new Image(this.teachAtlas.findRegion("19")), new Image(this.teachAtlas.findRegion("07"))};
        Image[] markImages = new Image[]{new Image(this.teachAtlas.findRegion("11")), new Image(this.teachAtlas.findRegion("12")), new Image(this.teachAtlas.findRegion("13"))};
        int i;
        for(i = 0; i < captionImages.length; ++i) {
            captionImages[i].setTouchable(Touchable.disabled);
        }

        markImages[0].setTouchable(Touchable.disabled);
        ActorLayout.centerOnScreen(this.pointer);
        ViewUtils.shiftPosition(this.pointer, 22f, -120f);
        // setPosition replaces the shifted y, so the pointer ends at the screen-centred x plus 28
        // and at y = 142.
        this.pointer.setPosition(this.pointer.getX() + 6f, 142f);
        ActorLayout.centerOnScreen(this.hintImage);
        this.hintImage.setPosition(this.hintImage.getX() + 23f, 153f);
        this.step1Image = new Image(this.teachAtlas.findRegion("08"));
        this.step2Image = new Image(this.teachAtlas.findRegion("09"));
        this.step3Image = new Image(this.teachAtlas.findRegion("10"));
        Image[] stepImages = new Image[]{this.step1Image, this.step2Image, this.step3Image};
        // Origins at the top centre make any scale or rotation of the step images pivot there.
        this.step1Image.setOrigin(this.step1Image.getWidth() / 2f, this.step1Image.getHeight());
        this.step2Image.setOrigin(this.step2Image.getWidth() / 2f, this.step2Image.getHeight());
        this.step3Image.setOrigin(this.step3Image.getWidth() / 2f, this.step3Image.getHeight());
        this.badgeLeft.setPosition(15f, 124f);
        this.badgeMiddle.setPosition(100f, 200f);
        this.badgeRight.setPosition(340f, 320f);
        // step2Image is centred and lowered 80 first, because steps 1 and 3 are placed against it
        // with gaps of 0 and 20; captions and markers are then placed relative to the finished
        // steps.
        ActorLayout.centerHorizontally(this.step2Image);
        ActorLayout.moveDown(this.step2Image, 80f);
        ActorLayout.placeBelow(this.step2Image, this.step1Image, 0f);
        ActorLayout.placeBelow(this.step2Image, this.step3Image, 0f);
        ActorLayout.placeLeftEdgeOf(this.step2Image, this.step1Image, 20f);
        ActorLayout.placeRightOf(this.step2Image, this.step3Image, 20f);
        ActorLayout.placeCenteredOn(this.step1Image, captionImages[0]);
        ActorLayout.placeCenteredOn(this.step2Image, captionImages[1]);
        ActorLayout.placeCenteredOn(this.step3Image, captionImages[2]);
        ActorLayout.placeBelow(this.step1Image, captionImages[0], -40f);
        ActorLayout.placeBelow(this.step2Image, captionImages[1], -40f);
        ActorLayout.placeBelow(this.step3Image, captionImages[2], -40f);
        ViewUtils.shiftPosition(captionImages[0], -12f, 0f);
        ViewUtils.shiftPosition(captionImages[2], 12f, 0f);
        ActorLayout.placeCenteredOn(this.pointer, captionImages[3]);
        ViewUtils.shiftPosition(captionImages[3], 0f, 15f);
        ActorLayout.placeCenteredOn(this.step1Image, markImages[0]);
        ActorLayout.placeCenteredOn(this.step2Image, markImages[1]);
        ActorLayout.placeCenteredOn(this.step3Image, markImages[2]);
        ViewUtils.shiftPosition(markImages[0], 0f, 18f);
        // The particle is spawned on the top layer's group at a fixed (258, 305), while the images
        // go to the ui layer.
        this.yhButton = StageManager.findParticle("ui_YH").spawn(LayerType.top.getGroup(), 0f, 0f);
        this.yhButton.setPosition(258f, 305f);
        LayerManager.addActor2(LayerType.ui, this.badgeLeft);
        LayerManager.addActor2(LayerType.ui, this.hintImage);
        LayerManager.addActor2(LayerType.ui, this.pointer);
        LayerManager.addActor2(LayerType.ui, this.badgeMiddle);
        LayerManager.addActor2(LayerType.ui, this.badgeRight);
        LayerManager.addActor2(LayerType.ui, markImages[2]);
        LayerManager.addActor2(LayerType.ui, markImages[1]);
        LayerManager.addActor2(LayerType.ui, markImages[0]);
        LayerManager.addActor2(LayerType.ui, this.step1Image);
        LayerManager.addActor2(LayerType.ui, this.step2Image);
        LayerManager.addActor2(LayerType.ui, this.step3Image);
        LayerManager.addActor2(LayerType.ui, captionImages[0]);
        LayerManager.addActor2(LayerType.ui, captionImages[1]);
        LayerManager.addActor2(LayerType.ui, captionImages[2]);
        LayerManager.addActor2(LayerType.ui, captionImages[3]);

        // Only the steps below the current stage are shown
        for(i = 0; i < stepImages.length; ++i) {
            // teachStage 0 shows no step, 2 shows steps 1 and 2, and 3 or more shows all three.
            if(i >= TeachScreen.teachStage) {
                stepImages[i].setVisible(false);
            }
            else {
                stepImages[i].setVisible(true);
            }
        }
    }
}
