/*
 * Shows the closing image with a continue button over it, fades both in, and leaves on a touch.
 * The button (through EndClickListener) and a bare touch-up on the screen make the same choice
 * between RankUpScreen and RankScreen. Both atlases loaded on entry are queued with AtlasDisposer
 * and handed to it together in dispose.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.bravotix.effect.BattleController;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.d.enhance.IconButton;

public final class EndScreen extends GameScreen {
    private TextureAtlas continueAtlas;
    private TextureAtlas endAtlas;
    private IconButton continueButton;
    private Image endImage;

    @Override
    public void onEnter() {
        this.endAtlas = AssetManager.loadAtlas("ui/the_end.pack");
        this.continueAtlas = AssetManager.loadAtlas("ui/ui_continue.pack");
        // Each pack is queued right after it is loaded, so the single AtlasDisposer.disposeAll
        // call in dispose handles both.
        AtlasDisposer.addToDisposeQueue("ui/the_end.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_continue.pack");
        this.endImage = new Image(this.endAtlas.findRegion("001"));
        this.continueButton = new IconButton(this.continueAtlas.findRegion("003")).setCallback(new EndClickListener(this)).placeAtOrigin();
        ActorLayout.moveDown(this.continueButton, 20.0F);
        ActorLayout.alignRight(this.continueButton, 20.0F);
        LayerManager.addActor2(LayerType.bottom, this.endImage);
        LayerManager.addActor2(LayerType.ui, this.continueButton);
        ActorLayout.moveDown(this.endImage, 0.0F);
        ViewUtils.fadeOut(this.endImage);
        ViewUtils.fadeOut(this.continueButton);
        // The delayed alpha actions bring the image to full opacity at 0.3 + 0.5 = 0.8 s and the
        // button at 0.5 + 0.5 = 1.0 s, so the picture settles before the button does.
        this.endImage.addAction(Actions.sequence(Actions.delay(0.3F), Actions.alpha(1.0F, 0.5F)));
        this.continueButton.addAction(Actions.sequence(Actions.delay(0.5F), Actions.alpha(1.0F, 0.5F)));
    }

    @Override
    public boolean onTouchDown(int screenX, int screenY, int pointer) {
        // Claims every touch-down; the screen change itself happens on touch-up.
        return true;
    }

    @Override
    public void onTouchUp(int screenX, int screenY, int pointer, int button) {
        System.out.println("touch");
        if (BattleController.hasRankChanged()) {
            this.setScreen(new RankUpScreen());
        } else {
            this.setScreen(new RankScreen());
        }
        super.onTouchUp(screenX, screenY, pointer, button);
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void dispose() {
        AtlasDisposer.disposeAll();
    }
}
