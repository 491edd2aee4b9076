/*
 * Keeps the battle scene's actor groups, particle layers, player unit and pause, ready and battle
 * flags as static state, and exposes them to the rest of the game. Particle effects are declared
 * in a table of name and pool-size pairs, queued for loading by preloadAssets, registered by
 * registerParticles into particleMap, and then spawned by name through spawnParticle or
 * spawnParticleCapped. enterScreen attaches every group to the sprite and effect layers and
 * positions the user unit, which createUserUnit must have built first. The update methods run
 * syncState on units, balls, drops and goods effects, and recycleAll empties the groups and resets
 * the layer offsets between sessions.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.sg.brironor.GameApp;
import com.sg.wellevik.action.DelayedRemoveAction;
import com.sg.wellevik.action.BlinkAction;
import com.sg.brironor.engine.actor.FlashActor;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.SoundManager;
import com.sg.a.a.shell.UnitGroup;
import com.sg.a.ui.Crystal;
import com.sg.a.ui.GameState;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.brironor.item.GoodsEffect;
import com.sg.brironor.item.GoodsType;
import com.sg.brironor.play.entity.bullet.BallSprite;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.a.b.a.player.Unit;
import com.sg.a.b.a.player.BombPlane;
import com.sg.a.b.a.player.UnitType;
import com.sg.a.b.a.player.UserUnit;

import java.util.HashMap;

/**
 * 游戏画面管理
 * 
 */
public final class StageManager {
	/**
	 * Mirrored onto the map, sprite and effect layers by setPaused so all three stop together.
	 */
	private static boolean paused;
	private static Group overlayGroup = new Group();
	private static Group shadowGroup = new Group();
	private static Group backGroup = new Group();
	private static ParticleLayer bulletLayer = new ParticleLayer();// 子弹
	private static ParticleLayer crystalLayer = new ParticleLayer();// 宝晶
	private static ParticleLayer effectLayer = new ParticleLayer();// 特效
	private static Group effectGroup = new Group();
	private static Group playerGroup = new Group();
	private static Group fxGroup = new Group();// 特效
	private static UnitGroup enemyGroup = new UnitGroup();
	private static Group ballGroup = new Group();// 彩球
	private static Group dropGroup = new Group();// 掉落
	/**
	 * Full-screen flash, sized to the design area and hidden in enterScreen; showFlash drives it
	 * with a delayed blink.
	 */
	private static FlashActor flashActor = new FlashActor();
	private static GameScreen screen;
	private static boolean inBattle;
	private static UserUnit userUnit;
	private static boolean ready;

