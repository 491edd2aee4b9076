/*
 * Grants, cancels or pre-selects the reward tied to each GiftType, and supplies its message text
 * and icon names. The seven LAND_GIFT types change GameState directly, then the record is saved,
 * stats are printed and a message from getGiftMessage is shown through HintView. Every other type
 * is handed to RewardManager as a numeric code. claimGift and cancelGift both route through
 * dispatchGift, while queueGift sets the same codes ahead of time with setRewardIndex. Several
 * checks rely on GiftType ordinals, so reordering that enum changes which branch runs.
 */
package com.sg.ui.gift;

import com.sg.a.a.shell.RewardManager;
import com.sg.a.a.shell.SaveManager;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.a.ui.Message;

// Maps a GiftType to the reward it grants plus its reward code / icon name;
// also the consolidated dispatcher for granting or canceling a gift. Pure static helpers.
public final class GiftDispatcher {

    /**
     * The four region tables and particleNames are parallel, with 14 entries each. iconsFor indexes
     * them with 0 to 13.
     */
    private static String[] confirmRegions = new String[]{"04", "04", "04", "04", "04", "04", "04", "04", "04", "04", "04",
            "04", "04", "04"};

    private static String[] confirmPressedRegions = new String[]{"05", "05", "05", "05", "05", "05", "05", "05", "05", "05", "05",
            "05", "05", "05"};

    /**
     * Entries 7 to 12 belong to STRENGTH_MAX1 to STRENGTH_MAX6, which share icon "18" but each use
     * a different frame; entry 13 belongs to XINSHOU_GIFT.
     */
    private static String[] iconRegions = new String[]{"19", "21", "20", "17", "16", "14", "15", "18", "18", "18", "18",
            "18", "18", "35"};

    private static String[] frameRegions = new String[]{"27", "25", "26", "24", "34", "22", "23", "28", "31", "29", "30",
            "32", "33", "36"};

    // Only the first five entries have a particle name.
    private static String[] particleNames = new String[]{"ui_bujiShengming",
            "ui_bujiHudun", "ui_bujiBaoxian", "ui_bujiBaoshi", "ui_bujiYinhe", null, null, null, null, null, null,
            null, null, null};

    /**
     * Scans all 22 GiftType values for the one whose ordinal equals ord. An ord outside 0 to 21
     * matches nothing, so nothing is granted. For example, 9 matches SHIELD_GIFT, which leads to
     * claimReward(3).
     */
    public static void claimGiftByOrdinal(int ord) {
        for (GiftType t : GiftType.values()) {
            if (t.ordinal() == ord) {
                claimGift(t);
            }
        }
    }

    public static void claimGift(GiftType typ) {
        dispatchGift(typ, false);
    }

