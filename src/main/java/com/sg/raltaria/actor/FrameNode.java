/*
 * Builds the drawable node tree for one cell of an animation frame. A type 0 element resolves its
 * atlas region, loading and caching the atlas and adding the pack name to AnimationManager's list
 * for this animation. Any other type refers to another animation and becomes a group whose
 * children are built from that animation's cells at the element's sequence index. Each node keeps
 * flip mode and rotation apart from its element so drawFrame can use the element's own values.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.shell.AssetManager;

final class FrameNode {
  FrameElement frame;
  FrameNode[] children;
  AtlasRegion region;
  int flipMode;
  float rotation;
  final AnimActor owner;

  /**
   * clone copies the element, which is needed when it is the shared result frame from
   * composeFrame.
   */
  public FrameNode(AnimActor owner, FrameElement frame, boolean clone) {
    this.owner = owner;
    this.flipMode = frame.flipMode;
    this.rotation = frame.rotation;

    if (clone) {
      this.frame = new FrameElement(frame);
    } else {
      this.frame = frame;
    }

    switch (frame.type) {
    case 0:
      String packName = frame.packName, unitName = frame.unitName;
      Named nameResolver = owner.nameResolver;
      if (nameResolver != null) {
        // A resolver replaces the element's pack name, so one animation can draw from another
        // atlas.
        packName = nameResolver.getName();
      }

      TextureAtlas atlas;

      final ObjectMap<String, TextureAtlas> atlasCache = AnimActor.atlasCache;
      if ((atlas = atlasCache.get(packName)) == null) {

        // Loads "<pack>.pack" only on the first use of that pack name in the cache.
        atlasCache.put(packName, (atlas = AssetManager.loadAtlas(packName + ".pack")));
        Array<String> packNames = AnimationManager.getPackNames(owner.animName);
        if (!packNames.contains(packName, false)) {
          packNames.add(packName);
        }
      }
      region = atlas.findRegion(unitName);
      if (region == null)
        System.out.println(packName + "----------" + unitName);

      break;
    default: //reference to other animation
      final AnimationData entry = AnimationManager.findEntry(AnimationManager.makeKey(frame.packName, frame.unitName));
      // Maps the element's sequence index to a cell row of the referenced animation.
      int index = FrameSequencer.frameIndexAt(entry.frames, frame.sequenceIndex);
      FrameElement[] cells = entry.cells[index];

      this.children = new FrameNode[cells.length];
      for (int k = 0; k < cells.length; k++) {
        FrameElement childFrame = cells[k];
        if (owner.relative) {
          childFrame = AnimActor.composeFrame(frame, childFrame);
        }
        children[k] = new FrameNode(owner, childFrame, owner.relative);
        // Children keep the referenced cell's own rotation and flip, not the composed values.
        children[k].rotation = cells[k].rotation;
        children[k].flipMode = cells[k].flipMode;
      }

      break;
    }
  }
}
