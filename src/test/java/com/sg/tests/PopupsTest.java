/*
 * Drives popups, gifts, the shop, the daily login reward, the back key and the in-battle pause
 * menu of the running game through the listeners of their own panels. Rec counts how often a
 * reward outcome is granted or denied. toast reads the text HintView last showed, so tests can
 * check it. Purchases are made to succeed by swapping GameApp.screen2 for a DesktopPlatform whose
 * onSelect queues the reward, and the LoginStreak day fields decide whether a daily reward is due.
 * Static state changed by a test is restored in finally blocks.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.a.a.shell.BackKeyHandler;
import com.sg.a.a.shell.DeviceKeys;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.RewardListener;
import com.sg.a.a.shell.RewardManager;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.b.d.loading.AchievementScreen;
import com.sg.a.b.d.loading.LoadingScreen;
import com.sg.a.b.d.loading.MainMenuScreen;
import com.sg.a.b.d.loading.TeachScreen;
import com.sg.a.b.d.popup.about.CgScreen;
import com.sg.a.b.d.popup.about.GiftPanel;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.a.ui.Message;
import com.sg.bravotix.effect.BattleHud;
import com.sg.bravotix.effect.StageManager;
import com.sg.brironor.GameApp;
import com.sg.galvilin.BattleListener;
import com.sg.galvilin.BattleScreen;
import com.sg.galvilin.DesktopPlatform;
import com.sg.testkit.GameHarness;
import static com.sg.testkit.GameHarness.*;
import com.sg.ui.gift.ActionFactory;
import com.sg.ui.gift.GiftType;
import com.sg.ui.gift.LoginStreak;
import com.sg.ui.gift.ScreenStack;

/** Popups and gifts, driven through the buttons and listeners of the real panels. */
public class PopupsTest {
	/**
	 * Counts each outcome a gift panel reports to its finish listener.
	 */
	static class Rec extends RewardListener {
		int granted, denied;
		public void onGranted() { granted++; }
		public void onDenied() { denied++; }
	}

	@BeforeClass
	public static void startGame() {
		GameHarness.start();
	}

	/** Opens the main menu with no announcement and no reward due. */
	private static void menu() {
		MainMenuScreen.showEntryPopup = false;
		// A last login of today means no daily reward is due when the menu opens.
		LoginStreak.lastLoginDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		LoginStreak.lastLoginYear = Calendar.getInstance().get(Calendar.YEAR);
		open(new MainMenuScreen());
	}

	/**
	 * Returns null before any message group exists. Otherwise child 1 of the group is the message
	 * label.
	 */
	private static String toast() {
		Group g = (Group) field(null, HintView.class, "messageGroup");
		return g == null ? null : ((Label) g.getChildren().get(1)).getText().toString();
	}

	/** The advanced-function offer, which always asks billing, as the main menu opens it. */
	private static void showDialog(final Rec rec) {
		// With auto close set, the panel removes itself once confirmed. The two frames let it
		// appear before it is tapped.
		GameHarness.run(() -> new GiftPanel(MainMenuScreen.instance).setType(GiftType.OPEN_ADVANCED_FUNCTION)
				.setAutoClose(true).build().showAt(LayerType.top).onFinish(rec));
		GameHarness.frames(2);
	}

	@Test
	public void giftDialogConfirmUnpaidAndCancelEndInDenied() {
		menu();
		Rec rec = new Rec();
		int crystals = GameState.getCrystals();
		showDialog(rec);
		// Confirming without a paid result must close the panel within 5 s, report denied once and
		// show the purchase failure text.
		tap("GiftConfirmClickListener");
		GameHarness.waitFor(() -> find("GiftPanel") == null, 5000);
		assertEquals(1, rec.denied);
		assertEquals("购买失败！", toast());
		showDialog(rec);
		tap("GiftCancelClickListener");
		assertNull(on("GiftPanel"));
		assertEquals(2, rec.denied);
		assertEquals(0, rec.granted);
		// Neither attempt may mark the gift claimed or change the crystals.
		assertFalse(RewardManager.claimed[0]);
		assertEquals(crystals, GameState.getCrystals());
	}

