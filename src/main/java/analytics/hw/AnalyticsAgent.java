/*
 * Tracks an app's usage sessions, page visits and custom events, queues them through
 * DataCollector, and uploads queued sessions and saved crash reports. init must run first: it
 * builds the shared static params and the deviceIdHelper that both upload methods read, starts the
 * session manager, registers the delayed report task and installs the crash handler. Activity
 * resume and pause calls drive the in-memory session and lastPageInfo, and lastActiveTime carries
 * the time of the last pause into the next resume. The sessionReported flag keeps session uploads
 * from overlapping until SessionReportCallback clears it.
 */
package analytics.hw;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import analytics.Analytics;
import analytics.ResultCallback;
import analytics.UsageTracker;
import analytics2.ActivityItem;
import analytics2.DataCollector;
import analytics2.DeviceIdManager;
import analytics2.DeviceInfo2;
import analytics2.EventItem;
import analytics2.SessionItem;
import analytics2.SessionManager;
import analytics2.SessionPack;
import utils.PermissionUtils;
import utils.PreferenceStore;
import app.analytics.ActionFactory;
import app.analytics.ApiAction;
import app.analytics.HttpClient;

public class AnalyticsAgent {
	/**
	 * Static and shared by all agents; set in init and read when packing sessions and exceptions,
	 * so reporting before init passes null to DataCollector.
	 */
	public static AppInfo params;

	public DeviceInfo2 deviceIdHelper;// 设备相关信息
	public SessionManager sessionManager;
	public SessionItem session;
	public long lastActiveTime;//最近一次活跃的时间
	public ActivityItem lastPageInfo;// 最近打开的页面

	public boolean sessionReported;// 会话数据上报中
	public boolean initialized;
	/**
	 * Read by SessionReportCallback after a successful upload to restart the report task; not set
	 * in this class.
	 */
	public boolean pendingFlush;

	/**
	 * Starts a session on the first resume, rolls over to a new one when the current one has run
	 * too long, and records the resumed activity as a new page visit linked to the previous one.
	 */
	public void onActivityResumed(Activity activity) {
		UsageTracker.markOnlineStart();
		if (session == null) { // 此处一般是第一次
			session = createSession(activity);
			DataCollector.enqueue(session);
		}

		long currentTime = System.currentTimeMillis();
		// On the first resume lastActiveTime is 0, so it is raised to the session start and the
		// measured length becomes 0 instead of a huge value.
		if (lastActiveTime < session.startTime) {
			lastActiveTime = session.startTime;
		}

		long sessionDuration = lastActiveTime - session.startTime;
		if (sessionDuration < 500) {
			// 过短的会话时长记为 -1 秒
			sessionDuration = -1000;
		}

		// 当时间间隔大于session时间间隔
		if (lastActiveTime - session.startTime > 30000L) {
			// The test compares the last recorded activity with the session start, not with now:
			// for a session started at 0 and last paused at 45000 ms, duration becomes 45 s, the
			// old row is updated, and the new session stores in elapsed the whole time since the
			// old start.
			session.duration = sessionDuration / 1000;
			DataCollector.update(session);
			long elapsed = currentTime - session.startTime;
			session = createSession(activity);
			session.elapsed = elapsed;
			DataCollector.enqueue(session);
			lastActiveTime = currentTime;
		}

		// The previous page's name is read before lastPageInfo is replaced, giving an empty string
		// on the first page.
		String lastPage = lastPageInfo != null ? lastPageInfo.activityName : "";
		lastPageInfo = new ActivityItem();
		lastPageInfo.activityName = activity.getLocalClassName();
		lastPageInfo.sessionId = session.sessionId;
		lastPageInfo.startTime = currentTime;
		lastPageInfo.duration = 0;
		lastPageInfo.lastPage = lastPage;
		// Keeps a monotonic timestamp beside the wall-clock startTime, which can jump when the
		// device clock changes.
		lastPageInfo.elapsedRealtime = SystemClock.elapsedRealtime();
		DataCollector.enqueue(lastPageInfo);
	}

	/**
	 * Runs once per agent; later calls return at once, even with different ids.
	 */
	public void init(Context context,String appId, String channelId, String groupId) {
		if (initialized) {
			return;
		}

		HttpClient.setServerLocale(Analytics.getLocale());

		// The application context, not the argument, is what the helpers created below receive and
		// keep.
		context = context.getApplicationContext();
		// 检测是否是一天之内的第一次启动
		checkDailyActive(context);

		// 构建参数
		params = new AppInfo(context);
		// These three values form the version part of the data name, here V1.3.3.
		params.setLibVersion(1);
		params.setLibSubVersion(3);
		params.setLibEndVersion(3);
		// Null or empty arguments keep the ids read from manifest metadata.
		if (appId != null && !"".equals(appId)) {
			params.setAppId(appId);
		}
		if (channelId != null && !"".equals(channelId)) {
			params.setChannelId(channelId);
		}
		if (groupId != null && !"".equals(groupId)) {
			params.setGroupId(groupId);
		}

		params.logInfo();
		
		// Must exist before fetchDeviceId, whose callback writes the id into it, and before
		// reportExceptions, which snapshots it.
		deviceIdHelper = new DeviceInfo2(context);
		DeviceIdManager.setDeviceInfo(context,deviceIdHelper);
		// 初始化SessionManager 日志会话
		sessionManager = SessionManager.getInstance(context);
		sessionManager.start();

		fetchDeviceId(context, new DeviceIdCallback(this));

		// 初始化上报定时器
		DataCollector.init(context, new DelayedReportTask(this, context));

		// 上传异常数据
		reportExceptions(context);

		// 初始化崩溃捕获
		CrashReporter crashReporter = CrashReporter.getInstance(context);
		// saveCrash reads the version code from these params.
		crashReporter.setAppInfo(params);

		// Set only after every step succeeds, so an exception above leaves the agent uninitialized
		// and a later call runs the whole setup again.
		initialized = true;
	}

