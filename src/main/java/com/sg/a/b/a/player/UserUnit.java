/*
 * Player ship: it builds its follow layers and wings, runs the entry, ultimate and invincibility
 * timers, drives animation from movement, and applies picked-up goods. Every setPosition and
 * translate adds to a static per-frame move total. syncState pushes that total into a ten-frame
 * history, and each wing replays the move from its delay slot, so the wings trail the ship.
 * syncState also counts skillTimer, rebornTimer, accountDelay and enterTimer down by frame time,
 * and keeps mainLayer, OverlayLayer and the ginga particle on the ship. setKind must run first: it
 * creates the layers and calls setupCharacter, which sets the wings and firePattern that the other
 * methods use.
 */
package com.sg.a.b.a.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.sg.brironor.GameApp;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GameState;
import com.sg.a.ui.LevelData;
import com.sg.a.ui.UpgradeData;
import com.sg.brironor.item.GoodsEffect;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.bravotix.effect.BattleController;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SoundManager;

public class UserUnit extends Unit {

    private static final int TOTAL_HISTORY = 10;
    public static final String[] CHARACTER_SKINS = {
        "mebius",
        "zero",
        "belial",
        "ginga",
    };
    private static final int[] WING_DELAYS = {2, 2, 4, 4, 3, 3};
    /**
     * Wing i uses index i+2 of these offsets, so the two wings sit at (-70, 25) and (70, 25) from
     * the ship.
     */
    private static final int[] WING_OFFSET_X = {
        -60, 60, -70, 70, -45, 45
    };
    private static final int[] WING_OFFSET_Y = {
        -15, -15, 25, 25, 55, 55
    };
    /**
     * Ring buffer of per-frame moves shared by all UserUnit instances: history is the next slot to
     * write, and count is how many slots hold data, up to 10.
     */
    private static float[] MOVE_X_HISTORY = new float[TOTAL_HISTORY];
    private static float[] MOVE_Y_HISTORY = new float[TOTAL_HISTORY];
    private static int history = 0;
    private static int count = 0;
    /**
     * Static, so isEntering reports the entry state without an instance.
     */
    protected static boolean entering;
    private static float dx;
    private static float dy;
    private static ParticleActor gingaEffect;
    /**
     * One static layer shared by every ship. setKind parents it in mainLayer, which syncState
     * keeps on the ship, so particles spawned here at (0, 0) sit on the ship.
     */
    protected static ParticleLayer effectLayer = new ParticleLayer();
    protected boolean skillActive;
    protected boolean superFire;
    protected int[] firePattern;
    protected float skillTimer;
    protected float enterTimer;
    /**
     * Seconds during which syncState keeps calling collectBallsInBounds; when it runs out, the
     * battle layers are made visible.
     */
    protected float accountDelay;
    protected Group mainLayer;
    protected Group OverlayLayer;
    protected ParticleActor shieldEffect;
    protected ParticleActor ultimateEffect;
    protected ParticleActor superParticle;
    protected Wing[] wings;
    protected float rebornTimer;
    float skillTime;
    private ParticleActor airEffect;
    protected float offsetX = 0.0F;
    protected float offsetY = 0.0F;
    protected boolean active = true;

    public UserUnit() {
        // One hit-box slot, which setupCharacter fills from LevelData.
        hitBoxes = new int[1][];
    }

    static ParticleActor createEffect(String name, Group container) {
        // Spawns the named particle at (0, 0) of the container, which is on the ship when the
        // container is effectLayer.
        return StageManager.findParticle(name).spawn(container, 0, 0);
    }

    // 记录本帧位移，供僚机延迟跟随
    private static void accumulateMove(float dtx, float dty) {
        dx += dtx;
        dy += dty;
    }

    public static void playShieldEffect() {
        StageManager.spawnParticle("useshield", effectLayer, 0, 0, false);
    }

    public static boolean isEntering() {
        return entering;
    }

    public void resetState() {
        skillActive = false;
        superFire = false;
        skillTimer = 0;
        if (ultimateEffect != null) {
            ultimateEffect.free();
            ultimateEffect = null;
        }
    }

