/*
 * Handles the response to an exception upload started by AnalyticsAgent.reportExceptions. On
 * success it deletes, by row id under type code 3, every ExceptionItem in the sent pack and skips
 * other entries such as the device snapshot. On error it only logs, so the rows stay stored for a
 * later reportExceptions call.
 */
package analytics.hw;

import android.util.Log;

import java.util.List;

import analytics2.DataCollector;
import analytics2.ExceptionItem;
import analytics2.Packable;
import analytics2.SessionPack;
import app.analytics.ApiAction;
import app.analytics.ResponseObserver;

public class ExceptionReportCallback extends ResponseObserver {
	public final AnalyticsAgent analytics;
	public final SessionPack exceptions;

	public ExceptionReportCallback(AnalyticsAgent analytics, ApiAction action, SessionPack exceptions) {
		super(action);
		this.analytics = analytics;
		this.exceptions = exceptions;
	}

	@Override
	public void onActionSuccess(Object respObj) {
		Log.i("AnalyticsHWSdk", "report exceptions success");

		List exceptionItems = this.exceptions.getItems();
		for (Object item : exceptionItems) {
			Packable obj = ((SessionPack.PackEntry) item).payload;
			if ((obj instanceof ExceptionItem)) {
				ExceptionItem exception = (ExceptionItem) obj;
				DataCollector.deleteRows(3, String.valueOf(exception.id));
			}
		}
	}

	@Override
	public void onActionError(int errCode, String errMsg) {
		Log.i("AnalyticsHWSdk", "report exceptions failure");
	}
}
