/*
 * Paints the border bands around the design area in one colour; the constructor keeps only the
 * colour. drawBelow fills side strips sized by the horizontal offset, and drawAbove fills top and
 * bottom strips sized by the vertical offset.
 */
package com.sg.brironor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.sg.a.a.shell.LayerRenderer;
import com.sg.a.a.shell.ShapeDrawer;

final class BorderDrawer implements LayerRenderer {

    private final Color color;

    BorderDrawer(GameApp game, Color borderColor) {
        this.color = borderColor;
    }

    @Override
    public void drawBelow(SpriteBatch batch, float worldHeight, float worldScreenXOffset) {
        // Both strips span the full world height; the left one starts at the offset and the right
        // one at designWidth, each with the negated offset as width.
        ShapeDrawer.drawFilledRect(batch, color, worldScreenXOffset, 0, -worldScreenXOffset, worldHeight);
        ShapeDrawer.drawFilledRect(batch, color, GameApp.designWidth, 0, -worldScreenXOffset, worldHeight);
    }

    @Override
    public void drawAbove(SpriteBatch batch, float worldScreenWidth, float worldScreenYOffset) {
        // The same pattern vertically: one band starts at the offset and the other at
        // designHeight, both with the negated offset as height and the full screen width.
        ShapeDrawer.drawFilledRect(batch, color, 0, worldScreenYOffset, worldScreenWidth, -worldScreenYOffset);
        ShapeDrawer.drawFilledRect(batch, color, 0, GameApp.designHeight, worldScreenWidth, -worldScreenYOffset);
    }
}