    private void removeWings() {
        if (wings != null) {
            for (Wing wing : wings) {
                wing.recycle();
                wing.clearEffect();
            }
            wings = null;
        }
    }

    private void setUltimate(boolean ultimate) {
        // resetState frees any previous ultimate particle and zeroes skillTimer before the new
        // phase begins.
        resetState();
        skillTime = 0;
        // superFire stays true through the skill1 intro, so syncState does not end the ultimate
        // while skillTimer is still 0.
        superFire = ultimate;
        if (ultimate) {
            StageManager.findParticle("zhongjihuoli").spawn(StageManager.getEffectGroup(), GameApp.designWidth / 2, GameApp.designHeight / 2 - 150);
            setAnimationMode("skill1", (byte) 2);
            setPendingEffect("skill2");
            // Particle names follow the ship level: level 0 gives baozou1p1 here, baozou1p2 in
            // SkillListener and baozou1p3 when the ultimate ends.
            ultimateEffect = createEffect("baozou" + (GameState.getLevel() + 1) + "p1", effectLayer);
        } else {
            // endUltimate plays skill3 and restores normal fire; the p3 particle then fills
            // ultimateEffect after the old one was freed.
            endUltimate();
            ultimateEffect = createEffect("baozou" + (GameState.getLevel() + 1) + "p3", effectLayer);
        }
    }

    @Override
    public final void syncState() {
        super.syncState();
        if (active) {
            // Ultimate timing runs only while the ship is active. At zero, with level 4 and no
            // intro running, the level falls back to 3 and the ultimate ends.
            if (skillTimer > 0) {
                skillTimer -= Gdx.graphics.getDeltaTime();
            } else if (GameState.getShieldLevel() == 4 && !superFire) {
                GameState.setShieldLevel(3);
                setUltimate(false);
            }
        }
        // Stores this frame's move and advances the ring. With delay 2, after slot 4 is written
        // history is 5, and the wing reads slot (5+10-2)%10 = 3, the move from one frame earlier.
        if (count < TOTAL_HISTORY) {
            count++;
        }
        MOVE_X_HISTORY[history] = dx;
        MOVE_Y_HISTORY[history] = dy;
        dy = 0;
        dx = 0;
        history = (history + 1) % 10;
        // 每个僚机按各自的延迟帧数重放主机的位移
        for (int i = 0; i < wings.length; i++) {
            int delay = WING_DELAYS[i];
            // A wing starts following only once at least delay frames have been recorded.
            if (delay <= count) {
                int prev = (history + TOTAL_HISTORY - delay) % 10;
                wings[i].translate(MOVE_X_HISTORY[prev], MOVE_Y_HISTORY[prev]);
            }
        }
        if (rebornTimer > 0) {
            rebornTimer -= Gdx.graphics.getDeltaTime();
            rebornTimer = Math.max(0, rebornTimer);
            // Triangle wave over 0.5 s. At rebornTimer 4.93: (int)(98.6) = 98, 98 % 10 = 8, |5 -
            // 8| = 3, giving alpha 0.8. Alpha ranges from 0.5 to 1.0.
            int flicker = (5 - (int) (rebornTimer * 20) % 10);
            flicker = Math.abs(flicker);
            if (rebornTimer > 0) {
                setColor(1, 1, 1, flicker / 10.0F + 0.5F);
            } else {
                // The clamp above stops the timer at exactly 0, and that frame restores full
                // opacity once.
                setColor(1, 1, 1, 1);
            }
        }
        // Runs while accountDelay is positive; the layers are shown on the frame it drops to zero
        // or below.
        if (!(accountDelay <= 0)) {
            StageManager.collectBallsInBounds();
            accountDelay -= Gdx.graphics.getDeltaTime();
            if (accountDelay <= 0) {
                BattleController.setLayersVisible(true);
            }
        }

        // Keeps the follow layers on the ship, and through mainLayer the shared effectLayer too.
        mainLayer.setPosition(getX(), getY());
        if (OverlayLayer != null) {
            OverlayLayer.setPosition(getX(), getY());
        }
        if (gingaEffect != null) {
            gingaEffect.setPosition(getX(), getY());
        }
        // entering marks the entry sequence; enterTimer expires when the 1 s delay and 2 s move started
        // by enter() are done.
        if (entering) {
            enterTimer -= Gdx.graphics.getDeltaTime();
            if (enterTimer <= 0) {
                setAnimation("fly");
                entering = false;
                startAllEmitters();
                if (gingaEffect != null) {
                    gingaEffect.free();
                    gingaEffect = null;
                }
                // When entry finishes, the ship flies, fires, shows the point particle, and any
                // level-3 particle is replaced with a fresh one.
                showPoints();
                System.out.println("GPlayData.getCurPlane():" + GameState.getLevel());
                // Only level 3 keeps a persistent "ginga" particle. It follows the ship through
                // the gingaEffect update above.
                if (GameState.getLevel() == 3) {
                    gingaEffect = StageManager.spawnParticle("ginga", StageManager.getCrystalLayer(), 0, 0, true);
                    gingaEffect.setPosition(getX(), getY());
                } else {
                    if (gingaEffect != null) {
                        gingaEffect.free();
                        gingaEffect = null;
                    }
                }
            }
        }
    }

