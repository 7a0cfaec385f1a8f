/*
 * End-to-end tests of the ad paths the script drives. Each test calls a JSBridge method and runs
 * the main looper with answer, so that both the posted Runnable and the stub's delayed reply
 * execute. It then checks the views in MainActivity.adViewContainer, dialogs, toasts and the
 * messages sent to JS. JS traffic is read from log lines tagged ExportJavaFunction: js() collects
 * them, and js(callback, values) builds the expected lines. Before each test the ad classes'
 * statics are nulled and a fresh MainActivity is set up; after each, the stub goes back to serving
 * nothing.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chot.dqdzzapp.vivo.R;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adsutils.AdUtils;
import adsutils.BannerAdImpl;
import adsutils.InterstitialAdImpl;
import adsutils.NativeAdImpl;
import adsutils.RewardVideoAdImpl;

/** The ad jobs as the game's JS runs them: through JSBridge on a created MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    @Before
    public void startTheGameScreen() throws Exception {
        // The ad singletons keep the first activity and their views in statics, which carry
        // between tests.
        for (Class<?> ad : new Class<?>[]{BannerAdImpl.class, InterstitialAdImpl.class,
                RewardVideoAdImpl.class, NativeAdImpl.class}) {
            // Every static, non-final field of reference type is set to null, whatever its name.
            // Primitive statics cannot hold null and final ones are skipped, so any state kept in
            // those carries over between tests.
            for (Field field : ad.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    // setAccessible is needed because the fields may be private.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The new MainActivity sets JSBridge.mMainActivity and adViewContainer for this test.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void serveNothing() {
        VivoAdManager.fill = false;
        // nativeResponses is a final list, so it is cleared rather than replaced.
        VivoAdManager.nativeResponses.clear();
    }

    /** Runs the main looper past the stand-in network's answer, and a frame drawn before the request. */
    private static void answer() {
        // With ANSWER_DELAY_MS at 100 this idles 200 ms. The posted Runnable runs at 0 ms, the
        // stub replies at 100 ms, and the remaining time covers anything posted after the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * VivoAdManager.ANSWER_DELAY_MS));
    }

    /** What the JS side received. */
    private static List<String> js() {
        List<String> received = new ArrayList<>();
        // Each message logged under this tag stands for one call into JS. Their order is kept, so
        // tests check the sequence as well as the content.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExportJavaFunction")) {
            received.add(item.msg);
        }
        return received;
    }

    /**
     * Builds the exact line a callback logs for each value. For example, js("fetchVideoAD",
     * "onAdClose") gives one line: fetchVideoAD {"value":"onAdClose"}.
     */
    private static List<String> js(String callback, String... values) {
        List<String> expected = new ArrayList<>();
        for (String value : values) {
            expected.add(callback + " {\"value\":\"" + value + "\"}");
        }
        return expected;
    }

    /**
     * The code, a space and then the message: the form the reward video's failure value takes
     * after "onAdFailed:".
     */
    private static final String NO_AD = VivoAdManager.NO_AD_CODE + " " + VivoAdManager.NO_AD_MSG;

    @Test
    public void bannerIsShownAndHiddenInTheAdContainer() {
        // Hiding when nothing is shown adds no view and sends nothing to JS.
        JSBridge.fetchBannerAD(false);
        answer();
        assertEquals(0, MainActivity.adViewContainer.getChildCount());
        assertEquals(new ArrayList<String>(), js());

        VivoAdManager.fill = true;
        JSBridge.fetchBannerAD(true);
        answer();
        // Two show requests in a row still leave a single wrapper in the container. Each load
        // reports onAdReady and then onAdShow, so four messages arrive in all.
        JSBridge.fetchBannerAD(true);
        answer();
        assertEquals(1, MainActivity.adViewContainer.getChildCount());
        // The banner sits inside a wrapper view, not directly in the container.
        ViewGroup wrapper = (ViewGroup) MainActivity.adViewContainer.getChildAt(0);
        View banner = wrapper.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(js("fetchBannerAD", "onAdReady", "onAdShow", "onAdReady", "onAdShow"), js());

        // Hiding makes the banner INVISIBLE and removes it from its wrapper, while the wrapper
        // itself stays in the container.
        JSBridge.fetchBannerAD(false);
        answer();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, wrapper.getChildCount());
    }

    @Test
    public void bannerWithNothingServedTellsJsItFailed() {
        JSBridge.fetchBannerAD(true);
        answer();
        // A banner failure sends the VivoAdError's toString after "onAdFailed:", whereas the
        // interstitial sends "onAdFailed" alone.
        assertEquals(js("fetchBannerAD", "onAdFailed:VivoAdError{code=" + VivoAdManager.NO_AD_CODE
                + ", msg=" + VivoAdManager.NO_AD_MSG + "}"), js());
    }

    @Test
    public void interstitialIsShownWhenReady() {
        VivoAdManager.fill = true;
        JSBridge.fetchInterstitialAD();
        answer();
        // With fill on, the interstitial appears as the stub's dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(js("fetchInterstitialAD", "onAdReady", "onAdShow"), js());
    }

    @Test
    public void interstitialWithNothingServedTellsJsItFailed() {
        JSBridge.fetchInterstitialAD();
        answer();
        assertEquals(js("fetchInterstitialAD", "onAdFailed"), js());
    }

    @Test
    public void rewardVideoIsShownAtMostOnceIn3Seconds() {
        VivoAdManager.fill = true;
        JSBridge.fetchVideoAD("video");
        answer();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first video shows a dialog and reports onAdReady, onAdShow and onVideoStart, with no
        // toast.
        assertEquals(js("fetchVideoAD", "onAdReady", "onAdShow", "onVideoStart"), js());
        assertNull(ShadowToast.getLatestToast());

        // The log is cleared so that only the second request's messages are compared.
        ShadowLog.clear();
        JSBridge.fetchVideoAD("video");
        answer();
        // A second request well within 3 s still receives onAdReady, but it is refused with the
        // toast instead of being shown.
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(js("fetchVideoAD", "onAdReady"), js());
    }

    @Test
    public void rewardVideoIsShownOnTheCurrentGameScreen() {
        JSBridge.fetchVideoAD("video");
        answer();
        // The first request, made while nothing is served, ran against the first MainActivity. A
        // recreated screen now replaces JSBridge.mMainActivity.
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup().get();
        VivoAdManager.fill = true;
        JSBridge.fetchVideoAD("video");
        answer();
        // The dialog's context wraps an activity, and it must be the recreated one, not an
        // activity kept from the first request.
        assertSame(recreated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void rewardVideoWithNothingServedToastsAndTellsJs() {
        JSBridge.fetchVideoAD("video");
        answer();
        // With nothing served, the user sees the toast and JS receives onAdFailed with the code
        // and message.
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(js("fetchVideoAD", "onAdFailed:" + NO_AD), js());
    }

    /** Serves one native response and lets JS ask for it; returns the wrapper it renders into. */
    private static ViewGroup serveNative(NativeResponse response) {
        VivoAdManager.fill = true;
        // The list is cleared first so that only this response is served. Passing null leaves the
        // list empty, which is a fill with zero responses.
        VivoAdManager.nativeResponses.clear();
        if (response != null) {
            VivoAdManager.nativeResponses.add(response);
        }
        JSBridge.fetchNativeAD(true);
        answer();
        ViewGroup container = MainActivity.adViewContainer;
        // The last child of the container is taken as this load's wrapper. When a load adds no
        // wrapper, this returns the previous one.
        return (ViewGroup) container.getChildAt(container.getChildCount() - 1);
    }

    /** The one view a load renders. */
    private static View rendered(NativeResponse response) {
        ViewGroup wrapper = serveNative(response);
        // A render must place exactly one view in the wrapper.
        assertEquals(1, wrapper.getChildCount());
        return wrapper.getChildAt(0);
    }

    private static NativeResponse nativeAd(int materialMode, int adType) {
        // Every test ad has the same title and 1280x720 image dimensions. materialMode picks the
        // layout and adType the presentation, as the tests below trace.
        NativeResponse response = new NativeResponse();
        response.materialMode = materialMode;
        response.adType = adType;
        response.title = "title";
        response.imgDimensions = new int[]{1280, 720};
        return response;
    }

    @Test
    public void nativeAdRendersTheLayoutOfItsMaterialMode() {
        // Mode 2 renders the large-image layout with ll_app_info. Mode 4 renders the video layout
        // with nvv_video and logs onVideoStart under NativeAdImpl.
        assertNotNull(rendered(nativeAd(2, 1)).findViewById(R.id.ll_app_info));

        assertNotNull(rendered(nativeAd(4, 1)).findViewById(R.id.nvv_video));
        assertTrue(ShadowLog.getLogsForTag("NativeAdImpl").stream().anyMatch(item -> item.msg.equals("onVideoStart")));

        NativeResponse tiny = nativeAd(3, 1);
        // The URL names a file that does not exist, so mode 3 still renders one view, and that
        // view contains neither the large-image nor the video parts.
        tiny.imgUrl.add("file:///nonexistent.png");
        View view = rendered(tiny);
        assertNull(view.findViewById(R.id.ll_app_info));
        assertNull(view.findViewById(R.id.nvv_video));
    }

    @Test
    public void nativeAdOfModeMinus1Or1OrAnEmptyListRendersNothing() {
        // Modes -1 and 1 leave their wrapper empty. An empty response list adds no wrapper at all,
        // so the container's count stays the same.
        assertEquals(0, serveNative(nativeAd(-1, 1)).getChildCount());
        assertEquals(0, serveNative(nativeAd(1, 1)).getChildCount());
        int wrappers = MainActivity.adViewContainer.getChildCount();
        serveNative(null);
        assertEquals(wrappers, MainActivity.adViewContainer.getChildCount());
    }

    @Test
    public void hidingTheNativeAdDetachesTheViewShownAndTheNextLoadShowsOnlyItsOwn() {
        NativeResponse tiny = nativeAd(3, 1);
        tiny.imgUrl.add("file:///nonexistent.png");
        for (NativeResponse response : new NativeResponse[]{nativeAd(2, 1), nativeAd(4, 1), tiny}) {
            View shown = rendered(response);
            // For each layout, hiding must detach the very view shown. rendered asserts a single
            // child every time, so a view left from the previous load would fail the next
            // iteration.
            JSBridge.fetchNativeAD(false);
            answer();
            assertNull(shown.getParent());
        }
    }

    @Test
    public void largeImageAdShowsTitleInstallButtonAndItsBackgroundByType() {
        // adType 1 hides the app info row and puts the title in tv_title.
        View view = rendered(nativeAd(2, 1));
        assertEquals(View.GONE, view.findViewById(R.id.ll_app_info).getVisibility());
        assertEquals("title", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());

        // adType 8 hides tv_title, puts the title in tv_app_title and shows no install button.
        view = rendered(nativeAd(2, 8));
        assertEquals(View.GONE, view.findViewById(R.id.tv_title).getVisibility());
        assertEquals("title", ((TextView) view.findViewById(R.id.tv_app_title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.btn_install).getVisibility());

        // For adType 2, appStatus indexes this array: 0 gives the install background, 1 open and 2
        // detail.
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int status = 0; status < 3; status++) {
            NativeResponse app = nativeAd(2, 2);
            app.appStatus = status;
            View button = rendered(app).findViewById(R.id.btn_install);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(backgrounds[status], shadowOf(button.getBackground()).getCreatedFromResId());
        }
    }

    /** Serves a large-image ad with the given mark and returns its mark views, logo and text. */
    private static View[] adMark(Bitmap logo, String url, String text, String tag) {
        // Only the mark fields change between calls; everything else is a plain adType 1
        // large-image ad.
        NativeResponse response = nativeAd(2, 1);
        response.adLogo = logo;
        response.adMarkUrl = url;
        response.adMarkText = text;
        response.adTag = tag;
        View view = rendered(response);
        return new View[]{view.findViewById(R.id.iv_ad_mark_logo), view.findViewById(R.id.tv_ad_mark_text)};
    }

    private static void assertMarkText(String expected, View[] mark) {
        assertEquals(View.GONE, mark[0].getVisibility());
        assertEquals(View.VISIBLE, mark[1].getVisibility());
        assertEquals(expected, ((TextView) mark[1]).getText().toString());
    }

    @Test
    public void adMarkFallsBackFromLogoToUrlToTextToTagToTheWordAd() {
        // The fallback order traced: a logo bitmap, or failing that a mark URL, shows the logo
        // view and hides the text view.
        Bitmap logo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (View[] mark : new View[][]{adMark(logo, "file:///mark.png", "text", "tag"),
                adMark(null, "file:///mark.png", "text", "tag")}) {
            assertEquals(View.VISIBLE, mark[0].getVisibility());
            assertEquals(View.GONE, mark[1].getVisibility());
        }
        // An empty URL counts as absent, so "text" is shown.
        assertMarkText("text", adMark(null, "", "text", "tag"));
        // A null URL and empty text leave the tag, "tag".
        assertMarkText("tag", adMark(null, null, "", "tag"));
        // When all four are null, the default word is shown.
        assertMarkText("广告", adMark(null, null, null, null));
    }

    @Test
    public void answersReachTheNamedJsCallbackAsAValue() {
        // Calls callBackToJSOne directly, without JSBridge or the looper, and checks the exact
        // line it sends.
        AdUtils.callBackToJSOne("fetchVideoAD", "onAdClose");
        assertEquals(js("fetchVideoAD", "onAdClose"), js());
    }
}
