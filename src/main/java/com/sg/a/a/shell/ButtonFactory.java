/*
 * Builds a scene2d Button from up to four regions, mapped in order to the up, down, checked and
 * disabled images.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ButtonFactory {

	public static Button createButton(TextureRegion... regions) {
		TextureRegionDrawable[] drawables = new TextureRegionDrawable[4];
		if (regions != null) {
			for (int i = 0; i < Math.min(4, regions.length); i++) {
				drawables[i] = new TextureRegionDrawable(regions[i]);
				// The first region fills every state and later regions replace only their own
				// slot, so two regions give down its own image while checked and disabled reuse
				// the first.
				if (i == 0) {
					drawables[1] = drawables[0];
					drawables[2] = drawables[0];
					drawables[3] = drawables[0];
				}
			}
		}

		ButtonStyle buttonStyle = new ButtonStyle();
		buttonStyle.up = drawables[0];
		buttonStyle.down = drawables[1];
		buttonStyle.checked = drawables[2];
		buttonStyle.disabled = drawables[3];

		return new Button(buttonStyle);
	}
}
