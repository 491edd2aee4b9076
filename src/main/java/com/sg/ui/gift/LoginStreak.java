package com.sg.ui.gift;

import java.util.Calendar;

public final class LoginStreak {
    public static int lastLoginYear = 0;

    public static int lastLoginDay = 0;

    public static int loginStreakCount = 0;

    /**
     * Returns 0 if today was already counted. Otherwise it returns the new streak count, which is
     * at least 1.
     */
    public static int updateLoginStreak() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("lastLandDayOfYear:" + lastLoginDay);
        // Calendar field 6 is DAY_OF_YEAR and field 1 is YEAR.
        System.out.println("today:" + calendar.get(6));
        // already claimed today?
        if (lastLoginDay == calendar.get(6) && lastLoginYear == calendar.get(1)) {
            System.out.println("今天已经领取奖励");
            return 0;
        }
        // Calendar handles the year rollover. On January 1 this gives December 31 of the previous
        // year.
        calendar.add(6, -1);
        int yesterdayDay = calendar.get(6);
        int yesterdayYear = calendar.get(1);
        System.out.println("yesterdayLandDayOfYear:" + calendar.get(6));
        if (lastLoginDay == yesterdayDay && lastLoginYear == yesterdayYear) {
            // consecutive landing; increase it
            calendar.add(6, 1);
            lastLoginDay = calendar.get(6);
            lastLoginYear = calendar.get(1);
            loginStreakCount++;
            System.out.println("连续登录:" + loginStreakCount);
        } else {
            // missed days, no consecutive landing; count is reset
            calendar.add(6, 1);
            lastLoginDay = calendar.get(6);
            lastLoginYear = calendar.get(1);
            loginStreakCount = 1;
            System.out.println("没有连续登录");
        }
        return loginStreakCount;
    }

}
