/*
 * Drives the menu screens of the running game by tapping their own listeners, which GameHarness
 * finds by class name, and by reading and writing private fields through reflection. Each test
 * first sets the static game state it relies on, such as mode, stage, save slot, crystals,
 * achievement flags or tutorial steps. It then opens a screen, taps, and waits for the next screen
 * with waitScreen. Covered flows include splash to menu, the first play through intro and
 * tutorial, role and boss selection, upgrades and their guide, achievements, the leaderboard and
 * the rank-up name prompt. Tests that answer text prompts replace Gdx.input with a proxy and
 * restore it in finally.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.a.a.shell.BackKeyHandler;
import com.sg.a.a.shell.DeviceKeys;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.b.d.enhance.AchievementList;
import com.sg.a.b.d.enhance.EnhanceDialog;
import com.sg.a.b.d.enhance.EnhanceSlot;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.a.b.d.loading.*;
import com.sg.a.b.d.popup.about.PopupDialog;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.UpgradeData;
import com.sg.ui.gift.DebugLog;
import com.sg.bravotix.effect.BattleController;
import com.sg.galvilin.BattleScreen;
import com.sg.testkit.GameHarness;
import com.sg.ui.gift.ScreenStack;
import static com.sg.testkit.GameHarness.*;

/** The menu screens, driven through the listeners of their own buttons. */
public class MenusTest {
	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	/**
	 * Polls for up to 15 s until the current screen is an instance of c, so a subclass also
	 * counts.
	 */
	private static void waitScreen(final Class<?> c) {
		GameHarness.waitFor(() -> c.isInstance(screen()), 15000);
	}

	@Test
	public void splashTapOpensMainMenu() {
		open(new SplashScreen());
		GameHarness.run(() -> screen().onTouchUp(10, 10, 0, 0));
		waitScreen(MainMenuScreen.class);
	}

	@Test
	public void playOnFreshSaveShowsIntroThenTutorialThenRoleSelect() throws Exception {
		boolean[] achieved = (boolean[]) field(null, GameState.class, "achieved");
		// Clearing these flags makes Play take the fresh-save path. Flag 1 is expected to be set
		// again once role select is reached.
		achieved[1] = achieved[17] = achieved[18] = false;
		((List<?>) field(ScreenStack.getInstance(), ScreenStack.class, "stack")).clear();
		// With the entry popup off, no announcement panel covers the menu buttons.
		MainMenuScreen.showEntryPopup = false;
		open(new MainMenuScreen());
		tap("PlayClickListener");
		assertEquals(0, BattleController.getMode());
		// The intro screen is looked up through call, so the lookup runs inside the harness.
		assertNotNull(GameHarness.call(() -> find("CgScreen")));
		tap("CgEnterListener");
		waitScreen(TeachScreen.class);
		for (int i = 0; i < 3; i++) { // the three prompts of the first tutorial
			// Each prompt is awaited before it is tapped, because the next one appears only after
			// the previous tap.
			GameHarness.waitFor(() -> find("PopupDialog") != null, 15000);
			tap("PopupDialog");
		}
		waitScreen(RoleSelectScreen.class);
		assertTrue(GameState.isAchieved(1));
		// back leaves role select for the main menu, where back asks to exit
		final BackKeyHandler back = (BackKeyHandler) field(null, DeviceKeys.class, "backHandler");
		// The first back press, at role select, must lead to the main menu.
		GameHarness.run(() -> back.onBackPressed());
		waitScreen(MainMenuScreen.class);
		GameHarness.frames(3);
		GameHarness.run(() -> back.onBackPressed());
		// The second back press, at the main menu, must open EnhancePanel rather than change
		// screen.
		assertNotNull(on("EnhancePanel"));
	}

	@Test
	public void soundToggleFlipsMute() {
		open(new MainMenuScreen());
		// The toggle flips GameState.isDebug, so two taps must bring it back to its starting
		// value.
		boolean muted = GameState.isDebug();
		tap("SoundToggleClickListener");
		assertEquals(!muted, GameState.isDebug());
		tap("SoundToggleClickListener");
		assertEquals(muted, GameState.isDebug());
	}