    // dispatch the granted gift
    private static void dispatchGift(GiftType typ, boolean cancel) {
        // Each LAND branch adds its grant to GameState; for example, LAND_GIFT_2 adds one bomb,
        // one combo increment and 2888 coins, the same figure its message shows. Each other branch
        // calls cancelReward when cancel is true and claimReward with its own code otherwise.
        switch (typ) {
            case LAND_GIFT_1:
                GameState.addCoins(500);
                break;
            case LAND_GIFT_2:
                GameState.addBomb();
                GameState.incCombo();
                GameState.addCoins(2888);
                break;
            case LAND_GIFT_3:
                GameState.addCoins(1000);
                break;
            case LAND_GIFT_4:
                GameState.addBomb();
                GameState.incCombo();
                break;
            case LAND_GIFT_5:
                GameState.addCoins(1500);
                break;
            case LAND_GIFT_6:
                GameState.addCoins(2000);
                break;
            case LAND_GIFT_7:
                GameState.addCoins(5000);
                GameState.addLife();
                GameState.addBomb();
                GameState.incCombo();
                break;
            // The codes passed to claimReward here are the same ones queueGift passes to
            // setRewardIndex for each type.
            case TUHAOJIN_GIFT:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(15);
                }
                break;
            case OVERFLOW_GIFT:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(12);
                }
                break;
            case SHIELD_GIFT:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(3);
                }
                break;
            case SKILL_GIFT:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(2);
                }
                break;
            case OPEN_ADVANCED_FUNCTION:
                if (cancel) {
                    RewardManager.cancelReward();
                } else {
                    RewardManager.claimReward(0);
                }
                break;
            case REBORN:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(4);
                }
                break;
            case OPEN_YH:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(1);
                }
                break;
            case MONEY_GIFT:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(5);
                }
                break;
            // All six STRENGTH_MAX types fall through to one branch and share reward code 6.
            case STRENGTH_MAX1:
            case STRENGTH_MAX2:
            case STRENGTH_MAX3:
            case STRENGTH_MAX4:
            case STRENGTH_MAX5:
            case STRENGTH_MAX6:
                if (cancel) {
                    RewardManager.cancelReward();
                } else {
                    RewardManager.claimReward(6);
                }
                break;
            case XINSHOU_GIFT:
                if (cancel) {
                    RewardManager.cancelReward();
                    System.out.println("cancle");
                } else {
                    RewardManager.claimReward(16);
                }
                break;
        }
        // the first seven are the LAND_GIFT entries
        if (typ.ordinal() < 7) {
            // Runs only for ordinals 0 to 6, the LAND gifts, after their GameState changes above.
            SaveManager.saveRecord();
            GameState.printStats();
        }
        // A LAND gift shows what it granted; any other gift only clears the hint, as RewardManager
        // shows its outcome (granted or refused).
        pendingTag = typ.ordinal() < 7 ? getGiftMessage(typ) : null;
        // pendingTag is overwritten on every dispatch, so it holds either the last LAND message or
        // null.
        HintView.showMessage(pendingTag);
    }

    /**
     * For a non-LAND type this reaches cancelReward in the matching branch.
     */
    public static void cancelGift(GiftType typ) {
        dispatchGift(typ, true);
    }

    /**
     * Only records a reward code and grants nothing. The LAND and STRENGTH_MAX types match no case
     * here, so the index keeps its previous value.
     */
    public static void queueGift(GiftType gt) {
        switch (gt) {
            case TUHAOJIN_GIFT:
                RewardManager.setRewardIndex(15);
                break;
            case OVERFLOW_GIFT:
                RewardManager.setRewardIndex(12);
                break;
            case SHIELD_GIFT:
                RewardManager.setRewardIndex(3);
                break;
            case SKILL_GIFT:
                RewardManager.setRewardIndex(2);
                break;
            case OPEN_ADVANCED_FUNCTION:
                RewardManager.setRewardIndex(0);
                break;
            case REBORN:
                RewardManager.setRewardIndex(4);
                break;
            case OPEN_YH:
                RewardManager.setRewardIndex(1);
                break;
            case MONEY_GIFT:
                RewardManager.setRewardIndex(5);
                break;
            case XINSHOU_GIFT:
                RewardManager.setRewardIndex(16);
                break;
        }
    }

    /**
     * Keeps the text from the most recent LAND case between calls.
     */
    private static String lastMessage;

    private static String pendingTag;

    /**
     * Builds the text from Message entries; LAND_GIFT_2 and LAND_GIFT_7 join several parts with
     * "\n". A type with no case leaves lastMessage unchanged, so it returns the previous LAND
     * text, or null if none has been built yet.
     */
    public static String getGiftMessage(GiftType gt) {
        switch (gt) {
            case LAND_GIFT_1:
                lastMessage = Message.gift1.getText();
                break;
            case LAND_GIFT_2:
                lastMessage = Message.gift2.getText() + "\n" + Message.crystal.getText() + "2888";
                break;
            case LAND_GIFT_3:
                lastMessage = Message.gift3.getText();
                break;
            case LAND_GIFT_4:
                lastMessage = Message.gift4.getText();
                break;
            case LAND_GIFT_5:
                lastMessage = Message.gift5.getText();
                break;
            case LAND_GIFT_6:
                lastMessage = Message.gift6.getText();
                break;
            case LAND_GIFT_7:
                lastMessage = Message.gift7.getText() + "\n" + Message.crystal.getText() + "5000,"
                        + Message.bomb1.getText() + "\n"
                        + Message.shield1.getText() + "," + Message.life1.getText();
                break;
        }
        return lastMessage;
    }

    /**
     * Returns the four region names and the particle name of a gift.
     */
    public static String[] iconsFor(GiftType gt) {
        // Four region names, then the particle name.
        String[] result = new String[5];
        // idx starts at 0, so any type not listed below, which means the LAND gifts and
        // OPEN_ADVANCED_FUNCTION, gets the same entries as REBORN.
        int idx = 0;
        switch (gt) {
            case TUHAOJIN_GIFT:
                idx = 6;
                break;
            case OVERFLOW_GIFT:
                idx = 5;
                break;
            case SHIELD_GIFT:
                idx = 1;
                break;
            case SKILL_GIFT:
                idx = 2;
                break;
            case REBORN:
                idx = 0;
                break;
            case OPEN_YH:
                idx = 4;
                break;
            case MONEY_GIFT:
                idx = 3;
                break;
            case STRENGTH_MAX1:
                idx = 7;
                break;
            case STRENGTH_MAX2:
                idx = 8;
                break;
            case STRENGTH_MAX3:
                idx = 9;
                break;
            case STRENGTH_MAX4:
                idx = 10;
                break;
            case STRENGTH_MAX5:
                idx = 11;
                break;
            case STRENGTH_MAX6:
                idx = 12;
                break;
            case XINSHOU_GIFT:
                idx = 13;
                break;
        }
        // For example, SHIELD_GIFT gives idx 1 and the result {"04", "05", "21", "25",
        // "ui_bujiHudun"}. TUHAOJIN_GIFT gives idx 6, so result[4] is null.
        result[0] = confirmRegions[idx];
        result[1] = confirmPressedRegions[idx];
        result[2] = iconRegions[idx];
        result[3] = frameRegions[idx];
        result[4] = particleNames[idx];
        return result;
    }

}
