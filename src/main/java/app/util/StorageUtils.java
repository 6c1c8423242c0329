package app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * Class containing some static utility methods.
 */
public final class StorageUtils {

    public static final String TAG = "e";

    public static final String CACHE_DIR_SUFFIX = File.separator +
            "Android" + File.separator +
            "EutheniaCache";

    public static final int MIN_FREE_SPACE_MB = 80;

    public static String getCachePath(Context context) {
        String cacheDirectory = getCacheDirectory(context);
        return new File(cacheDirectory).getPath();
    }

    public static boolean hasEnoughSpace(String firstPath) {
        if (TextUtils.isEmpty(firstPath)) {
            return false;
        }

        boolean isSuccess = FileUtils.createDir(firstPath);
        return isSuccess && getAvailableSpaceMb(firstPath) > MIN_FREE_SPACE_MB;
    }

    public static String getCacheDirectory(Context context) {
        if (context == null) {
            return "";
        }

        String resultPath = "";

        String externalStorageState = Environment.getExternalStorageState();
        boolean sdCardPresent = !TextUtils.isEmpty(externalStorageState)
                && externalStorageState.equals(Environment.MEDIA_MOUNTED);
        if (sdCardPresent) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                String firstPath = externalStorageDirectory.getAbsolutePath() + CACHE_DIR_SUFFIX;
                if (hasEnoughSpace(firstPath)) {
                    resultPath = firstPath + File.separator;
                }
            } else {
                File externalCacheDir = context.getExternalCacheDir();
                if (externalCacheDir != null) {
                    String secondPath = externalCacheDir.getAbsolutePath();
                    if (hasEnoughSpace(secondPath)) {
                        resultPath = secondPath + File.separator;
                    }
                }
            }
        } else if (Environment.getDownloadCacheDirectory() != null) {
            String fouthPath = Environment.getDownloadCacheDirectory().getAbsolutePath();
            if (hasEnoughSpace(fouthPath)) {
                resultPath = fouthPath + File.separator;
            }
        } else {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null) {
                String sixthPath = cacheDir.getAbsolutePath();
                if (hasEnoughSpace(sixthPath)) {
                    resultPath = sixthPath + File.separator;
                }
            }
        }
        return TextUtils.isEmpty(resultPath) ? context.getCacheDir().toString() : resultPath;
    }

    public static void chmodPath(String path) {
        try {
            String[] command = new String[]{"chmod", "644", path};
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the device's storage Available Space in MB.
     */
    public static long getAvailableSpaceMb(String path) {
        try {
            StatFs fs = new StatFs(path);
            long availBlocks = fs.getAvailableBlocks();
            long blockSize = fs.getBlockSize();
            return availBlocks * blockSize / 1024 / 1024;
        } catch (Exception ignored) {
        }

        return 0;
    }
}