    public final boolean isEnabled() {
        return active;
    }

    public final void updateShield() {
        // Spawns the looping shield only when combo is positive and none exists, so repeat calls
        // do not stack particles; a combo at or below zero removes it.
        if (GameState.getCombo() > 0 && shieldEffect == null) {
            shieldEffect = StageManager.spawnParticle("shield", effectLayer, 0, 0, true);
        } else if (GameState.getCombo() <= 0) {
            removeShield();
        }
    }

    public final void removeShield() {
        if (shieldEffect != null) {
            shieldEffect.free();
            shieldEffect = null;
        }
    }

    public final void showPoints() {
        StageManager.findParticle("point_all").spawn(mainLayer, 0, -3);
    }

    public final void resetWingPositions() {
        // Puts each wing at its offset from the ship and clears the move history, so wings do not
        // replay moves made before this placement.
        for (int i = 0; i < wings.length; i++) {
            float centerTipX = getX() + WING_OFFSET_X[i+2];
            float centerTipY = getY() + WING_OFFSET_Y[i+2];
            wings[i].setPosition(centerTipX, centerTipY);
        }
        count = 0;
        history = 0;
        dy = 0;
        dx = 0;
    }

    public final void fire() {
        stopAllEmitters();
        clearEmitterEffects();
        // Kinds other than 0 and 1 get no fire effect. Both read firePattern[0], so the pattern
        // must not be empty.
        switch (kind) {
            case 0: {
                setEmitterEffects("user_fire", new int[]{firePattern[0]});
                break;
            }
            case 1: {
                setEmitterEffects("user_fire", new int[]{firePattern[0]});
                break;
            }
        }
    }

    public final float getSkillTimer() {
        return skillTimer;
    }

    public final void resetSkillTimer() {
        skillTimer = 0;
    }

    public final void endUltimate() {
        // Plays skill3, then returns to fly. It frees the ultimate particle and zeroes the timer
        // so syncState has nothing left to end, then restarts normal fire.
        setAnimationMode("skill3", (byte) 2);
        setPendingEffect("fly");
        if (ultimateEffect != null) {
            ultimateEffect.free();
            ultimateEffect = null;
        }
        skillTimer = 0;
        skillActive = false;
        this.fire();
        this.startAllEmitters();
    }

    public final Wing[] getWings() {
        return wings;
    }

    public final void enter() {
        entering = true;
        setVisible(true);
        setLife(100);
        GameState.resetShield();
        this.fire();
        setAnimation("fly");
        setPendingEffect(null);
        resetState();
        // The ship starts 100 above the top. Because getX is now 340, the moveBy below is (0,
        // -300), ending at designHeight - 200.
        setPosition(340, GameApp.designHeight + 100);
        StageManager.slideLayers(this);
        DelayAction delayAction = Actions.delay(1.0F);
        MoveByAction moveByAction = Actions.moveBy(340 - getX(), GameApp.designHeight - 200 - getY(), 2.0F, Interpolation.pow3Out);
        enterTimer = 3.0F;
        // AppearAction runs between the delay and the move, so the appear animation starts 1 s in.
        this.addAction(Actions.sequence(delayAction, new AppearAction(this), moveByAction));
        // Five seconds of invincibility, which outlasts the 3 s entry.
        rebornTimer = 5;
    }

