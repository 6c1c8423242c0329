/*
 * Sorts remote-control key codes into back and confirm groups. It keeps the last released key and
 * its time in static fields, which every onKeyUp call overwrites.
 */
package com.dalsaria.colorado.util;

import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Classifies remote-control keys.
 */
public class KeyUtils {

    private static int lastReleasedKey;
    private static long lastReleaseTime;

    public static boolean isBack(int keyCode) {
        // Escape also counts as back, so a keyboard's Escape acts like the remote's back key.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }

    public static boolean isBackKey(int keyCode) {
        return isBack(keyCode);
    }

    /** Centre, Enter and numpad Enter confirm. */
    public static boolean isConfirmKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return true;
            default:
                return false;
        }
    }

    /** Records which key came up last, and when (uptime milliseconds). */
    public static void onKeyUp(int keyCode) {
        lastReleasedKey = keyCode;
        // Uptime ignores wall-clock changes, so gaps between recorded releases stay consistent.
        lastReleaseTime = SystemClock.uptimeMillis();
    }
}
