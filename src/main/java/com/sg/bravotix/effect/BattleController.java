/*
 * Drives one battle from asset loading to the results screen. loadStage picks the stage map,
 * backgrounds and bonus layout from the game mode and queues them. loadScene then builds the
 * scrolling background actors from those loaded assets and resets the counters. updateFrame counts
 * down the intro, spawns enemies from the ScriptStep array in frame order and hands over to
 * updateBattle, which detects the cleared stage and plays a timed outro before saving progress and
 * switching screens. unloadStage releases what loadStage queued; nearly all state is static and
 * shared, so the calls must run in that order for each stage.
 */
package com.sg.bravotix.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.brironor.GameApp;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.AssetPaths;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.GameScreen;
import com.sg.a.a.shell.RewardManager;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.galvilin.BattleListener;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.Crystal;
import com.sg.a.ui.Enemy;
import com.sg.a.ui.GameData;
import com.sg.a.ui.GameState;
import com.sg.a.ui.Message;
import com.sg.a.ui.ScriptStep;
import com.sg.a.b.d.loading.BossSelectScreen;
import com.sg.a.b.d.loading.EndScreen;
import com.sg.a.b.d.loading.LeaderboardScreen;
import com.sg.a.b.d.loading.RankScreen;
import com.sg.a.b.d.loading.RankUpScreen;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.GiftType;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.b.a.actor.SpriteFactory;
import com.sg.brironor.play.entity.bullet.ParticleLayer;
import com.sg.a.b.a.player.BossEnemy;
import com.sg.a.b.a.player.EnemySpawner;
import com.sg.a.b.a.player.Unit;
import com.sg.a.b.a.player.UnitType;
import com.sg.a.b.a.player.UserUnit;

/**
 * 管理所有战斗，战斗画面，换关需求
 * 
 */
public final class BattleController {

	/**
	 * Decoration layer that FileLoadCallback creates when the stage layout file is decoded;
	 * loadScene then configures it and adds it to the map layer.
	 */
	static ScrollLayer mainLayer;
	private TextureAtlas mainAtlas;
	private TextureAtlas bonusAtlas;
	private TextureAtlas decorAtlas;
	/**
	 * Second scrolling background, created only for background indices 2 and 3 and null otherwise,
	 * which the null checks below rely on.
	 */
	private static ScrollImage bgOverlay;
	private static ScrollImage mainBg;
	private static ScrollImage bonusBg;
	/**
	 * Bonus-scene decorations; each Flipped copy shows the same atlas region mirrored horizontally
	 * around its center.
	 */
	private static ScrollImage bonusDecorA;
	private static ScrollImage bonusDecorAFlipped;
	private static ScrollImage bonusDecorB;
	private static ScrollImage bonusDecorBFlipped;

	public static BattleController instance = new BattleController();
	public static int currentScore;
	/**
	 * Set when a ground-type enemy spawns; updateFrame freezes it while the player is disabled.
	 */
	public static BossEnemy bossEnemy;
	/**
	 * updateFrame walks this with spawnIndex and stops at the first step whose frame index is
	 * still ahead, so steps must be in ascending frame order.
	 */
	private static ScriptStep[] stageData;
	private static ScriptStep[] bonusStageData;
	private static byte bonusType;
	private static GameScreen screenManager;
	public static float introTimer;
	private static float elapsedTime;
	/**
	 * Number of story stages; story progress wraps to stage 1 after it, and any higher stage gets
	 * background index 4.
	 */
	public static int maxStage = 12;
	/**
	 * Scroll period per background index; getBackgroundIndex returns 0 to 4, so five entries cover
	 * every case.
	 */
	int[] stageDurations = { 2400, 2400, 2400, 2400, 2400 };

