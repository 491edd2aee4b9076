package com.sg.a.a.shell;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.brironor.engine.transition.Transition;

/**
 * Game driver that can blend between screens.  When a new screen is
 * set together with a transition, the outgoing screen is rendered once
 * into an FBO; on each following {@code render} call the incoming screen
 * is rendered into a second FBO and both buffers are drawn through the
 * transition until its duration has elapsed.  Without a transition (or
 * once it has finished) the active screen is rendered directly.
 *
 * Lifecycle calls (resume, pause, resize, dispose) are forwarded
 * to the active screen if one is installed.
 */
public abstract class TransitionGame implements ApplicationListener {
    // whether screen transitions are enabled
    private static boolean transitionsEnabled = true;
    
    private GameScreen screen;
    private Transition transition;
    private SpriteBatch batch;
    private FrameBuffer prevBuffer;
    private FrameBuffer nextBuffer;
    private float transitionTime;
    private boolean transitionDone;

   	public final void setScreen(GameScreen newScreen) {
   		setScreen(newScreen, null);
   	}
    
    /**
     * Installs {@code newScreen}.  If a transition object is
     * supplied, the outgoing screen is first rendered into an
     * FBO, then on subsequent {@code render} calls both buffers
     * are blended through the transition until its duration
     * has elapsed.
     */
    public final void setScreen(GameScreen newScreen, Transition newTransition) {
        System.gc();
        
        ParticleData.reset();
        newScreen.setGame(this);
        if(transitionsEnabled && newTransition != null) {
            final int w = Gdx.graphics.getWidth();
            final int h = Gdx.graphics.getHeight();
            transitionDone = false;
            if(batch == null) {
                batch = new SpriteBatch(2);
                prevBuffer = new FrameBuffer(
                        Pixmap.Format.RGB565, w, h, false);
                nextBuffer = new FrameBuffer(
                        Pixmap.Format.RGB565, w, h, false);
            }
            if(screen != null) {
                prevBuffer.begin();
                screen.render(0);
                prevBuffer.end();
                screen.hide();
            }
            screen = newScreen;
            screen.show();
            screen.resize(w, h);
            transition = newTransition;
            transitionTime = 0;
        } else {
            if(screen != null) screen.hide();
            screen = newScreen;
            screen.show();
            transitionDone = true;
        }
    }
    
    @Override
    public void dispose() {
        if(screen != null) screen.hide();
        if(batch != null) {
            prevBuffer.dispose();
            screen = null;
            nextBuffer.dispose();
            batch.dispose();
            batch = null;
        }
    }
    
    @Override
    public void pause() {
        if(screen != null) screen.pause();
    }
    
    @Override
    public void render() {
        if(!transitionDone && transitionsEnabled && transition != null) {
            final float delta = Math.min(
                    LayerManager.getDeltaTime(),
                    LayerManager.getFrameTime());
            final float p = transition.duration;
            transitionTime = Math.min(transitionTime + delta, p);
            if(transitionTime >= p) {
                transition = null;
                transitionDone = true;
            } else {
                nextBuffer.begin();
                screen.render(delta);
                nextBuffer.end();
                final float r = transitionTime / p;
                transition.render(batch, 
                        prevBuffer.getColorBufferTexture(), 
                        nextBuffer.getColorBufferTexture(), r);
            }
        } else {
            screen.render(0);
        }
    }
    
    @Override
    public void resize(int width, int height) {
        if(screen != null) screen.resize(width, height);
    }
    
    @Override
    public void resume() {
        if(screen != null) screen.resume();
    }
}