    public final void resetShield() {

        // Combo restarts at the level of UpgradeData.levels[3], and the shield particle follows
        // from it.
        GameState.setCombo(UpgradeData.levels[3].getLevel());
        this.updateShield();
    }

    public final boolean isInvincible() {
        // -1 counts as endless invincibility, because syncState decrements only positive values.
        return rebornTimer > 0 || rebornTimer == -1;
    }

    public final void exit() {
        StageManager.setReady(false);
        // Dropping queued actions stops an unfinished entry move before the ship flies down to y =
        // -500 over 1.5 s.
        clearActions();
        this.addAction(Actions.moveTo(getX(), -500, 1.5F, Interpolation.pow2In));
    }

    @Override
    public final void setKind(int kind) {
        // mainLayer and OverlayLayer must exist before the first syncState, clearEffect or
        // showPoints, which use mainLayer without a null check.
        screenLocked = true;
        entering = false;
        this.skillActive = false;
        this.superFire = false;
        setPosition(340, 600);
        StageManager.getOverlayGroup().addActor(parentLayer);
        // The air particle lives in OverlayLayer, so it follows the ship without a per-frame
        // update of its own.
        airEffect = StageManager.findParticle("air_mebius").spawnAt(0, 0);
        mainLayer = new Group();
        mainLayer.setTransform(false);
        mainLayer.setPosition(getX(), getY());
        mainLayer.addActor(effectLayer);
        OverlayLayer = new ParticleLayer();
        OverlayLayer.setPosition(getX(), getY());
        OverlayLayer.addActor(airEffect);
        // mainLayer goes into the shadow group, while OverlayLayer and parentLayer go into the
        // overlay group.
        StageManager.getShadowGroup().addActor(mainLayer);
        StageManager.getOverlayGroup().addActor(OverlayLayer);
        updateShield();
        setupCharacter(kind);
        setLayer(GameState.getBonusRate());
        setLife(100);
        // maxLife takes the starting health of 100.
        maxLife = this.life;
        // SkillListener turns the skill1 intro into the timed ultimate when it is visited.
        setListener(new SkillListener(this));
    }

