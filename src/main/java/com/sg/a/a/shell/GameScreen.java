package com.sg.a.a.shell;

import com.sg.brironor.engine.transition.Transition;

/**
 * Base of every screen. TransitionGame calls show, render, hide and the lifecycle methods; a
 * screen fills in the hooks: onInit then onEnter when shown, onLoad every frame, dispose when
 * hidden, and the touch and gesture handlers forwarded from the stage root.
 */
public abstract class GameScreen {

    private TransitionGame game;

    final void setGame(TransitionGame game) {
        this.game = game;
    }

    public final void setScreen(GameScreen screen) {
        game.setScreen(screen);
    }

    public final void setScreen(GameScreen screen, Transition transition) {
        game.setScreen(screen, transition);
    }

    /**
     * Forwards the stage root's input to this screen, then builds it (onInit) and enters it.
     */
    public void show() {
        LayerManager.getRoot().addListener(new InputForwarder(this));
        LayerManager.getRoot().addListener(new TouchGestureListener(this));
        onInit();
        onEnter();
    }

    /**
     * Disposes the screen, then removes the root's listeners and empties the layers (with their
     * listeners).
     */
    public void hide() {
        dispose();
        LayerManager.clearListeners();
        LayerManager.reset();
    }

    /**
     * The argument is ignored; LayerManager takes its own frame delta.
     */
    public void render(float delta) {
        onLoad();
        LayerManager.update();
    }

    public void resize(int width, int height) {
    }

    public void pause() {
        SoundManager.pause();
    }

    public void resume() {
        SoundManager.resume();
    }

    public void onInit() {
    }

    public void onEnter() {
    }

    public void onLoad() {
    }

    public void dispose() {
    }

    /**
     * Returns true so the root keeps the touch and later receives its touchUp.
     */
    public boolean onTouchDown(int x, int y, int pointer) {
        return true;
    }

    public void onTouchUp(int x, int y, int pointer, int button) {
    }

    public void onTouchDragged(int x, int y, int pointer) {
    }

    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    void handleEnter() {
    }

    void handleExit() {
    }

    boolean handleKeyDown() {
        return false;
    }

    boolean handleKeyTyped() {
        return false;
    }

    boolean handleKeyUp() {
        return false;
    }

    boolean handleMouseMoved() {
        return false;
    }

    boolean handleScrolled() {
        return false;
    }

    boolean handleLongPress() {
        return false;
    }

    void handlePinch() {
    }

    void handleTap(int count) {
    }

    void handleZoom() {
    }
}