	static boolean finished;
	static float endTimer;
	private static String mapFileName;
	private static String bonusMapFileName;
	private static byte mode;
	private static int totalCount;
	private static int defeatedCount;
	/**
	 * One 60 Hz frame; elapsed seconds divided by this gives the frame count compared with each
	 * script step's index.
	 */
	private static float frameTime = 1.0F / 60.0F;
	private static int currentStage;
	private static int spawnIndex = 0;
	public static int pendingState = 0;
	private int elapsedFrames;
	/**
	 * Seconds used both as the outro fade duration and as the offset subtracted from each outro
	 * threshold.
	 */
	private static int transitionTime = 3;
	private static byte difficulty;

	private BattleController() {
	}

	/**
	 * Stages up to maxStage cycle 0, 1, 2, 3 starting at stage 1 (stage 1 gives 0, stage 4 gives
	 * 3, stage 5 gives 0); any higher stage gives 4.
	 */
	private static int getBackgroundIndex(int stage) {
		return stage <= maxStage ? (stage + 3) % 4 : 4;
	}

	public static BattleController getInstance() {
		return instance;
	}

	public static void setMode(byte difficulty) {
		mode = difficulty;
	}

	/**
	 * Needs loadScene to have built mainBg and mainLayer; the overlay is optional.
	 */
	public static void setLayersVisible(boolean visible) {
		mainBg.setVisible(visible);
		if (bgOverlay != null) {
			bgOverlay.setVisible(visible);
		}
		mainLayer.setVisible(visible);
	}

	/**
	 * Only queues assets, so loadScene must run after loading finishes; the mapFileName and
	 * currentStage chosen here are reused by loadScene and unloadStage.
	 */
	public static void loadStage() {
		mapFileName = "";
		// MathUtils.random(3) returns 0 to 3 inclusive, so one of four bonus maps is named.
		bonusMapFileName = "bonus" + MathUtils.random(3) + ".map";
		int bgIndex;
		String layoutName;
		// Story mode uses the saved stage, reset to 1 once it passes maxStage; boss mode uses the
		// checkpoint plus a difficulty suffix, so difficulty must be 0, 1 or 2.
		if (mode == 0) {
			bgIndex = GameState.getStage();
			if (bgIndex > maxStage) {
				GameState.setStage(1);
				bgIndex = 1;
			}
			currentStage = bgIndex;
			mapFileName = currentStage + ".map";
		} else {
			bgIndex = GameState.getCheckpoint();
			currentStage = bgIndex;
			String[] arrayDiff = { "easy", "normal", "hard" };
			mapFileName = currentStage + arrayDiff[difficulty] + ".map";

		}
		// bossNames is indexed from zero, so currentStage must be at least 1.
		GameData.preload(new String[] { GameData.bossNames[currentStage - 1] });
		// Boss-mode map names are padded to two digits: checkpoint 3 on difficulty 1 gives
		// 3normal.map, then 03normal.map.
		if (currentStage < 10 && BattleController.mode == 1) {
			mapFileName = "0" + mapFileName;
		}
		bgIndex = getBackgroundIndex(bgIndex);
		// Background 3 reuses bg2.pack, and indices 2 and 3 each add their own _2 overlay pack;
		// stage 4 gives index 3 and loads bg2.pack, bg3_2.pack and dec3.pack.
		int bgIndex2 = bgIndex == 3 ? 2 : bgIndex;
		bonusType = 0;

		AssetManager.load("scene/bg" + bgIndex2 + ".pack");
		if (bgIndex == 2 || bgIndex == 3) {
			AssetManager.load("scene/bg" + bgIndex + "_2.pack");
		}
		AssetManager.load("scene/dec" + bgIndex + ".pack");
		AssetManager.load(AssetPaths.mapPath(mapFileName), ScriptStep.loader);

		// With bonusType 0 the bonus scene is a crystal layout chosen by currentStage % 3, stored
		// in Crystal so unloadStage can rebuild the same path.
		if (bonusType == 0) {
			layoutName = AssetPaths.bonusPath(String.valueOf(currentStage % 3));
			AssetManager.load("scene/bg_bonus.pack");
			AssetManager.load("scene/bg_bonus_dec.pack");
			Crystal.setIndex(currentStage % 3);
			AssetManager.load(layoutName, Crystal.loader);
		} else {
			AssetManager.load(AssetPaths.mapPath(bonusMapFileName),
					ScriptStep.loader);
		}
		// Decoding the layout through loadCallback is what creates mainLayer.
		AssetManager.load(AssetPaths.layoutPath(String.valueOf(bgIndex)),
				loadCallback);
		layoutName = "bgm_boss.ogg";
		AssetManager.loadMusic(layoutName);
	}

