/*
 * Applies purchasable rewards to game state; each reward is an index into the parallel
 * descriptions, names and productIds arrays. claimReward grants an owned reward at once, passes an
 * allowed one to screen2.onSelect, or queues a refusal. queueReward and cancelReward only set
 * pendingAction. The RewardTask registered in the static block later turns that value into
 * grantReward or refusePurchase, plus a listener call. busy blocks new claims until one of those
 * paths clears it.
 */
package com.sg.a.a.shell;

import com.sg.brironor.GameApp;
import com.sg.a.ui.Achievement;
import com.sg.a.ui.GameState;
import com.sg.a.ui.HintView;
import com.sg.ui.gift.DebugFlags;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class RewardManager {
    /**
     * Gains 2 per grant and 4 for index 0; it is stored as a short, so values above 32767 reload
     * wrapped.
     */
    private static int progress;
    private static boolean busy;
    static RewardListener listener;
    static {
        LayerManager.registerUpdater("messageUpdate", 
                new RewardTask());
    }
    public static int rewardIndex;
    private static boolean ready = true;
    public static int getProgress() {
        return progress;
    }
    public static void setRewardIndex(int reward) {
        rewardIndex = reward;
    }
    public static void setListener(RewardListener rl) {
        listener = rl;
    }
    
    // purchase state
    public static boolean[] claimed = new boolean[20];
    public static boolean fullAccess = true;
    public static boolean purchaseOpen = true;
    /**
     * Entry i here, in names and in productIds describes reward i; each array holds 17 entries.
     */
    public static final String[] descriptions = {
        "开启高级功能,赠送必杀*1, 量子护盾*1, 宝石*1000",
        "提前开启银河超人", "获得必杀X5",
        "获得量子护盾X5", "玩家原地复活，并额外获得两条生命",
        "宝石x10000", "宝石转化回收功能升到满级5级", "僚机支援功能升到满级5级",
        "粒子光炮功能升到满级5级", "变身攻击功能升到满级5级", 
        "量子护盾功能升到满级5级", "必杀功能升到满级5级",
        "宝石5万必杀10护盾10生命1",
        "宝石5万必杀10护盾10生命1",
        "宝石5万必杀10护盾10生命1",
        "宝石15万必杀15护盾15生命3",
            "宝石2888必杀1护盾1",
    };
    public static final String[] names = {
        "开启高级功能", "银河超人", "必杀X5", "护盾X5",
        "死亡复活生命X2", "宝石X10000",
        "升至满级（宝石转化）", "升至满级（僚机支援）",
        "升至满级（粒子光炮）", "升至满级（变身攻击）", 
        "升至满级（量子护盾）", "升至满级（必杀攻击）",
        "宝石5万必杀10护盾10生命1",
        "宝石5万必杀10护盾10生命1",
        "宝石5万必杀10护盾10生命1",
        "宝石15万必杀15护盾15生命3",
            "宝石2888必杀1护盾1",
    };
    public static final String[] productIds = {
        "PAYCODE_08", 
        "PAYCODE_07", 
        "PAYCODE_06", 
        "PAYCODE_05", 
        "PAYCODE_09",
        "PAYCODE_04",
        "7",
        "8",
        "9",
        "10",
        "11",
        "12",
        "PAYCODE_02",
        "14",
        "15",
        "PAYCODE_03",
        "PAYCODE_01"
    };
    /**
     * -1 means nothing pending, 0 a refusal and 1 a grant; RewardTask acts on the value and resets
     * it to -1.
     */
    public static int pendingAction = -1;
    /**
     * Writes 20 booleans and then a short; readState must read the same sequence.
     */
    public static void writeState(DataOutputStream dos) 
            throws IOException
    {
        for(int i = 0; i < claimed.length; i++) {
            dos.writeBoolean(claimed[i]);
        }
        dos.writeShort(progress);
    }
    public static void readState(DataInputStream dis)
            throws IOException
    {
        for(int i = 0; i < claimed.length; i++) {
            claimed[i] = dis.readBoolean();
        }
        progress = dis.readShort();
    }
    /**
     * Queues a grant of the current rewardIndex and frees busy for the next claim.
     */
    public static void queueReward() {
        pendingAction = 1;
        busy = false;
        if(DebugFlags.reportPurchase) {
            GameApp.screen2.onProgress(rewardIndex);
        }
    }
    public static void claimReward(int reward) {
        if(busy) return;
        busy = true;
        rewardIndex = reward;
        // An index outside 0 to 19 throws here; a reward already claimed is granted again without
        // the purchase flow.
        if(claimed[rewardIndex]) {
            grantReward();
            busy = false;
        } else if(claimed[0] 
                || reward == 0 
                || !DebugFlags.requireFullUnlock)
        {
            (GameApp.screen2).onSelect(reward);
        } else {
            // Reached when index 0 is unowned, another index is requested and requireFullUnlock is
            // on.
            cancelReward();
        }
    }
    public static void cancelReward() {
        pendingAction = 0;
        busy = false;
    }
    public static void grantReward() {
        String msg = "";
        progress += 2;
        switch(rewardIndex) {
            case 0:
                progress += 2;
                GameState.addCoins(1000);
                GameState.addBomb();
                GameState.incCombo();
                HintView.showMessage("获得护盾X1,必杀X1,宝石X1000");
                // Only indices 0, 1 and 16 are marked claimed; the others go through onSelect on
                // every claim.
                claimed[rewardIndex] = true;
                msg = "开启高级功能成功！";
                break;
            case 1:
                msg = "成功获得银河超人！";
                claimed[rewardIndex] = true;
                GameState.stageFlags[3] = false;
                Achievement.unlock(8);
                break;
            case 2:
                GameState.setBombs(GameState.getBombs() + 5);
                msg = "获得必杀X5！";
                break;
            case 3:
                msg = "获得护盾X5！";
                GameState.setCombo(GameState.getCombo() + 5);
                break;
            case 4:
                Achievement.unlock(7);
                msg = "成功获得生命X2";
                GameState.setLife(2);
                break;
            case 5:
                msg = " 获得宝石X10000";
                GameState.addCoins(10000);
                break;
            // Falls through to the shared break; indices 7 to 11 only add progress and pass on an
            // empty msg.
            case 6:// 开启回收
                msg = "强化成功!";
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                break;
            case 12:
            case 13:
            case 14:
                msg = "获得超值礼包！";
                GameState.addLife();
                GameState.setBombs(GameState.getBombs()+10);
                GameState.setCombo(GameState.getCombo()+10);
                GameState.addCoins(50000);
                break;
            case 15:
                msg = "获得土豪金礼包！";
                GameState.setBombs(GameState.getBombs()+15);
                GameState.setCombo(GameState.getCombo()+15);
                GameState.addCoins(150000);
                GameState.setLife(GameState.getLife()+3);
                break;
            case 16:// 新手礼包
                msg = "获得新手礼包！";
                claimed[rewardIndex] = true;
                GameState.addCoins(2888);
                GameState.addBomb();
                GameState.incCombo();
                break;
        }
        HintView.showMessage(msg);
        // Saving after each grant persists claimed and progress.
        SaveManager.saveRecord();
    }
    public static void refusePurchase() {
        int r = rewardIndex;
        // Repeats the claimReward check to choose the unlock-required message over the generic
        // failure.
        if(!claimed[0] && r != 0 && DebugFlags.requireFullUnlock) {
            System.out.println("1515151----"+r);
            HintView.showMessage("没有开启全部关卡前，不能购买!");
        } else {
            HintView.showMessage("购买失败！");
        }
    }
}