	// particle name / pool size pairs, one row per atlas
	private static final Object[][] assetTable = {
			{ "jizhong22", 10, "jizhong21", 10, "boom_m", 10, "boom_s", 10,
					"bossdeath", 1, "diaobao", 3, "fireball", 50, "gaonengball",
					20, "ginga", 1, "getcrystal", 20, "hited", 50, "hurt", 5,
					"laser_fire", 12, "laser_hited", 1, "lightball1", 20,
					"lightball2", 20, "lock", 40, "super", 1, "super2", 1,
					"super3", 1, "tocrystal", 50, "user_hited", 1,
					"user3boom", 20, "useshield", 2, "warning", 1,"baozou1p1", 1,"baozou1p2", 1,"baozou1p3", 1,"baozou2p1", 1,"baozou2p2", 1,"baozou2p3", 1,"baozou3p1", 1,"baozou3p2", 1,"baozou3p3", 1,"baozou4p1", 1,"baozou4p2", 1,"baozou4p3", 1,"laser_hit_big", 1,"laser_hit_small1", 3,"laser_hit_small2", 3,"laser_hit_small3", 3,"baoxianP1_ju", 1,"bossbianshen", 1,"baoxianP2_bao", 1,"baoxianP3_bao", 1,"boss_fire1", 20,"liaoji11_air", 1,"liaoji12_air", 1,"liaoji13_air", 1,"liaoji21_air", 1,"liaoji22_air", 1,"liaoji23_air", 1,"liaoji31_air", 1,"liaoji32_air", 1,"liaoji33_air", 1,"liaoji41_air", 1,"liaoji42_air", 1,"liaoji43_air", 1, 
							"user_fire", 2,
							"boss_fire2_R", 2,
							"boss_fire2_L", 2,
							"air_mebius", 1,
							"chuchang2", 1,
							"lightball2", 1,
							"lightball1", 1,
							"ui_zhandouZuo1", 1,
							"fireball_boom1", 5,
							"fireball_boom2", 5,
							"fireball_boom3", 5,
							"liaojizidan1", 5,
							"liaojizidan2", 5,
							"liaojizidan3", 5,
							"shield", 1,
							"ui_zhandouYou1", 1,
							"ui_zhandouYou2", 1,
							"ui_zhandouZuo1", 1,
							"ui_zhandouZuo2", 1,
							"shangcheng92", 1,
							"baoxian", 8,
			},
			{"dicount", 3,
					"hotlabel", 3,
					"ui_maplock", 12,
					"ui_bangzhuFanhui", 1,
					"ui_bujiYES", 1,
					"ui_chengjiuLing", 1,
					"ui_denglu1", 1,
					"ui_denglu2", 1,
					"ui_dengluGuang", 1,
					"ui_dengluLing", 1,
					"ui_fengmian1", 1,
					"ui_fengmian2", 1,
					"ui_fufeiYES", 1,
					"ui_paihangFanhui", 1,
					"ui_paihangHuangguan", 1,
					"ui_qianghuaBaoshi", 1,
					"ui_qianghuaZuo", 1,
					"ui_shijiepaiming", 1,
					"ui_tongjiJixu", 1,
					"ui_tongjiPingmu", 1,
					"ui_tongjiQianghua", 1,
					"ui_tongyongHuan", 1,
					"ui_tongyongYou", 1,
					"ui_tongyongZuo", 1,
					"ui_xuanguanYuanDangqian", 1,
					"ui_xuanguanYuanJihuo", 1,
					"ui_xuanrenFanhui", 1,
					"ui_xuanrenPingtaiShang", 1,
					"ui_xuanrenPingtaiXia", 1,
					"ui_xuanrenYinjie", 1,
					"ui_YH", 1,
					"ui_YHhong1", 1,
					"ui_YHjihuo", 1,
					"ui_YHjihuo", 1,
					"ui_YHlan1", 1,
					"ui_YHzi1", 1,
					"ui_zhandouBosHP", 1,
					"ui_zhandouNuqi1", 1,
					"ui_zhandouNuqi2", 1,
					"ui_zhujiemianzuixia", 1,
					"ui_choose_text", 1,
					"item_baoxian", 5,
					"item_hudun", 5,
					"item_huoli", 5,
					"item_max", 5,
					"item_shengming", 5,
					"ui_maphalo", 1,
					"gingafire1", 1,
					"gingafire2", 2,
					"gingafire3", 2,
					"gingafire4", 2,
					"jiaoxue1", 1,
					"jiaoxue2", 1,
					"jiaoxue3", 1,
					"jiaoxue4", 1,
					"ui_qianghuabeijing", 1,
					"ui_qianghuaShengji", 1,
					"ui_qianghuaShengman", 1,
					"ui_qianghuaZuo", 1,
					"ui_zhujiemianKaishi", 1,
					"ui_zhujiemianPaihang", 1,
					"ui_paimingHuang", 1,
					"ui_paimingLan", 1,
					"ui_paimingPengzhuang", 1,
					"ui_bujiYES", 1,
					"ui_bujiShengming", 1,
					"ui_bujiHudun", 1,
					"ui_bujiBaoxian", 1,
					"ui_bujiBaoshi", 1,
					"ui_bujiYinhe", 1,
					"ui_zhandouNuqi2", 1,
					"ui_zhandouNuqi1", 1,
					"ui_zantingYou", 1,
					"ui_zantingZuo", 1,
					"ui_quan", 2,
					"shangcheng93", 1,
			},


			{"point_all", 1,
			},
			{"shangcheng92AnNiu", 1,
					"victory", 1,
					"huolitisheng", 5,
					"hudunjia1", 2,
					"shengmingjia1", 1,
					"baoxianjia1", 1,
					"mission", 1,
					"ui_touchcontinue", 1,
					"zhongjihuoli", 1,
					"ui_zantingLibao", 1,
					"ui_tuhaojin", 1,
					"countdown", 1,
					"xinsholibaoLL", 1,
					"TuHaoJinLiBaoHot", 1,
					"ChaoZhiLiBaoHot", 1,
					
			}
	};
	/**
	 * Index j here lines up with row j of assetTable, atlasNames and loopFlags, so all four must
	 * keep the same length. Rows 0 and 1 share prefix p0 and particleAtlas0 and differ only in
	 * their loop flag.
	 */
	private static final String[] packPrefixes;
	private static final String[] atlasNames;
	private static final boolean[] loopFlags;
	/**
	 * Maps a particle name to its path, such as "p1/point_all.p". Filled by registerParticles and
	 * loadLoadingAssets, read by findParticle; a name put twice keeps the last path.
	 */
	public static HashMap particleMap;
	static {
		packPrefixes = new String[]{"p0", "p0", 
			 	"p1",  "p2" };
		atlasNames = new String[] {"particleAtlas0", "particleAtlas0",
				"particleAtlas1",  "particleAtlas2" };
		loopFlags = new boolean[] { true, false, false, false };
		particleMap = new HashMap();
	}
	
