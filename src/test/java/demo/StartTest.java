/*
 * Starts the app from the manifest's launch intent instead of naming a splash class, so the test
 * follows whichever activity the manifest marks as launcher. The stub serves no ad by default, and
 * 100 ms of looper time, one ANSWER_DELAY_MS, is enough for that launcher to start MainActivity
 * and finish. The started intent then builds MainActivity, whose doInit must publish itself and a
 * full-height ad container.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as its host does: the manifest's launcher activity, until it hands over to the game. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensTheGameScreenWhenNoSplashAdIsServed() throws Exception {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity of this package from the
        // manifest.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.chot.dqdzzapp.vivo");
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertSame(game, JSBridge.mMainActivity);
        assertNotNull(MainActivity.adViewContainer.getParent());
        // A MATCH_PARENT height shows that setContentView gave the container full-screen layout
        // params.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, MainActivity.adViewContainer.getLayoutParams().height);
    }
}
