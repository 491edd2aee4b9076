package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The game's static asset manager over one libGDX AssetManager. Atlases and fonts are loaded
 * flipped for the y-down camera; data files go through CustomAssetLoader with their decoder.
 * Music is opened apart from the manager, because a tune may share its file name with a sound.
 */
public final class AssetManager {

    private static final FileHandleResolver resolver = new InternalFileHandleResolver();
    private static final com.badlogic.gdx.assets.AssetManager manager =
            new com.badlogic.gdx.assets.AssetManager(resolver);
    private static final ObjectMap<String, Music> musics = new ObjectMap<String, Music>();

    static {
        manager.setLoader(Object.class, new CustomAssetLoader(resolver));
    }

    private static <T> T loadSync(String path, Class<T> type, com.badlogic.gdx.assets.AssetLoaderParameters<T> param) {
        if (!manager.isLoaded(path, type)) {
            manager.load(path, type, param);
            manager.finishLoading();
        }
        return manager.get(path, type);
    }

    public static TextureAtlas loadAtlas(String path) {
        return loadSync(path, TextureAtlas.class, new TextureAtlasParameter(true));
    }

    public static Sound loadSound(String path) {
        return loadSync(path, Sound.class, null);
    }

    public static Texture loadTexture(String path) {
        return loadSync(path, Texture.class, null);
    }

    public static BitmapFont loadFont(String path) {
        BitmapFontParameter param = new BitmapFontParameter();
        param.flip = true;
        return loadSync(path, BitmapFont.class, param);
    }

    public static Music loadMusic(String path) {
        Music music = musics.get(path);
        if (music == null) {
            music = Gdx.audio.newMusic(Gdx.files.internal(path));
            musics.put(path, music);
        }
        return music;
    }

    /**
     * Queues an atlas (flipped) unless it is loaded already.
     */
    public static void load(String packPath) {
        if (!manager.isLoaded(packPath)) {
            manager.load(packPath, TextureAtlas.class, new TextureAtlasParameter(true));
        }
    }

    /**
     * Queues a data file decoded by the given decoder unless it is loaded already.
     */
    public static void load(String path, AssetDecoder decoder) {
        if (!manager.isLoaded(path)) {
            CustomLoaderParameters param = new CustomLoaderParameters();
            param.reader = decoder;
            manager.load(path, Object.class, param);
        }
    }

    /**
     * Queues a particle effect whose images come from the given atlas; the atlas is queued first
     * so it is loaded flipped.
     */
    public static void loadParticle(String path, String atlasPath) {
        load(atlasPath);
        if (!manager.isLoaded(path)) {
            ParticleEffectParameter param = new ParticleEffectParameter();
            param.atlasFile = atlasPath;
            manager.load(path, ParticleEffect.class, param);
        }
    }

    /**
     * The decoded data file, loaded now if it is not loaded yet.
     */
    public static Object get(String path, AssetDecoder decoder) {
        if (!manager.isLoaded(path)) {
            load(path, decoder);
            manager.finishLoading();
        }
        return manager.get(path);
    }

    public static Object loadNow(FileHandle file, AssetDecoder decoder) {
        return get(file.path(), decoder);
    }

    /**
     * Unloads the asset; a name that is not loaded is ignored.
     */
    public static void unload(String path) {
        if (manager.isLoaded(path)) {
            manager.unload(path);
        }
    }

    /**
     * Releases the battle's interface packs, the ones BattleHud.loadUiPacks queues.
     */
    public static void unloadAll() {
        unload("ui/supply.pack");
        unload("ui/ui_pause.pack");
        unload("ui/play.pack");
    }

    public static void finishLoading() {
        manager.finishLoading();
    }

    public static boolean update() {
        return manager.update();
    }

    public static boolean isFinished() {
        return manager.getQueuedAssets() == 0;
    }

    /**
     * Progress of the queued files as a percent, 0 to 100.
     */
    public static float getProgress() {
        return manager.getProgress() * 100;
    }
}
