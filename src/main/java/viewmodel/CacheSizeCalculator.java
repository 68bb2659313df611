/*
 * Sums file sizes under cache directories recursively and formats the totals with binary units.
 * getImageCacheSize measures the image_manager_disk_cache subdirectory of the cache dir.
 * clearCache measures the whole cache dir and then deletes its contents through FileUtils. The
 * singleton is created lazily on the first getInstance call.
 */
package viewmodel;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheSizeCalculator {

    public static CacheSizeCalculator instance;

    public CacheSizeCalculator() {
    }

    /**
     * Divides by 1024 one step at a time and stops at the first unit whose next step would fall
     * below 1. For example, 1536 gives 1.5 KB and under 1 MB, so the result is "1.50KB". Values
     * under 1024 print the raw double, so 500 gives "500.0Byte". Rounding mode 4 is
     * BigDecimal.ROUND_HALF_UP to two places.
     */
    public static String formatSize(double size) {
        double divisor = 1024.0d;
        double kiloBytes = size / 1024.0d;
        if (kiloBytes < 1.0d) {
            return size + "Byte";
        }
        double megaBytes = kiloBytes / divisor;
        if (megaBytes < 1.0d) {
            return new BigDecimal(Double.toString(kiloBytes)).setScale(2, 4).toPlainString() + "KB";
        }
        double gigaBytes = megaBytes / divisor;
        if (gigaBytes < 1.0d) {
            return new BigDecimal(Double.toString(megaBytes)).setScale(2, 4).toPlainString() + "MB";
        }
        double teraBytes = gigaBytes / divisor;
        if (teraBytes < 1.0d) {
            return new BigDecimal(Double.toString(gigaBytes)).setScale(2, 4).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, 4).toPlainString() + "TB";
    }

    public static CacheSizeCalculator getInstance() {
        if (instance == null) {
            instance = new CacheSizeCalculator();
        }
        return instance;
    }

    public String getImageCacheSize(Context context) {
        try {
            // A missing image directory makes listFiles() return null. computeDirSize catches the
            // resulting exception and returns 0, so this yields "0.0Byte" rather than "".
            return formatSize((double) computeDirSize(new File(context.getCacheDir() + "/image_manager_disk_cache")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Empties the app's cache directory and returns the size it held, formatted as by formatSize.
     */
    public String clearCache(Context context) {
        String size;
        try {
            // The size is taken before the deletion, so the returned string reports what was
            // removed.
            size = formatSize((double) computeDirSize(context.getCacheDir()));
        } catch (Exception e) {
            size = "";
        }
        FileUtils.deleteAllInDir(context.getCacheDir());
        return size;
    }

    public final long computeDirSize(File file) throws Exception {
        long size = 0;
        try {
            // Any exception, including the NullPointerException from listFiles() returning null,
            // is caught and the partial sum gathered so far is returned.
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    size += computeDirSize(child);
                } else {
                    size += child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
