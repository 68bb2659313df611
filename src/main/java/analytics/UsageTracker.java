/*
 * Sends two usage events through Analytics.trackEvent: a launch event with first-run flags, and an
 * online-time event with elapsed seconds plus profile fields from the shared UserInfo2. First-run
 * flags come from SharedPreferences markers and are kept in NewUserChecker statics. LaunchFlags
 * and SessionState copy them when constructed, so they must be built after initNewFlags. Online
 * time is measured from lastOnlineTime, which markOnlineStart or the previous online-time report
 * resets.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UsageTracker
{

    public static class UserInfo2 {
        public String userName;
        public String userType;
        public int userLevel;
        @Deprecated
        public String userId;
        public String vipLevel;
        public String areaName;

        public static UserInfo2 instance;

        public static UserInfo2 getInstance() {
            if (instance == null) {
                instance = new UserInfo2();
            }
            return instance;
        }
    }

    public static class NewUserChecker {
        public static boolean userNew;
        public static boolean gameNew;
        public static boolean areaNew;

        /**
         * Returns true only when the notNew marker for this name is absent, and writes the marker
         * with commit at the same time, so later calls return false. An exception while reading or
         * writing is printed and reported as not first time.
         */
        public static boolean checkFirstTime(Context context, String name) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("inaccuracy_cfg", 0);
                boolean boolValue = prefs.getBoolean("notNew" + name, false);
                if (!boolValue) {
                    prefs.edit().putBoolean("notNew" + name, true).commit();
                    return true;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Each call re-checks the markers, so a second call in the same run sets all three flags
         * to false.
         */
        public static void initNewFlags(Context context) {
            userNew = NewUserChecker.checkFirstTime(context, "User");
            gameNew = NewUserChecker.checkFirstTime(context, "Game");
            areaNew = NewUserChecker.checkFirstTime(context, "Area");
        }
    }

    /**
     * Epoch milliseconds. It stays 0 until markOnlineStart or reportOnlineTime sets it, so a
     * report before either measures from the epoch.
     */
    public static long lastOnlineTime = 0L;

    public static class LaunchFlags {
        public boolean userNew;
        public boolean gameNew;
        public boolean areaNew;

        public LaunchFlags() {
            this.userNew = NewUserChecker.userNew;
            this.gameNew = NewUserChecker.gameNew;
            this.areaNew = NewUserChecker.areaNew;
        }
    }

    public static class SessionState {
        public UserInfo2 user;
        public boolean userNew;
        public boolean gameNew;
        public boolean areaNew;

        public SessionState() {
            this.user = UserInfo2.getInstance();
            this.userNew = NewUserChecker.userNew;
            this.gameNew = NewUserChecker.gameNew;
            this.areaNew = NewUserChecker.areaNew;
        }
    }

    public static int elapsedSeconds(long startTime) {
        // A start time in the future would give a negative difference, so it is clamped to 0.
        // Seconds are truncated: 2999 ms gives 2.
        long elapsed = new Date(System.currentTimeMillis()).getTime() - new Date(startTime).getTime();
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        return (int)(elapsed / (long)1000);
    }

    public static int boolToInt(boolean value) {
        return value ? 1 : 0;
    }

    // ===============================
    //  上报在线时长（标识 55，名称 onlinetime）
    // ===============================
    public static void reportOnlineTime(Context context, SessionState state) {
        Map<String, Object> params = new HashMap<>();

        params.put("duration", elapsedSeconds(lastOnlineTime));
        params.put("userName", state.user.userName);
        params.put("userType", state.user.userType);
        params.put("userId", state.user.userId);
        params.put("userLev", state.user.userLevel);
        params.put("vipLev", state.user.vipLevel);
        params.put("areaName", state.user.areaName);

        Analytics.trackEvent(context, "55", "onlinetime", params);

        // Reset after sending, so the next report covers only the time since this one.
        lastOnlineTime = System.currentTimeMillis();
    }

    // ===============================
    //  上报启动事件（标识 53，名称 launch）
    // ===============================
    public static void reportLaunch(Context context, LaunchFlags flags) {
        Map<String, Object> params = new HashMap<>();

        // Flags are sent as 1 or 0 rather than as booleans.
        params.put("isUserNew", boolToInt(flags.userNew));
        params.put("isGameNew", boolToInt(flags.gameNew));
        params.put("isAreaNew", boolToInt(flags.areaNew));

        Analytics.trackEvent(context, "53", "launch", params);
    }

    // 初始化上次在线时间
    public static void markOnlineStart() {
        lastOnlineTime = System.currentTimeMillis();
    }
}
