/*
 * Builds three kinds of overlay from the shared atlas and the zx.fnt font: an achievement strip
 * that slides in, a fading centered message, and a two-button confirm dialog. The strip lives in
 * static state set up once by createHud. showText queues one slide per call on that strip, so
 * notices play in turn. showMessage replaces any message still showing. showDialog keeps its panel
 * in a static field so BackClickListener can dismiss it.
 */
package com.sg.a.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.sg.brironor.GameApp;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.wellevik.action.DelegateAction;
import com.sg.a.b.d.enhance.EnhancePanel;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.b.d.loading.MainMenuScreen;

public final class HintView
{

	public static BitmapFont font = AssetManager.loadFont("zx.fnt");

	/**
	 * setFontScale does not resize the actor, so width and height are scaled by hand to keep the
	 * label's bounds matching the drawn text.
	 */
	public static Label createLabel(String message, Color color, float scale)
	{
		Label label = new Label(message, new LabelStyle(font, color));

		label.setFontScale(scale);

		label.setWidth(label.getWidth() * scale);
		label.setHeight(label.getHeight() * scale);

		return label;
	}

	static Group hudGroup;

	static Image rightImage;

	static Label titleLabel;

	static SequenceAction labelSequence;

	/**
	 * The group starts at y -90, below view, and showText slides it up to y 5 and back. This must
	 * run before showText or showHud.
	 */
	public static void createHud()
	{

		hudGroup = new Group();

		Image leftImage = new Image(MainMenuScreen.publicAtlas.findRegion("1"));

		rightImage = new Image(MainMenuScreen.publicAtlas.findRegion("2"));
		rightImage.setPosition(282, 24);

		hudGroup.addActor(leftImage);
		hudGroup.addActor(rightImage);
		hudGroup.setPosition(90, -90);

		titleLabel = HintView.createLabel("", Color.WHITE, 1.0F);
		titleLabel.setPosition(90, 40);
		hudGroup.addActor(titleLabel);
	}

	public static void showText(int achievementIndex)
	{
		if (hudGroup != null)
		{
			// With no action running, a fresh sequence is attached; otherwise the new notice is
			// appended to the current one, so rapid calls queue instead of overlapping.
			if (hudGroup.getActions().size == 0)
			{
				labelSequence = Actions.sequence();
				hudGroup.addAction(labelSequence);
			}

			// Each notice sets its text only when its turn starts, rises for 0.5 s, holds for 1 s,
			// then drops for 0.5 s, so it takes 2 s in total.
			labelSequence.addAction(Actions.sequence(DelegateAction.create(
					new LabelUpdater(titleLabel, achievementIndex)), Actions
					.moveTo(90, 5, 0.5F), Actions.delay(1.0F), Actions.moveTo(
					90, -90, 0.5F)));
		}
	}

	static Group messageGroup;

	/**
	 * A null or empty title only removes the previous message.
	 */
	public static void showMessage(String title)
	{
		if (messageGroup != null)
		{
			messageGroup.remove();
		}

		if (title != null && !title.equals(""))
		{

			float bgScale = 1;
			// The background widens with long titles: 25 characters gives a scale of 2.5, and 10
			// or fewer keep 1.
			if (title.length() > 10)
			{
				bgScale = title.length() / 10F;
			}

			messageGroup = new Group();
			messageGroup.setPosition(GameApp.designWidth / 2,
					GameApp.adjustedHeight * 5 / 6);

			Image leftImage = new Image(
					MainMenuScreen.publicAtlas.findRegion("7"));

			leftImage.setScaleX(bgScale);

			// Shifts the scaled image left by half its scaled width so it is centered on the group
			// origin at x 0.
			leftImage.setX(-leftImage.getWidth() * bgScale / 2);
			messageGroup.addActor(leftImage);
			// The group starts fully transparent. It fades in over 0.2 s, stays 2 s, fades out
			// over 0.2 s, then removes itself.
			messageGroup.setColor(1, 1, 1, 0);
			Label titleLabel = createLabel(title, Color.WHITE, 1.0F);
			titleLabel.setPosition(-titleLabel.getWidth() / 2, 5);
			messageGroup.addActor(titleLabel);
			SequenceAction labelSequence = Actions.sequence(
					Actions.fadeIn(0.2F), Actions.delay(2.0F), Actions
							.fadeOut(0.2F), Actions.removeActor());
			messageGroup.addAction(labelSequence);

			LayerManager.addActor2(LayerType.top, messageGroup);
		}

	}

	/**
	 * hudGroup is null until createHud has run.
	 */
	public static void showHud()
	{
		LayerManager.addActor2(LayerType.top, hudGroup);
	}

	static String[] frameIdsA = new String[] { "002", "005", "008" };

	static String[] frameIdsB = new String[] { "001", "006", "007" };

	/**
	 * Holds the current dialog; BackClickListener dismisses it through this field.
	 */
	static EnhancePanel panel = null;

	/**
	 * Type 1 uses frame region 5 and any other type uses 4. The confirm button carries the type on
	 * to ConfirmClickListener.
	 */
	public static void showDialog(int type)
	{

		String frameId = "";

		if (type == 1)
		{
			frameId = "5";
		}
		else
		{
			frameId = "4";
		}
		// Clears the earlier panel before it is replaced.
		if (panel != null)
		{
			panel.clear();
		}
		panel = new EnhancePanel(new Image(MainMenuScreen.publicAtlas
				.findRegion(frameId)), new Image(MainMenuScreen.publicAtlas
				.findRegion("6")), new IconButton(MainMenuScreen.publicAtlas
				.findRegion("006")).setClickHandler(
				new BackClickListener()).placeAtOrigin(), new IconButton(
				MainMenuScreen.publicAtlas.findRegion("007"))
				.setClickHandler(new ConfirmClickListener(type))
				.placeAtOrigin()).buildLayout();

		LayerManager.addActor2(LayerType.ui, panel);
	}

}
