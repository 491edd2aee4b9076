/*
 * Defines six fixed scene layers, each with a group name and a touchable mode. attach binds a
 * UnitGroup to its layer and configures it, and only after that do getGroup and getSorter return
 * what attach stored.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.Comparator;

public enum LayerType {
    bottom("bottom", Touchable.childrenOnly),
    map("map", Touchable.childrenOnly),
    sprite("sprite", Touchable.childrenOnly),
    effect("effect", Touchable.childrenOnly),
    ui("ui", Touchable.childrenOnly),
    top("top", Touchable.childrenOnly);

    private String name;
    private Touchable touchable;
    private UnitGroup group;
    private Comparator sorter;
    LayerType(String layerName, Touchable touch) {
        name = layerName;
        touchable = touch;    
    }
    /**
     * Returns null until attach has run for this layer.
     */
    public final UnitGroup getGroup() {
        return group;
    }
    public final void attach(UnitGroup g) {
        group = g;
        g.setTransform(false);
        g.setName(name);
        g.setTouchable(touchable);
        // Each of the six constants has its own case here, so getSorter returns null after attach
        // for every layer.
        switch(this) {
            case top:
            case ui:
            case effect:
            case sprite:
            case map:
            case bottom:
                sorter = null;
                break;
            default:
                sorter = new ActorYComparator(this);
                break;
        }
    }
    public final Comparator getSorter() {
        return sorter;
    }
}