	public static void setDifficulty(byte diff) {
		difficulty = diff;
	}

	public static byte getMode() {
		return mode;
	}

	public static byte getDifficulty() {
		return difficulty;
	}

	/**
	 * Recomputes every name loadStage used from currentStage, mapFileName, bonusMapFileName and
	 * Crystal's index, so these must not change between the two calls; boss animations are
	 * unloaded for the first maxStage names that are loaded.
	 */
	public static void unloadStage() {
		LayerManager.clearLayer(LayerType.map);
		LayerManager.getLayer(LayerType.map).setPosition(0.0F, 0.0F);
		int bgIndex = getBackgroundIndex(currentStage);
		int bgIndex2 = bgIndex == 3 ? 2 : bgIndex;
		AssetManager.unload("scene/bg" + bgIndex2 + ".pack");
		AssetManager.unload("scene/dec" + bgIndex + ".pack");
		if (bgOverlay != null) {
			bgOverlay = null;
		}
		if (bgIndex == 2 || bgIndex == 3) {
			AssetManager.unload("scene/bg" + bgIndex + "_2.pack");
		}
		AssetManager.unload(AssetPaths.mapPath(mapFileName));
		if (bonusType == 0) {
			AssetManager.unload("scene/bg_bonus.pack");
			AssetManager.unload("scene/bg_bonus_dec.pack");
			AssetManager.unload(AssetPaths.bonusPath(String.valueOf(Crystal
					.getIndex())));

		} else {
			AssetManager.unload(AssetPaths.mapPath(bonusMapFileName));
		}
		AssetManager.unload(AssetPaths.layoutPath(String.valueOf(bgIndex)));
		for (int i = 0; i < maxStage; i++) {
			if (AnimationManager.isLoaded(GameData.bossNames[i]))
				AnimationManager.unload(GameData.bossNames[i]);
		}
		AssetManager.finishLoading();
		ParticleData.clear();
		stageData = null;
		bonusStageData = null;
	}

	/**
	 * grantBossReward compares this with totalCount, the sum of scripted enemy numbers, and
	 * unlocks achievement 4 when they match.
	 */
	public static void onEnemyDefeated() {
		++defeatedCount;
	}

	/**
	 * Stores the freshly computed rank index as the tutorial step, then reports whether it differs
	 * from RankUpScreen.index, which takes the new rank either way; a second call with the same
	 * rank returns false.
	 */
	public static boolean hasRankChanged() {
		GameState.setTutorialStep(LeaderboardScreen.computeRankIndex());
		boolean bRankUp = false;

		int rank = GameState.getTutorialStep();
		if (rank != RankUpScreen.index) {
			bRankUp = true;
			RankUpScreen.index = rank;
		} else
			RankUpScreen.index = rank;
		return bRankUp;
	}

