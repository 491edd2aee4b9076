/*
 * Loads every asset the game refers to in one GL-thread step and fails on the first one that is
 * absent or unreadable. The ATLASES specs, expanded by names, give the atlases and the regions
 * expected in each. Particle effects come from StageManager's private tables, read by reflection,
 * plus a few fixed paths. Animations, one font, and the sound and music files follow. Only four
 * logo effects bypass the game's AssetManager: they are loaded directly with ParticleEffect and
 * disposed.
 */
package com.sg.tests;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.ui.GameData;
import com.sg.bravotix.effect.StageManager;
import com.sg.raltaria.actor.AnimActor;
import com.sg.raltaria.actor.AnimationManager;
import com.sg.testkit.GameHarness;
import static com.sg.testkit.GameHarness.*;
import com.sg.ui.gift.ResourceNames;

public class AssetsTest {

	// each atlas the code opens, then the regions it looks up; "a..b" is a range padded like a
	private static final String[] ATLASES = {
		"ui/ui_loading.pack num 12..31", "ui/public.pack 1 2 4..12 003 006 007 014", "ui/ultraman_bg.pack 002",
		"ui/mainmenu.pack 001..010 005-2 013 014 015 100 1 2", "ui/ui_frame.pack 001 003..007 012..021 1",
		"ui/ui_nightSkyBg.pack 002", "ui/ui_planet.pack 004 011 012 013", "ui/ui_ultramans.pack 01 02 008..011 022..025 l1 l5",
		"ui/yh.pack 06..19 21..24", "ui/ui_strength.pack 002..009 011 015 027 030 032 038..052 lv1 lv4 max",
		"ui/ui_achievement.pack 01 03..07 009 010", "ui/ui_rank_count.pack 002..008 010",
		"ui/ui_select_rank.pack 001 003 005 006 0111 014..018 zhoumu 20..23", "ui/ui_bossinfo.pack 1..12",
		"ui/ui_rankup.pack 1..7", "ui/ui_leader_board.pack 004 005 008 010", "ui/common_form.pack 4..9",
		"ui/the_end.pack 001", "ui/ui_continue.pack 003", "ui/ui_about.pack 1 2", "ui/ui_broadcast.pack 1 2", "ui/cast.pack 1",
		"ui/ui_cg.pack 003", "ui/ui_advaced_function.pack 1 2 3", "ui/supply.pack 01..05 14..36",
		"ui/ui_land_reward.pack 002..007 1..7", "ui/ui_pause.pack 001..008 004-2 015", "ui/ui_shop.pack 1..12",
		"ui/play.pack 1..7 2-2 6-1 9..12 13-2 14 15 15-2 20 022-2 025-2", "dijizidan.pack laser1 100 101 102 206 207 208",
		"scene/bg0.pack bg", "scene/bg1.pack bg", "scene/bg2.pack bg", "scene/bg4.pack bg", "scene/bg2_2.pack bg",
		"scene/bg3_2.pack bg", "scene/dec0.pack 0", "scene/dec4.pack 0", "scene/bg_bonus.pack 0", "scene/bg_bonus_dec.pack 002 003",
	};

	// animation file, then the animations the code (and db.pak) asks of it
	private static final String[] ANIMATIONS = {
		"loadingZ g_0", "girl girl", "dijiall diji01 boss baoxianfeiji", "boss1 stand1", "boss12 stand1",
		"liaoji liaoji11 liaoji43 liaoji11_L liaoji13_R", "bullet01 g_0", "jinbi06 g_0", "zhuanhuan05 g_0",
		"mebius fly appear skill1 skill2 skill3 left1 left2 right1 right2", "ginga fly skill3",
	};

	/**
	 * Expands a spec into tokens. A plain token passes through. A range "a..b" becomes every
	 * number from a to b, left-padded with zeros to the width of a: "008..011" gives 008, 009, 010
	 * and 011, while "4..12" gives 4 to 12 unpadded. Tokens such as "005-2" contain no "..", so
	 * they stay whole.
	 */
	private static List<String> names(String spec) {
		List<String> out = new ArrayList<String>();
		for (String s : spec.split(" ")) {
			int dots = s.indexOf("..");
			if (dots < 0) {
				out.add(s);
				continue;
			}
			String from = s.substring(0, dots);
			// The upper bound is parsed again on every pass. Padding follows only the width of a,
			// so "9..10" yields 9 and 10.
			for (int i = Integer.parseInt(from); i <= Integer.parseInt(s.substring(dots + 2)); i++) {
				String n = String.valueOf(i);
				while (n.length() < from.length()) n = "0" + n;
				out.add(n);
			}
		}
		return out;
	}

