/*
 * Reports per-UID network byte counts. The getters ask TrafficStats first, and when it reports -1
 * or 0 they fall back to the first line of tcp_rcv or tcp_snd under /proc/uid_stat/<uid>.
 * getAppUid supplies the running package's UID for these calls.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.List;

public class TrafficUtils {

    /**
     * 获取下载流量
     */
    public static long getDownloadBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        // -1 means the platform can't report, and 0 is also sent to the proc reader, which itself
        // returns 0 when it finds nothing.
        if (bytes != -1 && bytes != 0) {
            return bytes;
        } else {
            return readRxBytesFromProc(uid);
        }
    }

    /**
     * 获取上传流量
     */
    public static long getUploadBytes(int uid) {
        long bytes = TrafficStats.getUidTxBytes(uid);
        if (bytes != -1 && bytes != 0) {
            return bytes;
        } else {
            return readTxBytesFromProc(uid);
        }
    }

    public static int getAppUid(Context context) {
        // Stays 0 if the package lookup throws.
        int uid = 0;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            uid = info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }

    public static long readRxBytesFromProc(int uid) {
        String valueStr = "0";
        try {
            File uid_stat = new File("/proc/uid_stat/");
            if (uid_stat.list() != null) {

                String[] uid_names = uid_stat.list();

                // The UID is looked up among the directory entries before any file is opened, so
                // an absent UID returns 0 without throwing.
                if (uid_names != null && Arrays.asList(uid_names).contains(String.valueOf(uid))) {

                    File uid_traffic_path = new File("/proc/uid_stat/" + String.valueOf(uid));
                    File uid_recv = new File(uid_traffic_path, "tcp_rcv");

                    BufferedReader reader = new BufferedReader(new FileReader(uid_recv));
                    String text = reader.readLine();//只有第一行
                    if (text != null) {
                        valueStr = text;
                    }
                    reader.close();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // valueStr is still "0" unless a first line was read, so the result is the parsed
            // counter or 0.
            return Long.valueOf(valueStr);
        }
    }

    public static long readTxBytesFromProc(int uid) {
        String valueStr = "0";
        try {
            File uid_stat = new File("/proc/uid_stat/");
            // Same steps as readRxBytesFromProc, reading tcp_snd instead of tcp_rcv.
            String[] uid_names = uid_stat.list();
            if (uid_names != null && Arrays.asList(uid_names).contains(String.valueOf(uid))) {
                File uid_traffic_path = new File("/proc/uid_stat/" + String.valueOf(uid));
                File uid_send = new File(uid_traffic_path, "tcp_snd");

                BufferedReader reader = new BufferedReader(new FileReader(uid_send));
                String text = reader.readLine();//只有第一行
                if (text != null) {
                    valueStr = text;
                }
                reader.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return Long.valueOf(valueStr);
        }
    }
}