	/**
	 * 战斗结束流程：结算、过场动画与切换画面
	 */
	private static void updateBattle() {
		// Runs from updateFrame only while spawning is not paused, and reads stageData, so
		// loadScene must have run.
		UserUnit player = StageManager.getUserUnit();
		if (finished) {
			ParticleLayer particleLayer = StageManager.getEffectLayer();
			float x = GameApp.designWidth / 2;
			float y = GameApp.adjustedHeight / 2;

			// Each outro event fires on the frame the timer crosses its mark, tested against the
			// previous value, so it runs once. From 19 in story mode: victory at 14, bonus scene
			// at 11, ready and rush sound at 10, player exit and fade at 3, results at 0. From 8
			// in boss mode only the fade at 3 and the results at 0 occur.
			float prevEndTimer = endTimer;
			endTimer -= Gdx.graphics.getDeltaTime();
			if (endTimer <= 0) {
				LeaderboardScreen.rankDirty = true;
				if (mode != 1) {

					// On save slot 0 the buff entry of the stage just cleared is set to 0 before
					// the stage advances.
					if (GameState.getSaveSlot() == 0) {
						GameState.setBuff(GameState.getStage() - 1, 0);
						System.out.println("open____BossMode_______"
								+ (GameState.getStage() - 1));
					}
					if (DebugFlags.skipTutorial) {
						BattleListener handler = GameApp.screen2;
					}

					GameState.advanceStage();
					StageManager.endBattle();
					BattleHud.setBombEnabled(true);
					BattleHud.setShieldReady(true);
					// Passing the last stage wraps to stage 1 and moves to the next save slot:
					// clearing stage 12 advances to 13, which becomes stage 1.
					if (GameState.getStage() >= maxStage + 1) {
						GameState.setStage(1);
						GameState.setSaveSlot(GameState.getSaveSlot() + 1);
						System.out.println("GPlayData.getTimes()"
								+ GameState.getSaveSlot());
					}
					System.out.println(GameState.getStage()
							+ "_______________" + GameState.getSaveSlot());

					// Progress is saved before the next screen is chosen.
					SaveManager.saveRecord();

					switch (GameState.getStage()) {
					case 2:
						RankScreen.stage = 6;
						break;
					case 7:
						RankScreen.stage = 15;
						break;
					case 11:
						RankScreen.stage = 16;
						break;
					}
					// Refreshes unlock state for each of the first four stage flags that is set.
					for (int i = 0; i < 4; ++i) {
						if (GameState.stageFlags[i] == true) {
							ViewUtils.updateUnlockState(i);
						}
					}
					// A nonzero save slot with stage 1, as right after the wrap above, leads to
					// the end screen; otherwise the rank screen, or, with advanced functions off
					// and a changed rank, the rank-up screen. hasRankChanged runs only on that
					// last path, so its rank update happens nowhere else here.
					if (DebugFlags.advancedFunctions) {
						if (GameState.getSaveSlot() > 0
								&& GameState.getStage() == 1) {
							screenManager.setScreen(new EndScreen());
						} else {
							screenManager.setScreen(new RankScreen());
						}
					} else {

						if (GameState.getSaveSlot() > 0
								&& GameState.getStage() == 1) {
							screenManager.setScreen(new EndScreen());
						} else {

							if (hasRankChanged()) {
								screenManager.setScreen(new RankUpScreen());
							} else {
								screenManager.setScreen(new RankScreen());
							}
						}
					}

				} else {
					BattleHud.setBombEnabled(true);
					BattleHud.setShieldReady(true);
					System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::"
							+ GameState.getBuff(GameState.getCheckpoint() - 1));
					System.out.println("difficult::::" + difficulty);
					// The boss entry for this checkpoint rises by one, up to 4, only when it
					// equals the difficulty just beaten: with entry 1, clearing difficulty 1 makes
					// it 2, while clearing difficulty 0 leaves it at 1.
					if (GameState
							.getBuff(GameState.getCheckpoint() - 1) < 4
							&& GameState
									.getBuff(GameState.getCheckpoint() - 1) == difficulty) {
						GameState.setBuff(
								GameState.getCheckpoint() - 1,
								GameState.getBuff(GameState.getCheckpoint() - 1) + 1);

					}
					System.out.println("GPlayData.getBossDiff(GPlayData.getBossRank() - 1)::::"
							+ GameState.getBuff(GameState.getCheckpoint() - 1));

					SaveManager.saveRecord();
					screenManager.setScreen(new BossSelectScreen());
				}

			} else {
				// Exit and fade last transitionTime seconds, ending as the timer reaches 0; the
				// null checks cover actors not created for this background.
				if (prevEndTimer > transitionTime
						&& endTimer <= transitionTime) {
					player.exit();
					if (mainBg != null)
						mainBg.addAction(Actions.alpha(0.0F, transitionTime));
					if (bgOverlay != null)
						bgOverlay.addAction(Actions.alpha(0.0F, transitionTime));
					if (bonusDecorA != null)
						bonusDecorA.addAction(Actions.alpha(0.0F, transitionTime));
					if (bonusDecorAFlipped != null)
						bonusDecorAFlipped.addAction(Actions.alpha(0.0F,
								transitionTime));
					if (bonusDecorB != null)
						bonusDecorB.addAction(Actions.alpha(0.0F, transitionTime));
					if (bonusDecorBFlipped != null)
						bonusDecorBFlipped.addAction(Actions.alpha(0.0F,
								transitionTime));
					if (bonusBg != null)
						bonusBg.addAction(Actions.alpha(0.0F, transitionTime));

				} else if (prevEndTimer > 13 - transitionTime
						&& endTimer <= 13 - transitionTime) {
					if (bonusType == 0) {
						StageManager.setReady(true);
						SoundManager.playSound("rush.ogg");
					}
				} else if (prevEndTimer > 14 - transitionTime
						&& endTimer <= 14 - transitionTime) {
					// The bonus images are placed against the map layer's current scroll offset so
					// they start on screen: plain decorations flush with the right edge, mirrored
					// ones at the left, all fading in over one second and scrolling at two speeds.
					if (bonusType == 0) {
						SoundManager.stopMusic();
						float offsetX = -LayerManager.getLayer(LayerType.map)
								.getX();
						bonusBg.setPosition(offsetX, 0.0F);
						bonusBg.setVisible(true);
						bonusBg.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						bonusBg.addAction(Actions.fadeIn(1.0F));
						bonusDecorA.setPosition(GameApp.designWidth + offsetX
								- bonusDecorA.getWidth(), 0.0F);
						bonusDecorB.setPosition(GameApp.designWidth + offsetX
								- bonusDecorB.getWidth(), 0.0F);
						bonusDecorA.setSpeed(500);
						bonusDecorB.setSpeed(1000);
						bonusDecorA.setVisible(true);
						bonusDecorB.setVisible(true);
						bonusDecorA.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						bonusDecorA.addAction(Actions.fadeIn(1.0F));
						bonusDecorB.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						bonusDecorB.addAction(Actions.fadeIn(1.0F));
						bonusDecorAFlipped.setPosition(offsetX, 0.0F);
						bonusDecorBFlipped.setPosition(offsetX, 0.0F);
						bonusDecorAFlipped.setSpeed(500);
						bonusDecorBFlipped.setSpeed(1000);
						bonusDecorAFlipped.setVisible(true);
						bonusDecorBFlipped.setVisible(true);
						bonusDecorAFlipped.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						bonusDecorAFlipped.addAction(Actions.fadeIn(1.0F));
						bonusDecorBFlipped.setColor(1.0F, 1.0F, 1.0F, 0.0F);
						bonusDecorBFlipped.addAction(Actions.fadeIn(1.0F));
						StageManager.startBattle();
						StageManager.spawnParticle("super3", particleLayer, x,
								y, true);
						StageManager.getUserUnit().endUltimate();
					} else {
						// A scripted bonus replaces stageData and restarts the spawn clock from
						// frame 0.
						stageData = bonusStageData;
						elapsedTime = 0.0F;
						spawnIndex = 0;
						player.setActive(true);
						player.startAllEmitters();
					}
				} else if (prevEndTimer > 17 - transitionTime
						&& endTimer <= 17 - transitionTime) {
					SoundManager.stopMusic();
					StageManager.spawnParticle("victory", LayerType.ui
							.getGroup(), x, y, false);
					SoundManager.playSound("mission_complete.mp3");
					// In story mode rewards are granted here, so the stage number read is the one
					// before advanceStage runs at 0.
					grantBossReward();

					// The gift panel pauses the battle and appears only while the first reward is
					// unclaimed and the flag allows it.
					if (!RewardManager.claimed[0]
							&& DebugFlags.showAdvancedGift) {
						BattleHud.pauseBattle();
						new GiftPanel(BattleHud.screen)
								.setType(GiftType.OPEN_ADVANCED_FUNCTION)
								.build().setAutoClose(true)
								.showAt(LayerType.top).onFinish(
										new Transition());

					}
				} else {
					if (prevEndTimer > 17.5F - transitionTime) {
						;
					}
				}
			}

		} else if (spawnIndex >= stageData.length
				&& StageManager.getEnemyGroupView().getChildren().size == 0) {
			// The battle ends once every script step has spawned and the enemy group view has no
			// children. Story mode then runs the 19 s outro. Boss mode grants rewards, which sets
			// endTimer to 8.
			finished = true;
			if (mode == 0) {
				endTimer = 22 - transitionTime;
			} else {
				grantBossReward();
			}
			// Disabling the player and the HUD bomb and shield keeps input out of the outro; both
			// HUD controls are re-enabled just before the next screen is set.
			player.setActive(false);
			player.resetSkillTimer();
			BattleHud.setBombEnabled(false);
			BattleHud.setShieldReady(false);
		}
	}

	/**
	 * Story mode: achievement 4 when every scripted enemy was defeated, plus one per milestone
	 * stage. Boss mode: achievements 27 to 29 on checkpoint 12 when the last boss entry equals the
	 * difficulty played, then the 8 s outro starts.
	 */
	private static void grantBossReward() {
		if (mode == 0) {
			if (defeatedCount == totalCount) {
				Achievement.unlock(4);
			}
			switch (GameState.getStage()) {
			case 1:
				Achievement.unlock(0);
				break;
			case 3:
				Achievement.unlock(5);
				break;
			case 6:
				Achievement.unlock(2);
				break;
			case 12:
				Achievement.unlock(3);
				break;

			}
		} else {
			if (difficulty == 0 && GameState.getBuff(maxStage - 1) == 0
					&& GameState.getCheckpoint() == 12) {

				Achievement.unlock(27);
			}
			if (difficulty == 1 && GameState.getBuff(maxStage - 1) == 1
					&& GameState.getCheckpoint() == 12) {

				Achievement.unlock(28);
			}
			if (difficulty == 2 && GameState.getBuff(maxStage - 1) == 2
					&& GameState.getCheckpoint() == 12) {

				Achievement.unlock(29);
			}
			endTimer = 8;
		}
	}

	/**
	 * Passed with the layout file in loadStage; see FileLoadCallback.
	 */
	private static AssetDecoder loadCallback = new FileLoadCallback();

	/**
	 * 读取场景（地图背景等），根据关卡选择背景。
	 * 
	 * @param screen
	 */
	public final void loadScene(GameScreen screen) {
		// Resets the per-stage counters before reading the assets loadStage queued; currentStage
		// must still hold the value loadStage chose.
		screenManager = screen;
		elapsedFrames = 0;
		elapsedTime = 0.0F;
		spawnIndex = 0;
		finished = false;
		totalCount = 0;
		defeatedCount = 0;

		int bgIndex = getBackgroundIndex(currentStage);
		int bgIndex2 = bgIndex == 3 ? 2 : bgIndex;
		mainAtlas = AssetManager.loadAtlas("scene/bg" + bgIndex2 + ".pack");
		decorAtlas = AssetManager.loadAtlas("scene/dec" + bgIndex + ".pack");
		// The background and bonus actors are recreated on every call, replacing the previous
		// stage's actors.
		mainBg = new ScrollImage(this, mainAtlas.findRegion("bg"));
		if (bgIndex == 2 || bgIndex == 3) {
			bonusAtlas = AssetManager.loadAtlas("scene/bg" + bgIndex
					+ "_2.pack");
			bgOverlay = new ScrollImage(this, bonusAtlas.findRegion("bg"));
			bgOverlay.setSpeed(130);
		}
		TextureAtlas bonusBgAtlas = AssetManager
				.loadAtlas("scene/bg_bonus.pack");
		TextureAtlas bonusDecorAtlas = AssetManager
				.loadAtlas("scene/bg_bonus_dec.pack");
		bonusBg = new ScrollImage(this, bonusBgAtlas.findRegion("0"));
		bonusDecorA = new ScrollImage(this, bonusDecorAtlas.findRegion("002"));
		bonusDecorB = new ScrollImage(this, bonusDecorAtlas.findRegion("003"));
		bonusDecorAFlipped = new ScrollImage(this, bonusDecorAtlas
				.findRegion("002"));
		bonusDecorBFlipped = new ScrollImage(this, bonusDecorAtlas
				.findRegion("003"));
		bonusBg.setVisible(false);
		bonusDecorAFlipped.setVisible(false);
		bonusDecorBFlipped.setVisible(false);
		bonusDecorA.setVisible(false);
		bonusDecorB.setVisible(false);
		// Centering the origin makes scaleX -1 mirror each copy in place rather than around its
		// left edge.
		bonusDecorAFlipped.setOrigin(bonusDecorAFlipped.getWidth() / 2.0F,
				bonusDecorAFlipped.getHeight() / 2.0F);
		bonusDecorBFlipped.setOrigin(bonusDecorBFlipped.getWidth() / 2.0F,
				bonusDecorBFlipped.getHeight() / 2.0F);
		bonusDecorAFlipped.setScaleX(-1.0F);
		bonusDecorBFlipped.setScaleX(-1.0F);
		// Assets are fetched, not loaded, here, so loadStage's queue must have finished.
		String mapPath = AssetPaths.mapPath(mapFileName);
		stageData = (ScriptStep[]) AssetManager.get(mapPath,
				ScriptStep.loader);
		if (bonusType == 1) {
			mapPath = AssetPaths.mapPath(bonusMapFileName);
			bonusStageData = (ScriptStep[]) AssetManager.get(mapPath,
					ScriptStep.loader);
		}
		// The period comes from stageDurations by background index, so index 4 for stages past
		// maxStage stays in range.
		mainLayer.setAtlas(decorAtlas);
		mainLayer.setPeriod(stageDurations[bgIndex]);
		mainLayer.loadRegions();
		// Actors go into the map layer in this order: stage backgrounds, decoration layer, then
		// the hidden bonus images.
		LayerManager.addActor2(LayerType.map, mainBg);
		if (bgOverlay != null) {
			LayerManager.addActor2(LayerType.map, bgOverlay);
		}
		LayerManager.addActor2(LayerType.map, mainLayer);
		LayerManager.addActor2(LayerType.map, bonusBg);
		LayerManager.addActor2(LayerType.map, bonusDecorA);
		LayerManager.addActor2(LayerType.map, bonusDecorB);
		LayerManager.addActor2(LayerType.map, bonusDecorAFlipped);
		LayerManager.addActor2(LayerType.map, bonusDecorBFlipped);
		// Six-second intro counted down by updateFrame before any spawning starts.
		introTimer = 6.0F;
		GameState.getStage();
		SoundManager.playMusic("bgm_rank.ogg");
		SoundManager.resumeMusic();
	}

	/**
	 * 每帧更新：开场计时、按脚本生成敌人
	 */
	public final void updateFrame() {
		UserUnit player = StageManager.getUserUnit();
		// The boss is frozen while the player is disabled and unfrozen while it is enabled.
		if (player.isEnabled()) {
			if (bossEnemy != null) {
				bossEnemy.setFrozen(false);
			}
		} else if (bossEnemy != null) {
			bossEnemy.setFrozen(true);
		}
		// At 3 s left the mission intro and sound play (achievement 1 on story stage 2); at 0.1 s
		// left story mode shows the stage's popup, whose dismiss action unpauses the stage. Each
		// fires once, on the frame the timer crosses its mark.
		if (introTimer > 0.0F) {
			float preTimer = introTimer;
			introTimer -= Gdx.graphics.getDeltaTime();
			if (preTimer >= 0.1F & introTimer < 0.1F) {
				if (mode == 0) {
					Message message = Message.valueOf("storyBegin"
							+ GameState.getStage());
					PopupDialog dialog = new PopupDialog(
							new String[] { message.getText() }, false);
					if (GameState.getStage() == 1) {
						dialog.addIcon(0);
					}
					dialog.setCloseListener(new StoryDismissAction(this, dialog));
				}
			} else if (preTimer >= 3.0F & introTimer < 3.0F) {
				BattleHud.playMissionIntro();
				SoundManager.playSound("mission_start.mp3");
				if (mode == 0 && GameState.getStage() == 2) {
					Achievement.unlock(1);
				}
			}
		} else {
			// Once the player has no life left, nothing spawns and the outro clock stops.
			if (player.getLife() <= 0) {
				return;
			}

			// 下一步需等待场上敌人清空时暂停计时
			boolean paused = false;
			// Seconds become frames: 2.5 s gives 150, so every pending step with index up to 150
			// spawns this frame.
			elapsedFrames = (int) (elapsedTime / frameTime);
			while (spawnIndex < stageData.length
					&& stageData[spawnIndex].getIndex() <= elapsedFrames) {
				ScriptStep data = stageData[spawnIndex];
				// A wait-for-previous step ends the loop while enemies remain; paused then keeps
				// elapsedTime and the end check from advancing, so later steps shift back by the
				// length of the wait.
				if (data.isWaitPrev()
						&& StageManager.getEnemyGroupView().getChildren().size > 0) {
					paused = true;
					break;
				}
				int kind = data.getModel();
				Enemy model = Enemy.getEnemy(kind);
				// Ground models spawn as boss units and trigger the boss warning below.
				UnitType side = model.isGround() ? UnitType.boss
						: UnitType.enemy;
				totalCount += data.getNum();
				Unit unit;

				// Steps with more than one enemy go through EnemySpawner; a single enemy is placed
				// directly, its X scaled by a fixed factor and its scripted action run after the
				// step's delay.
				if (data.getNum() > 1) {
					EnemySpawner spawner = new EnemySpawner();
					spawner.spawnChildren(side, data);
					unit = null;
				} else {
					unit = (Unit) SpriteFactory.create(side);
					unit.setKind(kind);
					unit.setX(data.getPosX() * 1.30769230769231F);
					unit.setY(data.getPosY());
					unit.addAction(Actions.sequence(Actions.delay(data
							.getDelay()), GameData.getAction(data.getAction())));
					StageManager.addUnit(unit);
				}

				if (model.isGround()) {
					StageManager.spawnParticle("warning", StageManager
							.getEffectLayer(), GameApp.designWidth / 2,
							GameApp.designHeight / 2 - 150, false);
					SoundManager.playSound("warning.ogg");
					SoundManager.playMusic("bgm_boss.ogg");
					SoundManager.resumeMusic();
					bossEnemy = (BossEnemy) unit;
					// With no combo left the battle pauses for the shield gift panel; on every
					// boss arrival the player is disabled, which freezes the boss through the
					// check at the top of this method.
					if (GameState.getCombo() <= 0) {
						BattleHud.pauseBattle();
						BattleHud.giftDialog = new GiftPanel(screenManager)
								.setType(GiftType.SHIELD_GIFT)
								.setAutoClose(true).build().showAt(
										LayerType.top).onFinish(
										new OwnedTransition(this));
					}
					player.setActive(false);
				}

				++spawnIndex;
			}

			// updateBattle runs only when spawning did not pause, after the clock advances.
			if (!paused) {
				elapsedTime += Gdx.graphics.getDeltaTime();
				updateBattle();
				currentScore = GameState.getCrystals();
			}
		}
	}

}
