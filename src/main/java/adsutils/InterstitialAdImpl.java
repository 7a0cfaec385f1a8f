/*
 * Loads an interstitial ad through the ad SDK and shows it as soon as it reports ready.
 * getInstance keeps one instance and refreshes the static activity from JSBridge.mMainActivity on
 * each call. Every listener event is forwarded to the JS callback fetchInterstitialAD. A thrown
 * exception sends "root null" there instead.
 */
package adsutils;

import android.util.Log;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

import demo.JSBridge;
import demo.MainActivity;

/**
 * Singleton. The activity is static and taken from JSBridge.mMainActivity on every getInstance
 * call, as the game screen may have been recreated.
 */
public class InterstitialAdImpl {
    private static final String TAG = "InterstitialADImpl";

    //添加变量唯一静态实例化对象
    private static InterstitialAdImpl instance = null;

    /**
     * Each fetch replaces this field with a new ad, and onAdReady reads it to show the ad.
     */
    private VivoInterstitialAd mVivoInterstitialAd;

    // 被调函数所在Activity对象
    private static MainActivity activity;

    /**
     * The setter is static, so the activity is shared by every instance, and the next ad is built
     * with it.
     */
    public static void setActivity(MainActivity mainActivity) {
        activity = mainActivity;
    }

    public InterstitialAdImpl(MainActivity mainActivity) {
        setActivity(mainActivity);
    }

    //添加静态获取实例化对象，给JS调用主类方法的代理对象赋值
    public static InterstitialAdImpl getInstance() {
        if (instance == null) {
            instance = new InterstitialAdImpl(JSBridge.mMainActivity);
        }
        setActivity(JSBridge.mMainActivity);
        return instance;
    }


    //显示插屏广告
    public void fetchInterstitialAD() {
        try {
            // The builder's string names the interstitial slot the SDK requests.
            InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
            mVivoInterstitialAd = new VivoInterstitialAd(
                    activity, builder.build(), new IAdListener() {
                @Override
                public void onAdShow() {
                    AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdShow");
                    Log.e(TAG, "图片插屏广告展示成功----onAdShow");
                }

                @Override
                public void onAdFailed(VivoAdError adError) {
                    // Only the event name reaches JS; the error code and message go to the log
                    // alone.
                    AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdFailed");
                    Log.e(TAG, "图片插屏广告加载失败----onAdFailed" + adError.getErrorCode() + "===>" + adError.getErrorMsg());
                }

                @Override
                public void onAdReady() {
                    AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdReady");
                    Log.e(TAG, "图片插屏广告加载成功----onAdReady");
                    // A fetch only loads; the ad appears from this callback, using whichever ad
                    // the field holds when it runs.
                    if (mVivoInterstitialAd != null) {
                        mVivoInterstitialAd.showAd();
                    }
                }

                @Override
                public void onAdClick() {
                    AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdClick");
                    Log.e(TAG, "图片插屏广告被点击----onAdClick");
                }

                @Override
                public void onAdClosed() {
                    AdUtils.callBackToJSOne("fetchInterstitialAD", "onAdClosed");
                    Log.e(TAG, "图片插屏广告关闭----onAdClosed");
                }
            });
            // Starts the request whose outcome arrives through the listener above.
            mVivoInterstitialAd.load();
        } catch (Exception e) {
            Log.e(TAG, "图片插屏抛异常了");
            AdUtils.callBackToJSOne("fetchInterstitialAD","root null");
            e.printStackTrace();
        }
    }
}
