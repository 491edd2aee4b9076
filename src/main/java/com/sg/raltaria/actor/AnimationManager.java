/*
 * Loads animation descriptions from JSON into a static registry and removes them again. load reads
 * the resolved path plus ".json", builds Frame and FrameElement arrays for each entry, and stores
 * an AnimationData under a pack@name key. getEntry and findEntry look entries up by that key.
 * isLoaded scans the stored entries by packDir, so load does nothing for a pack that is already
 * present. unload drops every key starting with pack@, then asks AssetManager to release the
 * ".pack" assets listed for the pack and the pack itself. All state is static and shared by every
 * caller.
 */
package com.sg.raltaria.actor;

import java.util.Iterator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.brironor.action.ScriptActionLoader;
import com.sg.a.a.shell.AssetPaths;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.TextUtils;

public final class AnimationManager {
    /**
     * Maps makeKey(pack, name) strings to AnimationData, so equal animation names in different
     * packs do not collide.
     */
    private static ObjectMap animations = new ObjectMap();
    private static AnimationLibrary primaryLibrary;
    private static AnimationLibrary secondaryLibrary;
    /**
     * Per-pack list of names whose ".pack" assets unload releases; load stores a new empty Array
     * for the pack.
     */
    private static ObjectMap packsByName = new ObjectMap();

    public static Array getPackNames(String str) {
        return (Array)packsByName.get(str);
    }

    public static AnimationLibrary getPrimaryLibrary() {
        return primaryLibrary;
    }

    /**
     * Builds the registry key, e.g. pack "hero" and animation "run" give "hero@run".
     */
    protected static String makeKey(String packName, String animationName) {
        StringBuilder key = new StringBuilder("");
        key = key.append(packName);
        key = key.append("@");
        key = key.append(animationName);
        return key.toString();
    }

    /**
     * Splits each script line into arguments with ScriptActionLoader and drops lines that split to
     * null; null or empty input returns null instead of an empty array.
     */
    private static String[][] parseScripts(String[] scripts) {
        if (scripts != null && scripts.length != 0) {
            Array args = new Array();
            for (int i = 0; i < scripts.length; i++) {
                String[] arg = ScriptActionLoader.splitArgs(scripts[i]);
                if (arg != null) {
                    args.add(arg);
                }
            }
            return (String[][])args.toArray(String[].class);
        }
        return null;
    }

    protected static AnimationData getEntry(String packName, String animationName) {
        return findEntry(makeKey(packName, animationName));
    }

    public static AnimationLibrary getSecondaryLibrary() {
        return secondaryLibrary;
    }

    /**
     * Removes every key of the form packName@animation. The pack must have been loaded, since its
     * name list is iterated.
     */
    public static void unload(String packName) {
        String key;
        // Iterates over a copied key array so that removing entries does not disturb iteration of
        // the live map.
        Iterator iterator = animations.keys().toArray().iterator();
        while (iterator.hasNext()) {
            key = (String)iterator.next();
            if (key.startsWith(packName+"@")) {
                animations.remove(key);
            }
        }
        iterator = getPackNames(packName).iterator();
        while (iterator.hasNext()) {
            key = (String)iterator.next();
            AssetManager.unload(key+".pack");
            System.out.println("animation unload texture _____________ "+(key+".pack"));
        }
        System.out.println("animation unload _____________ "+AssetPaths.resolve(packName));
        AssetManager.unload(packName);
    }

    /**
     * Compares packDir exactly.
     */
    public static boolean isLoaded(String packName) {
        // Linear scan over all entries; true as soon as one entry's packDir equals packName.
        Iterator it = animations.values().iterator();
        while (it.hasNext()) {
            if (((AnimationData) it.next()).packDir.equals(packName)) {
                return true;
            }
        }
        return false;
    }

    public static String[] getLoadedNames() {
        return (String[])animations.keys().toArray().toArray(String.class);
    }

    public static void load(String animFile) {
        // Skipping an already loaded pack keeps its existing entries and packsByName list
        // untouched.
        if (!isLoaded(animFile)) {
            FrameElement[] ele_array;
            int i;
            // The root is read as an array; each element describes one animation of this pack.
            JsonValue root = new JsonReader().parse(AssetPaths.open(AssetPaths.resolve(animFile)+".json"));
            int len = root.size;
            for (int k = 0; k < len; k++) {
                JsonValue v = root.get(k);
                String name = v.getString("name");
                if (animations.containsKey(name)) {
                    return;
                }
                float ox = v.getFloat("originX");
                float oy = v.getFloat("originY");
                float w = v.getFloat("w");
                float h = v.getFloat("h");
                String[] script = TextUtils.toStringArray(v.get("script"));
                JsonValue frames = v.get("frames");
                int frameCount = frames.size;
                Frame[] frameArray = new Frame[frameCount];
                FrameElement[][] cells = new FrameElement[frameCount][];
                for (i = 0; i < frameCount; i++) {
                    JsonValue frame = frames.get(i);
                    // The delay is truncated to an int; FrameSequencer expands each frame into
                    // |delay| timeline slots and marks frames whose delay is zero or less with a
                    // negative value.
                    int delay = (int) frame.getFloat("delay");
                    JsonValue elements = frame.get("elements");
                    cells[i] = new FrameElement[elements.size];
                    for (int j = 0; j < elements.size; j++) {
                        ele_array = cells[i];
                        ele_array[j] = new FrameElement();
                        JsonValue target = elements.get(j);
                        ele_array[j].packName = target.getString("res_dir");
                        ele_array[j].unitName = target.getString("res_name");
                        ele_array[j].type = (byte) target.getInt("res_type");
                        // Type 2 elements take this animation file as their pack instead of the
                        // res_dir value.
                        if (ele_array[j].type == 2) {
                            ele_array[j].packName = animFile;
                        }
                        ele_array[j].name = target.getString("name");
                        ele_array[j].sequenceIndex = (short) target.getInt("curFrame");
                        ele_array[j].x = target.getFloat("x");
                        ele_array[j].y = target.getFloat("y");
                        ele_array[j].width = target.getFloat("w");
                        ele_array[j].height = target.getFloat("h");
                        ele_array[j].originX = target.getFloat("originX");
                        ele_array[j].originY = target.getFloat("originY");
                        ele_array[j].scaleX = target.getFloat("scaleX");
                        ele_array[j].scaleY = target.getFloat("scaleY");
                        ele_array[j].rotation = target.getFloat("rotation");
                        ele_array[j].flipMode = (byte) target.getInt("transMode");
                        ele_array[j].tint = target.getInt("argb");
                        ele_array[j].script = TextUtils.toStringArray(target.get("script"));
                    }
                    // Frame-level scripts go through parseScripts like the animation-level script,
                    // so empty lists become null.
                    String[] s = TextUtils.toStringArray(frame.get("script"));
                    frameArray[i] = new Frame(delay, parseScripts(s));
                }
                // Stored under the pack@name key, for example "hero@run"; packDir keeps animFile,
                // which lets isLoaded match later calls.
                animations.put(makeKey(animFile, name), new AnimationData(animFile, name, ox, oy, w, h, parseScripts(script), frameArray, cells));
                packsByName.put(animFile, new Array());
            }
        }
    }

    protected static AnimationData findEntry(String name) {
        return (AnimationData)animations.get(name);
    }
}
