/*
 * Static helpers for reading, writing, probing and deleting files, which log failures through
 * MagnesLogger at level 3 and return a fallback value instead of throwing.
 */
package app.storage;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.CloseUtils;
import app.log.MagnesLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {
   public static String readFileText(final File filePath) {
      RandomAccessFile reader = null;

      String text;
      try {
         reader = new RandomAccessFile(filePath, "r");
         // Reads the whole file in one pass; any failure, such as a missing file, yields the empty
         // string below.
         byte[] bytes = new byte[(int)reader.length()];
         reader.readFully(bytes);
         text = new String(bytes, "UTF-8");
         return text;
      } catch (Exception e) {
         MagnesLogger.logThrowable(FileUtils.class, 3, e);
      } finally {
         CloseUtils.closeIOQuietly(reader);
      }

      text = "";
      return text;
   }

   public static boolean writeFileText(final File filepath, final String content) {
      FileOutputStream fos = null;
      boolean success = false;

      try {
         // Truncates any existing content; true is returned only after the full write finished.
         fos = new FileOutputStream(filepath);
         fos.write(content.getBytes("UTF-8"));
         success = true;
      } catch (Exception e) {
         MagnesLogger.logThrowable(FileUtils.class, 3, e);
      } finally {
         CloseUtils.closeIOQuietly(fos);
      }

      return success;
   }

   public static boolean anyFileExists(final String[] paths, final String container) {
      if (paths != null && container != null) {
         // An empty container means each path is tested directly; otherwise the container is
         // tested as a child of each path, e.g. paths {"/a", "/b"} with "x" checks /a/x then /b/x
         // and stops at the first hit. Null arguments or an empty array give false.
         boolean selfContained = !container.isEmpty();
         String[] candidates = paths;
         int count = paths.length;

         for(int index = 0; index < count; ++index) {
            String path = candidates[index];
            File toTest = selfContained ? new File(path, container) : new File(path);
            if (toTest.exists()) {
               return true;
            }
         }
      }

      return false;
   }

   @Nullable
   public static String readTextLines(final File filePath) {
      StringBuilder result = new StringBuilder();
      BufferedReader reader = null;

      try {
         reader = new BufferedReader(new FileReader(filePath));

         while(true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }

            // Lines are joined without separators, so "a\nb" becomes "ab".
            result.append(line);
         }
      } catch (IOException e) {
         // Error marker appended to whatever was read so far
         result.append(-403);
         MagnesLogger.logThrowable(FileUtils.class, 3, e);
      } finally {
         CloseUtils.closeIOQuietly(reader);
      }

      // Null only when nothing was read and no error marker was added, e.g. for an empty file.
      return !result.toString().isEmpty() ? result.toString() : null;
   }

   public static boolean deleteFile(final File filePath) {
      boolean deleted;
      try {
         // A missing file counts as not deleted; otherwise the log line is written before each
         // deletion attempt.
         if (!filePath.exists()) {
            return false;
         }

         MagnesLogger.log(FileUtils.class, 0, "deleting CachedConfigDataFromDisk");
         deleted = filePath.delete();
      } catch (Exception e) {
         MagnesLogger.logThrowable(FileUtils.class, 3, e);
         return false;
      }

      return deleted;
   }
}
