/*
 * Both helpers reach hidden platform APIs by reflection and turn any Exception into a log line.
 * Where those APIs are absent, hasNotch gives false and the window is left as it was.
 */
package util;

import android.content.Context;
import android.util.Log;
import android.view.Window;

/**
 * Notch support on Xiaomi ROMs before Android P: the system property ro.miui.notch tells whether
 * there is a notch, and Window.addExtraFlags, called by reflection, lays the window into it.
 */
public class XiaomiNotchUtils {

    private static final String TAG = "XiaomiNotchUtils";

    // 使用刘海区域，竖屏和横屏
    private static final int FLAG_NOTCH = 0x00000100 | 0x00000200 | 0x00000400;

    public static boolean hasNotch(Context context) {
        try {
            Class<?> systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
            // getInt returns the default 0 when the property is unset, so only an exact 1 counts
            // as a notch; 0 or 2 give false.
            return (Integer) systemProperties.getMethod("getInt", String.class, int.class)
                    .invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            Log.d(TAG, "hasNotch: " + e);
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        try {
            // addExtraFlags is looked up on Window itself. Where the runtime's Window lacks it,
            // NoSuchMethodException is caught and no flag is set.
            Window.class.getMethod("addExtraFlags", int.class).invoke(window, FLAG_NOTCH);
        } catch (Exception e) {
            Log.d(TAG, "setFullScreenWindowLayoutInDisplayCutout: " + e);
        }
    }
}