	/**
	 * Turns each ball inside the 680-wide play field into a goods effect plus a capped "tocrystal"
	 * particle, then recycles the ball. Iterating from the end keeps the remaining indices valid
	 * if recycling detaches the ball from ballGroup.
	 */
	public static void collectBallsInBounds() {
		SnapshotArray objects = ballGroup.getChildren();
		for( int i = objects.size - 1; i >= 0; --i ) {
			BallSprite ball = (BallSprite) objects.get(i);
			// Lower bounds are inclusive and upper bounds exclusive, so a ball at x = 680 or y =
			// designHeight is skipped and left in place.
			boolean inBounds = (ball.getX() >= 0) 
					&& (ball.getX() < 680.0f) 
					&& (ball.getY() >= 0)
					&& (ball.getY() < GameApp.designHeight);
			if( inBounds ) {
				GoodsEffect g = (GoodsEffect) SpriteFactory
						.create( GoodsType.goods);
				g.setKind( 6);

				// The effect is first scheduled to drop and then to orbit; the numeric arguments
				// are passed through unchanged.
				g.scheduleDrop( 0.5f, 30);
				g.scheduleOrbit( 1.5f, -1, 1200);
				g.setPosition(ball.getX(), ball.getY());
				fxGroup.addActor(g);

				spawnParticleCapped( "tocrystal", crystalLayer,
						ball.getX(), ball.getY(), false, true);

				ball.recycle();
			}
		}
	}

	/**
	 * Recycles every ball, back to front, regardless of position; unlike collectBallsInBounds no
	 * goods or particles are produced.
	 */
	public static void clearBalls() {
		SnapshotArray objects =  ballGroup.getChildren();
		for( int i = objects.size - 1; i >= 0; --i ) {
			BallSprite ball = (BallSprite) objects.get(i);
			ball.recycle();
		}

	}

	/**
	 * Every child of dropGroup is cast to BallSprite, so only balls may be added there, as addBall
	 * does.
	 */
	public static void clearDrops() {
		SnapshotArray objects = dropGroup.getChildren();
		for( int i = objects.size - 1; i >= 0; --i ) {
			BallSprite ball = (BallSprite) objects.get(i);
			ball.recycle();
		}
	}

	public static boolean isReady() {
		return ready;
	}

	public static Group getEffectGroup() {
		return effectGroup;
	}

	/**
	 * Uncapped form: always spawns when the name is registered and the group is non-null.
	 */
	public static ParticleActor spawnParticle(String pName, Group group,
			float x, float y, boolean loop) {
		return spawnParticleCapped(pName, group, x, y, loop, false);
	}