	@Test
	public void giftDialogConfirmPaidGrants() {
		menu();
		BattleListener host = GameApp.screen2;
		GameApp.screen2 = new DesktopPlatform() {
			// Queuing the reward on selection stands in for a completed purchase, so the confirm
			// must grant it, mark it claimed and add 1000 crystals.
			public void onSelect(int r) { RewardManager.queueReward(); }
		};
		try {
			Rec rec = new Rec();
			int crystals = GameState.getCrystals();
			showDialog(rec);
			tap("GiftConfirmClickListener");
			assertEquals(1, rec.granted);
			assertTrue(RewardManager.claimed[0]);
			assertEquals(crystals + 1000, GameState.getCrystals());
		} finally {
			GameApp.screen2 = host;
			// The claim is cleared and saved, so later loads of the record do not carry it.
			RewardManager.claimed[0] = false;
			GameHarness.run(() -> SaveManager.saveRecord());
		}
	}

	@Test
	public void shopPackUnpaidGrantsNothingAndCloseReturns() {
		menu();
		tap("ShopClickListener");
		assertNotNull(on("ShopPanel"));
		int crystals = GameState.getCrystals();
		// A copy is taken, so the comparison below is against the state before the tap.
		boolean[] claimed = RewardManager.claimed.clone();
		// Seeding the hint with a placeholder means the check below can only pass on the message
		// the pack tap shows.
		GameHarness.run(() -> HintView.showMessage("-"));
		tap("TuhaojinGiftClickListener");
		assertTrue(toast().contains("购买"));
		assertEquals(crystals, GameState.getCrystals());
		assertArrayEquals(claimed, RewardManager.claimed);
		tap("PrimaryClickListener");
		assertNull(on("ShopPanel"));
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void aboutOpensAndCloses() {
		menu();
		tap("HelpClickListener");
		assertNotNull(on("AboutPanel"));
		tap("ExitClickListener");
		assertNull(on("AboutPanel"));
	}

	@Test
	public void announcementOnFirstEntryThenDailyReward() {
		// A last login year of 0 makes the daily reward due.
		LoginStreak.lastLoginYear = 0;
		MainMenuScreen.showEntryPopup = true;
		open(new MainMenuScreen());
		assertNotNull(on("BroadcastPanel"));
		assertNull(on("LandRewardGroup"));
		tap("CloseClickListener");
		assertNull(on("BroadcastPanel"));
		// The daily reward appears only after the announcement closes, and the entry flag is
		// cleared so the announcement shows once.
		assertNotNull(on("LandRewardGroup"));
		assertFalse(MainMenuScreen.showEntryPopup);
	}

	@Test
	public void dailyRewardOncePerDayAndSaved() {
		Calendar c = Calendar.getInstance();
		// A last login yesterday with a streak of 2 makes a claim worth 1000 crystals and raises
		// the streak to 3.
		c.add(Calendar.DAY_OF_YEAR, -1);
		LoginStreak.lastLoginDay = c.get(Calendar.DAY_OF_YEAR);
		LoginStreak.lastLoginYear = c.get(Calendar.YEAR);
		LoginStreak.loginStreakCount = 2;
		MainMenuScreen.showEntryPopup = false;
		open(new MainMenuScreen());
		int crystals = GameState.getCrystals();
		tap((Actor) field(on("LandRewardGroup"), com.sg.a.b.d.popup.about.LandRewardGroup.class, "claimButton"));
		assertEquals(crystals + 1000, GameState.getCrystals());
		// The streak is zeroed before reloading, so the 3 read back must come from the saved
		// record.
		LoginStreak.loginStreakCount = 0;
		GameHarness.run(() -> SaveManager.loadRecord());
		assertEquals(3, LoginStreak.loginStreakCount);
		assertEquals(crystals + 1000, GameState.getCrystals());
		// Reopening the menu on the same day must not offer the reward again.
		open(new MainMenuScreen());
		assertNull(on("LandRewardGroup"));
	}

	@Test
	public void cgIntroLeadsToTutorialWhenLeftToRun() {
		menu();
		TeachScreen.teachStage = 0;
		final CgScreen cg = GameHarness.call(() -> new CgScreen());
		// Advancing the intro 21 s in one step lets it run to its end.
		GameHarness.run(() -> cg.act(21f));
		GameHarness.waitFor(() -> screen() instanceof TeachScreen, 5000);
		assertEquals(1, TeachScreen.teachStage);
		// the ended intro no longer stands where back would look for a screen
		assertFalse(((List<?>) field(ScreenStack.getInstance(), ScreenStack.class, "stack")).contains(cg));
	}

	@Test
	public void backKeyClosesPanelGoesBackAndAtRootAsksToExit() {
		// An empty screen stack makes the menu the root that back returns to.
		GameHarness.run(() -> {
			try {
				Field f = ScreenStack.class.getDeclaredField("stack");
				f.setAccessible(true);
				f.set(ScreenStack.getInstance(), new ArrayList<Object>());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		menu();
		open(new AchievementScreen());
		final BackKeyHandler back = (BackKeyHandler) field(null, DeviceKeys.class, "backHandler");
		// the desktop's back key is Escape, read by the game's own key updater
		final Input real = Gdx.input;
		// Reports only Escape as held, so the game's key updater takes it as a back press on the
		// achievement screen. Every other call goes to the real input.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(p, m, a) -> m.getName().equals("isKeyPressed") ? (Object) (((Integer) a[0]) == Keys.ESCAPE) : m.invoke(real, a));
		try {
			GameHarness.waitFor(() -> screen() instanceof MainMenuScreen, 5000);
		} finally {
			Gdx.input = real;
		}
		GameHarness.frames(3);
		tap("HelpClickListener");
		// The first back press closes the open AboutPanel. The second, with nothing open, must
		// show EnhancePanel and stay on the menu.
		GameHarness.run(() -> back.onBackPressed());
		assertNull(on("AboutPanel"));
		GameHarness.run(() -> back.onBackPressed());
		assertNotNull(on("EnhancePanel"));
		assertTrue(screen() instanceof MainMenuScreen);
	}

	@Test
	public void pauseMenuSoundShopResumeAndBackToMenu() {
		menu();
		GameHarness.run(() -> LoadingScreen.showLoading(1, screen()));
		// The wait lasts until the battle has its player unit and is running, so the pause below
		// has something to pause.
		GameHarness.waitFor(() -> screen() instanceof BattleScreen && StageManager.getUserUnit() != null
				&& !StageManager.isPaused(), 60000);
		// Opening the pause panel must also pause the stage.
		GameHarness.run(() -> BattleHud.togglePopup());
		assertTrue(BattleHud.panelOpen && StageManager.isPaused());
		boolean muted = GameState.isDebug();
		tap("SoundToggleListener");
		assertEquals(!muted, GameState.isDebug());
		tap("SoundToggleListener");
		tap("OpenShopListener");
		assertNotNull(on("ShopPanel"));
		tap("PrimaryClickListener");
		// Closing the shop from the pause panel must leave the battle paused.
		assertNull(on("ShopPanel"));
		assertTrue(StageManager.isPaused());
		tap("ContinueGameListener");
		assertFalse(BattleHud.panelOpen);
		// Continue closes the panel at once, but the stage may take some frames to unpause.
		GameHarness.waitFor(() -> !StageManager.isPaused(), 8000);
		GameHarness.run(() -> BattleHud.togglePopup());
		tap("MainMenuListener");
		assertNotNull(on("EnhancePanel"));
		tap("com.sg.a.ui.ConfirmClickListener");
		GameHarness.waitFor(() -> screen() instanceof MainMenuScreen, 10000);
	}

	@Test
	public void dailyRewardClaimShowsTheGiftInTheHint() {
		LoginStreak.lastLoginYear = 0;
		MainMenuScreen.showEntryPopup = false;
		open(new MainMenuScreen());
		GameHarness.run(() -> HintView.showMessage("-"));
		tap((Actor) field(on("LandRewardGroup"), com.sg.a.b.d.popup.about.LandRewardGroup.class, "claimButton"));
		// The toast must show the daily gift's text, not the placeholder.
		assertEquals(Message.gift1.getText(), toast());
	}

	@Test
	public void menuButtonEntryWaitsForItsDelay() {
		GameHarness.run(() -> {
			Actor a = new Actor();
			a.setSize(64f, 64f);
			// The enter waits 0.4 s, so at 0.3 s the actor is still at the design width. After
			// another second it must sit centred: for a design width of 480 that is 240 - 32 =
			// 208.
			a.addAction(ActionFactory.createDelayedEnter(a, 0.4f));
			a.act(0.3f);
			assertEquals(GameApp.designWidth, a.getX(), 0.01f);
			for (int i = 0; i < 10; i++) a.act(0.1f);
			assertEquals(GameApp.designWidth / 2 - 32f, a.getX(), 0.01f);
		});
	}

	@Test
	public void backFromAScreenOpenedOverAPanelReturnsToTheMenu() {
		menu();
		tap("HelpClickListener");
		// The achievement screen is opened while AboutPanel is still up, and back must still
		// return to the main menu.
		open(new AchievementScreen());
		final BackKeyHandler back = (BackKeyHandler) field(null, DeviceKeys.class, "backHandler");
		GameHarness.run(() -> back.onBackPressed());
		GameHarness.waitFor(() -> screen() instanceof MainMenuScreen, 5000);
	}
}
