/*
 * Drives the startup loading screen as a per-frame state machine, advanced by update(dt). The
 * states run in a fixed order: setup, then a logo or fade phase, then a wait until queued assets
 * finish, then a one-second fade-in, then a progress display, then a fade-out. After the fade-out
 * it runs post-load initialisation and switches to SplashScreen. Most actors and flags live in
 * static fields of LoadingScreen. The two decoders are handed to AssetManager so the script and
 * database files are decoded during the progress phase.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.brironor.GameApp;
import com.sg.brironor.engine.actor.BadgeActor;
import com.sg.brironor.engine.actor.particle.ParticleData;
import com.sg.raltaria.actor.AnimActor;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.a.a.shell.AssetDecoder;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.AssetPaths;
import com.sg.a.a.shell.FrameUpdater;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.a.shell.SoundManager;
import com.sg.brironor.item.GoodsType;
import com.sg.bravotix.effect.StageManager;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.DebugFlags;
import com.sg.ui.gift.DebugLog;
import com.sg.ui.gift.ResourceNames;
import com.sg.a.ui.BulletConfig;
import com.sg.a.ui.GameData;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;

final class LoadingSequence implements FrameUpdater {
	AssetDecoder databaseDecoder;
	AssetDecoder scriptDecoder;
	// loading phase, from -3 (setup) up to 2 (fade out)
	byte state;
	/**
	 * Seconds spent in the current state. setState resets it to zero, and every update that
	 * returns false adds dt, so each timed check counts from when the state was entered.
	 */
	float stateTime;
	private Image logoImage;
	private Actor loadingLabel;
	/**
	 * Screen centre used to place the logo, progress label, icon row and the particles spawned
	 * here.
	 */
	private final int centerX;
	private final int centerY;
	
	LoadingSequence(int x, int y) {
		this.centerX = x;
		this.centerY = y;
		this.databaseDecoder = new DatabaseDecoder(this);
		this.scriptDecoder = new ScriptDecoder(this);
		this.state = -3;
		this.stateTime = 0.0f;
	}
	
	private void setState(byte s) {
		this.state = s;
		this.stateTime = 0.0f;
	}
	
	@Override
	public final boolean update(float dt) {
		switch (this.state) {
		case -3:
			// In fast mode the sp.jpg logo is centred on the screen; state -2 removes and unloads
			// it.
			if (LoadingScreen.fastMode) {
				this.logoImage = new Image(AssetManager.loadTexture("sp.jpg"));
				this.logoImage.setPosition(
					this.centerX - this.logoImage.getWidth() / 2.0f,
					this.centerY - this.logoImage.getHeight() / 2.0f
				);
				
				LoadingScreen.rootGroup.addActor(this.logoImage);
			}
			
			StageManager.loadLoadingAssets();
			LoadingScreen.progressLabel = new BadgeActor(
				LoadingScreen.loadingAtlas.findRegion("num"),
				"0%",
				"%"
			);
			
			AnimationManager.load("loadingZ");
			// Blocks until loadingZ and the loading assets are ready, because the AnimActor and
			// atlas lookups below need them at once.
			AssetManager.finishLoading();
			LoadingScreen.progressBar	= new AnimActor("loadingZ", "g_0");
			LoadingScreen.loadingIcons	= new Group();
			
			// Builds 20 hidden icons from regions "12" to "31", spaced 12 px apart from x = -231.5
			// (i = 0) to -3.5 (i = 19); state 1 makes them visible as progress grows.
			for (int i = 0; i < 20; ++ i) {
				Image actor = new Image(LoadingScreen.loadingAtlas.findRegion("" + (12 + i)));
				LoadingScreen.loadingIcons.addActor(actor);
				actor.setPosition(i * 12 - 231.5f, -36.0f - actor.getHeight());
				actor.setVisible(false);
			}
			
			LoadingScreen.progressBar.setX(GameApp.designWidth - LoadingScreen.progressBar.getWidth() / 2.0f);
			ActorLayout.alignToScreenTopInside(LoadingScreen.progressBar);
			
			if (DebugFlags.enabled) {
				LoadingScreen.loadInAnim	= new ParticleData("logo/logoNS.p");
				LoadingScreen.loadOutAnim	= new ParticleData("logo/ui_songge_logo2.p");
			}
			
			// Boss packs and sounds are only queued here; AssetManager.update() in the next states
			// loads them a step at a time.
			for (String pack : ResourceNames.bossNames) {
				AssetManager.load(pack + ".pack");
			}
			
			for (String snd : ResourceNames.soundNames)
				AssetManager.loadSound(snd);
			
			this.setState((byte) -2);
			LoadingScreen.loadingBackground.setColor(LoadingScreen.fadeColor);
			break;
		case -2:
			AssetManager.update();
			// Keeps pumping the loader until fadeDuration has passed, then drops the logo and
			// shows either the debug particles or the loading label.
			if (this.stateTime >= LoadingScreen.fadeDuration) {
				this.setState((byte) -1);
				
				if (this.logoImage != null) {
					this.logoImage.remove();
					this.logoImage = null;
					AssetManager.unload("sp.jpg");
				}
				
				// When DebugFlags is off, this always creates the label, which state -1 later
				// removes in its else branch.
				if (!DebugFlags.enabled && this.logoImage == null) {
					this.loadingLabel = HintView.createLabel("\u52a0\u8f7d\u4e2d...", Color.WHITE, 1.0f);
					LayerManager.addActor2(LayerType.top, this.loadingLabel);
					ActorLayout.centerOnScreen(this.loadingLabel);
				}
				
				if (DebugFlags.enabled) {
					LoadingScreen.loadInAnim.spawn(LoadingScreen.rootGroup, this.centerX + 7, this.centerY - 40);
					LoadingScreen.loadOutAnim.spawn(LoadingScreen.rootGroup, this.centerX, this.centerY * 2 - 20);
				}
				
				LoadingScreen.loadingBackground.setColor(Color.BLACK);
				break;
			}
			break;
		case -1:
			AssetManager.update();
			// Stays in this state for at least 2 seconds and until every queued asset has loaded.
			if (this.stateTime < 2.0f) break;
			if (!AssetManager.isFinished()) break;
			
			if (DebugFlags.enabled) {
				LoadingScreen.loadInAnim.dispose();
				LoadingScreen.loadOutAnim.dispose();
				LoadingScreen.loadInAnim	= LoadingScreen.loadOutAnim = null;
			} else {
				this.loadingLabel.remove();
			}
			
			this.setState((byte) 0);
			
			LoadingScreen.progressLabel.setPosition(this.centerX - 80, this.centerY - 20);
			LoadingScreen.rootGroup.addActor(LoadingScreen.loadingIcons);
			LoadingScreen.rootGroup.addActor(LoadingScreen.progressLabel);
			LoadingScreen.rootGroup.addActor(LoadingScreen.progressBar);
			LoadingScreen.loadingIcons.setPosition(this.centerX + 133, this.centerY + 55);
			StageManager.spawnParticle("zairu1", LoadingScreen.rootGroup, this.centerX, this.centerY, false);
			
			AssetManager.loadFont("zx.fnt");
			SoundManager.playMusic("bgm_menu.mp3");
			
			// The script and database are queued with their decoders, so they are decoded while
			// state 1 pumps the loader and are counted in its progress.
			AssetManager.load(AssetPaths.scriptPath("eScript.json"), this.scriptDecoder);
			StageManager.preloadAssets();
			
			BulletConfig.loadSystemConfigs();
			
			AssetManager.load(AssetPaths.dbPath("db"), this.databaseDecoder);
			GameData.preload(GameData.bulletNames);
			BulletConfig.loadUserConfigs();
			
			// With DebugLog on, loading finishes here in one blocking call, so state 1 sees
			// isFinished() on its first frame.
			if (DebugLog.debugEnabled) AssetManager.finishLoading();
			break;
		case 0:
			if (this.stateTime >= 1.0f) {
				this.setState((byte) 1);
				
				LoadingScreen.loadingOutAnim = StageManager.spawnParticle(
					"zairu2", LoadingScreen.rootGroup, this.centerX, this.centerY, true
				);
				
				LoadingScreen.loadingBackground.setColor(Color.BLACK);
				break;
			}
			
			// Alpha rises linearly over one second; for example, stateTime 0.25 gives alpha 0.25.
			LoadingScreen.loadingBackground.setColor(0.0f, 0.0f, 0.0f, this.stateTime / 1.0f);
			break;
		case 1:
			AssetManager.update();
			// For example, 47% shows 9 icons (47 / 5). Only 20 icons exist, so the loop relies on
			// the progress staying at 100 or below.
			int percent = (int) AssetManager.getProgress();
			LoadingScreen.progressLabel.setText(percent + "%");
			
			// one icon per 5 percent of progress
			for (int i = 0; i < percent / 5; ++ i)
				LoadingScreen.loadingIcons.getChildren().get(i).setVisible(true);
			
			// Once loading is done, the bar is hidden, and the label, icons and root group are
			// removed after a 0.8 s delay.
			if (AssetManager.isFinished()) {
				this.setState((byte) 2);
				LoadingScreen.loadingOutAnim.stop();
				LoadingScreen.progressBar.setVisible(false);
				StageManager.spawnParticle("zairu3", LoadingScreen.rootGroup, this.centerX, this.centerY, false);
				
				SequenceAction action = Actions.sequence();
				action.addAction(Actions.delay(0.8f));
				action.addAction(Actions.removeActor());
				
				LoadingScreen.progressLabel.addAction(action);
				LoadingScreen.rootGroup.addAction(Actions.sequence(Actions.delay(0.8f), Actions.removeActor()));
				LoadingScreen.loadingIcons.addAction(Actions.sequence(Actions.delay(0.8f), Actions.removeActor()));
			}
			break;
		case 2:
			// After 1.2 s the post-load setup runs in this order, because steps such as
			// loadActions use the eScript.json loaded earlier. Returning true reports that the
			// sequence is complete, and stateTime is not advanced.
			if (this.stateTime >= 1.2f) {
				BulletConfig.cacheUserConfigs();
				StageManager.registerParticles();
				GameData.loadActions("eScript.json");
				StageManager.createUserUnit();
				SaveManager.loadRecord();
				GameState.applySkillLevels();
				LoadingScreen.loadSounds();
				BulletConfig.cacheSystemConfigs();
				LoadingScreen.instance.setScreen(new SplashScreen());
				// makes sure the goods types are initialized
				GoodsType.goods.getClass();
				return true;
			}
			
			// Alpha falls from 1 toward 0; for example, at 0.6 s the alpha is 0.4.
			LoadingScreen.loadingBackground.setColor(0.0f, 0.0f, 0.0f, 1.0f - this.stateTime / 1.0f);
			LoadingScreen.progressBar.setX(GameApp.designWidth - LoadingScreen.progressBar.getWidth() / 2.0f);
			ActorLayout.alignToScreenTopInside(LoadingScreen.progressBar);
			LoadingScreen.progressBar.setVisible(false);
			break;
		default:
			break;
		}
		
		this.stateTime += dt;
		return false;
	}
}