	@Test
	public void roleSelectArrowsAndLockedRoleAndStoryStartOpensStageMap() throws Exception {
		// Story mode at stage 1 in save slot 0 leaves role 1 locked, so starting with it is
		// refused.
		BattleController.setMode((byte) 0);
		GameState.setStage(1);
		GameState.setSaveSlot(0);
		final RoleSelectScreen roles = new RoleSelectScreen();
		open(roles);
		assertEquals(0, RoleSelectScreen.selectedIndex);
		tap("RightArrowClickListener");
		assertEquals(1, RoleSelectScreen.selectedIndex);
		// Waits until the arrow's slide has finished and moving is enabled again before trying to
		// start.
		GameHarness.waitFor(() -> (Boolean) field(roles, RoleSelectScreen.class, "moveEnabled"), 5000);
		tap("SureClickListener"); // start (StartBattleListener): role 1 opens after stage 1, so it is refused
		// Forty frames give a refused start time to show that no screen change follows.
		GameHarness.frames(40);
		assertSame(roles, screen());
		tap("LeftArrowClickListener");
		assertEquals(0, RoleSelectScreen.selectedIndex);
		tap("SureClickListener");
		// Role 0 is open, so starting with it leads on to BossSelectScreen.
		waitScreen(BossSelectScreen.class);
	}

	@Test
	public void bossModeAttackPicksDifficultyThenRoleSelect() {
		// Mode 1 is the boss mode, where attack asks for a difficulty before role select.
		BattleController.setMode((byte) 1);
		GameState.setStage(1);
		open(new BossSelectScreen());
		tap("SureClickListener"); // attack
		// Picks the first difficulty.
		tap("FirstLevelClickListener");
		waitScreen(RoleSelectScreen.class);
		tap("BackClickListener");
		waitScreen(BossSelectScreen.class);
	}

	@Test
	public void upgradeSpendsCrystalsAndIsRefusedWithTooFew() {
		// A guideStep of -1 is the value the guide test expects once its guide has ended, so no
		// guide step runs here.
		StrengthScreen.entryMode = 0;
		StrengthScreen.guideStep = -1;
		UpgradeData.levels[0].setLevel(0);
		open(new StrengthScreen());
		// The first level of slot 0 costs costTable[0][0]. With that cost plus 7 crystals, the
		// first tap levels up and leaves 7. The second tap must then be refused, leaving level 1
		// and 7 crystals.
		int cost = EnhanceSlot.costTable[0][0];
		GameState.setCrystals(cost + 7);
		tap("LevelUpListener");
		assertEquals(1, UpgradeData.levels[0].getLevel());
		assertEquals(7, GameState.getCrystals());
		tap("LevelUpListener");
		assertEquals(1, UpgradeData.levels[0].getLevel());
		assertEquals(7, GameState.getCrystals());
		tap("BackClickListener");
		waitScreen(MainMenuScreen.class);
	}

	@Test
	public void upgradeTutorialLevelsSlotOneAndReturnsToRankScreen() throws Exception {
		boolean[] achieved = (boolean[]) field(null, GameState.class, "achieved");
		// Clearing these flags makes the upgrade guide start again when RankScreen opens.
		achieved[7] = achieved[8] = achieved[9] = achieved[12] = false;
		UpgradeData.levels[1].setLevel(0);
		GameState.setCrystals(100000);
		RankScreen.stage = 7;
		open(new RankScreen());
		confirmPrompt();
		waitScreen(StrengthScreen.class);
		confirmPrompt();
		// Each confirmed prompt moves the guide on: 9 after the second prompt, and 12 after the
		// third, by which time slot 1 has been levelled once.
		assertEquals(9, StrengthScreen.guideStep);
		confirmPrompt();
		assertEquals(12, StrengthScreen.guideStep);
		assertEquals(1, UpgradeData.levels[1].getLevel());
		// From 100000 crystals, only the first-level cost of slot 1 may have been taken.
		assertEquals(100000 - EnhanceSlot.costTable[1][0], GameState.getCrystals());
		confirmPrompt();
		waitScreen(RankScreen.class);
		// Confirming the last prompt returns to RankScreen and resets the guide to -1.
		assertEquals(-1, StrengthScreen.guideStep);
	}

