/*
 * Builds the opening cutscene as a group on the top layer: it starts cg.ogg and adds an overlay, a
 * dimmed night-sky image, a centred particle animation and a skip button. The cutscene ends
 * through either the skip button (CgEnterListener) or an action run after 20.5 seconds
 * (DelayedEnterAction). Both make the same tutorial-stage, screen-stack and screen change, so a
 * change to one path usually belongs in the other.
 */
package com.sg.a.b.d.popup.about;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.StackedGroup;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.d.enhance.IconButton;

public final class CgScreen extends StackedGroup {
    private TextureAtlas cgAtlas;
    private FlashActor overlay;
    private Image cgImage;
    private ParticleActor ultramanActor;

    public CgScreen() {
        SoundManager.playSound("cg.ogg");
        this.cgAtlas = AssetManager.loadAtlas("ui/ui_cg.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_cg.pack");
        this.overlay = ViewUtils.createOverlay(1.0f);
        addActor(this.overlay);

        this.cgImage = new Image(AssetManager.loadAtlas("ui/ui_nightSkyBg.pack").findRegion("002"));
        // Scaling RGB by 0.5 at full alpha draws the background at half brightness behind the
        // animation.
        this.cgImage.setColor(0.5f, 0.5f, 0.5f, 1.0f);
        addActor(this.cgImage);
        // At design heights of 780 or less the animation is spawned 30 below centre, so 780 gives
        // y = 390 - 30 = 360; taller layouts use the exact centre.
        if (GameApp.designHeight <= 780) {
            this.ultramanActor = new ParticleData("cg/ultramanCG01.p", "ui/ui_cg.pack", 1, 1)
                    .spawnAt(GameApp.designWidth / 2, GameApp.designHeight / 2 - 30);
        } else {
            this.ultramanActor = new ParticleData("cg/ultramanCG01.p", "ui/ui_cg.pack", 1, 1)
                    .spawnAt(GameApp.designWidth /2, GameApp.designHeight /2);
        }
        addActor(ultramanActor);
        LayerManager.addActor2(LayerType.top, this);
        // The skip button uses region "003" of the cutscene atlas and sits 20 down from the top
        // and 20 in from the right.
        IconButton icon = new IconButton(cgAtlas.findRegion("003")).setState(0)
                .setClickHandler(new CgEnterListener(this)).placeAtOrigin();
        addActor(icon);
        ActorLayout.moveDown(icon, 20.0f);
        ActorLayout.alignRight(icon, 20.0f);

        // Actions.sequence starts the enter action only after 20.5 seconds of this group's act
        // time; pressing skip first removes the group from the screen stack.
        addAction(Actions.sequence(Actions.delay(20.5f), new DelayedEnterAction(this)));
    }
}
