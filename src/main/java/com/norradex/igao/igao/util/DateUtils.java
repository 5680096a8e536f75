package com.norradex.igao.igao.util;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * The date at midnight; month is 1-based, as in "19900115".
     */
    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }
}
