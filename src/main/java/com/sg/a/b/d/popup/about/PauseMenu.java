/*
 * Builds the in-battle pause overlay from the pause and main-menu atlases. A centre column is
 * stacked upward from the overflow gift button at y = 110: continue, main menu, sound and shop,
 * each placed above the one before with a -10 offset. Skill and shield gift buttons sit lower, at
 * the left and right edges. Each button's listener holds this menu, and soundButton,
 * newbieGiftButton and newbieGiftEffect are package-private so those listeners can read or remove
 * them. Whether the newbie gift button and its effect appear depends on RewardManager.claimed[16]
 * and DebugFlags.giftEnabled.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.RewardManager;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.GameState;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.DebugFlags;
import com.sg.a.b.d.enhance.IconButton;

// 暂停菜单
public final class PauseMenu extends Group {
    private TextureAtlas pauseAtlas;
    private TextureAtlas mainMenuAtlas;
    private Image bannerImage;
    private Image titleImage;
    private Image decorImage;
    /**
     * Selected means sound is on; SoundToggleListener flips it.
     */
    IconButton soundButton;
    /**
     * Always created, but attached only while claimed[16] is false; NewbieGiftCallback removes it
     * once the gift is granted.
     */
    IconButton newbieGiftButton;
    private IconButton overflowGiftButton;
    private IconButton shopButton;
    private IconButton continueButton;// 继续游戏
    private IconButton mainMenuButton;
    private ParticleActor shopEffect;
    private ParticleActor shopButtonEffect;// 商店粒子按钮
    private IconButton skillGiftButton;
    private IconButton shieldGiftButton;
    /**
     * Created only while claimed[16] is false, so it can be null.
     */
    ParticleActor newbieGiftEffect;// 新手礼包粒子

    public PauseMenu() {
        this.pauseAtlas = AssetManager.loadAtlas("ui/ui_pause.pack");
        this.mainMenuAtlas = AssetManager.loadAtlas("ui/mainmenu.pack");

        this.bannerImage = new Image(this.pauseAtlas.findRegion("001"));
        addActor(this.bannerImage);
        this.decorImage = new Image(this.pauseAtlas.findRegion("008"));
        addActor(this.decorImage);

        // Fixed design coordinates, unlike the side effects below, which are placed from
        // designHeight.
        this.bannerImage.setPosition(55.0f, 350.0f);
        this.decorImage.setPosition(270.0f, 30.0f);

        this.titleImage = new Image(this.mainMenuAtlas.findRegion("009"));
        addActor(this.titleImage);

        ActorLayout.alignToScreenTopInside(this.titleImage);
        ActorLayout.centerHorizontally(this.titleImage);

        setTouchable(Touchable.childrenOnly);
        this.newbieGiftButton = new IconButton(MainMenuScreen.publicAtlas.findRegion("11")).placeAtOrigin()
                .setCallback(new NewbieGiftListener(this));
        ActorLayout.centerHorizontally(this.newbieGiftButton);
        // The matching effect below uses the same check, and the gift flag at the end may still
        // hide the button.
        if (!RewardManager.claimed[16])
            addActor(this.newbieGiftButton);
        this.overflowGiftButton = new IconButton(this.pauseAtlas.findRegion("007"))
                .setCallback(new OverflowGiftListener(this)).placeAtOrigin();
        ActorLayout.centerHorizontally(this.overflowGiftButton);
        // y = 110 is the base of the centre column; each button above is placed from the one below
        // it, so this y must be set before they are placed.
        this.overflowGiftButton.setY(110.0f);
        addActor(this.overflowGiftButton);
        // Spawned looping at the button's centre (x + width / 2, y + height / 2); it is not kept
        // in a field.
        StageManager.findParticle("ui_zantingLibao").spawn(this, this.overflowGiftButton.getX() + this.overflowGiftButton.getWidth() / 2.0f, this.overflowGiftButton.getY() + this.overflowGiftButton.getHeight() / 2.0f).setLooping(true);
        this.continueButton = new IconButton(this.pauseAtlas.findRegion("002")).setCallback(new ContinueGameListener(this)).placeAtOrigin();
        ActorLayout.centerHorizontally(this.continueButton);
        ActorLayout.placeAbove(this.overflowGiftButton, this.continueButton, -10.0f);
        addActor(this.continueButton);
        this.mainMenuButton = new IconButton(this.pauseAtlas.findRegion("003")).setCallback(new MainMenuListener(this)).placeAtOrigin();
        ActorLayout.centerHorizontally(this.mainMenuButton);
        ActorLayout.placeAbove(this.continueButton, this.mainMenuButton, -10.0f);
        addActor(this.mainMenuButton);
        // With "004-2" as its pressed art, it starts selected when GameState.isDebug() is false,
        // which SoundToggleListener treats as sound on.
        this.soundButton = new IconButton(this.pauseAtlas.findRegion("004"))
                .setState(2)
                .setPressedRegion(this.pauseAtlas.findRegion("004-2")).setSelected(!GameState.isDebug()).placeAtOrigin().setCallback(new SoundToggleListener(this));
        ActorLayout.centerHorizontally(this.soundButton);
        ActorLayout.placeAbove(this.mainMenuButton, this.soundButton, -10.0f);
        addActor(this.soundButton);
        this.shopButton = new IconButton(this.pauseAtlas.findRegion("015")).placeAtOrigin()
                .setCallback(new OpenShopListener(this));
        addActor(this.shopButton);
        ActorLayout.centerHorizontally(this.shopButton);
        ActorLayout.placeAbove(this.soundButton, this.shopButton, -10.0f);
        // Both shop particles are centred on the shop button, one shifted by -70, -10. The shop
        // button opens a ShopPanel, and these calls must follow its placement.
        this.shopEffect = StageManager.findParticle("shangcheng93").spawn(this, 0.0f, 0.0f);
        this.shopButtonEffect = StageManager.findParticle("shangcheng92AnNiu").spawn(this, 0.0f, 0.0f);
        ActorLayout.placeAtCenterWithOffset(this.shopButton, this.shopButtonEffect, 0.0f, 0.0f);
        ActorLayout.placeAtCenterWithOffset(this.shopButton, this.shopEffect, -70.0f, -10.0f);
        this.skillGiftButton = new IconButton(this.pauseAtlas.findRegion("005")).setCallback(new SkillGiftListener(this)).placeAtOrigin();
        // Both side buttons are moved down 120 from their origin placement; the skill button sits
        // 40 from the left and the shield button is right-aligned with a 40 margin.
        ActorLayout.moveDown(this.skillGiftButton, 120.0f);
        this.skillGiftButton.setX(40.0f);
        addActor(this.skillGiftButton);
        this.shieldGiftButton = new IconButton(this.pauseAtlas.findRegion("006")).setCallback(new ShieldGiftListener(this)).placeAtOrigin();
        ActorLayout.moveDown(this.shieldGiftButton, 120.0f);
        ActorLayout.alignRight(this.shieldGiftButton, 40.0f);
        addActor(this.shieldGiftButton);
        // The effect exists only when the button was attached, centred on it and raised 8 on y.
        if (!RewardManager.claimed[16]) {
            this.newbieGiftEffect = StageManager.findParticle("xinsholibaoLL").spawn(this, 0.0f, 0.0f);
            ActorLayout.placeAtCenterWithOffset(this.newbieGiftButton, this.newbieGiftEffect, 0.0f, 8.0f);
        }

        // 左右特效
        ParticleActor leftCubeGlow = StageManager.findParticle("ui_zantingZuo").spawn(this, 0.0f, 0.0f);
        ParticleActor rightCubeGlow = StageManager.findParticle("ui_zantingYou").spawn(this, 0.0f, 0.0f);
        leftCubeGlow.setLooping(true);
        leftCubeGlow.setPosition(152.0f, GameApp.designHeight - 200);
        rightCubeGlow.setLooping(true);
        rightCubeGlow.setPosition(328.0f, GameApp.designHeight - 200);

        ParticleActor leftHalo = StageManager.findParticle("ui_quan").spawn(this, 0.0f, 0.0f);
        ParticleActor rightHalo = StageManager.findParticle("ui_quan").spawn(this, 0.0f, 0.0f);
        leftHalo.setLooping(true);
        leftHalo.setPosition(125.0f, GameApp.designHeight - 180);
        rightHalo.setLooping(true);
        rightHalo.setPosition(355.0f, GameApp.designHeight - 180);

        // Unless gifts are enabled, the newbie button and its effect exist but stay hidden.
        // The effect check covers the case where it was never created.
        if (!DebugFlags.giftEnabled) {
            if (this.newbieGiftButton != null)
                this.newbieGiftButton.setVisible(false);
            if (this.newbieGiftEffect != null)
                this.newbieGiftEffect.setVisible(false);
        }
    }
}
