/*
 * Sets MANUFACTURER through ShadowBuild to drive RomUtils, including names that differ only in
 * letter case. On the plain runtime, the Huawei and Xiaomi reflective helpers find nothing, report
 * no notch and leave the window's attributes unchanged.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class NotchTest {

    @Test
    public void romIsToldApartByManufacturer() {
        ShadowBuild.setManufacturer("HUAWEI");
        assertTrue(RomUtils.isHuawei());
        assertFalse(RomUtils.isXiaomi());
        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse(RomUtils.isHuawei());
        assertTrue(RomUtils.isXiaomi());
        ShadowBuild.setManufacturer("Google");
        // A maker that is neither one matches neither check.
        assertFalse(RomUtils.isHuawei() || RomUtils.isXiaomi());
    }

    @Test
    public void withoutTheRomsClassesThereIsNoNotchAndNothingIsDone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        // getAttributes returns the same object the helpers would edit in place, so a reference
        // comparison would miss a change. A toString snapshot taken before the calls catches one.
        String before = window.getAttributes().toString();
        assertFalse(HwNotchUtils.hasNotch(activity));
        assertFalse(XiaomiNotchUtils.hasNotch(activity));
        HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(window);
        XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(window);
        assertEquals(before, window.getAttributes().toString());
    }
}
