/*
 * Builds dates relative to the moment of the call, using Calendar in the default time zone and
 * locale. The static methods give range ends such as N days back, N months back, the
 * Monday-to-Sunday week and the current month. Only the day, week or month fields are changed, so
 * each result keeps the current time of day. The day-based factories wrap their Date in a
 * TimeHelper, whose toString gives yyyy-MM-dd for query parameters.
 */
package com.norrovan.good.collecting.fuwushang.ui.view;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the query ranges of the list screens.
 */
public class TimeView {

    /**
     * One day; toString() gives it as yyyy-MM-dd. Weeks start on Monday.
     */
    public static class TimeHelper {
        /**
         * The wrapped moment, with the time of day at which it was made; only toString reads it.
         */
        private final Date date;

        private TimeHelper(Date date) {
            this.date = date;
        }

        public static TimeHelper from(Date date) {
            return new TimeHelper(date);
        }

        public static TimeHelper today() {
            return new TimeHelper(new Date());
        }

        /**
         * The day (num - 1) days before today; 1 gives today.
         */
        public static TimeHelper getEndDay(int num) {
            Calendar calendar = Calendar.getInstance();
            // Subtracts num - 1 days. For example, num 7 adds -6, so the result and today span a
            // 7-day range.
            calendar.add(Calendar.DAY_OF_MONTH, 1 - num);
            return new TimeHelper(calendar.getTime());
        }

        /**
         * The first day of the month (num - 1) months before this one; 1 gives this month.
         */
        public static TimeHelper getEndMonth(int num) {
            Calendar calendar = Calendar.getInstance();
            // Moves to day 1 and then back num - 1 months. For example, num 6 in August adds -5
            // and gives 1 March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1 - num);
            return new TimeHelper(calendar.getTime());
        }

        public static Date getCurrentTime() {
            return new Date();
        }

        public static Date getFirstDayOfWeek() {
            Calendar calendar = weekCalendar();
            // With Monday as the first day of the week, this resolves to the Monday at or before
            // today. On a Sunday it goes back six days rather than forward one.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            return calendar.getTime();
        }

        public static Date getLastDayOfWeek() {
            Calendar calendar = weekCalendar();
            // Sunday is the last day of a Monday-first week, so from a Wednesday this moves four
            // days ahead.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            return calendar.getTime();
        }

        public static Date getFirstDayOfMonth() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            return calendar.getTime();
        }

        public static Date getLastDayOfMonth() {
            Calendar calendar = Calendar.getInstance();
            // getActualMaximum gives the length of the current month: 28, 29, 30 or 31.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            return calendar.getTime();
        }

        public static Date getFirstDayOfNextMonth() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
            return calendar.getTime();
        }

        private static Calendar weekCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            return calendar;
        }

        @Override
        public String toString() {
            // Each call makes a new formatter, because a SimpleDateFormat instance holds mutable
            // state while it formats.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
    }
}