	/**
	 * Returns null in three cases: unknown name, null group, or cap set while the pool's peak has
	 * reached its max. Callers must check for null before using the result.
	 */
	public static ParticleActor spawnParticleCapped(String pName, Group group,
			float x, float y, boolean loop, boolean cap) {
		ParticleData particle = findParticle(pName);
		ParticleActor p = null;
		if( particle != null ) {
			if (group == null) {
				System.out.println("group========null");
			}else{
				// When capped and saturated, this call resets peak to 0 and spawns nothing, so the
				// next capped call may spawn again.
				if( cap && particle.peak >= particle.max ) {
					particle.peak = 0;
				}else {
					p = particle.spawn(group, x, y);
					p.setLooping(loop);
					// Particles in a ParticleLayer are drawn untransformed at a fixed emit point
					// and do not follow the actor, so the point must be set here from x and y.
					if( group instanceof ParticleLayer ) {
						p.setTransform(false);
						p.setFollow(false);
						p.setEmitPosition(x, y);
					}
				}
			}
		}else {
			System.err.println( "can't find partical " + pName + "!!");
		}
		return p;
	}

	/**
	 * Returns null for names missing from particleMap; otherwise ParticleData.get resolves the
	 * path.
	 */
	public static ParticleData findParticle(String pName) {
		String path = (String) particleMap.get(pName);

		return path == null ? null : ParticleData
				.get(path);
	}

	/**
	 * With true, returns the first child of playerGroup, which createUserUnit fills with the user
	 * unit. With false, returns a random enemy or null when there are none; for 3 enemies,
	 * MathUtils.random(2) picks index 0, 1 or 2 inclusive.
	 */
	public static SpriteFactory pickUnit(boolean enemy) {
		if( enemy ) {
			return (UserUnit) playerGroup.getChildren().get(0);
		}
		SnapshotArray objects = enemyGroup.getChildren();

		int index = objects.size > 0 ? MathUtils
				.random(objects.size - 1) : 0;
		return objects.size > 0 ? (Unit) objects
				.get(index) : null;
	}

	/**
	 * Shifts the sprite and map layers in proportion to the unit's x across the 680-wide field, at
	 * two different rates for parallax. At x = 0 neither layer moves. Were designWidth 480, x =
	 * 340 would give offsetX = 200 * 340 / 680 = 100 and offsetBackX = 40 * 340 / 680 = 20,
	 * placing the sprite layer at -100 and the map at -20.
	 */
	public static void scrollLayers(Actor unit) {
		float offsetX = (680 - GameApp.designWidth)
				* unit.getX() / 680;
		float offsetBackX = (520 - GameApp.designWidth)
				* unit.getX() / 680;
		Group map = LayerManager
				.getLayer(LayerType.map);
		map.setX(-offsetBackX);
		Group sprite = LayerManager
				.getLayer(LayerType.sprite);
		sprite.setX(-offsetX);
	}

	/**
	 * Calls update on every ParticleActor in the tree, recursing into nested groups. begin and end
	 * guard the iteration against children being added or removed during update.
	 */
	public static void updateParticlesIn(Group group) {
		SnapshotArray children = group.getChildren();
		Actor[] actors = (Actor[]) children.begin();
		for( int i = children.size - 1; i >= 0; --i ) {
			Actor actor = actors[i];
			if( actor instanceof ParticleActor ) {
				((ParticleActor) actor).update();
			}else if( actor instanceof Group ) {
				updateParticlesIn((Group) actor);
			}
		}

		children.end();
	}

