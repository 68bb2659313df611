/*
 * Finds the current process name by reading /proc/<pid>/cmdline once, then caches the pid and the
 * name in static fields. Later calls return the cached name without touching the file.
 */
package utils;

import android.os.StrictMode;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

import com.blankj.utilcode.util.CloseUtils;

public class ProcessUtils {
    public static int pid = 0;
    public static String processName = null;

    @Nullable
    public static String getProcessName() {
        // A failed lookup leaves the cached name null, so the next call tries the file read again.
        if (processName == null) {
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            if (pid > 0) {
                BufferedReader cmdlineReader = null;
                try {
                    String processName = null;
                    String cmdlineFile = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the reader is opened. The earlier policy
                    // is restored in finally, even if opening throws.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                    String line = cmdlineReader.readLine();
                    // If requireNonNull throws a non-IO exception for an empty file, it propagates
                    // to the caller.
                    Objects.requireNonNull(line);
                    // trim removes surrounding whitespace and control characters, including NUL
                    // bytes at either end of the cmdline text.
                    processName = line.trim();

                    ProcessUtils.processName = processName;
                } catch (IOException e) {
                    // Process name stays unknown.
                } finally {
                    // Runs whether reading succeeds or fails. cmdlineReader is still null if
                    // opening the file threw.
                    CloseUtils.closeIOQuietly(cmdlineReader);
                }
            }
        }
        return processName;
    }

}
