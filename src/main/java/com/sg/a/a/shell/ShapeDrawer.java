/*
 * Draws filled or outlined rectangles in the middle of a SpriteBatch pass, using one shared
 * ShapeRenderer. Each public draw ends the batch, starts the renderer with the batch's projection
 * and transform, issues one rect, then ends the renderer and begins the batch again. Callers must
 * therefore call these between batch.begin() and batch.end(), and the batch is active again when
 * the call returns.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public final class ShapeDrawer
{

    /**
     * Created in the static initializer with room for 1000 vertices before a flush, and shared by
     * every caller.
     */
    private static ShapeRenderer renderer;

    public static ShapeRenderer getRenderer()
    {
        return renderer;
    }


    /**
     * Must follow beginShapes: ending the renderer flushes its shapes before sprites resume, so
     * the rectangle stays under anything drawn afterwards.
     */
    private static void resumeBatch(SpriteBatch batch)
    {
        renderer.end();
        batch.begin();

    }


    public static void drawFilledRect(SpriteBatch batch, Color color, float x, float y, float width, float height)
    {
        beginShapes(batch, ShapeRenderer.ShapeType.Filled, color);
        renderer.rect(x, y, width, height);
        resumeBatch(batch);
    }


    /**
     * Rotation is in degrees around (originX, originY), measured from the corner at x, y, as
     * ShapeRenderer.rect defines it.
     */
    public static void drawRectOutline(SpriteBatch batch, Color color, float x, float y, float originX, float originY,
                                       float width, float height, float rotation)
    {
        beginShapes(batch, ShapeRenderer.ShapeType.Line, color);
        renderer.rect(x, y, originX, originY, width, height, rotation);
        resumeBatch(batch);
    }


    // Ends the batch and starts the shape renderer with alpha blending and the batch's matrices
    private static void beginShapes(SpriteBatch batch, ShapeRenderer.ShapeType shapeType, Color color)
    {
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        renderer.setColor(color);
        renderer.begin(shapeType);
    }





    static
    {
        renderer = new ShapeRenderer(1000);
    }
}
