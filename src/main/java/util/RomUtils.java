/*
 * Each check compares Build.MANUFACTURER with one name, ignoring case, so "HUAWEI" matches; a null
 * manufacturer gives false.
 */
package util;

import android.os.Build;

/**
 * Tells the phone maker's ROM apart by Build.MANUFACTURER.
 */
public class RomUtils {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
