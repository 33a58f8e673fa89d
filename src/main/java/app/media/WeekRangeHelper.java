package app.media;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Weeks run Monday to Sunday: the current week's first and last day, and the first days of a
 * year's weeks up to the current one.
 */
public class WeekRangeHelper {

    /** The current week: [Monday 00:00, Sunday 00:00]. */
    public ArrayList<Date> getWeekRange() {
        Calendar calendar = weekStart(Calendar.getInstance());
        ArrayList<Date> range = new ArrayList<>();
        range.add(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        range.add(calendar.getTime());
        return range;
    }

    /** The first days of this year's weeks, the current week first. */
    public List<Date> getWeekStartDates() {
        return getWeekStartDates(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** The Mondays of the year's weeks that have begun, newest first. */
    public List<Date> getWeekStartDates(int year) {
        Calendar now = Calendar.getInstance();
        Calendar week = weekStart(now);
        if (week.get(Calendar.YEAR) > year) {
            week.set(year, Calendar.DECEMBER, 31);
            week = weekStart(week);
        }
        List<Date> starts = new ArrayList<>();
        Calendar sunday = (Calendar) week.clone();
        sunday.add(Calendar.DAY_OF_YEAR, 6);
        while (sunday.get(Calendar.YEAR) >= year) {
            starts.add(week.getTime());
            week.add(Calendar.DAY_OF_YEAR, -7);
            sunday.add(Calendar.DAY_OF_YEAR, -7);
        }
        return starts;
    }

    private static Calendar weekStart(Calendar day) {
        Calendar calendar = (Calendar) day.clone();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar;
    }
}
