/*
 * Builds a shop popup on top of FramePanel: it loads its own atlas, lays out five slot images with
 * two tag and badge pairs, adds particle decorations, and adds five buttons, each with a click
 * listener that is handed this panel and a looping highlight particle. The hooks read each other's
 * fields, so loadAtlases must run before buildLayers (the atlas), buildLayers before addGiftButton
 * (buttons are placed against the slots), and all of them before playEntrance. init hides most of
 * the frame chrome and dims the backgrounds, and goBack also detaches the panel.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.GameScreen;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.d.enhance.IconButton;

public final class ShopPanel extends FramePanel {
	/**
	 * Set only in loadAtlases; every region lookup in buildLayers and addGiftButton goes through
	 * it, so calling those first would fail on a null atlas.
	 */
	private TextureAtlas atlas;

	private Image slotOne, slotTwo, slotThree, slotFour, slotFive,
			badgeA, badgeB, tagA, tagB;
	
	private IconButton buyButtonA, buyButtonB, upgradeButtonA, upgradeButtonB, upgradeButtonC;
	
	private ParticleActor hotLabelA, hotLabelB, insuranceItem, shieldItem,
	        gemItem, superGiftBundle, richGiftBundle;
    /**
     * One highlight per button: indices 0 and 1 belong to buyButtonA and buyButtonB, and 2 to 4
     * belong to upgradeButtonA, upgradeButtonB and upgradeButtonC. The scale choice and the
     * placement calls in addGiftButton both rely on this order.
     */
    private ParticleActor[] buttonEffects = new ParticleActor[5];

	public ShopPanel(GameScreen screen) {
	    super(screen);
		
		// Runs this class's init once super construction is done, so the frame parts it hides and
		// tints already exist.
		init();
	}
	
	@Override
	public final void goBack() {
		super.goBack();
		// Actor.remove() detaches the panel from its parent after the frame's own back handling.
		remove();
	}

    @Override
    public final void loadAtlases() {
        super.loadAtlases();
        this.atlas = AssetManager.loadAtlas("ui/ui_shop.pack");
        // Queued by path on AtlasDisposer; the panel itself never disposes the atlas.
        AtlasDisposer.addToDisposeQueue("ui/ui_shop.pack");
    }

    @Override
    public final void addBackgrounds() {
        super.addBackgrounds();
    }

    @Override
    public final void buildLayers() {
        super.buildLayers();
        super.addSpark(this.atlas.findRegion("12"));
		
        this.slotOne = new Image(this.atlas.findRegion("3"));
        this.slotTwo = new Image(this.atlas.findRegion("4"));
        this.slotThree = new Image(this.atlas.findRegion("9"));
        this.slotFour = new Image(this.atlas.findRegion("10"));
        this.slotFive = new Image(this.atlas.findRegion("11"));
        
        // fadeOut keeps each image's RGB but sets alpha to 0, so the slots stay invisible until
        // playEntrance animates them.
        ViewUtils.fadeOut(this.slotOne);
        ViewUtils.fadeOut(this.slotTwo);
        ViewUtils.fadeOut(this.slotThree);
        ViewUtils.fadeOut(this.slotFour);
        ViewUtils.fadeOut(this.slotFive);
        
		this.addActor(this.slotOne);
		this.addActor(this.slotTwo);
		this.addActor(this.slotThree);
		this.addActor(this.slotFour);
		this.addActor(this.slotFive);
		
		ActorLayout.centerOnScreen(this.slotOne);
		ActorLayout.centerOnScreen(this.slotTwo);
        ActorLayout.centerOnScreen(this.slotFour);
        
        // Overrides the vertical position from the centring while keeping the centred x; slotTwo
        // then sits directly above slotOne with no gap.
        this.slotOne.setY(80f);
		ActorLayout.placeAbove(this.slotOne, this.slotTwo, 0f);
		// slotThree and slotFive are never centred and take their position only from slotFour, so
		// these calls must follow the move down by 80. They share its bottom edge and sit 5 units
		// off on either side.
		ActorLayout.moveDown(this.slotFour, 80f);
		ActorLayout.alignBottomWithOffset(this.slotFour, this.slotThree, 0f);
		ActorLayout.alignBottomWithOffset(this.slotFour, this.slotFive, 0f);
		ActorLayout.placeRightOf(this.slotFour, this.slotThree, 5f);
		ActorLayout.placeLeftEdgeOf(this.slotFour, this.slotFive, 5f);
		
		this.badgeA = new Image(this.atlas.findRegion("1"));
        this.badgeB = new Image(this.atlas.findRegion("1"));
        this.tagA = new Image(this.atlas.findRegion("2"));
        this.tagB = new Image(this.atlas.findRegion("2"));
		
		ViewUtils.fadeOut(this.badgeA);
        ViewUtils.fadeOut(this.badgeB);
        ViewUtils.fadeOut(this.tagA);
        ViewUtils.fadeOut(this.tagB);
		
		// In scene2d, children added later draw on top, so the badges render over the tags they
		// are centred on.
		this.addActor(this.tagA);
		this.addActor(this.tagB);
		this.addActor(this.badgeA);
		this.addActor(this.badgeB);
		
		// Tags line up with the slot columns at offsets of -35 and -30, and each badge is then
		// centred on its tag.
		ActorLayout.placeAtColumn(this.slotOne, this.tagA, -35f);
		ActorLayout.placeAtColumn(this.slotTwo, this.tagB, -30f);
		ActorLayout.centerOn(this.tagA, this.badgeA);
		ActorLayout.centerOn(this.tagB, this.badgeB);
		
		this.hotLabelA = StageManager.findParticle("hotlabel").spawn(this, 0f,
				0f);
		this.hotLabelB = StageManager.findParticle("hotlabel").spawn(this, 0f,
				0f);
		
		// The hot labels loop instead of playing once, and each one sits at the centre of its tag.
		this.hotLabelA.setLooping(true);
		this.hotLabelB.setLooping(true);
		
		ActorLayout.placeAtCenterWithOffset(this.tagA, this.hotLabelA, 0f, 0f);
		ActorLayout.placeAtCenterWithOffset(this.tagB, this.hotLabelB, 0f, 0f);
		
		this.insuranceItem = StageManager.findParticle("ui_bujiBaoxian").spawn(
            this, 0f, 0f);
		this.shieldItem = StageManager.findParticle("ui_bujiHudun").spawn(this,
            0f, 0f);
		this.gemItem = StageManager.findParticle("ui_bujiBaoshi").spawn(this, 0f,
            0f);
		
		// All three item effects use a uniform 0.65 scale before they are centred in slots five,
		// four and three.
		this.insuranceItem.setScaleX(0.65f);
		this.insuranceItem.setScaleY(0.65f);
		this.shieldItem.setScaleX(0.65f);
		this.shieldItem.setScaleY(0.65f);
		this.gemItem.setScaleX(0.65f);
		this.gemItem.setScaleY(0.65f);
		
		ActorLayout.placeAtCenterWithOffset(this.slotFive, this.gemItem, 0f,
            0f);
		// Shield is raised 8 units from slotFour's centre, and insurance is shifted by (-4, 12)
		// within slotThree.
		ActorLayout.placeAtCenterWithOffset(this.slotFour, this.shieldItem, 0f,
            8f);
		ActorLayout.placeAtCenterWithOffset(this.slotThree,
            this.insuranceItem, -4f, 12f);
		
		this.superGiftBundle = StageManager.findParticle("ChaoZhiLiBaoHot").spawn(
				this, 0f, 0f);
		this.richGiftBundle = StageManager.findParticle("TuHaoJinLiBaoHot")
				.spawn(this, 0f, 0f);
		
		// Both bundle effects sit 110 units left of their slot's centre, at the same height.
		ActorLayout.placeAtCenterWithOffset(this.slotOne, this.superGiftBundle,
		        -110f, 0f);
		ActorLayout.placeAtCenterWithOffset(this.slotTwo,
            this.richGiftBundle, -110f, 0f);
		
    }

    @Override
    public final void addGiftButton() {
        super.addGiftButton();
        super.setupButtons(super.getFrameAtlas().findRegion("014"), super
            .getFrameAtlas().findRegion("016"), super.getFrameAtlas()
            .findRegion("015"), super.getFrameAtlas().findRegion("017"));
        // Each button starts in state 1 and has a normal and a pressed region. The buy pair shares
        // regions "5"/"6" and the upgrade trio shares "7"/"8"; only the listener tells them apart.
        this.buyButtonA = new IconButton(this.atlas.findRegion("5")).setState(1)
                .setPressedRegion(this.atlas.findRegion("6")).placeAtOrigin()
                .setCallback(new OverflowGiftClickListener(this));
        
        this.buyButtonB = new IconButton(this.atlas.findRegion("5")).setState(1)
                .setPressedRegion(this.atlas.findRegion("6")).placeAtOrigin()
                .setCallback(new TuhaojinGiftClickListener(this));
        
        this.upgradeButtonA = new IconButton(this.atlas.findRegion("7")).setState(1)
                .setPressedRegion(this.atlas.findRegion("8")).placeAtOrigin()
                .setCallback(new MoneyGiftClickListener(this));
        
        this.upgradeButtonB = new IconButton(this.atlas.findRegion("7")).setState(1)
                .setPressedRegion(this.atlas.findRegion("8")).placeAtOrigin()
                .setCallback(new ShieldGiftClickListener(this));
        
        this.upgradeButtonC = new IconButton(this.atlas.findRegion("7")).setState(1)
                .setPressedRegion(this.atlas.findRegion("8")).placeAtOrigin()
                .setCallback(new SkillGiftClickListener(this));
        
        // Buttons also start at alpha 0 and are faded in by playEntrance along with the images.
        ViewUtils.fadeOut(this.buyButtonA);
        ViewUtils.fadeOut(this.buyButtonB);
        ViewUtils.fadeOut(this.upgradeButtonA);
        ViewUtils.fadeOut(this.upgradeButtonB);
        ViewUtils.fadeOut(this.upgradeButtonC);
        
        this.addActor(this.buyButtonA);
        this.addActor(this.buyButtonB);
        this.addActor(this.upgradeButtonA);
        this.addActor(this.upgradeButtonB);
        this.addActor(this.upgradeButtonC);
        
        // Each button is centred on its slot, then placed below it with a gap: 10 and 15 for the
        // buy buttons, 2 for the upgrades. The buy buttons get extra x nudges of 3 and 6.
        ActorLayout.placeCenteredOn(this.slotOne, this.buyButtonA);
        ActorLayout.placeBelow(this.slotOne, this.buyButtonA, 10f);
        ViewUtils.shiftPosition(buyButtonA, 3, 0);
        
        ActorLayout.placeCenteredOn(this.slotTwo, this.buyButtonB);
        ActorLayout.placeBelow(this.slotTwo, this.buyButtonB, 15f);
        ViewUtils.shiftPosition(this.buyButtonB, 6, 0);
        ActorLayout.placeCenteredOn(this.slotFive, this.upgradeButtonA);
        ActorLayout.placeBelow(this.slotFive, this.upgradeButtonA, 2f);
        ActorLayout.placeCenteredOn(this.slotFour, this.upgradeButtonB);
        ActorLayout.placeBelow(this.slotFour, this.upgradeButtonB, 2f);
        ActorLayout.placeCenteredOn(this.slotThree, this.upgradeButtonC);
        ActorLayout.placeBelow(this.slotThree, this.upgradeButtonC, 2f);
        
        int idx;
        for (idx = 0; idx < this.buttonEffects.length; idx++) {
            // spawnAt gets no parent, so each effect is added here explicitly. Because this
            // happens after the buttons are added, the effects draw over them.
            this.buttonEffects[idx] = StageManager.findParticle(
                    "ui_paihangFanhui").spawnAt(0f, 0f);
            this.buttonEffects[idx].setLooping(true);
            // Example: idx 0 and 1 give a uniform 0.7 scale, while idx 2, 3 and 4 give 0.55 by
            // 0.65, a narrower glow for the upgrade buttons.
            if (idx >= 2) {
                this.buttonEffects[idx].setScaleX(0.55f);
                this.buttonEffects[idx].setScaleY(0.65f);
            } else {
                this.buttonEffects[idx].setScaleX(0.7f);
                this.buttonEffects[idx].setScaleY(0.7f);
            }
            this.addActor(this.buttonEffects[idx]);
        }
        
        // Each index must match the button order documented on buttonEffects.
        ActorLayout.placeAtCenterWithOffset(this.buyButtonA,
            this.buttonEffects[0], 0f, 0f);
        ActorLayout.placeAtCenterWithOffset(this.buyButtonB,
            this.buttonEffects[1], 0f, 0f);
        ActorLayout.placeAtCenterWithOffset(this.upgradeButtonA,
            this.buttonEffects[2], 0f, 0f);
        ActorLayout.placeAtCenterWithOffset(this.upgradeButtonB,
            this.buttonEffects[3], 0f, 0f);
        ActorLayout.placeAtCenterWithOffset(this.upgradeButtonC,
            this.buttonEffects[4], 0f, 0f);
    }

    @Override
    public final void onBuildExtra() {
        super.onBuildExtra();
        // Replaces the frame's primary listener with the shop-close listener that is bound to this
        // panel.
        super.setPrimaryListener(new ShopCloseClickListener(this));
    }

    @Override
    public final void init() {
        super.init();
        // Hides the bottom group, both bars, the top cloud and the right button, leaving the
        // dimmed side backgrounds.
        this.getBottomGroup().setVisible(false);
        this.getTopBar().setVisible(false);
        this.getBottomBar().setVisible(false);
        this.getTopCloud().setVisible(false);
        this.getRightButton().setVisible(false);
        // setTint sets RGB to 0.4 and also resets alpha to 1.
        ViewUtils.setTint(super.getBgLeft(), 0.4f);
        ViewUtils.setTint(super.getBgRight(), 0.4f);
        ViewUtils.setTint(super.getBottomBar(), 0.4f);
        ViewUtils.setTint(super.getTopBar(), 0.4f);
        
        super.showButtons(); // 显示按钮
    }

    @Override
    public final void playEntrance() {
        // Each fade runs from the alpha 0 set by fadeOut up to 1 over 0.8 s. The particle actors
        // were never faded, so they show from the start.
        this.slotOne.addAction(Actions.alpha(1.0f, 0.8f));
        this.slotTwo.addAction(Actions.alpha(1.0f, 0.8f));
        this.slotFive.addAction(Actions.alpha(1.0f, 0.8f));
        this.slotFour.addAction(Actions.alpha(1.0f, 0.8f));
        this.slotThree.addAction(Actions.alpha(1.0f, 0.8f));
        this.tagA.addAction(Actions.alpha(1.0f, 0.8f));
        this.tagB.addAction(Actions.alpha(1.0f, 0.8f));
        this.badgeA.addAction(Actions.alpha(1.0f, 0.8f));
        this.badgeB.addAction(Actions.alpha(1.0f, 0.8f));
        this.buyButtonA.addAction(Actions.alpha(1.0f, 0.8f));
        this.buyButtonB.addAction(Actions.alpha(1.0f, 0.8f));
        this.upgradeButtonA.addAction(Actions.alpha(1.0f, 0.8f));
        this.upgradeButtonB.addAction(Actions.alpha(1.0f, 0.8f));
        this.upgradeButtonC.addAction(Actions.alpha(1.0f, 0.8f));
        
        // The fades are queued before the frame's own entrance runs.
        super.playEntrance();
    }

}
