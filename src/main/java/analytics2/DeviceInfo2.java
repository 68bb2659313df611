/*
 * Collects a device snapshot: the constructor calls init, which reads Build constants, system
 * services, /proc and /sys files, display metrics, locale and the carrier APN, then fillDefaults
 * turns the remaining null strings into "". init also starts a GaidFetcher thread that fills gaid
 * later, so gaid can change after construction. byteSize and writeTo serialize 26 of the fields
 * through PackWriter. snapshot wraps this object in a DeviceInfoRecord, which serializes 31 other
 * fields.
 */
package analytics2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import analytics.hw.DebugConfig;
import utils.PermissionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo2 implements Packable {

    /**
     * Set to getDefaultValue() in init and written only by DeviceInfoRecord.
     */
    public int UnKnonwField;

    public String deviceId;
    public String buildId;
    public String buildDisplay;
    public String basebandVersion;
    public String bootloader;
    public String hardware;
    public String serialNumber;

    public String androidId;
    /**
     * Written from the GaidFetcher thread, so its value depends on whether that thread has
     * finished when it is read. fillDefaults may already have set it to "" before the thread
     * stores its result.
     */
    public String gaid;
    public String bootId;
    public String subscriberId;
    public String simSerial;
    public String buildSerial;
    public String macAddress;

    /**
     * Created empty in init and written in the middle of writeTo; its own byteSize is part of this
     * object's size.
     */
    public NestedRecord extraRecord;

    public int sdkInt;
    public String sdkVersion;
    public String osVersion;
    public String ipAddress;

    public String manufacturer;

    public String brand;

    public String model;

    public String cpuProcessor;
    public int cpuCount;
    public float cpuMaxFreq;
    public String cpuVariant;

    public String rendererName;

    public String vendorName;
    public int totalMemory;
    public int availableMemory;
    public int externalTotal;
    public int externalAvailable;
    public int internalTotal;
    public int internalAvailable;
    /**
     * Holds the physical width in inches rather than a dpi, for example 1080 pixels / 400 xdpi =
     * 2.7; yDpi holds the height in the same way.
     */
    public float xDpi;
    public float yDpi;
    public int densityDpi;

    public String screenSize;

    public int screenOrientation;
    public int screenRotation;

    public String country;

    public String language;

    public String operatorName;

    public String operatorCode;
    public String simState;
    public String networkType;

    public String wifiSsid;
    public String wifiInfo;
    public String radioVersion;
    public String sensorInfo;
    public long startTime;
    public String modemVersion;
    public long uptime;
    public String apn;
    /**
     * Whole hours only, because init truncates the raw offset through integer division.
     */
    public int timeZoneOffset;
    public String cpuAbi;
    public boolean adbEnabled;
    /**
     * 0 when PermissionUtils.isEnabled(context) is true, otherwise 1.
     */
    public int restrictedFlag;
    public String mnc;
    public boolean hasProxy;
    public String mcc;

    /**
     * init must run before fillDefaults, because fillDefaults only replaces fields that init left
     * null.
     */
    public DeviceInfo2(Context context) {
        init(context);
        fillDefaults();
    }

    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        String result = "";
        try {
            // The array index equals the TelephonyManager network type code, so 13 maps to "LTE".
            // Codes outside 0..15 map to "UNKNOWN", and without READ_PHONE_STATE the result stays
            // "".
            String[] array = {"UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP"};
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int networktype = tm.getNetworkType();
                if (networktype >= 0 && networktype < array.length) {
                    result = array[networktype];
                } else {
                    result = array[0];
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static int[] getInternalStorage() {
        int[] result = new int[2];
        StatFs statFs = new StatFs(Environment.getDataDirectory()
                .getAbsolutePath());

        // Works in KiB: getBlockSize()/512 counts 512-byte sectors per block, and /2 turns sectors
        // into KiB. For 4096-byte blocks and 1000 blocks that is 1000 * 8 / 2 = 4000.
        result[0] = (int) (statFs.getBlockCount() * (statFs.getBlockSize() / 512) / 2);
        result[1] = (int) (statFs.getAvailableBlocks() * (statFs.getBlockSize() / 512) / 2);
        return result;
    }

    public static int[] getExternalStorage(Context context) {
        int[] result = new int[2];
        // Both entries stay 0 when external storage is not mounted; otherwise they hold total and
        // available KiB, computed as in getInternalStorage.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        if (sdCardExist) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());

            int blockSize = stat.getBlockSize() / 512;
            int totalBlocks = stat.getBlockCount();
            int availableBlocks = stat.getAvailableBlocks();

            result[0] = blockSize * totalBlocks / 2;
            result[1] = blockSize * availableBlocks / 2;
        }

        return result;
    }

    public static int getTotalMemory(Context context) {
        String fileName = "/proc/meminfo";
        String firstLine = "";
        int result = 0;
        try {
            FileReader fr = new FileReader(fileName);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            firstLine = localBufferedReader.readLine();

            // The first line of /proc/meminfo has the form "MemTotal: 3848000 kB", so token 1 is
            // the total in kB. An IOException returns 0.
            String[] arrayOfString = firstLine.split("\\s+");
            result = Integer.valueOf(arrayOfString[1]).intValue();
            localBufferedReader.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getIpAddress() {
        try {
            // Returns the first non-loopback address over all interfaces in enumeration order,
            // which may be IPv4 or IPv6; null if there is none, and fillDefaults then stores "".
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                        return inetAddress.getHostAddress().toString();
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static float getCpuMaxFreq() {
        float result = 0;
        try {
            String str = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
            // Reads the cpu0 maximum-frequency sysfs file through a cat process rather than
            // directly, collecting its output in 24-byte chunks.
            String[] args = new String[]{"/system/bin/cat", str};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();

            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            String tmp = "";
            while (in.read(re) != -1) {
                tmp += new String(re);
            }
            in.close();
            // trim strips the trailing newline and the zero bytes that fill the unused part of the
            // buffer, so parseFloat sees only the number. Empty output or any exception returns 0.
            tmp = tmp.trim();
            if (TextUtils.isEmpty(tmp))
                return result;
            return Float.parseFloat(tmp.trim());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static int getAvailableMemory(Context context) {
        int result = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            long availableSize = mi.availMem;
            // availMem is in bytes, so dividing by 1024 gives KiB to match totalMemory.
            result = (int) (availableSize / 1024.0F);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String getHardwareName() {
        String result = null;
        try {
            String fileName = "/proc/cpuinfo";
            FileReader fr = new FileReader(fileName);
            BufferedReader localBufferedReader = new BufferedReader(fr);

            String firstLine = localBufferedReader.readLine();
            localBufferedReader.close();
            // Takes the text after the first colon on the first line of /proc/cpuinfo, for example
            // "Processor : AArch64 rev 4" gives "AArch64 rev 4". It returns null when the read
            // fails or the line has no colon.
            String[] arrayOfString = firstLine.split(":\\s+", 2);
            return arrayOfString[1];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String getOperatorName(Context context) {
        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without READ_PHONE_STATE this and getOperatorCode return "" instead of querying
                // TelephonyManager.
                return tm.getNetworkOperatorName();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String getOperatorCode(Context context) {
        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getNetworkOperator();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String[] getCpuInfo() {
        // Four slots but only three patterns, so index 3 always stays null. A slot whose pattern
        // matches no line also stays null.
        String result[] = new String[4];
        String fileName = "/proc/cpuinfo";
        BufferedReader localBufferedReader = null;
        try {
            List<String> list = new ArrayList<String>();
            localBufferedReader = new BufferedReader(new FileReader(fileName), 1024);

            String nextLine;
            while ((nextLine = localBufferedReader.readLine()) != null) {
                list.add(nextLine);
            }

            String[] patterns = new String[]{
                    "Processor\\s*:\\s*(.*)",
                    "CPU\\s*variant\\s*:\\s*0x(.*)",
                    "Hardware\\s*:\\s*(.*)",
            };
            final int count = list.size();
            // For each pattern, the first matching line wins. For "CPU variant : 0x1" the captured
            // group is "1", the hex digits without the prefix. init uses only slots 0 and 1.
            for (int i = 0; i < patterns.length; i++) {
                Pattern pattern = Pattern.compile(patterns[i]);
                for (int j = 0; j < count; j++) {
                    String str = list.get(j);
                    Matcher matcher = pattern.matcher(str);
                    if (matcher.find()) {
                        result[i] = matcher.toMatchResult().group(1);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }

        return result;
    }

    public static int getCpuCount() {
        // Stays 1 if listing the directory fails, for example when listFiles returns null and
        // reading its length throws.
        int result = 1;
        try {
            String path = "/sys/devices/system/cpu/";
            File cpuInfo = new File(path);
            CpuDirFilter cpuFilter = new CpuDirFilter();
            File[] files = cpuInfo.listFiles(cpuFilter);
            result = files.length;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * The result has the form "B1/-50;;B2/-70;": the connected BSSID and its RSSI end in ";;", and
     * every other scanned BSSID with its level ends in ";". It is "" when Wi-Fi is off or
     * ACCESS_WIFI_STATE is missing.
     */
    public static String getWifiInfo(Context context) {
        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
                StringBuilder sb = new StringBuilder();
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (!wm.isWifiEnabled()) {
                    return "";
                }
                String mac = null;
                WifiInfo wfinfo = wm.getConnectionInfo();
                if (wfinfo != null && wfinfo.getBSSID() != null) {
                    mac = wfinfo.getBSSID();
                    sb.append(mac);
                    sb.append('/');
                    sb.append(wfinfo.getRssi());
                    sb.append(";;");
                }
                List<ScanResult> rs = wm.getScanResults();
                if (rs == null) {
                    return sb.toString();
                }
                for (ScanResult sr : rs) {
                    // Skips the connected access point so it is not listed twice; mac is null when
                    // there is no connection, so no entry is skipped then.
                    if (sr.BSSID != null && !sr.BSSID.equals(mac)) {
                        sb.append(sr.BSSID);
                        sb.append('/');
                        sb.append(sr.level);
                        sb.append(';');
                    }
                }
                return sb.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public static int getDefaultValue() {
        return 0;
    }

    @Override
    public int byteSize() {
        // Must sum the same fields, in the same order and with the same types, as writeTo. The
        // header value 26 is the number of fields written, so adding a field means changing all
        // three places together.
        return PackWriter.sizeOfInt(26)
                + PackWriter.sizeOfString(model)
                + PackWriter.sizeOfString(sdkVersion)
                + extraRecord.byteSize()
                + PackWriter.sizeOfString(cpuAbi)
                + PackWriter.sizeOfString(screenSize)
                + PackWriter.sizeOfString(country)
                + PackWriter.sizeOfString(operatorName)
                + PackWriter.sizeOfString(language)
                + PackWriter.sizeOfInt(timeZoneOffset)
                + PackWriter.sizeOfString(osVersion)
                + PackWriter.sizeOfInt(restrictedFlag)
                + PackWriter.sizeOfString(networkType)
                + PackWriter.sizeOfBoolean(adbEnabled)
                + PackWriter.sizeOfString(simState)
                + PackWriter.sizeOfString(operatorCode)
                + PackWriter.sizeOfString(radioVersion)
                + PackWriter.sizeOfString(modemVersion)
                + PackWriter.sizeOfLong(startTime)
                + PackWriter.sizeOfString(gaid)
                + PackWriter.sizeOfString(wifiInfo)
                + PackWriter.sizeOfString(wifiSsid)
                + PackWriter.sizeOfInt(screenOrientation)
                + PackWriter.sizeOfInt(screenRotation)
                + PackWriter.sizeOfString(brand)
                + PackWriter.sizeOfString(buildId)
                + PackWriter.sizeOfLong(uptime);
    }

    @Override
    public void writeTo(PackWriter writer) throws IOException {
        // String fields written here come from init or fillDefaults, so none of them is null once
        // the constructor returns. radioVersion and modemVersion are never collected and are
        // always written as "".
        writer.writeHeader(26);
        writer.writeString(model);
        writer.writeString(sdkVersion);
        writer.writePackable(extraRecord);
        writer.writeString(cpuAbi);
        writer.writeString(screenSize);
        writer.writeString(country);
        writer.writeString(operatorName);
        writer.writeString(language);
        writer.writeInt(timeZoneOffset);
        writer.writeString(osVersion);
        writer.writeInt(restrictedFlag);
        writer.writeString(networkType);
        writer.writeBoolean(adbEnabled);
        writer.writeString(simState);
        writer.writeString(operatorCode);
        writer.writeString(radioVersion);
        writer.writeString(modemVersion);
        writer.writeLong(startTime);
        writer.writeString(gaid);
        writer.writeString(wifiInfo);
        writer.writeString(wifiSsid);
        writer.writeInt(screenOrientation);
        writer.writeInt(screenRotation);
        writer.writeString(brand);
        writer.writeString(buildId);
        writer.writeLong(uptime);
    }

    /**
     * DeviceInfoRecord keeps a reference to this object, not a copy, so it serializes the field
     * values present when it is written.
     */
    public Packable snapshot() {
        return new DeviceInfoRecord(this);
    }

    /**
     * Fills the fields in one pass; only gaid is filled asynchronously. Each helper catches its
     * own failures, so one unavailable source leaves just its field at 0, null or the helper's
     * fallback.
     */
    public void init(Context context) {
        networkType = DeviceInfo2.getNetworkType(context);
        operatorName = DeviceInfo2.getOperatorName(context);
        ipAddress = getIpAddress();
        buildId = Build.ID;
        sdkInt = Build.VERSION.SDK_INT;
        manufacturer = Build.MANUFACTURER;
        brand = Build.BRAND;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        sdkVersion = String.valueOf(sdkInt);
        buildDisplay = Build.DISPLAY;
        basebandVersion = getBasebandVersion();
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        densityDpi = localDisplayMetrics.densityDpi;
        // physical screen size in inches
        xDpi = localDisplayMetrics.widthPixels / localDisplayMetrics.xdpi;
        yDpi = localDisplayMetrics.heightPixels / localDisplayMetrics.ydpi;
        // Width, height and density joined by "*", for example "1080*2340*440".
        screenSize = localDisplayMetrics.widthPixels + "*" + localDisplayMetrics.heightPixels + "*" + densityDpi;
        String[] arrayOfString = DeviceInfo2.getCpuInfo();
        cpuProcessor = arrayOfString[0];
        cpuVariant = arrayOfString[1];
        cpuCount = DeviceInfo2.getCpuCount();
        cpuMaxFreq = DeviceInfo2.getCpuMaxFreq();
        hardware = DeviceInfo2.getHardwareName();
        vendorName = "vendor";
        rendererName = "Renderder";
        extraRecord = new NestedRecord();
        cpuAbi = Build.CPU_ABI;
        country = Locale.getDefault().getCountry();
        language = Locale.getDefault().getLanguage();
        TimeZone tz = TimeZone.getDefault();
        // The raw offset is in milliseconds; 19800000 / 1000 / 60 / 60 = 5, so a half-hour part is
        // dropped.
        timeZoneOffset = tz.getRawOffset() / 1000 / 60 / 60;
        restrictedFlag = PermissionUtils.isEnabled(context) ? 0 : 1;

        simState = "";
        operatorCode = getOperatorCode(context);
        wifiInfo = getWifiInfo(context);

        bootId = "";
        macAddress = "";
        buildSerial = "";
        sensorInfo = "";

        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (DebugConfig.isDebug()) {
            Log.i("AnalyticsHWSdk", "androidId = " + androidId);
        }
        // Fetching the advertising ID runs on its own thread, so init does not wait for it; that
        // thread writes gaid when it finishes.
        new Thread(new GaidFetcher(this, context)).start();
        totalMemory = getTotalMemory(context);
        availableMemory = getAvailableMemory(context);
        int[] externalStorage = getExternalStorage(context);
        externalTotal = externalStorage[0];
        externalAvailable = externalStorage[1];
        int[] internalStorage = getInternalStorage();
        internalTotal = internalStorage[0];
        internalAvailable = internalStorage[1];

        UnKnonwField = getDefaultValue();
        // Runs last in init, so fillDefaults can still replace apn, mcc and mnc with "" when the
        // lookup returns early.
        loadCarrierApn(context);
    }

    /**
     * Replaces null with "" in the listed string fields so that serialization in writeTo and
     * DeviceInfoRecord writes empty strings rather than nulls.
     */
    public void fillDefaults() {
        if (this.macAddress == null) {
            this.macAddress = "";
        }
        if (this.buildSerial == null) {
            this.buildSerial = "";
        }
        if (this.serialNumber == null) {
            this.serialNumber = "";
        }
        if (this.bootId == null) {
            this.bootId = "";
        }
        if (this.buildId == null) {
            this.buildId = "";
        }
        if (this.manufacturer == null) {
            this.manufacturer = "";
        }
        if (this.brand == null) {
            this.brand = "";
        }
        if (this.model == null) {
            this.model = "";
        }
        if (this.osVersion == null) {
            this.osVersion = "";
        }
        if (this.sdkVersion == null) {
            this.sdkVersion = "";
        }
        if (this.ipAddress == null) {
            this.ipAddress = "";
        }
        if (this.radioVersion == null) {
            this.radioVersion = "";
        }
        if (this.modemVersion == null) {
            this.modemVersion = "";
        }
        if (this.gaid == null) {
            this.gaid = "";
        }
        if (this.wifiSsid == null) {
            this.wifiSsid = "";
        }
        if (this.wifiInfo == null) {
            this.wifiInfo = "";
        }
        if (this.networkType == null) {
            this.networkType = "";
        }
        if (this.cpuAbi == null) {
            this.cpuAbi = "";
        }
        if (this.country == null) {
            this.country = "";
        }
        if (this.operatorName == null) {
            this.operatorName = "";
        }
        if (this.language == null) {
            this.language = "";
        }
        if (this.simState == null) {
            this.simState = "";
        }
        if (this.operatorCode == null) {
            this.operatorCode = "";
        }
        if (this.buildDisplay == null) {
            this.buildDisplay = "";
        }
        if (this.basebandVersion == null) {
            this.basebandVersion = "";
        }
        if (this.cpuProcessor == null) {
            this.cpuProcessor = "";
        }
        if (this.cpuVariant == null) {
            this.cpuVariant = "";
        }
        if (this.apn == null) {
            this.apn = "";
        }
        if (this.mcc == null) {
            this.mcc = "";
        }
        if (this.mnc == null) {
            this.mnc = "";
        }
        if (this.bootloader == null) {
            this.bootloader = "";
        }
        if (this.sensorInfo == null) {
            this.sensorInfo = "";
        }

        if (this.androidId == null) {
            this.androidId = "";
        }
        if (this.subscriberId == null) {
            this.subscriberId = "";
        }
        if (this.simSerial == null) {
            this.simSerial = "";
        }
    }

    public void loadCarrierApn(Context context) {
        Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");

        // Returns early, leaving apn, mcc, mnc and hasProxy unchanged, when read access to the
        // preferred-APN URI is not granted or the query yields no row.
        int permission = context.checkCallingOrSelfUriPermission(apnUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (PackageManager.PERMISSION_GRANTED != permission) {
            return;
        }

        Cursor localCursor = context.getContentResolver().query(apnUri, null, null, null, null);
        if ((localCursor == null) || (!localCursor.moveToFirst())) {
            return;
        }
        try {
            // A missing column makes getColumnIndex return -1, and the resulting exception is
            // caught, so the fields read before it are kept.
            this.apn = localCursor.getString(localCursor.getColumnIndex("apn"));
            this.mcc = localCursor.getString(localCursor.getColumnIndex("mcc"));
            this.mnc = localCursor.getString(localCursor.getColumnIndex("mnc"));
            String proxy = localCursor.getString(localCursor.getColumnIndex("proxy"));
            // hasProxy is only ever set to true here; a blank or null proxy column leaves it
            // false.
            if ((proxy != null) && (!proxy.trim().equals(""))) {
                this.hasProxy = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            localCursor.close();
        }
    }

    public String getBasebandVersion() {
        try {
            // Calls the hidden SystemProperties.get through reflection; any failure, including a
            // missing class or method, yields "unknown".
            Class clazz = Class.forName("android.os.SystemProperties");
            Method mthd = clazz.getDeclaredMethod("get", new Class[]{String.class});
            return (String) mthd.invoke(null, new Object[]{"gsm.version.baseband"});
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }
}
