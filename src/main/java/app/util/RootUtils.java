package app.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * root检测及通过am命令启动组件
 *
 */
public class RootUtils {
    public static final int LAUNCH_ACTIVITY = 1;
    public static final int LAUNCH_SERVICE = 2;
    public static final int LAUNCH_BROADCAST = 3;

    public static boolean isDeviceRooted() {
        try {
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        }
    }

    public static boolean launchComponent(String packageName, String componentName, int type) {
        String[] execCommand;
        switch (type) {
            case LAUNCH_ACTIVITY: {
                execCommand = new String[]{"am", "start", "--user", "0", packageName + "/" + componentName};
                return execCommandSucceeded(execCommand);
            }
            case LAUNCH_SERVICE: {
                execCommand = new String[]{"am", "startservice", "--user", "0", packageName + "/" + componentName};
                return execCommandSucceeded(execCommand);
            }
            case LAUNCH_BROADCAST: {
                execCommand = new String[]{"am", "broadcast", "--user", "0", "-a", componentName};
                return execCommandSucceeded(execCommand);
            }
            default:
                return false;
        }
    }

    public static boolean execCommandSucceeded(String execCommand) {
        return execCommandSucceeded(execCommand == null ? null : execCommand.trim().split("\\s+"));
    }

    private static boolean execCommandSucceeded(String[] execCommand) {
        BufferedReader reader = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(execCommand);
            reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            return !result.toString().contains("Failure");
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
