package com.sg.ui.gift;

/**
 * Build switches. enabled keeps the product's purchase gates (advanced functions after stage 1,
 * gift buttons, publisher logos) in force; every debug switch is off.
 */
public final class DebugFlags {
    public static boolean enabled = true;
    public static boolean debug = false;
    public static boolean debugDraw = false;
    public static boolean exitDirectly = false;
    public static boolean showResetButton = false;
    public static boolean directStart = false;
    public static boolean skipTutorial = false;
    public static boolean skipLeaderboard = false;
    public static boolean skipIntro = false;
    public static boolean giftEnabled = true;
    public static boolean requireFullUnlock = true;
    public static boolean showAdvancedGift = true;
    public static boolean advancedFunctions = false;
    public static boolean leaderboardExternal = false;
    public static boolean reportPurchase = false;
    public static boolean hasExitCallback = false;
    public static boolean dxEnabled = false;
    public static boolean bdEnabled = false;
    public static boolean autoCloseDefault = true;
    public static String gameTitle = "";
}