	/**
	 * Requires createUserUnit to have run, since userUnit is used below. The order of addActor2
	 * calls fixes draw order within each layer: groups added later, such as crystalLayer, draw
	 * above earlier ones like enemyGroup.
	 */
	public static void enterScreen(GameScreen sc) {
		screen = sc;
    	inBattle = false;
    	ready = true;

    	SoundManager.stopMusic();

    	LayerManager.addActor2(LayerType.sprite, enemyGroup);
    	LayerManager.addActor2(LayerType.sprite, backGroup);
    	LayerManager.addActor2(LayerType.sprite, dropGroup);
    	LayerManager.addActor2(LayerType.sprite, overlayGroup);
    	LayerManager.addActor2(LayerType.sprite, bulletLayer);
    	LayerManager.addActor2(LayerType.sprite, playerGroup);
    	LayerManager.addActor2(LayerType.sprite, fxGroup);
    	LayerManager.addActor2(LayerType.sprite, ballGroup);
    	LayerManager.addActor2(LayerType.sprite, shadowGroup);
    	LayerManager.addActor2(LayerType.sprite, crystalLayer);

    	LayerManager.addActor2(LayerType.effect, effectLayer);
    	LayerManager.addActor2(LayerType.effect, effectGroup);

    	// Disabling transform on these groups means children draw in their parent's coordinates
    	// without a per-group matrix.
    	enemyGroup.setTransform( false);
    	ballGroup.setTransform( false);
    	dropGroup.setTransform( false);
    	overlayGroup.setTransform( false);
    	shadowGroup.setTransform( false);
    	effectGroup.setTransform( false);
    	backGroup.setTransform( false);
    	fxGroup.setTransform( false);

    	flashActor.setColor( Color.WHITE);
    	flashActor.setAreaSize( GameApp.designWidth,
    			GameApp.designHeight);
    	flashActor.setVisible( false);
    	LayerManager.addActor2(LayerType.effect, flashActor);

    	// x = 340 is the centre of the 680-wide field; y starts 100 past designHeight, so the unit
    	// begins outside the visible area before enter runs.
    	userUnit.setPosition(340, GameApp.designHeight + 100);
    	GameState.applySkillLevels();
    	System.out.println("sssssssssssssssssssssssssd  "+GameState.getShieldLevel());
    	userUnit.setupCharacter(GameState.getLevel());
    	userUnit.setLayer(GameState.getBonusRate());
    	// Aligns the layers with the unit's starting x before the first frame.
    	scrollLayers(userUnit);

    	userUnit.resetState();
    	clearDrops();

    	userUnit.setBombDelay(0);
    	userUnit.enter();
    	SoundManager.playSound("entry.ogg");
    	SoundManager.resumeMusic();
	}

	/**
	 * Screen-locked balls go to dropGroup and all others to ballGroup, so only ballGroup balls are
	 * collected by collectBallsInBounds.
	 */
	public static void addBall(BallSprite ball) {
		if( ball.isScreenLocked()) {
			dropGroup.addActor(ball);
		}else {
			ballGroup.addActor(ball);
		}
	}

	public static void addEffect(GoodsEffect fx) {
		fxGroup.addActor(fx);
	}

	/**
	 * Screen-locked units join playerGroup alongside the user unit; the rest go to enemyGroup,
	 * where pickUnit(false) can select them.
	 */
	public static void addUnit(Unit enemy) {
		if( enemy.isScreenLocked()) {
			playerGroup.addActor(enemy);
		}else {
			enemyGroup.addActor(enemy);
		}
	}

	public static UnitGroup getEnemyGroup() {
		return enemyGroup;
	}

	/**
	 * Reaches the same target offsets as scrollLayers, but animates them over one second. moveBy
	 * is given the difference from the current x, so the layer ends exactly at the target wherever
	 * it started.
	 */
	public static void slideLayers(Actor unit) {
		float offsetX = (680 - GameApp.designWidth)
				* unit.getX() / 680;
		float offsetBackX = (520 - GameApp.designWidth)
				* unit.getX() / 680;
		Group map = LayerManager
				.getLayer(LayerType.map);
		Group sprite = LayerManager
				.getLayer(LayerType.sprite);
		map.addAction(Actions.moveBy(-offsetBackX - map
				.getX(), 0, 1));
		sprite.addAction(Actions.moveBy(-offsetX - sprite
				.getX(), 0, 1));
	}

	/**
	 * Every child must be a SpriteFactory or the cast throws; the snapshot from begin lets recycle
	 * detach children safely during the loop.
	 */
	private static void recycleActors(Group group) {
		SnapshotArray children = group.getChildren();
		Actor[] actors = (Actor[]) children.begin();
		for( int i = children.size - 1; i >= 0; --i ) {
			SpriteFactory engine = (SpriteFactory) actors[i];
			engine.recycle();
		}

		children.end();
	}

	public static void setPaused(boolean b) {
		paused = b;

		LayerManager.getLayer(LayerType.map).setPaused( paused);

		LayerManager.getLayer(LayerType.sprite).setPaused( paused);

		LayerManager.getLayer(LayerType.effect).setPaused( paused);
	}

	public static ParticleLayer getBulletLayer() {
		return bulletLayer;
	}

	public static void setReady(boolean r) {
		ready = r;
	}

	public static ParticleLayer getCrystalLayer() {
		return crystalLayer;
	}

	public static ParticleLayer getEffectLayer() {
		return effectLayer;
	}

