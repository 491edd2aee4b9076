/*
 * Pooled firing point tied to a SpriteFactory actor at an offset (posX, posY) that is transformed
 * through that actor. SpriteFactory.initEmitters sets the actor, config and offset. startAction
 * then attaches the action built by config.createBullet. fire launches a pooled projectile from
 * the transformed point with a given angle and speed. While an effect name is set, update spawns
 * that particle effect every 0.05 seconds of delta time. stopAction undoes startAction and, for
 * lasers, recycles the projectile kept between shots; release returns the emitter to its shared
 * pool.
 */
package com.sg.a.b.a.actor;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.sg.wellevik.action.CircleOrbitAction;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.b.a.player.UserUnit;
import com.sg.brironor.play.entity.bullet.BallSprite;
import com.sg.brironor.play.entity.bullet.BulletType;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GeometryUtils;
import com.sg.a.ui.ObjectPool;

/**
 * Fires projectiles from a point of its actor and repeatedly spawns its particle effect.
 */
public class Emitter implements Poolable{
	
	static ObjectPool pool = ObjectPool.getOrCreatePool(Emitter.class,150);
	
	protected float posX,posY;
	protected CircleOrbitAction action;
	protected BulletConfig config;
	protected SpriteFactory actor;
	protected BallSprite projectile;
	
	
	public static Emitter obtain(){
		return (Emitter)pool.obtain();
	}
	
	public final float getPosX()
    {
        return posX;
    }
	
	public final SpriteFactory getActor(){
		return actor;
	}
	
	
	public final void setPosX(float x){
		posX = x;
	}
	
	public final void setPosY(float y){
		posY = y;
	}
	
	public final void translate(float byX, float byY){
		posX+=byX;
		posY+=byY;
	}
	
	public final void setActor(SpriteFactory actor){
		this.actor = actor;
	}
	
	/**
	 * Seconds left until update spawns the next effect particle; zero means the next update spawns
	 * at once.
	 */
	protected float effectTimer;
	protected String effect;
	
	
	public final void setConfig(BulletConfig config){
		this.config = config;
	}
	
	//particle effect spawned repeatedly while the emitter updates
	public final void setEffect(String effect){
		this.effect = effect;
	}
	
	public final float getPosY()
    {
        return posY;
    }

	
	
    
    /**
     * Launches one projectile. For lasers the same projectile is reconfigured on every call until
     * stopAction recycles it.
     */
    public final void fire(float angle, float speed){
    	final BulletType bulletType = config.getBulletType();

        // a laser keeps its projectile between shots
        if( bulletType != BulletType.laser || projectile==null)
        	 projectile = (BallSprite)SpriteFactory.create(bulletType);
        
         projectile.setKind(config.getModel());
         projectile.setScreenLocked(actor.isScreenLocked());
        
         // computeCorners sets GeometryUtils' temporary position before transforming it, and the
         // next line reads those temporaries back, so this call must come first.
         actor.computeCorners(posX, posY);         
         projectile.setPosition(GeometryUtils.getTempX(),GeometryUtils.getTempY());
         // Integer arithmetic truncates. Example: actor layer 250 and icon index 40 give 250 * 40
         // / 100 = 100.
         projectile.setLayer(actor.getLayer() * projectile.getIconIndex() / 100);
         
         projectile.setSpeed(speed); 
         projectile.setAngle(angle );
         projectile.alignRotation();
         projectile.applyEmitter(this);         
         projectile.startMove();
         projectile.onAttack();
         StageManager.addBall(projectile);
    }

    
    public final BulletConfig getConfig()
    {
        return config;
    }

    public final void detach(){
    	action = null;
    }
    
    /**
     * Stopping first means a restart never leaves a second action on the actor.
     */
    public final void startAction(){
    	stopAction();
    	action = config.createBullet(this);
    	actor.addAction(action);    	
    }    
    
    public final void stopAction(){
    	if(action!=null){
	    	actor.removeAction(action);
	    	action = null;  
    	}
    	// Only lasers keep a projectile across shots, so only they have one to recycle here.
    	if(config.getBulletType() == BulletType.laser && projectile!=null)
    	{
    		projectile.recycle();
    		projectile = null;
    	}
    	
    	// A zero timer makes the next update spawn the effect immediately.
    	effectTimer = 0;
    }
    
    //angle in degrees from the emitter position to the user unit
    public final float computeAngle(){    	
    	float angleDeg = 0;
    	UserUnit userUnit= StageManager.getUserUnit();
    	// The first x,y pair returned is used as the emitter's transformed position.
    	float[] corners = actor.computeCorners(posX, posY);
    	float x = corners[0]; 	
    	float y = corners[1];
    	
    	float targetX = userUnit.getX();
    	float targetY = userUnit.getY();

    	float dist = (float)Math.sqrt( (x-targetX) *(x-targetX) + (y-targetY)*(y-targetY)  );
    	
    	// When the emitter sits exactly on the user unit, the angle stays 0 and no division by
    	// zero happens.
    	if(dist!=0){
        	// acos of the x difference alone gives 0 to 180; 57.2957763671875 converts radians to
        	// degrees.
        	angleDeg = (float)(Math.acos((targetX-x)/dist) * 57.2957763671875);
    	
        	// Targets with a greater y are mirrored into 180..360. Example: emitter (0,0) and
        	// target (10,10) give dist 14.14 and acos(0.707) = 45, so the result is 315; target
        	// (10,-10) gives 45.
        	if(targetY > y )    	
        	{
        		angleDeg = 360f - angleDeg;
        	}    	
    	}
    	return angleDeg;
    }

    public final void update(){
    	if(effect!=null){
	    	effectTimer -= LayerManager.getDeltaTime();
	    	// The negated test also fires when the timer is exactly zero, as it is after
	    	// stopAction or reset.
	    	if(!(effectTimer > 0)){
	    		effectTimer = 0.05f;
	    		ParticleLayer particleLayer = actor.getParentLayer();
	    		// Screen-locked actors spawn at a fixed (0, -10) in the layer instead of at the
	    		// emitter offset.
	    		if(actor.screenLocked)
	    			StageManager.spawnParticle(effect, particleLayer, 0, -10, false);
	    		else
	    			StageManager.spawnParticleCapped(effect, particleLayer, posX, posY, false, true);
	    	}
    	}
    	
    }

    /**
     * releaseEmitters stops every emitter before calling this, so no action stays on the actor.
     */
    public final void release(){
    	pool.free(this);
    }

	@Override
	public void reset() {
		// config, posX and posY survive pooling. initEmitters overwrites them on reuse.
		actor = null;
		effect = null;
		effectTimer = 0;
		projectile = null;
		action = null;
	}
}
