/*
 * Storage queries: choosing the primary storage path, checking external storage state and space,
 * formatting byte counts with a unit letter, and finding and measuring USB and other mounted
 * volumes. getStoragePath is the reference point: getUsbStoragePaths leaves it out, and
 * getStorageSpace measures it through StatFs while other paths go through getTotalSpace and File
 * free space. getMountedStoragePaths works on its own by parsing the output of the mount command.
 */
package com.dalsaria.colorado.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.HashSet;

public final class StorageUtils {

    /* 获取存储器路径 */
    public static String getStoragePath() {

        File path = null;
        // External storage is chosen only when it is mounted and StatFs reports some free space;
        // otherwise the internal data directory is used.
        boolean sdCardExist = isExternalStorageMounted() && hasExternalSpace();
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory();
        } else {
            path = Environment.getDataDirectory();
        }

        File sdDir = path;
        if (sdDir != null) {
            return sdDir.getAbsolutePath();
        }
        return null;
    }


     /* 外部存储是否已挂载并可以进行读写 */
    public static boolean isExternalStorageMounted() {
        // True only for MEDIA_MOUNTED, so read-only or removed states count as not mounted.
        return Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()) /* 如果外部储存可用 */;
    }

    /* 是否仍有剩余的储存空间 */
    public static boolean hasExternalSpace(){
        try {
            // Free space is block size times available blocks, multiplied as long. Any StatFs
            // failure means false.
            StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            return blockSize * availCount > 0;
        } catch (Exception e) {
            return false;
        }
    }


    public static String formatSizeWithUnit(long bytes, boolean isFree) {

        String symbol = null;
        // Thresholds are 1024, 1024² and 1024³; the unit letter is picked here on its own, but
        // formatSize uses the same bounds so the number and letter agree.
        if (bytes < 1024) {
            symbol = "B";
        } else if (bytes < 1048576) {
            symbol = "K";
        } else if (bytes < 1073741824) {
            symbol = "M";
        } else {
            symbol = "G";
        }

        // The minus sign goes between number and unit, so a free size of 1.5 MB prints "1.5-M".
        if (isFree) {
            symbol = "-" + symbol;
        }
        DecimalFormat df = new DecimalFormat("###.#");
        // formatSize's text, with up to two decimals, is parsed back and reformatted with at most
        // one. 1,572,864 bytes gives "1.5" and then "1.5M"; 1,100 bytes gives 1.07 and then
        // "1.1K". Both formats use the default locale's separators, so the parse matches the
        // output.
        float size = df.parse(formatSize(bytes), new ParsePosition(0)).floatValue();
        return df.format(size) + symbol;
    }

    /**
     * Divides by the largest unit not above the size and keeps at most two decimals, with no unit
     * letter; 1.048576E06 and 1.073741824E09 are 1024² and 1024³.
     */
    public static String formatSize(long sizeInBytes) {
        DecimalFormat df = new DecimalFormat("###.##");
        if (sizeInBytes < 1024) {
            double newSize = (double) sizeInBytes;
            return df.format(newSize);
        } else if (sizeInBytes < 1024 * 1024) {
            double newSize = sizeInBytes / 1024.0;
            return df.format(newSize);
        } else if (sizeInBytes < 1024 * 1024 * 1024) {
            double newSize = sizeInBytes / 1.048576E06;
            return df.format(newSize);
        } else {
            double newSize = sizeInBytes / 1.073741824E09;
            return df.format(newSize);
        }
    }

    /**
     * 获取全部u盘存储路径
     */
    public static HashSet<String> getUsbStoragePaths() {
        HashSet<String> uStorage = new HashSet<String>();
        File file = new File("/mnt");
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File fl : files) {
                String path = fl.getAbsolutePath();
                // Only direct children of /mnt whose path contains "usb" or "USB" are considered,
                // and the primary storage path is skipped.
                if (path.contains("usb") || path.contains("USB")) {
                    if (!path.equals(getStoragePath())) { // 去除主外存储路径
                        File stats = new File(fl.getPath());
                        StatFs stat = new StatFs(stats.getPath());
                        long blocks = stat.getBlockCount();
                        long size = stat.getBlockSize();
                        // An entry is kept only if StatFs reports a nonzero total size, which
                        // leaves out entries with no blocks.
                        if (blocks * size > 0) {
                            uStorage.add(path);
                        }
                    }
                }
            }
        }
        return uStorage;
    }

    /**
     * 用于获取某个路径的总容量
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @SuppressWarnings("deprecation")
    public static long getTotalSpace(File path) {
        // A null path returns -1, distinct from the 0 returned for a missing path.
        if (path == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // From API 9, File.getTotalSpace is used; it returns 0 for a path that does not exist.
            return path.getTotalSpace();
        } else {
            if (!path.exists()) {

                return 0;
            }
            StatFs stats = new StatFs(path.getPath());
            // The cast makes the multiplication long, so large volumes do not overflow int
            // arithmetic.
            return stats.getBlockSize() * (long) stats.getBlockCount();
        }
    }

    /**
     * @return long[]{storageAllSize,storageAvailSize}
     */
    public static long[] getStorageSpace(String path, long[] spaces) {
        // spaces needs room for two entries and is filled in place and returned; path must not be
        // null. The primary storage path is measured with StatFs as total and available bytes.
        if (path.equals(getStoragePath())) {
            StatFs statfs = new StatFs(path);
            long blockSize = statfs.getBlockSize();
            long blocks = statfs.getBlockCount();
            long availableBlocks = statfs.getAvailableBlocks();
            spaces[0] = blocks * blockSize;
            spaces[1] = blockSize * availableBlocks;
            return spaces;
        }

        // An empty path leaves spaces unchanged.
        if (!TextUtils.isEmpty(path)) {
            File usbDir = new File(path);
            long totalSpace = StorageUtils.getTotalSpace(usbDir);
            long freeSpace = usbDir.getFreeSpace();
            // A root that reports 0 total is retried on its first child, then on that child's
            // first child, so a volume mounted one or two levels down is still measured.
            if (totalSpace == 0) {
                File[] files = usbDir.listFiles();
                if (files != null && files.length > 0) {
                    if (files[0] != null) {
                        totalSpace = StorageUtils.getTotalSpace(files[0]);
                        freeSpace = files[0].getFreeSpace();
                        if (totalSpace == 0) {
                            File[] usbFiles = files[0].listFiles();
                            if (usbFiles != null && usbFiles.length > 0 && usbFiles[0] != null) {
                                totalSpace = StorageUtils.getTotalSpace(usbFiles[0]);
                                freeSpace = usbFiles[0].getFreeSpace();
                            }
                        }
                    }
                }
            }
            // The values from the last level tried are written, even if they are still 0.
            spaces[0] = totalSpace;
            spaces[1] = freeSpace;
            return spaces;
        }
        return spaces;
    }

    /**
     * 获取全部存储器路径
     */
    public static HashSet<String> getMountedStoragePaths() {
        HashSet<String> paths = new HashSet<String>();
        Process proc = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            // Runs the shell mount command and scans its output line by line, taking the second
            // space-separated column of a matching line as the mount point.
            proc = runtime.exec("mount");
            InputStream is = proc.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // Lines containing any of these words are skipped before the type checks, so such
                // a mount is never added even when it is a fat mount.
                if (line.contains("secure"))
                    continue;
                if (line.contains("asec"))
                    continue;
                if (line.contains("legacy"))
                    continue;
                if (line.contains("shell"))
                    continue;
                if (line.contains("private"))
                    continue;
                if (line.contains("obb"))
                    continue;
                if (line.contains("media"))
                    continue;
                if (line.contains("smb"))
                    continue;
                if (line.contains("Boot0loader"))
                    continue;
                if (line.contains("Reserve"))
                    continue;
                if (line.contains("runtime"))
                    continue;
                if (line.contains("bootloader"))
                    continue;
                if (line.contains("storage/emulated"))
                    continue;
                // "fat" also matches vfat entries; the mount point is kept only if it contains a
                // slash.
                if (line.contains("fat")) {

				/* get the store volume */
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        String path = columns[1];
                        if (path != null && path.contains("/")) {
                            paths.add(path);
                        }
                    }
                } else if (line.contains("fuse") && line.contains("/storage/udisk")) {
                    String columns[] = line.split(" ");
                    if (columns != null && columns.length > 1) {
                        paths.add(columns[1]);
                    }
                }

            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
            // The child process is destroyed whether or not reading failed; after a failure, the
            // paths collected so far are still returned.
            if (proc != null) {
                proc.destroy();
            }
        }
        return paths;
    }

}
