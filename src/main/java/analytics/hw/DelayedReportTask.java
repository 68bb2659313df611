/*
 * Runnable given to DataCollector in AnalyticsAgent.init; each run calls reportSessions with the
 * stored context, which returns early while an upload is in flight.
 */
package analytics.hw;

import android.content.Context;

public class DelayedReportTask implements Runnable {
	public final AnalyticsAgent analytics;
	public final Context context;

	public DelayedReportTask(AnalyticsAgent analytics, Context context) {
		this.analytics = analytics;
		this.context = context;
	}

	@Override
	public void run() {
		analytics.reportSessions(context);
	}
}