	@Test
	public void everyAtlasEffectAnimationFontAndSoundLoads() {
		GameHarness.start();
		GameHarness.run(() -> {
			// an atlas that shared its page would lose it when another atlas is unloaded
			Set<Texture> pages = new HashSet<Texture>();
			for (String spec : ATLASES) {
				// The first token is the atlas path; the rest are region names.
				List<String> n = names(spec);
				TextureAtlas atlas = AssetManager.loadAtlas(n.get(0));
				// addAll returns false only when none of this atlas's textures is new to the set,
				// and that is the case the assert fails on.
				assertTrue(n.get(0) + " shares its page", pages.addAll(atlas.getTextures()));
				for (String region : n.subList(1, n.size())) assertNotNull(n.get(0) + " " + region, atlas.findRegion(region));
			}
			try {
				// Row j of assetTable holds effect names at its even indices. packPrefixes[j]
				// gives the folder for that row and atlasNames[j] its atlas.
				Object[][] table = (Object[][]) field(null, StageManager.class, "assetTable");
				String[] prefixes = (String[]) field(null, StageManager.class, "packPrefixes"), atlases = (String[]) field(null, StageManager.class, "atlasNames");
				for (int j = 0; j < prefixes.length; j++)
					for (int i = 0; i < table[j].length; i += 2)
						AssetManager.loadParticle(prefixes[j] + "/" + table[j][i] + ".p", atlases[j] + ".pack");
			} catch (Exception e) {
				// Any failure here, including a bad cast, fails the step as an unchecked
				// exception.
				throw new RuntimeException(e);
			}
			for (int i = 1; i <= 3; i++) AssetManager.loadParticle("loading/zairu" + i + ".p", "ui/ui_loading.pack");
			AssetManager.loadParticle("cg/ultramanCG01.p", "ui/ui_cg.pack");
			AssetManager.finishLoading();
			// These four effects are loaded straight from internal files, with their images looked
			// up in each effect file's own folder, and disposed at once.
			for (String p : new String[] {"game_logo/logo.p", "game_logo/logo0.p", "logo/logoNS.p", "logo/ui_songge_logo2.p"}) {
				FileHandle file = Gdx.files.internal(p);
				ParticleEffect effect = new ParticleEffect();
				effect.load(file, file.parent());
				effect.dispose();
			}

			List<String> files = new ArrayList<String>(Arrays.asList(GameData.bulletNames));
			files.addAll(Arrays.asList(GameData.bossNames));
			files.add("loadingZ");
			// Every bullet and boss animation file, plus loadingZ, is loaded before any AnimActor
			// is built.
			for (String file : files) AnimationManager.load(file);
			for (String spec : ANIMATIONS) {
				String[] n = spec.split(" ");
				for (int i = 1; i < n.length; i++) assertNotNull(new AnimActor(n[0], n[i]));
			}

			// The glyph check shows that the font's data was read, not just that its file exists.
			assertNotNull(AssetManager.loadFont("zx.fnt").getData().getGlyph('A'));
			// without an audio device libGDX skips reading sound files, so their presence is checked too
			List<String> sounds = new ArrayList<String>(Arrays.asList(ResourceNames.soundNames));
			sounds.addAll(Arrays.asList("levelmax4_1.mp3", "levelmax4_2.mp3", "bgm_menu.mp3", "bgm_boss.ogg", "bgm_rank.ogg"));
			for (String sound : sounds) {
				assertTrue(sound, Gdx.files.internal(sound).exists());
				// Names starting with bgm_ go through loadMusic; all others go through loadSound.
				if (sound.startsWith("bgm_")) AssetManager.loadMusic(sound);
				else AssetManager.loadSound(sound);
			}
		});
	}
}