    public final void collidesWith(GoodsEffect goodsEffect) {
        // Pickups are ignored while life is zero or below or while the ship is hidden.
        if (life <= 0 || !isVisible()) {
            return;
        }
        int goodsType = goodsEffect.getTypeId();
        ParticleLayer layer = StageManager.getCrystalLayer();
        switch (goodsType) {
            // Type 1 raises the power level by one. Reaching 4, or already being at 4, starts the
            // ultimate; otherwise the ship refires at the new level.
            case 1: {
                if (GameState.getShieldLevel() == 4) {
                    setUltimate(true);
                    SoundManager.playSound("levelmax" + (GameState.getLevel() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                } else if (GameState.incShield() == 4) {
                    setUltimate(true);
                    StageManager.spawnParticle("powermax", StageManager.getEffectLayer(), GameApp.designWidth / 2, GameApp.adjustedHeight / 2, false);
                    SoundManager.playSound("levelmax" + (GameState.getLevel() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                } else {
                    this.fire();
                    this.startAllEmitters();
                    StageManager.spawnParticle("huolitisheng", layer, this.getX(), this.getY(), false);
                    SoundManager.playSound("powerup.ogg");
                }
            }
            break;
            // Type 2 lifts any level below 3 straight to 3, turns 3 into 4 with the ultimate, and
            // at 4 only refills skillTimer to getMaxSlots.
            case 2: {
                if (GameState.getShieldLevel() < 3) {
                    GameState.setShieldLevel(3);
                    this.fire();
                    this.startAllEmitters();
                } else if (GameState.getShieldLevel() == 3) {
                    GameState.setShieldLevel(4);
                    skillTimer = GameState.getMaxSlots();
                    StageManager.spawnParticle("powermax", StageManager.getEffectLayer(), GameApp.designWidth / 2, GameApp.adjustedHeight / 2, false);
                    setUltimate(true);
                    SoundManager.playSound("levelmax" + (GameState.getLevel() + 1) + "_" + MathUtils.random(1, 2) + ".mp3");
                } else if (GameState.getShieldLevel()
                          == 4) {
                    skillTimer = GameState.getMaxSlots();
                }
            }
            break;
            case 3: { // 获得一层护盾
                StageManager.spawnParticle("hudunjia1", layer, this.getX(), this.getY(), false);
                SoundManager.playSound("shield.ogg");
                GameState.incCombo();
            }
            break;
            case 4: { // 获得一条生命
                StageManager.spawnParticle("shengmingjia1", layer, this.getX(), this.getY(), false);
                SoundManager.playSound("life.ogg");
                GameState.addLife();
                BattleHud.refreshLifeIcons();
            }
            break;
            case 5: { // 获得一颗保险
                StageManager.spawnParticle("baoxianjia1", layer, this.getX(), this.getY(), false);
                SoundManager.playSound("bomb.ogg");
                GameState.addBomb();
            }
            break;
            case 6:
            case 7:
            case 8: { // 获得水晶
                SoundManager.playSound("crystal.ogg");
                // Types 6, 7 and 8 pass 1, 2 and 3.
                GameState.addScoreWithRate(goodsType - 5);
            }
            break;
        }
        // Crystal pickups also spawn a capped particle on the ship.
        if (goodsType >= 6 && goodsType <= 8) {
            StageManager.spawnParticleCapped("getcrystal", effectLayer, 0, 0, false, true);
        }
    }

    public final void move(float dxx, float dyy) {
        String name = getName();
        // Animation follows horizontal input. From fly, a sideways move starts right1 then right2,
        // or left1 then left2. A held left2 or right2 returns to fly when input stops or reverses.
        // Any other non-skill animation returns to fly only when both deltas are zero.
        if (name.equals("fly")) {
            if (dxx > 0) {
                setAnimationMode("right1", (byte) 2);
                setPendingEffect("right2");
            } else if (dxx < 0) {
                setAnimationMode("left1", (byte) 2);
                setPendingEffect("left2");
            }
        } else if (name.equals("left2")) {
            if (dxx >= 0) {
                setAnimationMode("left1", (byte) 3);
                setPendingEffect("fly");
            }
        } else if (name.equals("right2")) {
            if (dxx <= 0) {
                setAnimationMode("right1", (byte) 3);
                setPendingEffect("fly");
            }
        } else {
            if (dxx == 0 && dyy == 0) {
                if (!(name.equals("skill1") || name.equals("skill2") || name.equals("skill3"))) {
                    setAnimationMode(name, (byte) 3);
                    setPendingEffect("fly");
                }
            }
        }
        float curX = getX();
        float curY = getY();
        if (StageManager.isInBattle()) {// 战斗中以 sprite 层的偏移计算左右边界
            float layerX = LayerManager.getLayer(LayerType.sprite).getX();
            // In battle, x is kept within -layerX to designWidth - layerX, the visible width in
            // sprite-layer coordinates.
            dxx = Math.max(-layerX - curX, Math.min(dxx, GameApp.designWidth - layerX - curX));
        } else {
            // Outside battle, x stays in 0..680. In both cases y stays in 0..adjustedHeight.
            dxx = Math.max(-curX, Math.min(dxx, 680.0F - curX));
        }
        // Example: at y = 5, a move of -20 is cut to -5, landing on 0.
        dyy = Math.max(-curY, Math.min(dyy, GameApp.adjustedHeight - curY));
        // translate records the clamped move for the wings.
        this.translate(dxx, dyy);
    }

    /**
     * An inactive ship neither fires, since startAllEmitters checks this flag, nor runs the
     * ultimate timer.
     */
    public final void setActive(boolean active) {
        this.active = active;
        this.stopAllEmitters();
    }

    public final void setSuperEffect(boolean superEffect) {
        if (superEffect) {
            // The null check keeps a single looping super particle.
            if (superParticle == null) {
                superParticle = StageManager.spawnParticle("super", effectLayer, 0, 0, true);
            }
        } else {
            if (superParticle != null) {
                superParticle.free();
                superParticle = null;
            }
        }
    }

    public final void setFirePattern(int[] firePattern) {
        this.firePattern = firePattern;
    }

    public final void setBombDelay(float bombDelay) {
        // This value feeds the collect-and-show countdown in syncState.
        this.accountDelay = bombDelay;
    }

    public final void setInvincibleTime(float invincibleTime) {
        this.rebornTimer = invincibleTime;
    }

    @Override
    public final boolean recycle() {
        // Frees the ship's particles and wings before Unit.recycle frees parentLayer's children.
        clearEffect();
        removeWings();
        return super.recycle();
    }

    @Override
    public final void clearEffect() {
        // Detaches mainLayer, and the static effectLayer with it; only setKind builds a new
        // mainLayer.
        StageManager.updateParticlesIn(mainLayer);
        mainLayer.remove();
        if (shieldEffect != null) {
            shieldEffect.free();
            shieldEffect = null;
        }
        if (ultimateEffect != null) {
            ultimateEffect.free();
            ultimateEffect = null;
        }
        setSuperEffect(false);
    }

    @Override
    public final void startAllEmitters() {
        // Starts the ship's emitters with firePattern, then each wing's, and only while the ship
        // is active and alive.
        if (active && isAlive()) {
            super.startEmitters(firePattern);
            for (Wing wing : wings) {
                wing.startAllEmitters();
            }
        }
    }

    public final void setupCharacter(int skinVariant) {
        // skinVariant indexes CHARACTER_SKINS, so it must be 0 to 3. It also picks the bullet
        // config: 2 gives belial and user3.
        setTypeId(skinVariant);
        active = true;
        setAnimation(CHARACTER_SKINS[skinVariant], "fly");
        hitBoxes[0] = LevelData.getCurrentRects();
        removeWings();
        // A gun level of 0 or less means no wings; the empty array makes the wing loops run zero
        // times.
        int gunIndex = GameState.getGunLevel();
        if (gunIndex <= 0) {
            gunIndex = 0;
        }
        if (gunIndex != 0) {
            // Exactly two wings; the first is the left one.
            wings = new Wing[2];
            for (int i = 0; i < 2; i++) {
                wings[i] = new Wing();
                wings[i].initWing(i == 0);
                float wingX = getX() + WING_OFFSET_X[i + 2];
                float wingY = getY() + WING_OFFSET_Y[i + 2];
                wings[i].setPosition(wingX, wingY);
                // Wings are added to the ship's parent, so the ship must already have a parent
                // when the gun level is positive.
                this.getParent().addActor(wings[i]);
            }
            count = 0;
            history = 0;
            dy = 0;
            dx = 0;
        } else {
            wings = new Wing[0];
        }
        // Also runs with zero wings, clearing the move history either way.
        resetWingPositions();
        initEmitters(BulletConfig.getConfigs("user" + (skinVariant + 1)));
        // firePattern must be set before fire(), which reads its first entry.
        firePattern = LevelData.getCurrentIds();
        fire();
        clearActions();
        skillActive = false;
        pendingEffect = null;
        // A new character starts with 5 s of invincibility and an opaque white tint.
        rebornTimer = 5;
        setColor(Color.WHITE);
        setVisible(true);
    }

    @Override
    public final void stopAllEmitters() {
        super.stopAllEmitters();
        if (wings != null) {
            for (Wing wing : wings) {
                wing.stopAllEmitters();
            }
        }
    }

    @Override
    public void setPosition(float px, float py) {
        float tipX = px - getX();
        float tipY = py - getY();
        super.setPosition(px, py);
        accumulateMove(tipX, tipY);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Shows or hides the wings with the ship; wings must already be assigned.
        for (Wing wing : wings) {
            wing.setVisible(visible);
        }
    }

    @Override
    public void translate(float px, float py) {
        // Every translate adds to this frame's move total.
        super.translate(px, py);
        accumulateMove(px, py);
    }
}
