package app.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Makes the directory and its parents; true when it exists afterwards. */
    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
