/*
 * Extracts or builds zip archives with the zip4j library and reports the outcome as a boolean,
 * logging the exceptions it catches.
 */
package com.calnelor.yokaplayer.utils;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import util.Logger;

public class ZipUtils {
    public static boolean unzip(String zipFile, String destPath) {
        try {
            ZipFile archive = new ZipFile(zipFile);
            // Entry names are decoded as GBK when extracting, whereas zip below writes names as
            // UTF-8.
            archive.setCharset(Charset.forName("gbk"));
            archive.extractAll(destPath);
            return true;
        } catch (ZipException e) {
            // Only ZipException becomes false; other exceptions from construction or extraction
            // propagate to the caller.
            Logger.log("zip utils unzip exception:"+e.getMessage());
            return false;
        }
    }

    public static boolean zip(String[] fileOrDirPaths, String destPath) {
        try {
            ZipFile zipFile = new ZipFile(destPath);
            zipFile.setCharset(StandardCharsets.UTF_8);

            for (String fileOrDirPath : fileOrDirPaths) {
                File fileOrDir = new File(fileOrDirPath);
                // Missing paths are skipped without error, so the method can return true with none
                // of the inputs added.
                if (!fileOrDir.exists()) {
                    continue;
                }
                if(fileOrDir.isFile()) {
                    zipFile.addFile(fileOrDir);
                }
                else if (fileOrDir.isDirectory()) {
                    zipFile.addFolder(fileOrDir);
                }
            }
        } catch (Exception e) {
            // Any exception, not only ZipException, stops adding further paths and yields false.
            Logger.log("zip utils zip exception:"+e.getMessage());
            return false;
        }
        return true;
    }
}
