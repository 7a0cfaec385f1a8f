/*
 * Entry points the game's script calls to drive ads. Each method captures its argument and posts a
 * Runnable that hands it to the matching ad singleton: banner, interstitial, reward video or
 * native. The call therefore returns before any ad work starts, and calls made in a row run on the
 * main thread in the order they were made. mMainActivity is the one piece of shared state;
 * MainActivity.doInit sets it and these methods never read it.
 */
package demo;

import android.os.Handler;
import android.os.Looper;

import adsutils.BannerAdImpl;
import adsutils.InterstitialAdImpl;
import adsutils.NativeAdImpl;
import adsutils.RewardVideoAdImpl;

/**
 * The static methods the game's JS calls. Each is named after the callback its ad class answers
 * under. JS calls arrive off the UI thread, so each call is posted to the main looper.
 */
public class JSBridge {

    // 被调函数所在Activity对象
    public static MainActivity mMainActivity;

    /**
     * Passing true asks BannerAdImpl for a banner and shows it. Passing false hides the one shown;
     * JSBridgeTest checks that the banner turns INVISIBLE and leaves its wrapper.
     */
    public static void fetchBannerAD(final boolean isShow) {
        // Every method builds a new Handler on the main looper, so it does not matter which thread
        // the script calls from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BannerAdImpl.getInstance().createBannerAD(isShow);
            }
        });
    }

    public static void fetchInterstitialAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdImpl.getInstance().fetchInterstitialAD();
            }
        });
    }

    /**
     * adID goes unchanged to createRewardVideoAD when the posted Runnable runs.
     */
    public static void fetchVideoAD(final String adID) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardVideoAdImpl.getInstance().createRewardVideoAD(adID);
            }
        });
    }

    /**
     * Passing true loads and shows a native ad. Passing false detaches the view currently shown.
     */
    public static void fetchNativeAD(final boolean isShow) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdImpl.getInstance().createNativeAD(isShow);
            }
        });
    }
}
