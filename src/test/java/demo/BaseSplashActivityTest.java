/*
 * Robolectric tests of how BaseSplashActivity hands over to MainActivity. The stub VivoAdManager
 * decides through fill whether a splash ad is served, and its answer arrives ANSWER_DELAY_MS after
 * the request. Each test therefore advances the main looper by exact amounts with idle and then
 * checks what has or has not been started. Further tests cover the launch source kept in
 * SharedPreferences, the keys the splash consumes, and the needStatistics bookkeeping across start
 * and stop.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseSplashActivityTest {

    /**
     * fill is a static that outlives a test inside one JVM. If it were not reset, a test that
     * serves ads would change what later tests see.
     */
    @After
    public void serveNothing() {
        VivoAdManager.fill = false;
    }

    /**
     * Advances the main looper's clock by millis and runs every task that falls due within that
     * span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The splash must both start MainActivity and finish itself. getNextStartedActivity removes
     * the intent it returns, so a second call would see null.
     */
    private static void assertOpensMainActivity(BaseSplashActivity splash) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Shows a served splash ad and clicks it; awayFirst leaves the splash and comes back before. */
    private static ActivityController<BaseSplashActivity> clickServedSplash(boolean awayFirst) {
        VivoAdManager.fill = true;
        // setup runs create, start and resume, so the splash is in front when the stub's answer
        // arrives.
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class).setup();
        if (awayFirst) {
            // With awayFirst the splash is paused and resumed before the ad answers, so the click
            // path must still work after a trip away.
            controller.pause().resume();
        }
        // Idling exactly ANSWER_DELAY_MS lets the stub's reply arrive and add the creative.
        idle(VivoAdManager.ANSWER_DELAY_MS);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The served creative is taken to be the last child of the content frame, that is, the
        // view added last.
        content.getChildAt(content.getChildCount() - 1).performClick();
        return controller;
    }

    @Test
    public void launchRecordsWhetherTheGameCentreStartedIt() {
        // A "fromPackage" extra of com.vivo.game marks a launch from the game centre.
        Intent fromGameCenter = new Intent().putExtra("fromPackage", "com.vivo.game");
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class, fromGameCenter).setup().get();
        assertTrue(splash.getSharedPreferences("fromGameCenter", Context.MODE_PRIVATE).getBoolean("fromGameCenter", false));

        ActivityController<BaseSplashActivity> plain = Robolectric.buildActivity(BaseSplashActivity.class).setup();
        // The default of true makes the assertion show that a plain launch actively stores false.
        // The later newIntent then flips the record to true, so it follows the latest intent.
        assertFalse(plain.get().getSharedPreferences("fromGameCenter", Context.MODE_PRIVATE).getBoolean("fromGameCenter", true));
        plain.newIntent(fromGameCenter);
        assertTrue(plain.get().getSharedPreferences("fromGameCenter", Context.MODE_PRIVATE).getBoolean("fromGameCenter", false));
    }

    @Test
    public void servedSplashOpensTheGameAfterItsDisplayTime() {
        VivoAdManager.fill = true;
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        // At ANSWER_DELAY_MS + 4000 ms nothing has started yet, and one second later the game has
        // started, so the splash shows for more than 4 s and at most 5 s.
        idle(VivoAdManager.ANSWER_DELAY_MS + 4000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        assertOpensMainActivity(splash);
    }

    @Test
    public void clickOnTheSplashOpensTheGame200msLater() {
        for (boolean awayFirst : new boolean[]{false, true}) {
            BaseSplashActivity splash = clickServedSplash(awayFirst).get();
            // Idling 199 ms and then 1 ms brackets the 200 ms delay after a click exactly.
            idle(199);
            assertNull(shadowOf(splash).getNextStartedActivity());
            idle(1);
            assertOpensMainActivity(splash);
        }
    }

    @Test
    public void clickThatPausesTheSplashOpensTheGameOnResume() {
        // When the click pauses the splash, the 200 ms pass with no start, and the start comes on
        // resume instead.
        ActivityController<BaseSplashActivity> controller = clickServedSplash(false).pause();
        idle(200);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertOpensMainActivity(controller.get());
    }

    @Test
    public void noAdBeforeTheSplashIsInFrontOpensTheGameOnResume() {
        // The activity is only created, so the stub's no-ad answer arrives before the splash is in
        // front, and the start must wait until resume.
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class).create();
        idle(VivoAdManager.ANSWER_DELAY_MS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.start().resume();
        assertOpensMainActivity(controller.get());
    }

    @Test
    public void backAndHomeAreConsumedOnTheSplash() {
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        // Back and home return true, meaning consumed, while an ordinary key such as A returns
        // false and passes on.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void startCountsBeforeTheFirstStartAndStopBeforeTheSecond() {
        ActivityController<BaseSplashActivity> controller = Robolectric.buildActivity(BaseSplashActivity.class);
        // Traced: needStatistics(true) is true on a fresh activity and false after its first
        // onStart; needStatistics(false) is true until the first onStop and false after one stop
        // and start.
        assertTrue(controller.get().needStatistics(true));
        controller.create().start();
        assertFalse(controller.get().needStatistics(true));
        assertTrue(controller.get().needStatistics(false));
        controller.stop().start();
        assertFalse(controller.get().needStatistics(false));
    }
}
