/*
 * Holds the app and library details sent with every upload and writes them in a fixed binary
 * layout through PackWriter. The constructor reads package data and manifest metadata, then
 * fillDefaults replaces every serialized string left null; AnalyticsAgent.init afterwards sets the
 * library version and may override the ids. byteSize and writeTo must list the same values in the
 * same order, since the size is computed apart from the writing.
 */
package analytics.hw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import analytics.SdkConfig;
import analytics2.PackWriter;
import analytics2.Packable;

public class AppInfo
  implements Packable
{
  public String libVersionTag = "1";
  public int libVersion;
  public int libSubVersion;
  public int libEndVersion;
  public String versionCode;
  public String versionName;
  public String packageName;
  public long lastReportTime;
  public long lastUpdateTime;
  public long firstInstallTime;
  public long launchTime;
  public String appId;
  public String channelId;
  @Deprecated
  public String groupId;
  public String osType;
  public boolean testMode;

  public AppInfo(Context context)
  {
    loadAppInfo(context);
    fillDefaults();
  }

  /**
   * Returns any metadata value as text, so an integer 42 becomes "42"; a null bundle or a missing
   * key gives null.
   */
  public final String getMetaString(Bundle metadata, String key) {
    if ((metadata != null) && (metadata.containsKey(key))) {
      Object obj = metadata.get(key);
      return String.valueOf(obj);
    }

    return null;
  }

  public void loadAppInfo(Context context)
  {
    try {
      this.firstInstallTime = getFirstInstallTime(context);
      this.packageName = context.getPackageName();
      PackageManager pkgManager = context.getPackageManager();
      PackageInfo packageInfo = pkgManager.getPackageInfo(this.packageName, 0);
      // A non-empty channel from SdkConfig replaces both versionName and versionCode with the
      // channel text.
      if ((SdkConfig.getInstance().getChannel() == null) || (SdkConfig.getInstance().getChannel().equals(""))) {
        this.versionName = packageInfo.versionName;
        this.versionCode = String.valueOf(packageInfo.versionCode);
      }
      else {
        this.versionName = SdkConfig.getInstance().getChannel();
        this.versionCode = SdkConfig.getInstance().getChannel();
      }

      // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null and every id
      // lookup below would return null.
      ApplicationInfo appInfo = pkgManager.getApplicationInfo(this.packageName, 128);
      Bundle metaData = appInfo.metaData;
      this.appId = getMetaString(metaData, "DOBEST_HW_APP_ID");
      this.channelId = getMetaString(metaData, "DOBEST_HW_CHANNEL_ID");
      this.groupId = getMetaString(metaData, "DOBEST_HW_GROUP_ID");
      this.osType = "1";
    } catch (PackageManager.NameNotFoundException e) {
      // A failed lookup leaves the later fields null for fillDefaults to fill.
      e.printStackTrace();
    }
  }

  @SuppressLint({"NewApi"})
  public long getFirstInstallTime(Context ctx)
  {
    try
    {
      PackageManager pkgManager = ctx.getPackageManager();
      PackageInfo packageInfo = pkgManager.getPackageInfo(ctx.getPackageName(), 64);
      return packageInfo.firstInstallTime;
    } catch (Exception e) {
    }
    // Any failure gives -1, which is serialized as is.
    return -1L;
  }

  /**
   * groupId defaults to "0" while the other strings default to empty; appId has no default and
   * stays null if neither metadata nor init supplied one.
   */
  public void fillDefaults()
  {
    if (this.packageName == null) {
      this.packageName = "";
    }
    if (this.versionName == null) {
      this.versionName = "";
    }
    if (this.versionCode == null) {
      this.versionCode = "";
    }
    if (this.channelId == null) {
      this.channelId = "";
    }
    if (this.groupId == null) {
      this.groupId = "0";
    }
    if (this.osType == null)
      this.osType = "1";
  }

  @Override
  public int byteSize()
  {
    // The leading 12 is the count of values that follow, the same number writeTo writes first.
    int contentSize = PackWriter.intSize(12);

    contentSize += PackWriter.stringSize(this.packageName);

    contentSize += PackWriter.stringSize(this.versionName);

    contentSize += PackWriter.stringSize(this.versionCode);

    contentSize += PackWriter.longSize(this.lastUpdateTime);

    // The data name is rebuilt here and in writeTo, so the library versions must not change
    // between the two calls.
    contentSize += PackWriter.stringSize(buildDataName());

    contentSize += PackWriter.stringSize(this.channelId);

    contentSize += PackWriter.booleanSize(this.testMode);

    contentSize += PackWriter.longSize(this.firstInstallTime);

    contentSize += PackWriter.longSize(this.launchTime);

    contentSize += PackWriter.longSize(this.lastReportTime);

    contentSize += PackWriter.stringSize(this.groupId);

    contentSize += PackWriter.stringSize(this.osType);

    return contentSize;
  }

  @Override
  public void writeTo(PackWriter pw) throws IOException
  {
    // Order here is the written order; adding a field means updating the count, byteSize and this
    // method together.
    pw.writeInt(12);

    pw.writeString(this.packageName);

    pw.writeString(this.versionName);

    pw.writeString(this.versionCode);

    pw.writeLong(this.lastUpdateTime);

    pw.writeString(buildDataName());

    pw.writeString(this.channelId);

    pw.writeBoolean(this.testMode);

    pw.writeLong(this.firstInstallTime);

    pw.writeLong(this.launchTime);

    pw.writeLong(this.lastReportTime);

    pw.writeString(this.groupId);

    pw.writeString(this.osType);
  }

  public void setLibVersion(Object version)
  {
    this.libVersion = toInt(version);
  }

  public void setLibSubVersion(Object version) {
    this.libSubVersion = toInt(version);
  }

  public void setLibEndVersion(Object version) {
    this.libEndVersion = toInt(version);
  }

  /**
   * With versions 1, 3 and 3 this gives Android_SampleAnalyticsData_HW_V1.3.3; a negative
   * libEndVersion drops the last part, giving V1.3.
   */
  public String buildDataName()
  {
    String version = "Android_SampleAnalyticsData_HW_V" + this.libVersion + 
      "." + this.libSubVersion;
    if (this.libEndVersion >= 0) {
      version = version + "." + this.libEndVersion;
    }
    return version;
  }

  public void logInfo()
  {
    if (DebugConfig.isDebug()) {
      Log.i("AnalyticsHWSdk", "libVer is " + this.libVersion);
      Log.i("AnalyticsHWSdk", "libSubVer is " + this.libSubVersion);
      if (this.libEndVersion >= 0) {
        Log.i("AnalyticsHWSdk", "libEndVer is " + this.libEndVersion);
      }
      Log.i("AnalyticsHWSdk", "appid is " + this.appId);
      Log.i("AnalyticsHWSdk", "channelId is " + this.channelId);
      Log.i("AnalyticsHWSdk", "groupId is " + this.groupId);
      Log.i("AnalyticsHWSdk", "osType is " + this.osType);
    }
  }

  /**
   * Parses the text form, so Integer 3 and "3" both give 3, while null becomes "null" and, like
   * any non-numeric input, yields 0 after printing the stack trace.
   */
  public final int toInt(Object version)
  {
    try
    {
      return Integer.parseInt(String.valueOf(version));
    }
    catch (Exception e) {
      e.printStackTrace();
    }return 0;
  }

  public String getAppId()
  {
    return this.appId;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setGroupId(String groupId) {
    this.groupId = groupId;
  }

  public String getVersionCode() {
    return this.versionCode;
  }
}