	public static Group getOverlayGroup() {
		return overlayGroup;
	}

	public static Group getShadowGroup() {
		return shadowGroup;
	}

	public static Group getDropGroup() {
		return dropGroup;
	}

	public static Group getBallGroup() {
		return ballGroup;
	}

	public static Group getPlayerGroup() {
		return playerGroup;
	}

	public static UserUnit getUserUnit() {
		return userUnit;
	}

	public static UnitGroup getEnemyGroupView() {
		return enemyGroup;
	}

	/**
	 * Loads the three loading-screen particles, zairu1 to zairu3, from the loading atlas. Each is
	 * registered and prepared only if findParticle does not already know it, so repeated calls do
	 * not register twice.
	 */
	public static void loadLoadingAssets() {
		AssetManager.loadAtlas(	"ui/ui_loading.pack");
		for (int i = 1; i <= 3; i++) {
			final String particalName ="zairu"+i ;
			AssetManager.loadParticle("loading/"+particalName+".p",
					"ui/ui_loading.pack");
			ParticleData particle = StageManager
					.findParticle(particalName);
			if( particle == null ) {
				StageManager.particleMap.put(particalName,
						"loading/"+particalName+".p");
				(new ParticleData("loading/"+particalName+".p", "ui/ui_loading.pack", 1, 1))
						.prepare();
			}
		}
	}

	/**
	 * Only queues loads; no ParticleData is built here. Row 2 gives, for example, path
	 * "p1/point_all.p" in "particleAtlas1.pack". The odd entries of each row are names, and the
	 * pool sizes are skipped.
	 */
	public static void preloadAssets() {
		for( int j = 0; j < packPrefixes.length; ++j ) {
			String prefix = packPrefixes[j];

			Object[] entries = assetTable[j];

			String atlasName = atlasNames[j];
			String atlasPath = atlasName + ".pack";
			for( int i = 0; i < entries.length; i += 2 ) {
				String key = entries[i].toString();
				String path = prefix + "/" + key + ".p";
				AssetManager.loadParticle( path, atlasPath);
			}
		}
	}


	/**
	 * Builds and prepares one ParticleData per table entry, with the row's loop flag and the
	 * paired pool size passed as both size arguments. The unboxing cast fails if a pair is out of
	 * order.
	 */
	public static void registerParticles() {
		for( int j = 0; j < packPrefixes.length; ++j ) {
			String prefix = packPrefixes[j];

			Object[] entries = assetTable[j];

			String atlasName = atlasNames[j];
			String atlasPath = atlasName + ".pack";
			boolean loop = loopFlags[j];
			for( int i = 0; i < entries.length; i += 2 ) {
				String key = entries[i].toString();
				int peak = (Integer) entries[i + 1];
				String path = prefix + "/" + key + ".p";
				StageManager.particleMap.put(key, path);

				ParticleData particle = new ParticleData(path,
					atlasPath, peak, peak);
				particle.prepare( loop);


			}
		}
	}

	public static boolean isInBattle() {
		return inBattle;
	}

	public static void endBattle() {
		inBattle = false;
	}

	/**
	 * Sets the battle flag, resets the HUD bomb, shield and gift state, and turns each current
	 * crystal into a goods effect that rises through fxGroup.
	 */
	public static void startBattle() {
		inBattle = true;
		BattleHud.setBombEnabled(false);
		BattleHud.setShieldReady(false);
		BattleHud.clearGiftPending();
		userUnit.setSuperEffect(true);
		userUnit.setActive(false);
		GoodsEffect goodsEffect;

		// The crystals are fetched before Crystal.clear, so the loop still sees the ones that were
		// present.
		Crystal[] crystals = Crystal.getAll();

		Group spriteLayer = LayerManager
				.getLayer(LayerType.sprite);
		float offsetX = spriteLayer.getX();
		// These arrays are indexed by crystal type, so only types 0 to 4 are valid. Type 0, for
		// example, gives kind 6 and offsets of 28, 28.
		int[] ids = { 6, 7, 8, 5, 3 };
		int[] offsetXs = { 28, 29, 48, 35, 10 };
		int[] offsetYs = { 28, 32, 41, 35, 38 };
		Crystal.clear();

		for( Crystal crystal : crystals ) {
			int type = crystal.getType();
			goodsEffect = (GoodsEffect) SpriteFactory
					.create( GoodsType.goods);
			goodsEffect.setKind( ids[type]);
			// Subtracting the sprite layer's x compensates for the scrolled layer, so the effect
			// lines up with the crystal's x.
			goodsEffect.setX(-offsetX + crystal.getX()
					+ offsetXs[type]);
			// The effect starts 5500 below the crystal and moves up 6000 over 8 seconds, ending
			// 500 above it before DelayedRemoveAction removes it.
			goodsEffect.setY(crystal.getY() + offsetYs[type]
					- 5500);

			goodsEffect.scheduleOrbit( 0, 100, 1200);
			goodsEffect.setAction( Actions.sequence(
					Actions.moveBy(0, 6000, 8),
					DelayedRemoveAction.obtain()));

			fxGroup.addActor(goodsEffect);
		}
	}

