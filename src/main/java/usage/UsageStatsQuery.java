/*
 * Sums each app's foreground time from a period start until now. Type 1 starts at this week's
 * Monday, type 2 at the first day of the month, and any other value at today's midnight. attach
 * must be called before query, and each query replaces items.
 */
package usage;

import android.app.usage.*;
import android.content.Context;

import java.util.*;

import stats.UsageStatsItem;

public class UsageStatsQuery {
    public int type;
    public List<UsageStatsItem> items;
    private Context context;

    public void attach(Context context) {
        this.context = context;
    }

    public void query() throws NoSuchFieldException {
        Calendar start = Calendar.getInstance();
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves back
        // within the current week, including from a Sunday.
        start.setFirstDayOfWeek(Calendar.MONDAY);
        if (type == 1) {
            start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (type == 2) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        }
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        items = new ArrayList<>();
        // The query aggregates stats per package, so each package yields one item.
        for (UsageStats stats : manager.queryAndAggregateUsageStats(start.getTimeInMillis(), System.currentTimeMillis()).values()) {
            items.add(new UsageStatsItem(stats.getPackageName(), stats.getTotalTimeInForeground()));
        }
    }
}
