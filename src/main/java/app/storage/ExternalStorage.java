/*
 * Writes bytes to and reads UTF-8 text from files under a chosen directory on external storage.
 * The constructor samples the storage state into the readable and writable flags and defaults the
 * directory to the external storage root. The flags are not refreshed unless updateStorageState is
 * called again.
 */
package app.storage;

import android.os.Environment;

import com.blankj.utilcode.util.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ExternalStorage {

    public File storageDir;
    public boolean readable = false;
    public boolean writable = false;

    public ExternalStorage() {
        updateStorageState();
        storageDir = Environment.getExternalStorageDirectory();
    }

    public final void updateStorageState() {
        String state = Environment.getExternalStorageState();
        // Mounted allows read and write, mounted read-only allows only reading, and any other
        // state clears both flags.
        switch (state) {
            case Environment.MEDIA_MOUNTED:
                writable = true;
                readable = true;
                break;
            case Environment.MEDIA_MOUNTED_READ_ONLY:
                writable = false;
                readable = true;
                break;
            default:
                writable = false;
                readable = false;
                break;
        }
    }

    /**
     * Only swaps the directory; writeBytes creates it later if it is missing.
     */
    public void setStorageDir(final String dir) {
        storageDir = new File(dir);
    }

    public void writeBytes(final String filename, final byte[] data) throws IOException {
        if (readable && writable) {
            FileOutputStream fos = null;
            try {
                // mkdirs creates missing parents; if it fails and the path is not a directory,
                // nothing is written and no error is raised. An existing file is overwritten.
                if (storageDir.mkdirs() || storageDir.isDirectory()) {
                    fos = new FileOutputStream(new File(storageDir, filename));
                    fos.write(data);
                }
            } finally {
                CloseUtils.closeIOQuietly(fos);
            }
        }
    }

    public String readText(final String filename) throws IOException {
        final byte[] buffer = new byte[1024];
        String result = null;
        // Returns null unless the writable flag is set; a missing file throws
        // FileNotFoundException.
        if (writable) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(storageDir, filename));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Collects 1024-byte chunks in memory until end of file and decodes everything at
                // once, so multi-byte characters split across chunks stay intact.
                int readSize = fis.read(buffer, 0, buffer.length);
                while (readSize != -1) {
                    baos.write(buffer, 0, readSize);
                    readSize = fis.read(buffer, 0, buffer.length);
                }
                byte[] readBytes = baos.toByteArray();
                result = new String(readBytes, "UTF-8");
            } finally {
                CloseUtils.closeIOQuietly(fis);
            }
        }
        return result;
    }
}
