/*
 * Plays and draws a frame-based animation as a scene2d actor. applyAnimation looks up an
 * AnimationData entry, builds a FrameNode grid from its cells and starts a FrameSequencer. act
 * advances the sequencer to choose the current frame row, and draw passes each element of that row
 * through composeFrame with the actor's own transform before drawFrame renders it. Elements that
 * reference another animation become groups of child nodes. The scratch frame, result frame and
 * scratch region are static, so every instance shares them, and a frame returned by captureFrame
 * or composeFrame holds only until the next call.
 */
package com.sg.raltaria.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.ShapeDrawer;

public class AnimActor extends Actor implements Pool.Poolable {
  public static boolean debug = false;
  /**
   * Reused by captureFrame on every draw instead of allocating a new frame.
   */
  private static final FrameElement scratchFrame = new FrameElement(null);
  /**
   * Overwritten by each composeFrame call, so callers must use or copy it before composing again.
   */
  private static final FrameElement resultFrame = new FrameElement(null);
  private static AtlasRegion scratchRegion;
  private static final Color groupColor = new Color();

  /**
   * Keyed by pack name and filled by FrameNode while nodes are built; applyAnimation clears it
   * after building, so it only avoids repeat loads within one build.
   */
  final static ObjectMap<String, TextureAtlas> atlasCache = new ObjectMap<>();

  public AnimActor() { }

  public AnimActor(String grpName, String unitName) {
    // Field initializers run before this body, so this uses playMode 2, a null resolver and
    // listener, and relative false.
    applyAnimation(grpName, unitName, playMode, nameResolver, listener, relative);
  }

  public boolean relative = false;

  private FrameSequencer player;
  private FrameNode[][] frames;
  private Frame[] ranges;
  String animName;
  Named nameResolver;
  private ActorVisitor listener;
  private byte playMode = 2;
  private byte flipMode;
  /**
   * rawIndex is the sequencer's signed, 1-based index and frameIndex is its 0-based row: rawIndex
   * -3 gives frameIndex 2, and draw skips drawing while rawIndex is negative.
   */
  private short rawIndex = 1, frameIndex = 0;
  private boolean useDelta = true;

