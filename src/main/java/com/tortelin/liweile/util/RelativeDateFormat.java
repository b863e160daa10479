/*
 * Picks the first bucket whose bound exceeds the elapsed milliseconds and fills that bucket's
 * string resource with a whole-unit count from integer division. Months count as 30 days and years
 * as 365, so 45 days reads as 1 month ago and 400 days as 1 year ago. Strings come from the App
 * instance's resources.
 */
package com.tortelin.liweile.util;

import android.content.res.Resources;

import com.tortelin.liweile.App;
import com.tortelin.liweile.R;

import java.util.Date;

/**
 * A date as text relative to now: just now, n minutes/hours ago, yesterday, n days/months/years
 * ago.
 */
public class RelativeDateFormat {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(Date date) {
        Resources res = App.getInstance().getResources();
        // A date in the future gives a negative delta, which falls under MINUTE and reads as just
        // now.
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return res.getString(R.string.time_just_now);
        } else if (delta < HOUR) {
            return res.getString(R.string.time_minutes_ago, delta / MINUTE);
        } else if (delta < DAY) {
            // For example, 90 minutes is 5,400,000 ms, and dividing by HOUR gives 1 hour ago.
            return res.getString(R.string.time_hours_ago, delta / HOUR);
        } else if (delta < 2 * DAY) {
            return res.getString(R.string.time_yesterday);
        } else if (delta < 30 * DAY) {
            return res.getString(R.string.time_days_ago, delta / DAY);
        } else if (delta < 365 * DAY) {
            return res.getString(R.string.time_months_ago, delta / (30 * DAY));
        }
        return res.getString(R.string.time_years_ago, delta / (365 * DAY));
    }
}
