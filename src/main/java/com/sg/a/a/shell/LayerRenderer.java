package com.sg.a.a.shell;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Extra drawing that LayerManager.update runs after the stage, below first, in one batch pass.
 */
public interface LayerRenderer {
    void drawBelow(SpriteBatch batch, float height, float cameraOffsetX);
    void drawAbove(SpriteBatch batch, float width, float overlayOffset);
}
