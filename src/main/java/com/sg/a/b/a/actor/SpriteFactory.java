/*
 * Base for pooled animated actors. create takes an instance from the pool found for an ActorSpec
 * and remembers that pool. recycle removes the actor from its parent, returns it to the pool and
 * clears its actions, attached effect and emitters. Collision is tested box by box: collidesWith
 * transforms each pair of non-empty hit boxes into the static corner buffers, and overlaps then
 * checks bounds, corners and midlines and records a contact point on the other actor. initEmitters
 * builds emitters from BulletConfig entries, which are then addressed by index. applyPendingStates
 * installs a shared visitor that plays the queued pendingEffect animation when invoked.
 */
package com.sg.a.b.a.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.sg.ui.gift.DebugFlags;
import com.sg.raltaria.actor.ActorVisitor;
import com.sg.raltaria.actor.AnimActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.ShapeDrawer;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GeometryUtils;
import com.sg.a.ui.ObjectPool;

/**
 * Pooled actor with collision boxes, bullet emitters and an attached effect.
 */
public abstract class SpriteFactory extends AnimActor
       implements Poolable{
	
	static Pool GROUP_POOL = Pools.get(AnimActor.class);
	
	// corner quads filled before an overlap test
	protected static final float[] OWN_CORNERS = new float[8];
	/**
	 * Both corner buffers are static and shared by every instance, so overlap tests must run one
	 * at a time. overlaps reads whatever transformQuad last wrote into them.
	 */
	protected static final float[] OTHER_CORNERS = new float[8];
	
	// each box is {x, y, width, height} in local coordinates
	protected int[][] hitBoxes;
	protected boolean active;	
	public short kind;
	/**
	 * -1 means unlinked. isLinked tests >= 0, collidesWith reports no hit against a linked actor,
	 * and reset restores -1.
	 */
	protected int activeIndex = -1;
	protected boolean deltaSpeedChange;
	/**
	 * Hit points; damage lowers this value and isAlive tests life > 0.
	 */
	protected int life;
	protected int maxLife;
	protected short iconIndex;
	protected int layer;
	protected int group;
	public String pendingEffect;
	protected String effectName;
	/**
	 * Written by overlaps on the other actor of a test: the centre of the two bounding rectangles'
	 * overlap.
	 */
	protected float hitX;
	protected float hitY;
	protected float maxSpeed;
	protected boolean screenLocked;
	protected float deltaSpeed;
	protected float minSpeed;
	
	/**
	 * Emitters owned by this actor, taken from Emitter's pool and returned by releaseEmitters;
	 * indices follow the BulletConfig array given to initEmitters.
	 */
	protected Array emitters = new Array();
	/**
	 * Pool this instance came from. create sets it and recycle clears it; null makes recycle reset
	 * in place.
	 */
	private Pool pool;
	
	
	/**
	 * The visitor keeps no fields, so one instance serves every actor.
	 */
	private static ActorVisitor APPLY_STATE_VISITOR = new ActorFinishListener();
	
	protected float duration;
	protected float angle;
	protected float speed;
	protected float turnRate;
	protected ParticleLayer parentLayer;
	protected ParticleActor attachedEffect;
	
	protected String soundNames[];
	
	/**
	 * Scratch vector for containsPoint; its value holds only until the next call.
	 */
	private static Vector2 TMP_VECTOR = new Vector2();
	
	protected float tiltX;
	protected float tiltY;
	
	
	public final void setCollisionBox(int ai[])
    {
		// Replaces only the first box, so hitBoxes must already hold at least one entry.
		hitBoxes[0] = ai;
    }

    
    /**
     * Each index addresses emitters directly, so an index at or past its size makes Array.get
     * throw.
     */
    public final void setEmitterEffects(String s, int... indices)
    {
    	for (int index : indices)
    	{
    		((Emitter)emitters.get(index)).setEffect(s);
    	}
    }

	
	/**
	 * The previous effect is freed only while it still has a parent. The new one spawns at (0, 0)
	 * in the effect layer, and syncEffectPosition moves it later.
	 */
	public final void attachEffect(String s, boolean flag)
    {
        if(attachedEffect != null && attachedEffect.getParent() != null)
            attachedEffect.free();
        attachedEffect = StageManager.spawnParticle(s, StageManager.getEffectLayer(), 0.0F, 0.0F, flag);
    }


    
    
	public final void setOffset(float tiltX, float tiltY)
    {
        this.tiltX = tiltX;
        this.tiltY = tiltY;
    }
	
	/**
	 * A null array keeps the current emitters. Otherwise all current emitters are stopped and
	 * released, then one new emitter per config is added at that config's offset.
	 */
	public final void initEmitters(BulletConfig[] configs)
	{
		if (configs != null)
		{
			releaseEmitters();
			for (int i = 0; i < configs.length; i++)
			{
				Emitter emitter = Emitter.obtain();
				emitter.setActor(this);
				emitter.setConfig(configs[i]);
				emitter.setPosX(configs[i].getOffsetX());
				emitter.setPosY(configs[i].getOffsetY());
				emitters.add(emitter);
			}
		}
	}

	private void releaseEmitters() {
		// Stopping first removes each emitter's action from this actor before the emitter goes
		// back to its pool.
		stopAllEmitters();
		// Walking backwards keeps the remaining indices valid while removeIndex shifts later items
		// down.
		for (int i = emitters.size - 1; i >= 0; i--)
		{
			Emitter emitter = (Emitter)emitters.get(i);
			emitter.release();
			emitters.removeIndex(i);
		}
	}

	public void setKind(int kind)
	{
		// The narrowing cast keeps the low 16 bits: 70000 becomes 4464.
		this.kind = (short)kind;
	}

	public final void startEmitters(int... indices)
	{
		for (int index : indices)
		{
			((Emitter)emitters.get(index)).startAction();
		}
	}

	public final void setCollisionBoxes(int[][] hitBoxes)
	{
		this.hitBoxes = hitBoxes;
	}

	// whether a point in parent coordinates lies inside the given box
	public final boolean containsPoint(float x, float y, int[] box)
	{
		int left = box[0];
		int bottom = box[1];
		int width = box[2];
		int height = box[3];
		float originX = getOriginX();
		float originY = getOriginY();
		// With the origin zeroed, the conversion treats the actor position as the pivot of
		// rotation and scale; the origin is restored right after.
		setOrigin(0.0F, 0.0F);
		parentToLocalCoordinates(TMP_VECTOR.set(x, y));
		setOrigin(originX, originY);
		// Box values are local and the test is half-open. With box {0, 0, 10, 20}, local x 10 is
		// already outside.
		return TMP_VECTOR.x >= left && TMP_VECTOR.x < left + width && TMP_VECTOR.y >= bottom && TMP_VECTOR.y < bottom + height;
	}

	public boolean collidesWith(SpriteFactory other)
	{
		if (!other.isLinked())
		{
			for (int[] box : hitBoxes)
			{
				// Boxes with zero or negative width or height are skipped on both sides.
				if (box[2] > 0 && box[3] > 0)
				{
					// OWN_CORNERS is filled once per own box and reused through the inner loop.
					// overlaps reads both buffers, so nothing else may transform quads in between.
					GeometryUtils.transformQuad(this, box, OWN_CORNERS);
					for (int[] otherBox : other.hitBoxes)
					{
						if (otherBox[2] > 0 && otherBox[3] > 0)
						{
							GeometryUtils.transformQuad(other, otherBox, OTHER_CORNERS);
							if (overlaps(box, other, otherBox))
							{
								// The first overlapping pair ends the search, so the other actor's
								// hitX and hitY describe that pair.
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	// tests the quads in OWN_CORNERS and OTHER_CORNERS; the centre of their bounds overlap is stored in the other actor
	protected final boolean overlaps(int box[], SpriteFactory other, int otherBox[])
    {
        // Bounds are seeded from the first corner; the loop then steps by 2 through the x,y pairs
        // of both 8-float quads.
        float ownMaxX = OWN_CORNERS[0];
        float ownMinX = OWN_CORNERS[0];
        float ownMaxY = OWN_CORNERS[1];
        float ownMinY = OWN_CORNERS[1];
        float otherMaxX = OTHER_CORNERS[0];
        float otherMinX = OTHER_CORNERS[0];
        float otherMaxY = OTHER_CORNERS[1];
        float otherMinY = OTHER_CORNERS[1];
        int i = 0;
        do
        {
            if(i >= OWN_CORNERS.length)
                break;
            ownMinX = Math.min(ownMinX, OWN_CORNERS[i]);
            ownMaxX = Math.max(ownMaxX, OWN_CORNERS[i]);
            ownMinY = Math.min(ownMinY, OWN_CORNERS[i + 1]);
            ownMaxY = Math.max(ownMaxY, OWN_CORNERS[i + 1]);
            otherMinX = Math.min(otherMinX, OTHER_CORNERS[i]);
            otherMaxX = Math.max(otherMaxX, OTHER_CORNERS[i]);
            otherMinY = Math.min(otherMinY, OTHER_CORNERS[i + 1]);
            otherMaxY = Math.max(otherMaxY, OTHER_CORNERS[i + 1]);
            i += 2;
        } while(true);
        // The separation test uses >= and <=, so quads whose bounds only touch count as apart.
        if(ownMinX >= otherMaxX || ownMaxX <= otherMinX || ownMinY >= otherMaxY || ownMaxY <= otherMinY)
            return false;
        // Example: own x spans 0 to 10 and other x spans 6 to 20, so the overlap is 6..10 and its
        // centre is 8.
        float centerX = (Math.max(ownMinX, otherMinX) + Math.min(ownMaxX, otherMaxX)) / 2.0F;
        float centerY = (Math.max(ownMinY, otherMinY) + Math.min(ownMaxY, otherMaxY)) / 2.0F;
        // This is written before the finer checks, so it changes even when the method then returns
        // false.
        other.hitX = centerX;
        other.hitY = centerY;
       
        // a corner of one quad lies inside the other's box
        boolean cornerInside = false;          
        // The other quad's corners are tested against this box, and this quad's corners against
        // the other box, each through its owner's containsPoint. Once cornerInside is true it
        // stays true.
        for(int j = 0; j < OWN_CORNERS.length; j += 2)
        {
            boolean inside;
            if(cornerInside || containsPoint(OTHER_CORNERS[j], OTHER_CORNERS[j + 1], box))
                inside = true;
            else
                inside = false;
            if(inside || other.containsPoint(OWN_CORNERS[j], OWN_CORNERS[j + 1], otherBox))
                cornerInside = true;
        }

        // Overlapping quads with no corner inside the other, such as a cross shape, fall through
        // to the midline test below.
        if(cornerInside)
            return true;

        // the lines joining opposite edge midpoints cross at a point inside the box
        boolean linesCross = false;
        int k = 0;
        do
        {
            if(k >= 4)
                break;
            // k = 0 joins the midpoints of corners 0-1 and 2-3; k = 2 joins corners 1-2 and 3-0,
            // with % 8 wrapping index 8 back to 0.
            float ownX1 = (OWN_CORNERS[k] + OWN_CORNERS[k + 2]) / 2.0F;
            float ownY1 = (OWN_CORNERS[k + 1] + OWN_CORNERS[k + 3]) / 2.0F;
            float ownX2 = (OWN_CORNERS[(k + 4) % 8] + OWN_CORNERS[(k + 6) % 8]) / 2.0F;
            float ownY2 = (OWN_CORNERS[(k + 5) % 8] + OWN_CORNERS[(k + 7) % 8]) / 2.0F;
            int l = 0;
            while (l < 4)
            {
                float otherX1 = (OTHER_CORNERS[l] + OTHER_CORNERS[l + 2]) / 2.0F;
                float otherY1 = (OTHER_CORNERS[l + 1] + OTHER_CORNERS[l + 3]) / 2.0F;
                float otherX2 = (OTHER_CORNERS[(l + 4) % 8] + OTHER_CORNERS[(l + 6) % 8]) / 2.0F;
                float otherY2 = (OTHER_CORNERS[(l + 5) % 8] + OTHER_CORNERS[(l + 7) % 8]) / 2.0F;
                // The crossing point is read back from GeometryUtils' temporaries and must also
                // lie in this box.
                if(GeometryUtils.segmentsIntersect(ownX1, ownY1, ownX2, ownY2, otherX1, otherY1, otherX2, otherY2)
                        && containsPoint(GeometryUtils.getTempX(), GeometryUtils.getTempY(), box))
                {
                    linesCross = true;
                    break;
                }
                l += 2;
            }
            if(linesCross)
                break;
            k += 2;
        } while(true);
        // Up to four line pairs are tried, and the first accepted crossing ends both loops.
        return linesCross;
    }

    
    public final int getTypeId()
    {
        return kind;
    }

    
    public final void setTypeId(int id)
    {
        kind = (short)id;
    }

    
    public final void setPendingEffect(String s)
    {
        pendingEffect = s;
    }

    
    public final void setDeltaSpeedChange(boolean flag)
    {
        deltaSpeedChange = flag;
    }

    public final void stopEmitters(int... indices)
    {
        for (int index : indices)
        {
            ((Emitter)emitters.get(index)).stopAction();
        }
    }

    
    /**
     * Sets the temporary position to (x, y) and converts it with toWorld while the origin is
     * zeroed. Emitter.computeAngle reads the first pair of the result; Emitter.fire reads the
     * temporaries instead.
     */
    public final float[] computeCorners(float x, float y)
    {
        GeometryUtils.setTempPos(x, y);
        float originX = getOriginX();
        float originY = getOriginY();
        setOrigin(0.0F, 0.0F);
        float corners[] = GeometryUtils.toWorld(this);
        setOrigin(originX, originY);
        return corners;
    }

    public final void setEffectName(String s)
    {
        effectName = s;
    }
    
    public final boolean isActive()
    {
        return active;
    }

    /**
     * The test is inclusive: life 0 with limit 0 counts as expired.
     */
    public boolean hasExpired(int limit)
    {
        return life <= limit;
    }

    
    public final void activate()
    {
        active = true;
    }

    
    public final void setMinSpeed(float minSpeed)
    {
        this.minSpeed = minSpeed;
    }

    
    public final void setIconIndex(int index)
    {
        iconIndex = (short)index;
    }   
    
    public final void playLoopingEffect(String s)
    {
        attachEffect(s, true);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        if(DebugFlags.debugDraw)
        {
            // Every hit box is outlined in red, but only while DebugFlags.debugDraw is set.
            for(int[] box : hitBoxes)
            {
                float scaledX = box[0] * getScaleX();
                float x = getX() + scaledX;
                float scaledY = box[1] * getScaleY();
                float y = getY() + scaledY;
                float boxWidth = box[2];
                float width = getScaleX() * boxWidth;
                float boxHeight = box[3];
                float height = getScaleY() * boxHeight;
                // The origin is minus the scaled box offset, so the outline rotates about the
                // actor's position (getX, getY).
                float negatedX = -box[0];
                float originX = getScaleX() * negatedX;
                float originY = -box[1] * getScaleY();
                ShapeDrawer.drawRectOutline(batch, Color.RED, x, y, width, height, originX, originY, getRotation());
            }
        }
    }
    
    public final Emitter getEmitter(int index)
    {
        return (Emitter)emitters.get(index);
    }

    public final void setDeltaSpeed(float deltaSpeed)
    {
        this.deltaSpeed = deltaSpeed;
    }
    
    public final boolean isScreenLocked()
    {
        return screenLocked;
    }
    
    public final int getLife()
    {
        return life;
    }

    
    public final void setDuration(float duration)
    {
        this.duration = duration;
    }

    
    public final void setLife(int life)
    {
        this.life = life;
    }

    
    public final int getMaxHp()
    {
        return maxLife;
    }

    
    public final void setTurnRate(float turnRate)
    {
        this.turnRate = turnRate;
    }

    public void damage(int amount)
    {
        // Nothing happens once life is no longer positive. onExpire therefore fires only
        // on the call that takes it from above zero to zero or below. Example: 3 - 5 = -2.
        if(life > 0)
        {
            life -= amount;
            if(life <= 0)
                onExpire();
        }
    }
    
    public final int getIconIndex()
    {
        return iconIndex;
    }

    public final void setLayer(int layer)
    {
        this.layer = layer;
    }
    
    public final float getAngle()
    {
        return angle;
    }

    
    public final ParticleLayer getParentLayer()
    {
        return parentLayer;
    }

    
    /**
     * Removes the actor from its parent first. With a known pool, the instance is freed there and
     * the reference dropped; otherwise it is reset here. Actions, the attached effect and emitters
     * are cleared afterwards in both cases. The result is always true.
     */
    public boolean recycle()
    {
        remove();
        if(pool != null)
        {
            pool.free(this);
            pool = null;
        } else
        {
            reset();
        }
        clearActions();
        clearEffect();
        releaseEmitters();
        return true;
    }

    
    /**
     * Frees the effect and drops the reference, so a second call does nothing.
     */
    public void clearEffect()
    {
        if(attachedEffect != null)
        {
            attachedEffect.free();
            attachedEffect = null;
        }
    }

    
    public void startAllEmitters()
    {
        for(int i = 0; i < emitters.size; i++)
        {
            Emitter emitter = (Emitter)emitters.get(i);
            emitter.startAction();
        }
    }

    
    public void stopAllEmitters()
    {
        for(int i = 0; i < emitters.size; i++)
        {
            Emitter emitter = (Emitter)emitters.get(i);
            emitter.stopAction();
        }
    }

    
    public final void clearEmitterEffects()
    {
        for(int i = 0; i < emitters.size; i++)
        {
            Emitter emitter = (Emitter)emitters.get(i);
            emitter.setEffect(null);
        }
    }

    
    public final boolean isLinked()
    {
        return activeIndex >= 0;
    }

   

    
    public final boolean isAlive()
    {
        return life > 0;
    }

    
    public final int getLayer()
    {
        return layer;
    }


    @Override
    public void reset()
    {
        // Scale 1 and rotation 0 undo transforms from the previous use; activeIndex -1 unlinks the
        // actor, and a null pendingEffect cancels a queued animation.
        super.reset();
        setScale(1.0F, 1.0F);
        setRotation(0.0F);
        activeIndex = -1;
        pendingEffect = null;
    }


    public final int getGroup()
    {
        return group;
    }

    
    // the stored rotation is the negated angle wrapped into [0, 360)
    @Override
    public void setRotation(float f)
    {
        // Java's % keeps the dividend's sign, so a negative remainder is shifted up. Example: 30
        // gives -30, stored as 330; -400 gives 40.
        float f1 = -f % 360F;
        if(f1 < 0.0F)
            f1 += 360F;
        super.setRotation(f1);
    }


   
    /**
     * One-shot: the queued name is cleared after setAnimation, so later calls do nothing until
     * setPendingEffect queues another.
     */
    public final void playPendingEffect()
    {
        if(pendingEffect != null)
        {
            setAnimation(pendingEffect);
            pendingEffect = null;
        }
    }

   
    /**
     * The listener is ActorFinishListener, whose visit casts the actor back to SpriteFactory and
     * calls handleVisit, which plays the pending effect.
     */
    public final void applyPendingStates()
    {
        setListener(APPLY_STATE_VISITOR);       
    }

    
    public final void handleVisit()
    {
        playPendingEffect();
    }

    
    public final int[][] getHitBoxes()
    {
        return hitBoxes;
    }
   
    
    public final float getHitX()
    {
        return hitX;
    }
    
    
    public final float getHitY()
    {
        return hitY;
    }

    
    /**
     * Spawns effectName at the actor's current position on the crystal layer.
     */
    public void spawnEffect()
    {
        ParticleLayer particleLayer = StageManager.getCrystalLayer();
        StageManager.spawnParticle(effectName, particleLayer, getX(), getY(),false);
    }
    
    public void onStart()
    {
    }

    /**
     * Hook called by damage when life first drops to zero or below; the base version is empty.
     */
    public void onExpire()
    {
    }
	
	public final void setAngle(float angle){
		this.angle = angle;
	}
	
	public final void setScreenLocked(boolean locked){
		screenLocked = locked;
	}
	
	public final void setSpeed(float speed){
		this.speed = speed;
	}
	
	public final void setMaxSpeed(float maxSpeed){
		this.maxSpeed = maxSpeed;
	}
	
	/**
	 * The pool is stored for recycle, and actions left over from the instance's previous use are
	 * cleared.
	 */
	public static SpriteFactory create(ActorSpec kind){
		Pool pool = ObjectPool.getPoolByInfo(kind);
		SpriteFactory actor = (SpriteFactory)pool.obtain();
		actor.pool = pool;
		actor.clearActions();
		return actor;
	}
    
    public final void setSoundNames(String as[])
    {
        soundNames = as;
    }
    
    /**
     * The base version only moves the attached effect.
     */
    public void syncState(){
    	syncEffectPosition();
    }

    public void syncEffectPosition(){
    	// The effect follows the actor, offset by the tilt set through setOffset.
    	if(attachedEffect != null)
        attachedEffect.setPosition(getX() + tiltX, getY() + tiltY);
    }

}
