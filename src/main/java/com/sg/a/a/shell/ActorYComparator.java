/*
 * Orders scene actors by ascending Y position, so the one lower on screen sorts first; equal Y
 * values compare as zero.
 */
package com.sg.a.a.shell;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ActorYComparator implements Comparator {
    final LayerType layer;
    ActorYComparator(LayerType layerType) {
        layer = layerType;
    }
    public final int compare(Object obj1, Object obj2) {
        // Either argument that is not an Actor makes these casts throw ClassCastException.
        Actor actor1=(Actor)obj1;
        Actor actor2=(Actor)obj2;
        if(actor1.getY() < actor2.getY()) {
            return -1;
        } else if(actor1.getY() > actor2.getY()) {
            return 1;
        } else {
            return 0;
        }
    }
}
