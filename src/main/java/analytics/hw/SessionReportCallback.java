/*
 * Handles the response to a session upload started by AnalyticsAgent.reportSessions and, on
 * success and on error, clears the agent's sessionReported flag so a later upload can run.
 */
package analytics.hw;

import android.util.Log;

import java.util.List;

import analytics2.DataCollector;
import analytics2.Packable;
import analytics2.SessionItem;
import analytics2.SessionPack;
import app.analytics.ApiAction;
import app.analytics.ResponseObserver;

public class SessionReportCallback extends ResponseObserver {
	public final AnalyticsAgent analytics;
	public final List sessions;

	public SessionReportCallback(AnalyticsAgent analytics, ApiAction action, List sessions) {
		super(action);
		this.analytics = analytics;
		this.sessions = sessions;
	}

	@Override
	public void onActionSuccess(Object respObj) {
		Log.i("AnalyticsHWSdk", "report sessions success");
		// Only SessionItem entries lead to deletes; the device snapshot and other payloads are
		// skipped.
		for (Object item : this.sessions) {
			Packable obj = ((SessionPack.PackEntry) item).payload;
			if ((obj instanceof SessionItem)) {
				SessionItem session = (SessionItem) obj;
				// 当前会话保留，其余已上报的会话删除
				if (this.analytics.session == null
						|| !this.analytics.session.sessionId.equals(session.sessionId)) {
					DataCollector.deleteRows(0, String.valueOf(session.id));
				}

				// The rows under type codes 1 and 2 linked to each sent session are removed even
				// for the current session.
				DataCollector.deleteRows(1, session.userKey);
				DataCollector.deleteRows(2, session.gameKey);
			}
		}
		this.analytics.sessionReported = false;

		// A pending flush restarts the report task right after the flag is cleared.
		if (this.analytics.pendingFlush) {
			DataCollector.cancelTask();
			DataCollector.scheduleTask();
		}
	}

	@Override
	public void onActionError(int errCode, String errMsg) {
		Log.i("AnalyticsHWSdk", "report sessions failure, cancel remote task");
		// On failure nothing is deleted, so the same rows are packed again on the next upload; the
		// report task is cancelled.
		DataCollector.cancelTask();
		analytics.sessionReported = false;
	}
}
