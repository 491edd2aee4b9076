/*
 * Sets the label to the name of the given achievement when its DelegateAction runs, so each queued
 * notice shows its own text only when its turn comes.
 */
package com.sg.a.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.wellevik.action.ActorUpdater;

final class LabelUpdater implements ActorUpdater
{
	private final Label label;
	private final int index;

	LabelUpdater(Label label, int index)
	{
		this.label = label;
		this.index = index;
	}

	@Override
	public final boolean update(float d, Actor actor)
	{
		label.setText(Achievement.get(index).getName());
		return true;
	}
}
