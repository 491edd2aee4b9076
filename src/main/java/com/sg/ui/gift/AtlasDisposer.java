/*
 * Collects atlas paths in a static set, so duplicates collapse, and later unloads them together:
 * disposeAll passes each queued path to AssetManager.unload and then empties the set.
 */
package com.sg.ui.gift;

import com.sg.a.a.shell.AssetManager;
import java.util.HashSet;
import java.util.Set;

public final class AtlasDisposer {
    private static Set<String> disposeQueue = new HashSet<String>();

    public static void disposeAll() {
        for (String atlasPath : disposeQueue) {
            AssetManager.unload(atlasPath);
            System.out.println("########disposeAltas#####:");
        }
        disposeQueue.clear();
    }

    public static void addToDisposeQueue(String atlasPath) {
        disposeQueue.add(atlasPath);
        System.out.println("********addToDisposeWhileEnd*********" + disposeQueue.size());
    }

}