	/**
	 * Waits up to 15 s for a confirm prompt and taps it. The guide test calls this once per step.
	 */
	private static void confirmPrompt() {
		GameHarness.waitFor(() -> find("DialogConfirmListener") != null, 15000);
		tap("DialogConfirmListener");
	}

	@Test
	public void enhanceDialogShowsALevelBeforeItsFirstRefresh() {
		GameHarness.run(() -> {
			EnhanceDialog d = (EnhanceDialog) field(null, EnhanceDialog.class, "instance");
			set(d, EnhanceDialog.class, "effect", null); // as at start, before any refresh
			Actor[] row = { new Image(), new Image(), new Image(), new Image(), new Image() };
			Actor[] pair = { new Image(), new Image() };
			IconButton button = new IconButton(MainMenuScreen.publicAtlas.findRegion("014"));
			Image placeholder = new Image();
			// One row of five images and five image pairs give the dialog the smallest layout
			// create accepts here. showLevel(2) must then show the button and hide the placeholder
			// even though effect is still null.
			EnhanceDialog.create(new Image(), new Image(), new Actor[][] { row },
					new Actor[][][] { { pair, pair, pair, pair, pair } }, 0, 0, 0, button, placeholder);
			EnhanceDialog.showLevel(2);
			assertTrue(button.isVisible());
			assertFalse(placeholder.isVisible());
			d.remove();
		});
	}

	@Test
	public void achievementListSnapsBackAfterASlowDragPastEitherEnd() {
		final AchievementScreen s = new AchievementScreen();
		open(s);
		final AchievementList list = (AchievementList) field(s, AchievementScreen.class, "achievementList");
		final Image[] items = (Image[]) field(list, AchievementList.class, "items");
		// The drag handler is looked up inside call, so the listener list is read inside the
		// harness.
		final ActorGestureListener drag = GameHarness.call(() -> {
			for (EventListener l : list.getListeners())
				if (l instanceof ActorGestureListener) return (ActorGestureListener) l;
			return null;
		});
		GameHarness.run(() -> { // up past the first item, without a fling
			// A 60-unit pan upward with a plain touch up and no fling must snap the list back
			// until the first item is at y 0.
			drag.pan(new InputEvent(), 0, 0, 0, 60);
			drag.touchUp(new InputEvent(), 0, 0, 0, 0);
		});
		GameHarness.waitFor(() -> items[0].getY() == 0, 5000);
		// One row's pitch is an item's height plus the gap between items.
		final float step = items[0].getHeight() + (Float) field(list, AchievementList.class, "itemGap");
		GameHarness.run(() -> { // down past the last item
			// Dragging down by the height of all the rows goes past the last item. The list must
			// then settle with the first item at its height minus n rows; for a list 400 high with
			// 5 rows of pitch 100, that is 400 - 500 = -100.
			drag.pan(new InputEvent(), 0, 0, 0, -step * items.length);
			drag.touchUp(new InputEvent(), 0, 0, 0, 0);
		});
		GameHarness.waitFor(() -> items[0].getY() == list.getHeight() - step * items.length, 5000);
	}

