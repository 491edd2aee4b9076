/*
 * Shows a leaderboard of up to 14 rows around the player's own rank. onEnter turns experience into
 * a rank with computeRankIndex, stores it through GameState's tutorial-step setter and copies it
 * into myRank. loadRankList then fills the static rankList from rankForIndex and rewardForRank,
 * and buildRankRows draws the rows in a clipped panel. Ranks 1–9 take scores from scoreThresholds
 * and later ranks from a quadratic in the distance to rank 5000, which computeRankIndex inverts.
 * Without a player name, a name prompt is shown and no rows are built.
 */
package com.sg.a.b.d.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.brironor.GameApp;
import com.sg.bravotix.effect.StageManager;
import com.sg.a.b.d.enhance.IconButton;
import com.sg.ui.gift.ActorLayout;
import com.sg.ui.gift.AtlasDisposer;
import com.sg.ui.gift.BaseScreen;
import com.sg.ui.gift.ViewUtils;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.brironor.engine.actor.particle.ParticleActor;
import com.sg.a.a.shell.AssetManager;
import com.sg.a.a.shell.ClipGroup;
import com.sg.a.a.shell.LayerManager;
import com.sg.a.a.shell.LayerType;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardScreen extends BaseScreen {
    public static LeaderboardScreen instance = null;
    TextureAtlas atlas;
    private TextureAtlas formAtlas;
    public static boolean rankDirty = true;
    public static boolean fromHome = false;
    Image[] rankRows;
    private String userName;
    ClipGroup rankPanel;
    Group root;
    private Group rankGroup;
    private static List rankList = null;
    private Image leftFrame;
    private Image rightFrame;
    private static int myRank = 0;
    private IconButton backButton;
    private ParticleActor backIcon;
    /**
     * Scores for ranks 1 to 10 at half value: rewardForRank and computeRankIndex both double each
     * entry before use, so rank 1 stands for 6200800.
     */
    static int[] scoreThresholds = new int[]{3100400, 1930700, 1200700, 889800, 803200, 750200, 683000, 654300, 627000, 600000};

    public LeaderboardScreen() {
        super();
        LeaderboardScreen.instance = this;
    }

    public static int rewardForRank(int rank) {
        int reward;
        // Ranks below 10 read the table at rank − 1, so the rank passed in must be at least 1.
        if(rank < 10) {
            reward = LeaderboardScreen.scoreThresholds[rank - 1] * 2;
        }
        else {
            // With d = 5000 − rank, the score is 0.057764653·d² − 47.764652·d, truncated to a
            // multiple of 100; rank 4000 gives d = 1000 and about 10000, and rank 10 lands near
            // 1200000, twice the last table entry. Results at or below zero, as at rank 4500 or
            // 5000, become 200.
            int distance = 5000 - rank;
            reward = (int)(distance * -47.764652f + distance * distance * 0.057764653f + 0f) / 100 * 100;
            if(reward <= 0) {
                reward = 200;
            }
        }

        return reward;
    }

    /**
     * Gives the rank for row index 0–13 of a 14-row window. Past 5000 the rows show 4987–5000; at
     * 4987–5000 the player heads a window that runs past 5000; above 7 the player sits in row 7,
     * so rank 100 gives 93–106; ranks 1–7 head their window.
     */
    private static int rankForIndex(int index) {
        int retRank;
        if(LeaderboardScreen.myRank > 5000) {
            retRank = index + 5001 - 14;
        }
        else {
            if(LeaderboardScreen.myRank > 4986) {
                retRank = LeaderboardScreen.myRank + index;
            }
            else {
                retRank = LeaderboardScreen.myRank > 7 ? LeaderboardScreen.myRank - 7 + index : LeaderboardScreen.myRank + index;
            }
        }

        return retRank;
    }

    /**
     * Returns 1–10 for the first threshold the doubled score reaches, 5001 for scores of 8000 or
     * less, and otherwise inverts rewardForRank's quadratic with the root formula.
     */
    public static int computeRankIndex() {
        int playerScore = GameState.getExperience();
        int index;
        for(index = 0; index < LeaderboardScreen.scoreThresholds.length; ++index) {
            if(playerScore >= LeaderboardScreen.scoreThresholds[index] * 2) {
                ++index;
                return index;
            }
        }

        if(playerScore > 8000) {
            float negatedScore = 0f - GameState.getExperience();
            int offset = (int)((47.764652252197266 - Math.sqrt(2281.462f - 0.23105861f * negatedScore)) / 0.11552930623292923);
            // For a score s the radicand is 2281.462 + 0.231·s, whose root exceeds 47.764652 for
            // any positive s, so offset is never positive and the plus-root branch runs; s = 10000
            // gives (√4592.05 + 47.76) / 0.11553 ≈ 1000, so rank ≈ 4000.
            if(offset > 0) {
                index = 5000 - offset;
            }
            else {
                index = 5000 - (int)((Math.sqrt(2281.462f - negatedScore * 0.23105861f) + 47.764652252197266) / 0.11552930623292923);
            }
        }
        else {
            index = 5001;
        }

        return index;
    }

    /**
     * Needs loadRankList to have filled all 14 entries. Rows stop at the first entry ranked above
     * 5000, which happens only for players ranked 4987–5000, so trailing rankRows slots can stay
     * null; if no row is built, the panel is never attached to root.
     */
    private void buildRankRows() {
        this.rankGroup = new Group();
        this.rankGroup.setTouchable(Touchable.disabled);
        this.rankRows = new Image[14];
        this.rankPanel = new ClipGroup();
        this.rankPanel.setPosition(40f, 60f);
        this.rankPanel.setClip(-50f, -20f, 480f, 575f);
        for(int i = 0; i < 14 && (((RankEntry)LeaderboardScreen.rankList.get(i)).getRank() <= 5000 || LeaderboardScreen.myRank > 5000); ++i) {
            if(((RankEntry)LeaderboardScreen.rankList.get(i)).getRank() != LeaderboardScreen.myRank) {
                this.rankRows[i] = new Image(this.atlas.findRegion("004"));
            }
            else {
                this.rankRows[i] = new Image(this.atlas.findRegion("005"));
            }

            // Rows are spaced 39 apart, each centred on x = 167 and y = 39·i + 20, so row 0 is the
            // lowest.
            this.rankRows[i].setPosition(167f - this.rankRows[i].getWidth() / 2f, ((float)(i * 39)) - this.rankRows[i].getHeight() / 2f + 20f);
            this.rankGroup.addActor(this.rankRows[i]);
            Label nameLabel = HintView.createLabel(((RankEntry)LeaderboardScreen.rankList.get(i)).getName(), new Color(0.54509807f, 0.9254902f, 0.9490196f, 1f), 1f);
            this.rankGroup.addActor(nameLabel);
            Label rankLabel = HintView.createLabel("" + ((RankEntry)LeaderboardScreen.rankList.get(i)).getRank(), new Color(0.54509807f, 0.9254902f, 0.9490196f, 1f), 1f);
            this.rankGroup.addActor(rankLabel);
            Label scoreLabel = HintView.createLabel("" + ((RankEntry)LeaderboardScreen.rankList.get(i)).getScore(), new Color(0.54509807f, 0.9254902f, 0.9490196f, 1f), 1f);
            this.rankGroup.addActor(scoreLabel);
            ActorLayout.alignLeftWithOffset(this.rankRows[i], rankLabel, 10f);
            ActorLayout.alignBottomWithOffset(this.rankRows[i], rankLabel, 5f);
            ActorLayout.placeCenteredOn(this.rankRows[i], nameLabel);
            ViewUtils.shiftPosition(nameLabel, 0f, -3f);
            ActorLayout.placeLeftOf(this.rankRows[i], scoreLabel, 10f);
            ActorLayout.alignBottomWithOffset(this.rankRows[i], scoreLabel, 5f);
            this.rankPanel.addActor(this.rankGroup);
            this.root.addActor(this.rankPanel);
        }
    }

    /**
     * Rebuilds the 14 entries only while rankDirty is true and then clears it, so later calls
     * reuse the cached list even after myRank changes, until the flag is set again.
     */
    private static void loadRankList() {
        System.out.println("isuserRanchange::" + LeaderboardScreen.rankDirty);
        if(LeaderboardScreen.rankDirty) {
            LeaderboardScreen.rankList = new ArrayList();
            int i = 0;
            while(i < 14) {
                LeaderboardScreen.rankList.add(new RankEntry(LeaderboardScreen.rewardForRank(LeaderboardScreen.rankForIndex(i)),
                        PlayerInfo.getName(), LeaderboardScreen.rankForIndex(i)));
                // The player's own row replaces the generated entry
                if(LeaderboardScreen.rankForIndex(i) == LeaderboardScreen.myRank) {
                    // At step i the list holds exactly i + 1 entries, so removing index i and
                    // appending puts the player's real entry back at row i.
                    LeaderboardScreen.rankList.remove(i);
                    LeaderboardScreen.rankList.add(new RankEntry(GameState.getExperience(), GameState.getPlayerName(), LeaderboardScreen.myRank));
                }

                ++i;
            }

            LeaderboardScreen.rankDirty = false;
        }
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        System.out.println("aaa:" + GameState.getTutorialStep());
        this.atlas = AssetManager.loadAtlas("ui/ui_leader_board.pack");
        this.formAtlas = AssetManager.loadAtlas("ui/common_form.pack");
        AtlasDisposer.addToDisposeQueue("ui/ui_leader_board.pack");
        AtlasDisposer.addToDisposeQueue("ui/common_form.pack");
        this.root = new Group();
        // myRank must be set before loadRankList runs, because rankForIndex reads it.
        GameState.setTutorialStep(LeaderboardScreen.computeRankIndex());
        LeaderboardScreen.myRank = GameState.getTutorialStep();
        this.root.setPosition(0f, 0f);
        Image background = new Image(this.formAtlas.findRegion("9"));
        background.setOrigin(background.getWidth() / 2f, background.getHeight() / 2f);
        // The background is stretched to five times its region height plus 50, and root's bounds
        // below use these stretched dimensions.
        background.setBounds(0f, 0f, background.getWidth(), background.getHeight() * 5f + 50f);
        this.root.addActor(background);
        this.root.setBounds(0f, -50f, background.getWidth(), background.getHeight() + 50f);
        this.leftFrame = new Image(this.formAtlas.findRegion("4"));
        this.rightFrame = new Image(this.formAtlas.findRegion("5"));
        this.root.addActor(this.leftFrame);
        this.root.addActor(this.rightFrame);
        ActorLayout.alignCenterXTo(this.root, this.leftFrame);
        ActorLayout.alignCenterXTo(this.root, this.rightFrame);
        ActorLayout.placeBelowBottom(background, this.leftFrame, -50f);
        ActorLayout.placeAbove(background, this.rightFrame, -60f);
        ActorLayout.placeCenteredOn(this.root, background);
        ActorLayout.centerOnScreen(this.root);
        ViewUtils.shiftPosition(this.root, 0f, 50f);
        this.backButton = new IconButton(this.atlas.findRegion("008")).setState(1).setPressedRegion(this.atlas.findRegion("010")).setClickHandler(new LeaderboardBackListener(this)).placeAtOrigin();
        ActorLayout.placeCenteredOn(background, this.backButton);
        LayerManager.addActor2(LayerType.ui, this.backButton);
        ActorLayout.placeBelow(this.rightFrame, this.backButton, 15f);
        this.backButton.setX(this.backButton.getX() - 1f);
        this.root.addActor(this.backButton);
        this.backIcon = StageManager.findParticle("ui_paihangFanhui").spawn(this.root, 0f, 0f);
        ActorLayout.placeAtCenterWithOffset(this.backButton, this.backIcon, 0f, 0f);
        this.userName = GameState.getPlayerName();
        // A null or empty name shows the prompt instead of loading ranks, so the screen is left
        // without rows.
        if(this.userName == null || (this.userName.equals(""))) {
            GameApp.showNamePrompt();
        }
        else {
            LeaderboardScreen.loadRankList();
            this.buildRankRows();
        }

        LayerManager.addActor2(LayerType.ui, this.root);
    }

    @Override
    public final void onLoad() {
    }

    @Override
    public final void dispose() {
        // Releases every queued atlas, including the two queued in onEnter, and clears the static
        // instance set by the constructor.
        AtlasDisposer.disposeAll();
        LeaderboardScreen.instance = null;
    }
}
