/*
 * Immutable pair of an app's package name and its foreground time in milliseconds.
 */
package stats;

public class UsageStatsItem {
    public final String packageName;
    public final long usedTime;

    public UsageStatsItem(String packageName, long usedTime) {
        this.packageName = packageName;
        this.usedTime = usedTime;
    }
}
