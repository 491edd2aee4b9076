/*
 * Builds an about/help popup from the about atlas: a horizontally widened background, a help
 * label, an about label whose text and position depend on debug flags, a back button and a
 * particle actor. The group starts shrunk and animates open. Its back button leads to goBack,
 * which hides the main-menu overlay, plays the back sound and detaches the panel. The atlas is
 * queued for disposal as soon as the panel is constructed.
 */
package com.sg.a.b.d.popup.about;

import static com.sg.a.ui.HintView.createLabel;
import static com.sg.ui.gift.ActorLayout.alignBottomWithOffset;
import static com.sg.ui.gift.ActorLayout.centerOnScreen;
import static com.sg.ui.gift.ActorLayout.placeBelow;
import static com.sg.ui.gift.ActorLayout.placeLeftOf;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.Message;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.StackedGroup;
import com.sg.a.b.d.enhance.IconButton;

public final class AboutPanel extends StackedGroup {

    /**
     * Field initializers run before the constructor body, so this atlas is already loaded when the
     * constructor looks up regions.
     */
    private TextureAtlas atlas = AssetManager.loadAtlas("ui/ui_about.pack");

    private Image background;

    IconButton backButton;

    ParticleActor mascot;

    private ParticleData effect;

    public AboutPanel() {
        AtlasDisposer.addToDisposeQueue("ui/ui_about.pack");

        background = new Image(atlas.findRegion("2"));
        this.addActor(background);
        // Only the width is stretched, by 10 percent, and the image is centered afterwards.
        background.setScaleX(1.1f);
        centerOnScreen(background);

        Label label = createLabel(Message.help.getText(), Color.WHITE, 1.0f);
        Label label2 = createLabel(Message.about.getText(), Color.WHITE, 0.75f);
        label2.setX(90f);

        // The flags are checked in order, so when both are set the bd text, at scale 1 and x 90,
        // replaces the dx text.
        if (DebugFlags.dxEnabled) {
            label2 = createLabel(Message.about_dx.getText(), Color.WHITE, 0.75f);
            label2.setX(100f);
        }
        if (DebugFlags.bdEnabled) {
            label2 = createLabel(Message.about_bd.getText(), Color.WHITE, 1f);
            label2.setX(90f);
        }

        addActor(label);
        // Both labels are placed by offset from the background's bottom: the help text at 72 and
        // the about text at 312.
        alignBottomWithOffset(background,label,72f);
        label.setX(90f);

        addActor(label2);
        alignBottomWithOffset(background,label2,312f);

        // The group itself is not a touch target, but its children, such as the back button, still
        // receive touches.
        setTouchable(Touchable.childrenOnly);

        backButton = new IconButton(atlas.findRegion(
                "1")).setCallback(new ExitClickListener(
                this)).placeAtOrigin();
        placeBelow(background,backButton, 30f);
        placeLeftOf(background, backButton, 20f);
        addActor(backButton);

        // The particle data is prepared before spawnAt creates the actor from it.
        effect = StageManager.findParticle("ui_bangzhuFanhui");
        effect.prepare();

        mascot = effect.spawnAt(100f,100f);
        addActor(mascot);

        // Both actions are added to the same group and run side by side: the scale-up reaches 1.0
        // wide and 1.05 tall over 0.3 seconds while OffsetAction runs.
        scale(-0.8f);
        addAction(Actions.scaleTo(1.0f, 1.05f, 0.3f));
        addAction(new OffsetAction(this));
    }

    @Override
    public final void goBack() {
        // The base goBack runs first, then the menu overlay is hidden and the panel removes itself
        // from its parent.
        super.goBack();
        MainMenuScreen.setOverlayVisible(false);
        SoundManager.playSound("back.ogg");
        remove();
    }


}
