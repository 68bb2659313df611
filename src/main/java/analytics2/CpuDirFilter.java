/*
 * matches() needs the whole name, so cpu0 and cpu12 pass while cpufreq, cpuidle or a bare cpu do
 * not.
 */
package analytics2;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the cpu0, cpu1, ... folders of /sys/devices/system/cpu, one a core.
 */
public class CpuDirFilter implements FileFilter {
    private static final Pattern CPU = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        return CPU.matcher(file.getName()).matches();
    }
}
