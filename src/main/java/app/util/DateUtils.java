/*
 * Calendar-based date helpers that read a year and count whole years between two dates, using the
 * default time zone.
 */
package app.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    public static Integer getYear(Date date) {
        if (date == null) {
            // A null date yields null, which is why the return type is boxed.
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static int getAge(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        int age = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        // Subtracts one year when the end's month and day come before the start's; e.g. 2000-05-10
        // to 2020-05-09 gives 20, then 19.
        if (end.get(Calendar.MONTH) < start.get(Calendar.MONTH)
                || (end.get(Calendar.MONTH) == start.get(Calendar.MONTH)
                && end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
