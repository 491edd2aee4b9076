/*
 * Turns a script entry into a libGDX Action: param[0] names the action and param[1] holds its
 * comma-separated arguments. createAction splits the arguments into the static args array, which
 * the getInt, getFloat, getBoolean and getInterpolation helpers read by position, so those helpers
 * only work during a createAction call. Movement, size, scale, rotation, colour, alpha and
 * visibility map to the libGDX Actions factories, while game behaviours are wrapped as
 * ActorUpdater objects inside DelegateAction or as Runnables inside Actions.run. An unrecognised
 * name yields null.
 */
package com.sg.brironor.action;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.wellevik.action.ArcMoveAction;
import com.sg.wellevik.action.CircularMoveByAction;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.DelegateAction;
import com.sg.wellevik.action.SetOriginAction;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.TextUtils;
import com.sg.a.ui.GeometryUtils;

/**
 * Action的工厂。用于解析Action的字符串，然后转变为Action对象
 */
public final class ActionFactory {

	/**
	 * 当前正在解析的参数列表
	 */
	private static String[] args;

	/**
	 * Lookup for interpolation codes 1 to 35; slot 0 is never filled, so code 0 yields null just
	 * like a negative code.
	 */
	public static Interpolation[] interpolations = new Interpolation[36];

	/**
	 * Reads args[index] as an integer code: a negative code or 0 gives null, 1 to 35 the listed
	 * curve (5 gives pow2Out), and 36 or more throws ArrayIndexOutOfBoundsException. With null,
	 * libGDX temporal actions advance linearly.
	 */
	private static Interpolation getInterpolation(int index) {
		int val = Integer.parseInt(args[index]);
		if (val < 0) {
			return null;
		}
		return interpolations[val];
	}

	static {
		interpolations[1] = Interpolation.linear;
		interpolations[2] = Interpolation.fade;
		interpolations[3] = Interpolation.pow2;
		interpolations[4] = Interpolation.pow2In;
		interpolations[5] = Interpolation.pow2Out;
		interpolations[6] = Interpolation.pow3;
		interpolations[7] = Interpolation.pow3In;
		interpolations[8] = Interpolation.pow3Out;
		interpolations[9] = Interpolation.pow4;
		interpolations[10] = Interpolation.pow4In;
		interpolations[11] = Interpolation.pow4Out;
		interpolations[12] = Interpolation.pow5;
		interpolations[13] = Interpolation.pow5In;
		interpolations[14] = Interpolation.pow5Out;
		interpolations[15] = Interpolation.sine;
		interpolations[16] = Interpolation.sineIn;
		interpolations[17] = Interpolation.sineOut;
		interpolations[18] = Interpolation.exp10;
		interpolations[19] = Interpolation.exp10In;
		interpolations[20] = Interpolation.exp10Out;
		interpolations[21] = Interpolation.exp5;
		interpolations[22] = Interpolation.exp5In;
		interpolations[23] = Interpolation.exp5Out;
		interpolations[24] = Interpolation.circle;
		interpolations[25] = Interpolation.circleIn;
		interpolations[26] = Interpolation.circleOut;
		interpolations[27] = Interpolation.elastic;
		interpolations[28] = Interpolation.elasticIn;
		interpolations[29] = Interpolation.elasticOut;
		interpolations[30] = Interpolation.swing;
		interpolations[31] = Interpolation.swingIn;
		interpolations[32] = Interpolation.swingOut;
		interpolations[33] = Interpolation.bounce;
		interpolations[34] = Interpolation.bounceIn;
		interpolations[35] = Interpolation.bounceOut;
	}

