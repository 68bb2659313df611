/*
 * Saves uncaught exceptions as exception rows for a later upload by
 * AnalyticsAgent.reportExceptions. Creating the single instance makes it the default handler for
 * all threads and keeps the previous one; on a crash it gathers Build fields into a map, writes
 * them with the cause chain as UTF-8 text, stores that with the app version code, then ends the
 * process.
 */
package analytics.hw;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import analytics2.CollectDataHelper;
import analytics2.ExceptionItem;

public final class CrashReporter
  implements Thread.UncaughtExceptionHandler
{
  public Context context;
  /**
   * The handler installed before this one, or null.
   */
  public Thread.UncaughtExceptionHandler defaultHandler;
  public Map<String, String> deviceInfo;
  public AppInfo appInfo;
  public static CrashReporter instance;

  /**
   * Only the first call's context is kept; later calls return the same instance.
   */
  public static CrashReporter getInstance(Context ctx)
  {
    if (instance == null) {
      instance = new CrashReporter(ctx);
    }
    return instance;
  }

  public CrashReporter(Context ctx)
  {
    this.context = ctx;
    this.deviceInfo = new HashMap();
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex)
  {
    ex.printStackTrace();
    // reportCrash returns false only for a null throwable; only then is the previous handler
    // called, and it alone decides what happens next.
    if ((!reportCrash(ex)) && 
      (this.defaultHandler != null)) {
      this.defaultHandler.uncaughtException(thread, ex);
      return;
    } else
      try {
        // After saving, or when there is no previous handler, the thread waits 3000 ms and then
        // kills its own process.
        Thread.sleep(3000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    Process.killProcess(Process.myPid());
    System.exit(1);
  }

  public void setAppInfo(AppInfo appInfo)
  {
    this.appInfo = appInfo;
  }

  /**
   * Values come from the Build class by reflection; a field whose read or toString throws, such as
   * a null value, stops the loop and keeps the entries gathered so far.
   */
  public void collectDeviceInfo(Context ctx, Map<String, String> deviceInfo)
  {
    try
    {
      Field[] fields = Build.class.getDeclaredFields();
      for (Field field : fields) {
        field.setAccessible(true);
        deviceInfo.put(field.getName(), field.get(null).toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final boolean reportCrash(Throwable ex) {
    if (ex == null) {
      return false;
    }

    collectDeviceInfo(this.context, this.deviceInfo);
    saveCrash(ex);

    return true;
  }

  /**
   * Needs setAppInfo first: without appInfo the call throws inside the try and nothing is stored.
   */
  public final void saveCrash(Throwable ex) {
    try {
      StringBuffer body = new StringBuffer();
      for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        body.append(key + "=" + value + "\n");
      }

      StringWriter writer = new StringWriter();
      PrintWriter printWriter = new PrintWriter(writer);
      for (Throwable cause = ex; cause != null; cause = cause.getCause()) {
        cause.printStackTrace(printWriter);
      }
      printWriter.close();
      String contentStr = writer.toString();
      body.append(contentStr);

      ExceptionItem item = new ExceptionItem();
      item.versionCode = this.appInfo.getVersionCode();
      item.time = System.currentTimeMillis();
      item.content = body.toString().getBytes("UTF-8");
      CollectDataHelper.getInstance(this.context).insertException(item);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
