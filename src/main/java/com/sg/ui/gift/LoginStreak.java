/*
 * Tracks consecutive-day logins in three static fields. updateLoginStreak compares the stored year
 * and day-of-year with today and yesterday from the default Calendar. It then records today and
 * returns the streak length, or returns 0 without changing anything if today is already recorded.
 */
package com.sg.ui.gift;

import java.util.Calendar;

public final class LoginStreak {
    public static int lastLoginYear = 0;

    public static int lastLoginDay = 0;

    public static int loginStreakCount = 0;

    public static int updateLoginStreak() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("lastLandDayOfYear:" + lastLoginDay);
        System.out.println("today:" + calendar.get(Calendar.DAY_OF_YEAR));
        // already claimed today?
        if (lastLoginDay == calendar.get(Calendar.DAY_OF_YEAR) && lastLoginYear == calendar.get(Calendar.YEAR)) {
            System.out.println("今天已经领取奖励");
            return 0;
        }
        // Calendar.add crosses year boundaries, so on 1 January yesterday is 31 December of the
        // prior year. The initial zero day never matches a day-of-year, so the first call returns
        // 1.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        int yesterdayDay = calendar.get(Calendar.DAY_OF_YEAR);
        int yesterdayYear = calendar.get(Calendar.YEAR);
        System.out.println("yesterdayLandDayOfYear:" + calendar.get(Calendar.DAY_OF_YEAR));
        if (lastLoginDay == yesterdayDay && lastLoginYear == yesterdayYear) {
            // consecutive landing; increase it
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            lastLoginDay = calendar.get(Calendar.DAY_OF_YEAR);
            lastLoginYear = calendar.get(Calendar.YEAR);
            loginStreakCount++;
            System.out.println("连续登录:" + loginStreakCount);
        } else {
            // missed days, no consecutive landing; count is reset
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            lastLoginDay = calendar.get(Calendar.DAY_OF_YEAR);
            lastLoginYear = calendar.get(Calendar.YEAR);
            loginStreakCount = 1;
            System.out.println("没有连续登录");
        }
        return loginStreakCount;
    }

}
