/*
 * Static 2D helpers: an angle between two points, segment intersection, mapping a local point into
 * an actor's world space, turning a sprite's source rectangle into a world quad, and parsing int
 * arrays. tempPos is one shared scratch pair: segmentsIntersect writes the hit point there, and
 * toWorld reads a local point from it and overwrites it with the result. getTempX and getTempY
 * read it back, so a caller must read it before the next call changes it.
 */
package com.sg.a.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.a.b.a.actor.SpriteFactory;

public final class GeometryUtils
{
	private static final float[] tempPos = new float[2];
	private static final float[] cornerBuf = new float[8];
	
	private static float[] localX = new float[4], localY = new float[4], worldX = new float[4], worldY = new float[4];
	
	public static float getTempX() {
		return tempPos[0];
	}
	
	public static float getTempY() {
		return tempPos[1];
	}
	
	/**
	 * Returns degrees in [0, 360): acos gives 0 to 180, and a positive y difference mirrors it.
	 * For example, (0,0) to (1,0) gives 0, (0,0) to (0,1) gives 270, and equal points give 0.
	 */
	public static float angleBetween(float x1, float y1, float x2, float y2) {
		
		if(x1 == x2 && y1 == y2)
			return 0;
		else{
			float xV = x2 - x1;
			float yV = y2 - y1;
			
			float degree = (float) Math.acos(xV / (float)Math.sqrt(xV * xV + yV * yV)) * MathUtils.radiansToDegrees;
			return yV > 0 ? (360 - degree) : degree;
		}
	}
	
	public static void setTempPos(float x, float y) {
		tempPos[0] = x;
		tempPos[1] = y;
	}
	
	public static boolean segmentsIntersect(float p0_x, float p0_y,
	        float p1_x, float p1_y, float p2_x, float p2_y, float p3_x,
	        float p3_y) 
	{
		
		// order each segment's end points so the first holds the larger x; the y bounds are read
		// with min and max below
		if(!(p0_x > p1_x)) {
			float tmp = p1_x;
			p1_x = p0_x;
			p0_x = tmp;
			tmp = p1_y;
			p1_y = p0_y;
			p0_y = tmp;
		}
		
		if(!(p2_x > p3_x)) {
			float tmp = p3_x;
			p3_x = p2_x;
			p2_x = tmp;
			tmp = p3_y;
			p3_y = p2_y;
			p2_y = tmp;
		}
		
		float s1_x, s1_y, s2_x, s2_y;
	    s1_x = p1_x - p0_x;     s1_y = p1_y - p0_y;
	    s2_x = p3_x - p2_x;     s2_y = p3_y - p2_y;

	    // Cross product of the two direction vectors; zero means parallel or collinear, and both
	    // cases report no hit.
	    float div = s1_y * s2_x - s2_y * s1_x;
	    if(div == 0)
	    	return false;//parallel

	    // x of the crossing of the two infinite lines; since div is nonzero the segments cannot
	    // both be vertical, so one branch below always has a nonzero divisor.
	    float x = ((p3_y - p1_y) * s1_x * s2_x + s1_y * s2_x * p1_x - s2_y * s1_x * p3_x) / div;
	    float y;
	    if(s1_x != 0)
	    	y = (x - p1_x) * s1_y / s1_x + p1_y;
	    else
	    	y = (x - p3_x) * s2_y / s2_x + p3_y;
	    // Each bound check allows 1 unit past the segment ends, e.g. a segment spanning x 0 to 10
	    // accepts x = 10.5 but rejects 11.5.
	    if((p1_x - x > 1) || (x - p0_x > 1))
	    	return false;
	    if((Math.min(p0_y, p1_y) - y > 1) || (y - Math.max(p0_y, p1_y) > 1))
	    	return false;
	    if((p3_x - x > 1) || (x - p2_x > 1))
	    	return false;
	    if((Math.min(p2_y, p3_y) - y > 1) || (y - Math.max(p2_y, p3_y) > 1))
	    	return false;
	    // Collision detected
	    tempPos[0] = x;
	    tempPos[1] = y;
	    return true;
	}
	
