/*
 * Two constants with codes 1 and 2; the reverse lookup is a single comparison rather than a scan.
 */
package api;

/** The kinds of report the player hands on, by the code that the native player uses. */
public enum ReportType {
    QUALITY(1),
    STATE_REPORT(2);

    private final int code;

    ReportType(int code) {
        this.code = code;
    }

    /** A code that no kind has gives STATE_REPORT. */
    public static ReportType getStatusByCode(int code) {
        // Only 1 gives QUALITY; 2, 0 and 99 all give STATE_REPORT.
        return code == QUALITY.code ? QUALITY : STATE_REPORT;
    }
}