	/**
	 * Draws one composed element at a position relative to the actor's origin, applying only the
	 * alpha of the element's tint and restoring the batch colour afterwards.
	 */
	private void drawFrame(SpriteBatch batch, FrameElement frame, int flipMode, float parentRotation, AtlasRegion region) {
		float x = frame.x - getOriginX(), y=frame.y - getOriginY(); //to relative 
		float originX = frame.originX, originY = frame.originY;
		float scaleX = frame.scaleX, scaleY = frame.scaleY;
		float rotation = frame.rotation, width = frame.width, height = frame.height;
		int tint = frame.tint;
		Color batchClr = batch.getColor();
		final boolean applyTint = tint != Color.WHITE.toIntBits();
		if (applyTint) {//if == WHITE,then the tinted color is original color too.
			// Masks off the low 24 bits and keeps the top byte, so a tint of 0x80FFFFFF gives
			// alpha 128, and the batch alpha is multiplied by 128/255.
			float a = (~0xffffff & tint) >>> 24;
			batch.setColor(batchClr.r, batchClr.g, batchClr.b, a / 255f * batchClr.a);
		}
		int mode = frame.flipMode;
		// For a horizontally or vertically mirrored node, twice the parent rotation is removed:
		// parentRotation 30 and rotation 50 give 360 - 60 + 50 = 350.
		if (flipMode == 1 || flipMode == 2) {
			rotation = 360 - parentRotation - parentRotation + rotation;
		}

		// Drawing from a copy lets flip() run without changing the atlas's own region, and
		// setRegion copies the source texture coordinates, so flips from an earlier draw don't
		// pile up.
		if (scratchRegion == null) {
			scratchRegion = new AtlasRegion(region);
		} else {
			scratchRegion.setRegion(region);
			scratchRegion.index = region.index;
			scratchRegion.name = region.name;
			scratchRegion.offsetX = region.offsetX;
			scratchRegion.offsetY = region.offsetY;
			scratchRegion.packedWidth = region.packedWidth;
			scratchRegion.packedHeight = region.packedHeight;
			scratchRegion.originalWidth = region.originalWidth;
			scratchRegion.originalHeight = region.originalHeight;
			scratchRegion.rotate = region.rotate;
			scratchRegion.splits = region.splits;
		}

		AtlasRegion reg = scratchRegion;
		// Mode 1 mirrors horizontally, 2 vertically and 3 both; 0 draws the region as packed.
		switch (mode) {
		case 1:
			reg.flip(true, false);
			break;
		case 2:
			reg.flip(false, true);
			break;
		case 3:
			reg.flip(true, true);
			break;
		}

		if (reg != null) {
			// The plain draw is used only when there is no scale or rotation and the region was
			// not rotated when packed; packed-rotated regions need the overload with the clockwise
			// flag.
			if (scaleX == 1 && scaleY == 1 && rotation == 0 && !scratchRegion.rotate)
				batch.draw(reg, x, y);
			else if (scratchRegion.rotate)
				batch.draw(reg, x, y, originX, originY, width, height, scaleX, scaleY, rotation, false);
			else
				batch.draw(reg, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
			if (applyTint) {
				batch.setColor(batchClr);
			}
		}
	}

  /**
   * The flag passed as absolute is stored in relative, which FrameNode reads while the nodes below
   * are built, so it must be set first.
   */
  private void applyAnimation(String grpName, String unitName, byte mode, Named resolver, ActorVisitor visitor,
      boolean absolute) {
    relative = absolute;
    AnimationData entry = AnimationManager.getEntry(grpName, unitName);

    // A missing entry lists every loaded animation name and returns, leaving the previous
    // animation and its state untouched.
    if (entry == null) {
      System.err.println("can't find animation [" + grpName + " " + unitName + "]\r\n" + " begin");

      for (String string : AnimationManager.getLoadedNames()) {
        System.err.println(" __________ " + string);
      }
      System.err.println(" __________ end");
      return;
    }
    playMode = mode;
    listener = visitor;
    animName = grpName;
    nameResolver = resolver;

    FrameElement[][] frameCells = entry.cells;
    frames = new FrameNode[frameCells.length][];
    for (int i = 0; i < frameCells.length; i++) {
      frames[i] = new FrameNode[frameCells[i].length];

      for (int k = 0; k < frameCells[i].length; k++) {
        frames[i][k] = new FrameNode(this, frameCells[i][k], false);
      }
    }

    ranges = entry.frames;

    atlasCache.clear();

    // The sequencer gets the layer's frame time, the entry's frame ranges and the play mode.
    player = new FrameSequencer(LayerManager.getFrameTime(), ranges, mode);
    player.frameAt(0);

    setOrigin(entry.originX, entry.originY);
    setSize(entry.width, entry.height);
    setName(entry.name);

    AnimationManager.getPrimaryLibrary();
    rawIndex = player.frameAt(0);
    // Starts at the sequencer's first index: rawIndex 1 gives frameIndex 0.
    frameIndex = (short) (Math.abs(rawIndex) - 1);
  }

  /**
   * Packs the actor's current transform and flip into the shared scratch frame so it can act as
   * the parent in composeFrame.
   */
  private FrameElement captureFrame() { // no arguments
    scratchFrame.x = getX();
    scratchFrame.y = getY();
    scratchFrame.width = getWidth();
    scratchFrame.height = getHeight();
    scratchFrame.originX = getOriginX();
    scratchFrame.originY = getOriginY();
    scratchFrame.rotation = getRotation();
    scratchFrame.scaleX = getScaleX();
    scratchFrame.scaleY = getScaleY();

    scratchFrame.flipMode = flipMode;
    scratchFrame.tint = Color.WHITE.toIntBits();
    return scratchFrame;
  }

	 /**
	  * Maps a child element from its parent's local space into the parent's space: it offsets by
	  * the origins, scales and rotates about the parent origin, mirrors by flip mode, then adds
	  * the parent position.
	  */
	 static FrameElement composeFrame(FrameElement parentShifted, FrameElement child) { // result在world世界坐标系中：
		float originX = parentShifted.originX, originY = parentShifted.originY;
		float x = child.x, y = child.y;
		float rotation = child.rotation, scaleX = child.scaleX, scaleY = child.scaleY;

		float rootX = x, rootY = y; // shift child to the root's coordinate system
		// After this x is the child origin minus the parent origin, and rootX below becomes the
		// pivot offset added back after rotating; child x 10, child originX 5 and parent originX
		// 20 give x = -5 and rootX = 15, so the unrotated, unscaled result is again 10.
		x = -(originX + (-rootX - child.originX));
		y = -(-rootY - child.originY + originY);
		rootX -= x;
		rootY -= y;

		float parentScaleX = parentShifted.scaleX, parentScaleY = parentShifted.scaleY;
		// Scaling the offset from the parent origin keeps the child anchored to that origin while
		// it grows.
		if (parentScaleX != 1 || parentScaleY != 1) {
			x *= parentScaleX;
			y *= parentScaleY;
			scaleX *= parentScaleX;
			scaleY *= parentScaleY;
		}

		float parentRotation = parentShifted.rotation;
		if (parentRotation != 0) {
			float cos = MathUtils.cosDeg(parentRotation),
			sin = MathUtils.sinDeg(parentRotation);
			// Rotates the offset vector by the parent rotation and adds the parent rotation to the
			// child's own.
			final float temp = y * cos + x * sin + rootY;
			rotation += parentRotation;
			x = rootX + (x * cos - y * sin);
			y = temp;
		} else {
			y += rootY;
			x += rootX;
		}

		float tmpX = child.originX;
		float tmpY = child.originY;

		resultFrame.width = child.width;
		resultFrame.height = child.height;

		// Flip modes combine by XOR: a parent of 1 with a child of 3 gives 2.
		resultFrame.flipMode = (byte) (parentShifted.flipMode ^ child.flipMode);
		switch (child.flipMode ^ resultFrame.flipMode) {
		case 1:
			// Mirrors within the parent width: parent width 100, x 10 and child width 20 give x =
			// 70, and the origin is mirrored within the child.
			x = parentShifted.width - x - child.width; 
			rotation = 360 - rotation;
			tmpX = child.width - tmpX;
			break;
		case 2:
			y = parentShifted.height - y - child.height;
			rotation = 360 - rotation;
			tmpY = child.height - tmpY;
			break;
		// Mirroring both axes leaves the rotation as it is.
		case 3:
			x = parentShifted.width - x - child.width;
			y = parentShifted.height - y - child.height;
			tmpX = child.width - tmpX;
			tmpY = child.height - tmpY;
			break;
		}

		resultFrame.packName = child.packName;
		resultFrame.unitName = child.unitName;
		resultFrame.type = child.type;
		resultFrame.scaleX = scaleX;
		resultFrame.scaleY = scaleY;
		resultFrame.originX = tmpX;
		resultFrame.originY = tmpY;
		resultFrame.x = parentShifted.x + x;
		resultFrame.y = parentShifted.y + y;
		resultFrame.rotation = rotation;
		resultFrame.tint = child.tint;
		return resultFrame;
	}

  public final void setListener(ActorVisitor usr) {
    listener = usr;
  }

  /**
   * Keeps the current group, play mode, resolver and listener and switches only the unit.
   */
  public final void setAnimation(String unitName) {
    applyAnimation(animName, unitName, playMode, nameResolver, listener, relative);
  }

  public final void setAnimationMode(String unitName, byte mode) {
    applyAnimation(animName, unitName, mode, nameResolver, listener, relative);
  }

  public final void setAnimation(String grpName, String unitName) {
    applyAnimation(grpName, unitName, playMode, nameResolver, listener, relative);
  }

  @Override
  public void act(float delta) {
    super.act(delta);

    if (player != null) {

      // The listener is called on each act while the sequencer reports it has finished.
      if (listener != null && player.isFinished()) {
        listener.visit(this);
        // visit may have reset this actor, leaving player null.
        if (player == null)
          return;  // 如果visit中清空了资源
      }

      // With useDelta the frame follows elapsed time; otherwise it steps one index per act.
      if (useDelta) {
        rawIndex = player.frameAt(delta);
      } else {
        rawIndex = (short) player.nextIndex(rawIndex);
      }

      frameIndex = (short) (Math.abs(rawIndex) - 1);
      if (player.consumeChange()) {
        final int index = frameIndex;
        if (AnimationManager.getSecondaryLibrary() != null && index >= 0) {
          Frame ts = ranges[index];
          if (ts.scripts != null && ts.scripts.length != 0) {
            String[][] scripts = ts.scripts;
          }
        }
      }

    }
  }

  @Override
  public void draw(SpriteBatch batch, float parentAlpha) {// get pos in parent's coordinate
    // The batch colour becomes the actor colour with alpha multiplied by parentAlpha.
    if (player != null) {
      Color batchClr = getColor();
      batch.setColor(batchClr.r, batchClr.g, batchClr.b, batchClr.a * parentAlpha);
      if (rawIndex >= 0) {
        FrameNode[] nodes = frames[frameIndex];
        for (int i = 0; i < nodes.length; i++) {
          // Only elements that reference another animation have children.
          boolean isGroup = nodes[i].children != null;
          if (isGroup) {
            int tint = nodes[i].frame.tint;
            // getColor returns the batch's shared object, which drawFrame overwrites, so it is copied.
            Color color = groupColor.set(batch.getColor());
            boolean applyTint = tint != Color.WHITE.toIntBits();
            if (applyTint) {
              float a = (~0xffffff & tint) >>> 24;
              batch.setColor(color.r, color.g, color.b, a / 255f * color.a);
            }
            FrameNode[] children = nodes[i].children;
            for (int k = 0; k < children.length; k++) {
              FrameElement frame = children[k].frame;
              FrameElement resultFrame = frame;
              // When not relative, children are moved into the group element's space here; when
              // relative, FrameNode has already composed and copied them.
              if (!relative) {
                resultFrame = composeFrame(nodes[i].frame, frame);
              }
              // The second composition moves the element from animation space into the actor's
              // space.
              resultFrame = composeFrame(captureFrame(), resultFrame);
              drawFrame(batch, resultFrame, children[k].flipMode, children[k].rotation, children[k].region);
            }
            if (applyTint) {
              batch.setColor(color);
            }
          } else {
            final FrameElement finalResult = composeFrame(captureFrame(), nodes[i].frame);
            final FrameNode node = nodes[i];
            drawFrame(batch, finalResult, node.flipMode, node.rotation, node.region);
          }
        }
      }
      if (debug) {
        //draw animation's boundary.
        float ax = getX() - getOriginX() * getScaleX() ,ay = getY() - getOriginY() *  getScaleY();
        float aw = getWidth() * getScaleX() , ah = getHeight() * getScaleY();
        float aox = getOriginX() * getScaleX() , aoy = getOriginY() * getScaleY();
        float rotation = getRotation();
        if (flipMode == 1 || flipMode == 2) {
          rotation = 360 - rotation;
        }
        ShapeDrawer.drawRectOutline(batch, Color.GREEN, ax,  ay, aw, ah, aox, aoy,  rotation);
      }

    }
  }

  @Override
  public Actor hit(float x, float y, boolean touchable) {
    // drawFrame draws at positions less the origin, so adding it back maps touches into the
    // 0..width and 0..height box that super.hit tests.
    x += getOriginX(); // 可能提供的坐标相对于原点
    y += getOriginY();
    return super.hit(x, y, touchable);
  }

  /**
   * Puts back the field defaults for pooling and clears the shared scratchRegion, so the next
   * drawFrame call makes a new copy.
   */
  @Override
  public void reset() {
    playMode = 2;
    flipMode = 0;
    rawIndex = 1;
    frameIndex = 0;
    useDelta = true;
    player = null;
    listener = null;
    nameResolver = null;
    scratchRegion = null;
    ranges = null;
    animName = null;
    setColor(Color.WHITE);
    setBounds(0, 0, 0, 0);
    setName(null);
  }
}
