/*
 * Owns the single Stage and SpriteBatch and one UnitGroup per LayerType, and drives each frame.
 * init must run before anything else: it builds the batch and a stage whose camera is shifted by
 * cameraOffsetX, routes input to the stage, attaches a group to every layer, and in debug mode
 * adds DebugOverlay and StatsUpdater. update then clears the screen, clamps the delta, sorts
 * layers that have a comparator, runs the registered FrameUpdaters unless paused, acts and draws
 * the stage, and finally calls the LayerRenderer. Its static fields are shared with the package's
 * updaters and debug overlay.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Sort;
import com.sg.a.ui.ObjectPool;
import com.sg.ui.gift.DebugLog;

import java.util.Comparator;
import java.util.Vector;

public final class LayerManager {

    /**
     * Named FrameUpdaters; registering a name twice replaces the earlier updater.
     */
    static ObjectMap updaters;
    static Stage stage;
    private static SpriteBatch batch;
    private static float deltaTime;
    private static double totalTime;
    public static ShaderProgram shader;

    static {
        updaters = new ObjectMap();
        shader = null;
    }

    private static Color clearColor = Color.BLACK;

    /**
     * Reported by getFrameTime only; update steps with the measured delta instead.
     */
    private static float fixedFrameTime = 1 / 30f;

    private static long lastTime = 0;
    /**
     * These statistics through nativeHeap are filled by StatsUpdater for DebugOverlay.
     */
    static int fpsSum;
    static int fpsSamples;
    static int fps = 60;
    static int averageFps = 60;
    static int maxSpritesInBatch;
    static int renderCalls;
    static int totalRenderCalls;
    static com.badlogic.gdx.utils.StringBuilder debugText = new com.badlogic.gdx.utils.StringBuilder();
    static long javaHeap;
    static long nativeHeap;

    static BitmapFont debugFont;

    private static boolean paused = false;
    private static boolean debugEnabled = DebugLog.debugEnabled;

    static int stageActorCount;
    private static float cameraOffsetX;

    public static float getFrameTime() {
        return fixedFrameTime;
    }


    public static void setClearColor(Color c) {
        LayerManager.clearColor = c;
    }

    public static void addActor2(LayerType layer, Actor actor) {
        layer.getGroup().addActor(actor);
    }

    /**
     * A null updater removes the entry under that name instead.
     */
    public static void registerUpdater(String name, FrameUpdater updater) {
        if (updater != null) {
            updaters.put(name, updater);
        } else {
            updaters.remove(name);
        }
    }

    /**
     * Flattens the tree to its non-group actors, recursing into groups and leaving out the actor
     * named debugActor; begin and end pin a snapshot so changes to the children during the walk do
     * not disturb it.
     */
    static Vector collectActors(Group group) {
        Vector actors = new Vector();

        SnapshotArray children = group.getChildren();
        children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            Actor actor = (Actor) children.get(i);

            if (actor instanceof Group) {
                actors.addAll(collectActors((Group) actor));
            } else if (actor.getName() == null || !actor.getName().equals("debugActor")) {
                actors.add(actor);
            }
        }
        children.end();

        return actors;
    }

    private static OrthographicCamera getCamera() {
        return (OrthographicCamera) stage.getCamera();
    }

    private static float overlayOffset;
    private static LayerRenderer layerRenderer;

    public static void init(float width, float height, float cameraOffsetX, LayerRenderer painter) {
        Mesh.forceVBO = true;
        final boolean isGL20 = Gdx.graphics.isGL20Available();
        // The default shader is created only when GL 2.0 is available; otherwise shader stays
        // null.
        if (isGL20) {
            shader = SpriteBatch.createDefaultShader();
        }

        LayerManager.cameraOffsetX = cameraOffsetX;
        overlayOffset = 0;
        layerRenderer = painter;
        // One buffer sized for 3000 sprites, shared with the stage.
        batch = new SpriteBatch(3000, 1);
        stage = new Stage(width, height, false, batch);

        // y axis points down
        getCamera().setToOrtho(true, width, height);

        // Shifts the view right by cameraOffsetX, so with an offset of 40 world x 40 lands on the
        // left edge.
        getCamera().translate(cameraOffsetX, 0);

        Gdx.input.setInputProcessor(stage);
        LayerType[] layers = LayerType.values();
        // Groups are added in enum order and the stage draws children in that order, so later
        // layers appear on top.
        for (int i = 0; i < layers.length; ++i) {
            LayerType layer = layers[i];
            UnitGroup group = new UnitGroup();
            layer.attach(group);
            stage.addActor(group);
        }

        if (debugEnabled) {
            debugFont = AssetPaths.debugFont();
            debugFont.setColor(Color.GREEN);
            Actor debug = new DebugOverlay();
            debug.setName("debugActor");
            stage.addActor(debug);
            registerUpdater("debugUpdate", new StatsUpdater());
        }

    }

    public static void clearListeners() {
        stage.getRoot().clearListeners();
    }

    public static void clearLayer(LayerType layer) {
        layer.getGroup().clear();
    }

    public static float getDeltaTime() {
        return deltaTime;
    }

    public static void update() {

        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Clamping stops a long stall from producing one huge step: a 1.5 s gap advances only 0.2
        // s.
        deltaTime = Math.min(Gdx.graphics.getDeltaTime(), 0.2f);

        LayerType[] values = LayerType.values();
        // Layers with a comparator are re-sorted every frame, so their draw order follows the
        // comparator before act and draw.
        for (int i = 0; i < values.length; i++) {
            if (values[i].getSorter() != null) {
                LayerType layer = values[i];
                Group group = layer.getGroup();
                Comparator sorter = layer.getSorter();
                Sort.instance().sort(group.getChildren(), sorter);
            }
        }

        final float dt = deltaTime;

        //Update services.
        if (!paused)
            for (FrameUpdater updater : (Iterable<FrameUpdater>) updaters.values()) {
                // An updater returning true is removed by looking up its key by identity.
                if (updater.update(dt)) {
                    updaters.remove(updaters.findKey(updater, true));
                }
            }

        stage.act(deltaTime);

        stage.draw();

        // The optional renderer draws after the stage in its own batch pass; drawAbove receives
        // overlayOffset, which init sets to 0.
        if (layerRenderer != null) {
            batch.begin();
            layerRenderer.drawBelow(batch, getCamera().viewportHeight, cameraOffsetX);
            layerRenderer.drawAbove(batch, getCamera().viewportWidth, overlayOffset);
            batch.end();
        }

        totalTime += deltaTime;
    }

    public static SpriteBatch getSpriteBatch() {
        return stage.getSpriteBatch();
    }

    /**
     * @return the stage height
     */
    public static float getStageHeight() {
        return stage.getHeight();
    }

    public static Stage getStage() {
        return stage;
    }

    /**
     * Empties every layer group while keeping the groups on the stage, frees pooled objects, then
     * asks for garbage collection.
     */
    public static void reset() {
        LayerType[] layers = LayerType.values();
        for (int i = 0; i < layers.length; i++) {
            LayerType layerType = layers[i];
            layerType.getGroup().clear();
        }

        ObjectPool.freeAllCreated();
        System.gc();
    }

    public static Group getRoot() {
        return stage.getRoot();
    }


    public static UnitGroup getLayer(LayerType layer) {
        return layer.getGroup();
    }
}
