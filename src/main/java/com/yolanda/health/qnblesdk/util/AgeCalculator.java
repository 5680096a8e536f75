/*
 * Turns a birthday into whole years of age, used for the WSP scale's user info.
 */
package com.yolanda.health.qnblesdk.util;

import java.util.Calendar;
import java.util.Date;

public class AgeCalculator {

    /** Whole years from the birthday to today; 0 when it is unknown. */
    public static int getAge(Date birthday) {
        if (birthday == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // Takes a year off while this year's birthday is still ahead: a year difference of 30 with
        // the birthday tomorrow gives 29.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative count, which is clamped to 0.
        return Math.max(age, 0);
    }
}
