package com.sg.ui.gift;

// Numbered-prefix debug logger.
public final class DebugLog {

    /**
     * All output stays suppressed until this is set to true.
     */
    public static boolean debugEnabled = false;

    private DebugLog() {
    }

    private static DebugLog instance = new DebugLog();

    // Numbered prefix table.
    private static String[] prefixes = new String[]{"!!!!!!!!!!", "_________", "-----------", "**************",
            "############", "@@@@@@@@@@@@@@"};

    /**
     * Valid numbers are 0 to 5, one for each prefix.
     */
    public static void log(int number, String msg) {
        if (!debugEnabled) {
            return;
        }
        // Out-of-range numbers fall back to the first prefix.
        if (number < 0 || number >= prefixes.length) {
            number = 0;
        }
        System.out.println(prefixes[number] + " : " + msg);
    }

}
