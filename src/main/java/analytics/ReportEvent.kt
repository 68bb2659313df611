package analytics

/**
 * The float-window click that EventLogManager.onEvent answers with a purchase report (401) and the
 * coin list.
 */
class ReportEvent