	@Test
	public void levelEntryThatIsNoNumberChangesNothing() {
		final Input real = Gdx.input;
		final String[] typed = { "" };
		// Answers each text prompt at once with typed[0], through the listener it was given. Every
		// other call goes to the real input.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(proxy, m, args) -> {
					if (m.getName().equals("getTextInput")) {
						((TextInputListener) args[0]).input(typed[0]);
						return null;
					}
					return m.invoke(real, args);
				});
		DebugLog.debugEnabled = true; // the level entry is the debug build's code button
		try {
			GameState.setStage(3);
			MainMenuScreen.showEntryPopup = false;
			open(new MainMenuScreen());
			// The first tap answers with empty text, and the second with abc. After both, the
			// stage must still be 3, while the number 2 then sets it.
			tap("LevelCodeClickListener");
			typed[0] = "abc";
			tap("LevelCodeClickListener");
			assertEquals(3, GameState.getStage());
			typed[0] = "2";
			tap("LevelCodeClickListener");
			assertEquals(2, GameState.getStage());
		} finally {
			DebugLog.debugEnabled = false;
			Gdx.input = real;
			// The stage is put back to 1 for later tests.
			GameState.setStage(1);
		}
	}

	@Test
	public void bossPickerOpensHarderDifficultiesForTheNextBoss() throws Exception {
		// The two buff values are saved so the finally block can restore them.
		byte b1 = GameState.getBuff(0), b2 = GameState.getBuff(1);
		BattleController.setMode((byte) 1);
		GameState.setStage(1);
		GameState.setSaveSlot(1); // every boss open
		// Buff 0 at 0 and buff 1 at 2 make the first boss keep its second and third difficulties
		// disabled, while the second boss opens both.
		GameState.setBuff(0, 0);
		GameState.setBuff(1, 2);
		try {
			BossSelectScreen s = new BossSelectScreen();
			open(s);
			Image[] bosses = (Image[]) field(s, BossSelectScreen.class, "bossImages");
			Object picker = field(s, BossSelectScreen.class, "levelGroup");
			// The picker's class is looked up by name to read its two buttons.
			Class<?> c = Class.forName("com.sg.a.b.d.loading.LevelSelectGroup");
			Actor second = (Actor) field(picker, c, "secondButton"), third = (Actor) field(picker, c, "thirdButton");
			tap(bosses[0]);
			tap("SureClickListener"); // attack
			assertEquals(Touchable.disabled, second.getTouchable());
			assertEquals(Touchable.disabled, third.getTouchable());
			tap("com.sg.a.b.d.loading.CloseClickListener");
			tap(bosses[1]);
			tap("SureClickListener");
			assertEquals(Touchable.enabled, second.getTouchable());
			assertEquals(Touchable.enabled, third.getTouchable());
		} finally {
			GameState.setSaveSlot(0);
			GameState.setBuff(0, b1);
			GameState.setBuff(1, b2);
		}
	}

	@Test
	public void loadingOverlayIsTakenDownWhenBattleLoadingEnds() {
		open(new MainMenuScreen());
		// Starts battle loading from the menu.
		GameHarness.run(() -> LoadingScreen.showLoading(1, screen()));
		@SuppressWarnings("unchecked")
		final ObjectMap<String, ?> updaters = (ObjectMap<String, ?>) field(null, LayerManager.class, "updaters");
		GameHarness.waitFor(() -> screen() instanceof BattleScreen && !updaters.containsKey("loadService"), 60000);
		GameHarness.run(() -> {
			// Once loading has ended, each of the three loading actors must be detached from its
			// parent.
			for (String name : new String[] { "rootGroup", "progressLabel", "loadingIcons" })
				assertNull(name, ((Actor) field(null, LoadingScreen.class, name)).getParent());
		});
		// Goes back to the menu so later tests do not start inside a battle.
		open(new MainMenuScreen());
	}

	@Test
	public void avatarDialogWithoutMessagesSlidesIn() {
		// Both a null and an empty message array must still let the avatar slide in.
		for (final String[] messages : new String[][] { null, {} }) {
			final PopupDialog d = GameHarness.call(() -> new PopupDialog(messages, true));
			// Child 1 of the dialog must reach x 0 within 5 s.
			GameHarness.waitFor(() -> d.getChildren().get(1).getX() == 0, 5000);
			GameHarness.run(() -> d.remove());
		}
	}

	/**
	 * Writes a declared field of c, with a null owner for a static field. Any reflection failure
	 * is rethrown unchecked so the test fails.
	 */
	private static void set(Object owner, Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void endScreenLeadsToRankUpOrRankScreen() {
		open(new EndScreen());
		// When the rank index computed now differs from RankUpScreen.index, the end screen must
		// lead to the rank-up screen; otherwise it leads to RankScreen.
		boolean changed = LeaderboardScreen.computeRankIndex() != RankUpScreen.index;
		tap("EndClickListener");
		waitScreen(changed ? RankUpScreen.class : RankScreen.class);
	}

	@Test
	public void rankUpContinueAndRankScreenOpenLeaderboard() {
		// A name is already set, so the rank-up screen does not ask for one.
		GameState.setPlayerName("Tester");
		RankScreen.stage = -1;
		open(new RankUpScreen());
		tap("ContinueClickListener");
		waitScreen(RankScreen.class);
		tap("RankClickListener");
		waitScreen(LeaderboardScreen.class);
	}

	@Test
	public void rankUpWithoutNameAsksForOneThenOpensAgain() {
		final Input real = Gdx.input;
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(proxy, m, args) -> {
					if (m.getName().equals("getTextInput")) {
						((TextInputListener) args[0]).input("Tester");
						return null;
					}
					return m.invoke(real, args);
				});
		try {
			// An empty name makes the rank-up screen ask. The proxy answers with the name, after
			// which a new RankUpScreen is opened.
			GameState.setPlayerName("");
			RankScreen.stage = -1;
			final RankUpScreen asked = new RankUpScreen();
			open(asked);
			// The opened screen must be a rank-up screen other than the one that asked.
			GameHarness.waitFor(() -> screen() instanceof RankUpScreen && screen() != asked, 15000);
			assertEquals("Tester", GameState.getPlayerName());
			tap("ContinueClickListener");
			waitScreen(RankScreen.class);
		} finally {
			Gdx.input = real;
		}
	}

	@Test
	public void leaderboardPlacesPlayerRowByRank() throws Exception {
		GameState.setPlayerName("Tester");
		// Adding the difference sets the experience to exactly the reward for rank 100.
		GameState.addExperience(LeaderboardScreen.rewardForRank(100) - GameState.getExperience());
		LeaderboardScreen.rankDirty = true;
		open(new LeaderboardScreen());
		List<?> rows = (List<?>) field(null, LeaderboardScreen.class, "rankList");
		// The player's rank is read from GameState.getTutorialStep and must land near 100.
		int myRank = GameState.getTutorialStep();
		assertTrue(myRank > 90 && myRank < 110);
		assertEquals(14, rows.size());
		// The 14 rows run from myRank - 7 to myRank + 6, with the player in row 7; for rank 100
		// that is ranks 93 to 106.
		for (int i = 0; i < 14; i++) {
			Object row = rows.get(i);
			assertEquals(myRank - 7 + i, get(row, "getRank"));
			assertEquals(i == 7, "Tester".equals(get(row, "getName")));
		}
	}

	/**
	 * Calls a no-argument method declared on the object's own class. Inherited methods are not
	 * found.
	 */
	private static Object get(Object o, String m) throws Exception {
		Method g = o.getClass().getDeclaredMethod(m);
		g.setAccessible(true);
		return g.invoke(o);
	}

	@Test
	public void achievementRewardIsClaimedOnce() throws Exception {
		Field rewarded = Achievement.class.getDeclaredField("rewarded");
		rewarded.setAccessible(true);
		// The reward flag is cleared and the achievement is unlocked, so one claim is pending.
		rewarded.set(Achievement.get(0), false);
		Achievement.unlock(0);
		open(new AchievementScreen());
		// The reward may go to any of these four counters, so their sum is compared.
		int before = GameState.getCrystals() + GameState.getCombo() + GameState.getLife() + GameState.getBombs();
		tap("RewardClickListener");
		assertTrue(Achievement.get(0).isRewarded());
		int after = GameState.getCrystals() + GameState.getCombo() + GameState.getLife() + GameState.getBombs();
		tap("RewardClickListener");
		assertEquals(after, GameState.getCrystals() + GameState.getCombo() + GameState.getLife() + GameState.getBombs());
		int type = (Integer) field(Achievement.get(0), Achievement.class, "rewardType");
		int value = (Integer) field(Achievement.get(0), Achievement.class, "rewardValue");
		// Reward types 0 and 3 to 5 add their value to the sum, and other types add 0. For type 4
		// with value 50, after must equal before + 50.
		assertEquals(before + (type == 0 || type >= 3 && type <= 5 ? value : 0), after);
		tap("BackClickListener");
		waitScreen(MainMenuScreen.class);
	}

	@Test
	public void tutorialStageTwoEndsOnRankScreen() throws Exception {
		((boolean[]) field(null, GameState.class, "achieved"))[6] = false;
		// Stage 2 of the tutorial ends after a single prompt and opens RankScreen.
		TeachScreen.teachStage = 2;
		open(new TeachScreen());
		GameHarness.waitFor(() -> find("PopupDialog") != null, 15000);
		tap("PopupDialog");
		waitScreen(RankScreen.class);
	}
}
