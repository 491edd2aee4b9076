package com.sg.a.a.shell;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Where the game's files live: every name is a path under the internal (classpath) root.
 */
public final class AssetPaths {

    public static String resolve(String name) {
        return name;
    }

    public static FileHandle resolveAsset(String name) {
        return Gdx.files.internal(resolve(name));
    }

    public static FileHandle open(String path) {
        return Gdx.files.internal(path);
    }

    public static String readText(FileHandle file) {
        return file.readString("UTF-8");
    }

    public static String mapPath(String name) {
        return "map/" + name;
    }

    public static String layoutPath(String name) {
        return "layout/" + name;
    }

    public static String bonusPath(String name) {
        return "bonus/" + name;
    }

    /**
     * Must equal the key GameData fetches the script with, resolveAsset(name).path().
     */
    public static String scriptPath(String name) {
        return resolveAsset(name).path();
    }

    public static String dbPath(String name) {
        return "data/" + name + ".pak";
    }

    public static BitmapFont debugFont() {
        return new BitmapFont(true);
    }
}