	/**
	 * Attaches the event to the current session, creating and queueing one first if no activity
	 * has resumed yet.
	 */
	public void onEvent(Context ctx, String eventId, String label, Map<String, Object> attributes) {
		//往Session中插入事件
		if (session == null) {
			session = createSession(ctx);
			DataCollector.enqueue(session);
		}
		EventItem eventItem = new EventItem();
		eventItem.eventId = eventId;
		eventItem.label = label;
		eventItem.attributes = attributes;
		eventItem.time = System.currentTimeMillis();
		eventItem.sessionId = session.sessionId;
		DataCollector.enqueue(eventItem);
	}
	
	/**
	 * Looks the id up synchronously and hands it to callback; on an exception the callback is not
	 * called and the id stays unset.
	 */
	public void fetchDeviceId(Context ctx, ResultCallback callback) {
		
		try {
			String deviceID = DeviceIdManager.getDeviceId(ctx);
			if (callback != null) {
				callback.onResult(deviceID);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the page opened by the matching resume: its duration in ms is written back and the
	 * pause time becomes lastActiveTime, which the next resume uses to decide on a new session.
	 */
	public void onActivityPaused(Activity activity) {
		UsageTracker.SessionState state = new UsageTracker.SessionState();
		UsageTracker.reportOnlineTime(activity, state);
		if (lastPageInfo != null
				&& activity.getLocalClassName().equals(
						lastPageInfo.activityName)) {
			long endTime = System.currentTimeMillis();
			lastPageInfo.duration = (int) (endTime - lastPageInfo.startTime);
			DataCollector.update(lastPageInfo);

			lastActiveTime = endTime;
		} else {
			// Pages are matched by local class name only, so a pause for any activity other than
			// the last resumed one is just logged.
			Log.e("AnalyticsHWSdk", "did you forget to call onResume or onPause? "
					+ activity.getLocalClassName());
		}
	}
	/**
	 * 检测距上次启动是否已过一天
	 */
	public final void checkDailyActive(Context ctx) {
		try {
			// Whole days since the epoch in UTC: 1,000,000,000,000 ms / 86,400,000 gives day
			// 11574.
			long currentDay = System.currentTimeMillis() / 86400000;
			String lastActiveday = PreferenceStore.getString(ctx,
					"activeAppsTime");
			// A missing or empty stored value leaves 0, so the first launch counts as a new day.
			long lastDay = 0;
			if (!TextUtils.isEmpty(lastActiveday)) {
				lastDay = Long.parseLong(lastActiveday);
			}

			if (lastDay != currentDay) {
				// 已经过一天了
				SessionPack.collectAppIds(ctx);
				Log.i("AnalyticsHWSdk", "the interval more than one day for launch");
			}

			// Written on every call; if parsing the stored value throws, this line is skipped and
			// the old value stays.
			PreferenceStore.putString(ctx, "activeAppsTime",
					String.valueOf(currentDay));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Packs queued sessions plus a device snapshot and sends them; the flag set below blocks
	 * further calls until SessionReportCallback clears it on success or error.
	 */
	public final void reportSessions(Context context) {
		if (sessionReported) {
			return;// 发送中
		}
		SessionPack sessionPack = DataCollector.packSessions(params, deviceIdHelper);
		// With nothing stored, the report task is cancelled instead of sending an empty pack.
		if(sessionPack == null){
			Log.w("AnalyticsHWSdk", "session in db is empty, cancel remote task");
			DataCollector.cancelTask();
			return;
		}
		
		sessionPack.addItem(1, deviceIdHelper.snapshot());
		sessionReported = true;
		
		// The packed entries go to the callback, which deletes exactly these rows after a
		// successful upload.
		final List<SessionPack.PackEntry> items = sessionPack.getItems();
		ApiAction action = (ApiAction)ActionFactory.create(context, 1);
		action.bindArgs(sessionPack);
		action.addObserver(new SessionReportCallback(this, action, items));
		action.performRequest();
	}


	/**
	 * Sends stored crash reports without an in-flight flag; rows are deleted by
	 * ExceptionReportCallback only on success.
	 */
	public final void reportExceptions(Context context) {
		SessionPack exceptions = DataCollector.packExceptions(params, deviceIdHelper);
		if(exceptions == null){
			Log.w("AnalyticsHWSdk", "exception in db is empty");
			return;
		}

		exceptions.addItem(1, deviceIdHelper.snapshot());

		ApiAction action = (ApiAction) ActionFactory.create(context, 1);
		action.bindArgs(exceptions);
		action.addObserver(new ExceptionReportCallback(this, action, exceptions));
		action.performRequest();
	}

	/**
	 * Builds a fresh session with a random UUID and the current time; it is not queued here, so
	 * callers enqueue it.
	 */
	public final SessionItem createSession(Context ctx) {
		SessionItem sessionItem = new SessionItem();
		sessionItem.startTime = System.currentTimeMillis();
		sessionItem.sessionId = UUID.randomUUID().toString();
		boolean hasPermission = PermissionUtils.isEnabled(ctx);
		sessionItem.permissionState = hasPermission ? 1 : -1;
		sessionItem.state = 0;
		sessionItem.elapsed = 0;
		return sessionItem;
	}

}
