/*
 * Two reflective helpers. hasNotch asks HwNotchSizeUtil.hasNotchInScreen.
 * setFullScreenWindowLayoutInDisplayCutout wraps the window's LayoutParams in LayoutParamsEx, adds
 * FLAG_NOTCH_SUPPORT through it and writes the same LayoutParams back. Any Exception on the way is
 * logged under TAG and becomes false or no change, so callers need no try block.
 */
package util;

import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * Notch support on Huawei ROMs before Android P, through the ROM's own classes by reflection.
 * Where those classes are absent there is no notch and nothing is done.
 */
public class HwNotchUtils {

    private static final String TAG = "HwNotchUtils";

    // 刘海屏全屏显示的标志位
    private static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    /**
     * The class is loaded through the context's class loader. A null result, which fails on
     * unboxing, or a non-Boolean result, which fails on the cast, also lands in the catch and
     * gives false.
     */
    public static boolean hasNotch(Context context) {
        try {
            Class<?> hwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) hwNotchSizeUtil.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            Log.d(TAG, "hasNotch: " + e);
            return false;
        }
    }

    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            Class<?> layoutParamsEx = Class.forName("com.huawei.android.view.LayoutParamsEx");
            // The flag is added through the wrapper, and then the very same layoutParams object
            // goes back to setAttributes. A failure at any step skips setAttributes, so the window
            // keeps its old attributes.
            Object ex = layoutParamsEx.getConstructor(WindowManager.LayoutParams.class).newInstance(layoutParams);
            layoutParamsEx.getMethod("addHwFlags", int.class).invoke(ex, FLAG_NOTCH_SUPPORT);
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            Log.d(TAG, "setFullScreenWindowLayoutInDisplayCutout: " + e);
        }
    }
}