	public static Group getBackGroup() {
		return backGroup;
	}

	/**
	 * Recycles the contents of fxGroup, enemyGroup, ballGroup and dropGroup, but not playerGroup.
	 * A final particle update runs, then both layers go back to 0, 0, undoing any scrolling.
	 */
	public static void recycleAll() {
		recycleActors(fxGroup);
		recycleActors(enemyGroup);
		recycleActors(ballGroup);
		recycleActors(dropGroup);
		BombPlane.killAll();
		userUnit.setSuperEffect(false);
		userUnit.resetWingPositions();
		updateParticlesIn(LayerManager
				.getLayer(LayerType.sprite));
		updateParticlesIn(LayerManager
				.getLayer(LayerType.effect));
		LayerManager.getLayer(LayerType.sprite).setPosition(0,
				0);
		LayerManager.getLayer(LayerType.effect).setPosition(0, 0);

	}

	/**
	 * The blink starts after a 2.6-second delay; each call queues another sequence on the same
	 * actor.
	 */
	public static void showFlash() {
		SequenceAction sa = Actions.sequence(
				Actions.delay(2.6f), BlinkAction
						.create());
		flashActor.addAction(sa);
	}

	public static boolean isPaused() {
		return paused;
	}

	/**
	 * Must run before enterScreen, startBattle and pickUnit(true), which all assume the user unit
	 * exists. Adding it to playerGroup also makes it child 0 there.
	 */
	public static void createUserUnit() {
		userUnit = (UserUnit) SpriteFactory
				.create( UnitType.user);
		playerGroup.addActor(userUnit);
		userUnit.setKind(GameState.getLevel());
	}

	/**
	 * Runs a frame's logic in a fixed order: units first, then balls and drops, then goods
	 * effects, then the bomb timer. Iterating back to front lets entries remove themselves during
	 * syncState.
	 */
	public static void updateAll() {
		updateUnits();
		updateBallObjects();

		SnapshotArray fx = fxGroup.getChildren();
		for( int i = fx.size - 1; i >= 0; --i ) {
			GoodsEffect g = (GoodsEffect) fx.get(i);
			g.syncState();
		}
		BombPlane.updateTimer();
	}

	/**
	 * The size is read once before the loop. This is safe only while each syncState removes at
	 * most the current ball, since the remaining indices stay valid.
	 */
	public static void updateBallObjects() {
		SnapshotArray children = ballGroup.getChildren();
		int num = children.size;

		SnapshotArray objects = children;
		for( int i = num - 1; i >= 0; --i ) {
			BallSprite ball = (BallSprite) objects.get(i);
			ball.syncState();
		}

		SnapshotArray drops = dropGroup.getChildren();
		for( int i = drops.size - 1; i >= 0; --i ) {
			BallSprite ball = (BallSprite) drops.get(i);
			ball.syncState();
		}
	}

	/**
	 * Every child of playerGroup and enemyGroup must be a Unit, as addUnit and createUserUnit
	 * ensure.
	 */
	public static void updateUnits() {
		SnapshotArray children = playerGroup.getChildren();
		for( int i = children.size - 1; i >= 0; i-- ) {
			((Unit) children.get(i)).syncState();
		}
		children = enemyGroup.getChildren();

		for( int i = children.size - 1; i >= 0; i-- ) {
			((Unit) children.get(i)).syncState();
		}
	}
}