	/**
	 * Treats tempPos as a point in the actor's local space, scales and rotates it about the
	 * actor's origin, and writes the world result back into tempPos. It returns that same array;
	 * e.g. with no scale or rotation, an actor at (10,20) maps (3,4) to (13,24).
	 */
	public static float[] toWorld(Actor actor) {
		float x = actor.getX() + tempPos[0];
		float y = actor.getY() + tempPos[1];
		float originX = actor.getOriginX() - tempPos[0];
		float originY = actor.getOriginY() - tempPos[1];
		float scaleX = actor.getScaleX();
		float scaleY = actor.getScaleY();
		float rotation = actor.getRotation();
		float worldOriginX = x + originX;
		float worldOriginY = y + originY;
		float fx = -originX;
		float fy = -originY;

		if (scaleX != 1 || scaleY != 1) {
			fx *= scaleX;
			fy *= scaleY;
		}

		if (rotation != 0) {
			final float cos = MathUtils.cosDeg(rotation);
			final float sin = MathUtils.sinDeg(rotation);
			final float x1 = cos * fx - sin * fy + worldOriginX;
			final float y1 = sin * fx + cos * fy + worldOriginY;
			
			tempPos[0] = x1;
			tempPos[1] = y1;

		} else {
			final float x1 = fx + worldOriginX;
			final float y1 = fy + worldOriginY;
			
			tempPos[0] = x1;
			tempPos[1] = y1;
		}
		
		return tempPos;
	}
	
	/**
	 * Writes the rectangle {x, y, w, h} as corners (x,y), (x+w,y), (x+w,y+h), (x,y+h) into quad,
	 * then scales and rotates each corner in place. For example, {2,3,4,5} on an untransformed
	 * sprite at (10,10) gives (12,13), (16,13), (16,18), (12,18).
	 */
	public static float[] transformQuad(SpriteFactory sprite, int[] srcRect, float[] quad) {
		
		quad[0] = quad[6] = srcRect[0];
		quad[1] = quad[3] = srcRect[1];
		quad[2] = quad[4] = quad[0] + srcRect[2];
		quad[5] = quad[7] = quad[1] + srcRect[3];
		
		float originX = sprite.getOriginX(), originY = sprite.getOriginY();
		// The origin is saved, zeroed for the corner loop, and restored before returning.
		sprite.setOrigin(0, 0);
		
		float scaleX = sprite.getScaleX(), scaleY = sprite.getScaleY();
		float rotation = sprite.getRotation();
		
		float x, y;
		for(int i = 0; i < 4; i++) {
			
			x = quad[i * 2]; y = quad[i * 2 + 1];
			
			localX[i] = x - sprite.getOriginX();
			localY[i] = y - sprite.getOriginY();
			worldX[i] = x + sprite.getX() - localX[i];
			worldY[i] = y + sprite.getY() - localY[i];

			if (scaleX != 1 || scaleY != 1) {
				localX[i] *= scaleX;
				localY[i] *= scaleY;
			}
		}
		
		if (rotation != 0) {
			final float cos = MathUtils.cosDeg(rotation);
			final float sin = MathUtils.sinDeg(rotation);
			
			for(int i = 0; i < 4; i++) {
				quad[i * 2] 	= localX[i] * cos - localY[i] * sin + worldX[i];
				quad[i * 2 + 1] = localX[i] * sin + localY[i] * cos + worldY[i];
			}
			
		} else {
			for(int i = 0; i < 4; i++) {
				quad[i * 2] 	= localX[i] + worldX[i];
				quad[i * 2 + 1] = localY[i] + worldY[i];
			}
		}

		sprite.setOrigin(originX, originY);
		return quad;
	}
	
	public static int[] parseInts(String[] strings) {
		return parseInts(strings, 0, strings.length);
	}
	
	public static int[] parseInts(String[] strings, int offset) {
		return parseInts(strings, offset, strings.length);
	}
	
	/**
	 * count is an end index, not a length, so the result covers strings[offset] up to
	 * strings[count-1]; e.g. {"a","1","2"} with offset 1 gives {1,2}. A non-numeric entry throws
	 * NumberFormatException.
	 */
	private static int[] parseInts(String[] strings, int offset, int count) {
		int array[] = new int[count - offset];
		for(int i = 0; i < array.length; i++) {
			array[i] = Integer.parseInt(strings[i + offset]);
		}
		return array;
	}
}