	/**
	 * Example: {"moveTo", "100,200,0.5,5"} gives Actions.moveTo(100, 200, 0.5f, pow2Out). param
	 * needs at least two entries; a missing or malformed argument surfaces as an index or
	 * number-format exception from the helpers.
	 */
	public static Action createAction(String[] param) {
		String actionName = param[0];
		System.out.println();
		Action action = null;
        String string = param[1];
        // Replaces the shared args that every helper below reads.
        args = TextUtils.split(string, ",");
        if(actionName.equals("sizeTo")) {
        	float width = getFloat(0);
        	float height = getFloat(1);
        	float duration = getFloat(2);
        	Interpolation interpolation = getInterpolation(3);
            action = Actions.sizeTo(width, height, duration, interpolation);
        } else if(actionName.equals("sizeBy")) {
        	float width = getFloat(0);
        	float height = getFloat(1);
        	float duration = getFloat(2);
        	Interpolation interpolation = getInterpolation(3);
            action = Actions.sizeBy(width, height, duration, interpolation);
        } else if(actionName.equals("moveTo")) {
        	float x = getFloat(0);
        	float y = getFloat(1);
        	float duration = getFloat(2);
            Interpolation interpolation = getInterpolation(3);
            action = Actions.moveTo(x, y, duration, interpolation);
        } else if(actionName.equals("moveBy")) {
        	float x = getFloat(0);
        	float y = getFloat(1);
        	float duration = getFloat(2);
            Interpolation interpolation = getInterpolation(3);
            action = Actions.moveBy(x, y, duration, interpolation);
        } else if(actionName.equals("arcMoveTo")) {
        	float sx = getFloat(0);
        	float sy = getFloat(1);
        	float tx = getFloat(2);
        	float ty = getFloat(3);
        	float duration = getFloat(4);
            Interpolation interpolation = getInterpolation(5);
            action = ArcMoveAction.create(sx, sy, tx, ty, duration, interpolation);
        } else if(actionName.equals("arcMoveBy")) {
        	float sx = getFloat(0);
        	float sy = getFloat(1);
        	float tx = getFloat(2);
        	float ty = getFloat(3);
        	int radian = getInt(4);
            Interpolation interpolation = getInterpolation(5);
            action = CircularMoveByAction.create(sx, sy, tx, ty, radian, interpolation);
        } else if(actionName.equals("scaleTo")) {
       	 	float x = getFloat(0);
	       	float y = getFloat(1);
	       	float duration = getFloat(2);
	       	Interpolation interpolation = getInterpolation(3);
            action = Actions.scaleTo(x, y, duration, interpolation);
        } else if(actionName.equals("scaleBy")) {
	       	 float x = getFloat(0);
	       	 float y = getFloat(1);
	       	 float duration = getFloat(2);
	       	 Interpolation interpolation = getInterpolation(3);
            action = Actions.scaleBy(x, y, duration, interpolation);
        } else if(actionName.equals("rotateTo")) {
        	float x = getFloat(0);
	       	float duration = getFloat(1);
	       	Interpolation interpolation = getInterpolation(2);
            action = Actions.rotateTo(x, duration, interpolation);
        } else if(actionName.equals("rotateBy")) {
       	 	float x = getFloat(0);
	       	float duration = getFloat(1);
	       	Interpolation interpolation = getInterpolation(2);
            action = Actions.rotateBy(x, duration, interpolation);
        } else if(actionName.equals("color")) {
        	Color color;
        	int colorIndex = Integer.parseInt(args[0]);
        	if(colorIndex < 0){
        		color = Color.WHITE;
        	} else {
        		color = Color.RED;
        	}
        	float duration = getFloat(1);
        	Interpolation interpolation = getInterpolation(2);
            action = Actions.color(color, duration, interpolation);
        } else if(actionName.equals("alpha")) {
        	float a = getFloat(0);
        	float duration = getFloat(1);
        	Interpolation interpolation = getInterpolation(2);
            action = Actions.alpha(a, duration, interpolation);
        } else if(actionName.equals("delay")) {
       	 	float duration = getFloat(0);
            action = Actions.delay(duration);
        } else if(actionName.equals("touchable")) {
        	Touchable[] array = { Touchable.enabled, Touchable.disabled, Touchable.childrenOnly };
        	int touchableIndex = Integer.parseInt(args[0]);
        	Touchable touchable;
        	if(touchableIndex < 0){
        		touchable = Touchable.disabled;
        	} else {
        		touchable = array[touchableIndex];
        	}
            action = Actions.touchable(touchable);
        } else if(actionName.equals("visible")) {
        	boolean b = getBoolean(0);
            action = Actions.visible(b);
        } else if(actionName.equals("originTo")) {
        	float originX = getFloat(0);
        	float originY = getFloat(1);
        	action = SetOriginAction.setOriginXY(originX, originY);
        } else if(actionName.equals("originToAnchor")) {
        	int alignment = getInt(0);
        	action = SetOriginAction.setOriginAnchor(alignment);
        } else if(actionName.equals("shoot")) {
        	int shooterOrder = getInt(0);
        	int[] shooters = GeometryUtils.parseInts(args, 1);
        	action = DelegateAction.create(new StartEmittersAction(shooters));
        } else if(actionName.equals("shootAll")) {
        	int[] shooters = GeometryUtils.parseInts(args);
        	action = DelegateAction.create(new StartAllEmittersAction());
        } else if(actionName.equals("stop")) {
        	int targetId = getInt(0);
        	int[] shooters = GeometryUtils.parseInts(args, 1);
        	action = DelegateAction.create(new StopEmittersAction(shooters));
        } else if(actionName.equals("stopAll")) {
        	int[] shooters = GeometryUtils.parseInts(args);
    		action = DelegateAction.create(new StopAllEmittersAction());
        } else if(actionName.equals("checkHp")) {
        	int hp = getInt(0);
        	action = DelegateAction.create(new CheckHpAction(hp));
        } else if(actionName.equals("changeAnimation")) {
        	int array  = getInt(0);
        	String animationMode = args[1];
        	int layer = getInt(2);
        	action = DelegateAction.create(new ChangeAnimationAction(animationMode, (byte) layer));
        } else if(actionName.equals("nextAnimation")) {
        	int array  = getInt(0);
        	String animationMode = args[1];
        	action = DelegateAction.create(new NextAnimationAction(animationMode));
        } else if(actionName.equals("bossAI")) {
        	String aiName = args[0];
        	action = DelegateAction.create(new BossAIAction(aiName));
        } else if(actionName.equals("changeHit")) {
        	int array  = getInt(0);
        	int[] hitTypes = GeometryUtils.parseInts(args, 1);
        	action = DelegateAction.create(new ChangeHitAction());
        } else if(actionName.equals("addEffect")) {
        	String effect = args[0];
        	int dX = getInt(1);
        	int dY = getInt(2);
        	boolean front = getBoolean(3);
        	action = DelegateAction.create(new AddEffectAction(effect, dX, dY, front));
        } else if(actionName.equals("addFollowEffect")) {
        	String effect = args[0];
        	int dX = getInt(1);
        	int dY = getInt(2);
        	boolean front = getBoolean(3);
        	action = DelegateAction.create(new AddFollowEffectAction(effect, front, dX, dY));
        } else if(actionName.equals("fireEffect")) {
        	String effect = args[0];
        	int array  = getInt(1);
        	int[] emitterIndices = GeometryUtils.parseInts(args, 2);
        	action = DelegateAction.create(new FireEffectAction(effect, emitterIndices));
        } else if(actionName.equals("userBullet")) {
        	boolean use = getBoolean(0);
        	action = Actions.run(new UserFireToggleRunnable(use));
        } else if(actionName.equals("moveShooter")) {
        	int array  = getInt(0);
        	int shooterPos = getInt(1);
        	int targetX = getInt(2);
        	int targetY = getInt(3);
        	action = DelegateAction.create(new MoveEmitterAction(shooterPos, targetX, targetY));
        } else if(actionName.equals("finish")) {
        	boolean addedToEntity = getBoolean(0);
        	action = Actions.run(new FinishLogRunnable());
        	if(addedToEntity) {
        		action = Actions.sequence(DelayedRemoveAction.obtain(), action);
        	}
        } else if(actionName.equals("sound")) {
        	String soundName = args[0];
        	action = Actions.run(new PlaySoundAction(soundName));
        } else if(actionName.equals("music")) {
        	String musicName = args[0];
        	boolean looping = getBoolean(1);
        	boolean pauseIfPlaying = getBoolean(2);
        	Music music = AssetManager.loadMusic(musicName);
			action = Actions.run(new MusicToggleRunnable(music, looping, pauseIfPlaying));
        } else if(actionName.equals("teach")) {
        	int step = getInt(0);
        	action = DelegateAction.create(new TutorialStepListener(step));
        } 
		return action;
	}

	/**
	 * Integer.parseInt accepts no decimal point or surrounding spaces, so "2.0" or " 2" throws
	 * NumberFormatException.
	 */
	private static int getInt(int index) {
		return Integer.parseInt(args[index]);
	}

	/**
	 * Numeric flags are read with "0" as true and "1" as false; any other text goes to
	 * Boolean.parseBoolean, which gives true only for "true" in any letter case.
	 */
	private static boolean getBoolean(int index) {
		if(args[index].equals("0")) {
			return true;
		} else if(args[index].equals("1")) {
			return false;
		}
		return Boolean.parseBoolean(args[index]);
	}

	/**
	 * Float.parseFloat trims surrounding whitespace and accepts integer text, so "2" gives 2.0.
	 */
	private static float getFloat(int index) {
		return Float.parseFloat(args[index]);
	}

    
}
