/*
 * Probes and measures storage. canWriteDir relaxes permissions, creates the directory if needed
 * and checks that it is writable by creating, writing and deleting a probe file. getSpaceBytes and
 * getAvailableMb read block counts from StatFs to report total and free space. Failures yield
 * false or zero rather than exceptions.
 */
package com.dalsaria.phrike.util;

import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class StorageUtils {
    public static boolean canWriteDir(String storagePath) {
        File f = new File(storagePath);
        Log.d("test", "downloadManager: " + f.getAbsolutePath());
        // The chmod runs in a separate process that is started but not awaited, so this check does
        // not depend on its outcome.
        chmodPath(f.getAbsolutePath());
        if (!f.isDirectory()) {//判断这个目录是否存在,不存在则创建
            if (!f.mkdirs()) {//创建失败,无SD卡权限?
                return false;
            }
        }

        f = new File(storagePath, "dbmt.txt");//在这个目录里创建测试文件
        chmodPath(f.getAbsolutePath());
        try {
            // A probe file left from an earlier run is removed first, because createNewFile
            // returns false for an existing file and that would be reported as no permission.
            if (f.exists()) {//如果存在则删除
                f.delete();
            }
            if (!f.createNewFile()) {//如果创建失败,则表示权限不允许
                return false;
            }

            //权限允许再试试往测试文件里写入一些字符串
            OutputStream out = new FileOutputStream(f);
            try {
                out.write("abcdefghi!@#$%^".getBytes());
                out.flush();
            } finally {
                out.close();
            }

            // The length is only logged; success depends solely on the write and close finishing
            // without an IOException.
            long len = f.length();//必须等于写入的字符串长度
            Log.d("test", "SDPermission: f's length " + len);
            f.delete();//测试完成将其删除

            Log.d("test", "SDPermission: it has the permission to write");
            return true;
        } catch (FileNotFoundException e) {
            Log.d("test", "SDPermission: fileNotFoundException");
            return false;
        } catch (IOException e) {
            Log.d("test", "SDPermission: IOException");
            return false;
        }
    }

    /**
     * 改变文件权限
     *
     * @param path
     */
    public static void chmodPath(String path) {
        String cmd = "chmod 755 " + path;
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 获取sd卡总容量和可用容量
     *
     * @param sdcard
     */
    public static long[] getSpaceBytes(String sdcard) {
        long[] bytes = {0, 0};
        try {
            File file = new File(sdcard);
            StatFs sf = new StatFs(file.getPath());
            // Sizes are held in long before multiplying, so 4096-byte blocks times 1,000,000
            // blocks gives 4,096,000,000 without int overflow. Slot 0 holds the total and slot 1
            // the available space; both stay 0 on failure.
            long   blockSize, blockCount, availCount;
            //getBlockSize  每格多少byte,getBlockCount  共多少block,getAvailableBlocks 可用几
            // block
            blockSize = sf.getBlockSize();
            blockCount = sf.getBlockCount();
            availCount = sf.getAvailableBlocks();

            //计算总容量
            bytes[0] = blockCount * blockSize;
            //计算可用的容量
            bytes[1] = availCount * blockSize;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return bytes;
    }


    public static long getAvailableMb(String filepath) {
        try {
            StatFs stat = new StatFs(filepath);
            long   blockSize;
            long   availableBlocks;

            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();

            // Integer division truncates: 4096 bytes times 300,000 free blocks is 1171.875 MB,
            // returned as 1171. Errors also return 0.
            return blockSize * availableBlocks / 1024L / 1024L;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return 0L;
    }
}
