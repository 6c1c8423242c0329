/*
 * Process-wide mutable switches, all false until set, with no synchronization.
 */
package com.dorlato.pro.url;

public class ServerFlags {
    public static final String testServerModeKey = "test_server_mode";
    public static boolean debugLogEnabled = false;
    public static boolean testServerEnabled = false;
    public static boolean forceUpdateEnabled = false;
}
