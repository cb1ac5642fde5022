/*
 * Sunday is declared first, so SU has ordinal 0 and SA has ordinal 6.
 */
package unnamed;

/**
 * The seven days by their RFC 5545 names, as WeekdayRule prints them (e.g. "-1SU").
 */
public enum WeekDay {
    SU, MO, TU, WE, TH, FR, SA
}
