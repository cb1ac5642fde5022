/*
 * Pairs a day with a week position that must lie in -53..53, with out-of-range values sent to
 * ErrorReporter. toString gives the day's name, prefixed by the position unless it is 0; for
 * example, -1 gives -1 followed by the name.
 */
package unnamed;

public final class WeekdayRule {
    public final int week;
    public final WeekDay day;

    public WeekdayRule(int week, WeekDay day) {
        if (week < -53 || week > 53) {
            ErrorReporter.fail(StringKeyUtils.surround(week, "position ", " of week day out of range"));
            throw null;
        }
        this.week = week;
        this.day = day;
    }

    @Override
    public final String toString() {
        if (week == 0) {
            return day.name();
        }
        return week + day.name();
    }

}
