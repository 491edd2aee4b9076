/*
 * Shows the rank-up result. onEnter loads the rankup atlas and spawns the background particle.
 * When a player name exists, it also adds the images, score badges and name labels to the ui
 * layer, lays them out, and starts a RankUpAnimation on the particle. The animation and its step
 * actions read the package-visible images and elapsed, and call layoutLabels so the badges and
 * names follow the moving images. The continue button switches to RankScreen, and dispose clears
 * the static instance.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;

/**
 * 奖牌升级界面
 */
public final class RankUpScreen extends GameScreen {

    @Override
    public final void onEnter() {
        firstName = PlayerInfo.getName();
        secondName = GameState.getPlayerName();
        // Example: a tutorial step of 4 gives rightScore 4, leftScore 5 and otherScore from
        // rewardForRank(5).
        rightScore = (GameState.getTutorialStep());
        leftScore = (GameState.getTutorialStep() + 1);
        selfScore = GameState.getExperience();
        otherScore = LeaderboardScreen.rewardForRank((GameState.getTutorialStep()+1));
        System.out.println("me:" + selfScore + ",other:" + otherScore);
        atlas = AssetManager.loadAtlas("ui/ui_rankup.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_rankup.pack");
        rankImage = new Image(atlas.findRegion("7"));
        iconButton = new IconButton(atlas.findRegion("4")).placeAtOrigin();
        firstImage = new Image(atlas.findRegion("3"));
        secondImage = new Image(atlas.findRegion("2"));
        thirdImage = new Image(atlas.findRegion("1"));
        // The particle is spawned before the name check, so it appears even when onEnter returns
        // early.
        effect = StageManager.findParticle("ui_qianghuabeijing").spawn(
                LayerType.bottom.getGroup(), GameApp.designWidth / 2,
                GameApp.designHeight / 2);
        
        // With no player name only the prompt is shown. Nothing joins the ui layer, the continue
        // handler is not set, and no animation starts.
        if (GameState.getPlayerName() == null
                || GameState.getPlayerName().equals("")) {
            GameApp.showNamePrompt();
            return;

        }
        
        LayerManager.addActor2(LayerType.ui, firstImage);
        LayerManager.addActor2(LayerType.ui, iconButton);
        LayerManager.addActor2(LayerType.ui, secondImage);
        LayerManager.addActor2(LayerType.ui, thirdImage);
        LayerManager.addActor2(LayerType.ui, rankImage);
        // The first label and bar show leftScore and otherScore against firstImage; the second
        // pair shows rightScore and selfScore against rankImage.
        firstScoreLabel = new BadgeActor(atlas.findRegion("6"), leftScore,-3);
        secondScoreLabel = new BadgeActor(atlas.findRegion("6"), rightScore,-3);
        firstScoreBar = new BadgeActor(atlas.findRegion("5"), otherScore,-3);
        secondScoreBar = new BadgeActor(atlas.findRegion("5"), selfScore,-3);

        firstNameLabel = HintView.createLabel(firstName, Color.YELLOW, 1.5f);
        secondNameLabel = HintView.createLabel(secondName, Color.YELLOW, 1.5f);
        // These start faded out, and RankUpAnimation fades them to full alpha from 2.5 s.
        ViewUtils.fadeOut(secondImage);
        ViewUtils.fadeOut(thirdImage);
        ViewUtils.fadeOut(iconButton);
        LayerManager.addActor2(LayerType.ui, firstScoreLabel);
        LayerManager.addActor2(LayerType.ui, secondScoreLabel);
        LayerManager.addActor2(LayerType.ui, firstScoreBar);
        LayerManager.addActor2(LayerType.ui, secondScoreBar);
        LayerManager.addActor2(LayerType.ui, secondNameLabel);
        LayerManager.addActor2(LayerType.ui, firstNameLabel);
        // firstImage and rankImage both start centered at the top, with rankImage shifted by (0,
        // 10). The animation moves them from there.
        ActorLayout.centerOnScreen(firstImage);
        ActorLayout.alignTop(firstImage);
        ActorLayout.centerOnScreen(rankImage);
        ActorLayout.alignTop(rankImage);
        ViewUtils.shiftPosition(rankImage, 0, 10);
        ActorLayout.centerOnScreen(thirdImage);
        // thirdImage is fixed at y 140 and secondImage sits 25 above it.
        thirdImage.setY(140);
        ActorLayout.centerOnScreen(secondImage);
        ActorLayout.placeAbove(thirdImage, secondImage, 25);

        ActorLayout.centerOnScreen(iconButton);
        ActorLayout.moveDown(iconButton, 70);
        // This must come after the images are placed, because every label is positioned relative
        // to firstImage or rankImage.
        layoutLabels();
        iconButton.setClickHandler(new ContinueClickListener(this));
        // The animation is an action of the background particle, so it runs only while that
        // particle acts on the stage.
        effect.addAction(new RankUpAnimation(this));
    }

    /**
     * 布局得分栏，需要在改变弹开动画字体位置的时候调用
     */
    final void layoutLabels() {
        // Left side: the score label is offset 65 from firstImage's left and 34 from its bottom.
        // The bar is centered on the image, shifted 20 in x, then placed 30 below it, and the name
        // goes 5 below the bar.
        ActorLayout.alignLeftWithOffset(firstImage, firstScoreLabel, 65);
        ActorLayout.alignBottomWithOffset(firstImage, firstScoreLabel, 34);
        ActorLayout.placeCenteredOn(firstImage, firstScoreBar);
        ViewUtils.shiftPosition(firstScoreBar, 20, 0);
        ActorLayout.placeBelow(firstImage, firstScoreBar, 30);
        ActorLayout.placeBelowBottom(firstScoreBar, firstNameLabel, 5);
        ActorLayout.placeLeftOf(firstImage, firstNameLabel, 50);
        // The right side repeats this against rankImage with a 340 left offset and a -20 shift.
        // Step actions call this while the images move, so the labels stay with them.
        ActorLayout.alignLeftWithOffset(rankImage, secondScoreLabel, 340);
        ActorLayout.alignBottomWithOffset(rankImage, secondScoreLabel, 32);
        ActorLayout.placeCenteredOn(rankImage, secondScoreBar);
        ViewUtils.shiftPosition(secondScoreBar, -20, 0);
        ActorLayout.placeBelow(rankImage, secondScoreBar, 30);
        ActorLayout.placeBelowBottom(secondScoreBar, secondNameLabel, 5);
        ActorLayout.alignLeftWithOffset(rankImage, secondNameLabel, 50);
    }

    /**
     * 右边位置的得分
     */
    private int selfScore;
    /**
     * 左边位置的得分
     */
    private int otherScore;

    /**
     * Shows selfScore beside rankImage.
     */
    private BadgeActor secondScoreBar;

    /**
     * Shows rightScore.
     */
    private BadgeActor secondScoreLabel;

    /**
     * These images and iconButton are package-visible so RankUpAnimation and its step actions can
     * move and fade them.
     */
    Image thirdImage;

    Image secondImage;

    Image firstImage;

    /**
     * Shows leftScore.
     */
    private BadgeActor firstScoreLabel;

    /**
     * Shows otherScore.
     */
    private BadgeActor firstScoreBar;

    private Actor firstNameLabel;

    /**
     * Tutorial step plus one.
     */
    private int leftScore;

    /**
     * The tutorial step itself.
     */
    private int rightScore;

    Image rankImage;

    IconButton iconButton;

    /**
     * Background particle that also carries the RankUpAnimation.
     */
    private ParticleActor effect;

    private TextureAtlas atlas;

    private String firstName;

    private Actor secondNameLabel;

    private String secondName;
    public static int index;
    /**
     * Set by the constructor and cleared by dispose, so it refers to the latest screen built until
     * that screen is disposed.
     */
    public static RankUpScreen instance = null;
    /**
     * Seconds since the animation started. RankUpAnimation advances it and compares its start
     * times against it.
     */
    float elapsed = 0;

    public RankUpScreen() {
        instance = this;
    }
    @Override
    public final void dispose() {
        // Frees every queued atlas, including ui/ui_rankup.pack from onEnter.
        AtlasDisposer.disposeAll();
        instance = null;
    }
}
