/*
 * Shows and hides a banner ad pinned to the bottom of the game's activity through the ad SDK's
 * unified banner. getInstance keeps a single instance and refreshes its activity from
 * JSBridge.mMainActivity on each call. The ad object, its view and its wrapper layout are static
 * fields shared across calls. createBannerAD(true) first tears down any previous banner, then
 * builds and loads a new one. Once the ad is ready, the listener adds the returned view inside a
 * new RelativeLayout to MainActivity.adViewContainer. Every listener event goes to the JS callback
 * fetchBannerAD.
 */
package adsutils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import demo.JSBridge;
import demo.MainActivity;

public class BannerAdImpl {
    //添加变量唯一静态实例化对象
    private static BannerAdImpl instance = null;

    // 被调函数所在Activity对象
    private static MainActivity activity;

    //    广告的容器
    private static RelativeLayout bannerLayout;
    /**
     * The view the SDK hands to onAdReady, kept so the hide branch can make it invisible.
     */
    private static View bannerView;
    /**
     * The current banner request, replaced on each show and destroyed on hide.
     */
    private static UnifiedVivoBannerAd mUnifiedVivoBannerAd;

    private static final String TAG = "BannerAdImpl";

    /**
     * The activity is stored in a static field, so every instance shares the one set last.
     */
    public BannerAdImpl(MainActivity activity) {
        setActivity(activity);
    }

    public void setActivity(MainActivity activity) {
        BannerAdImpl.activity = activity;
    }

    //添加静态获取实例化对象，给JS调用主类方法的代理对象赋值
    public static BannerAdImpl getInstance() {
        if (instance == null) {
            instance = new BannerAdImpl(JSBridge.mMainActivity);
        }
        // The game screen may have been recreated since the instance was built.
        instance.setActivity(JSBridge.mMainActivity);
        return instance;
    }
    //banner广告

    /**
     * isShow true显示广告,false隐藏
     */
    public  void createBannerAD(boolean isShow) {
        try {
                if (isShow) {
                    // A banner still up is hidden and destroyed first, so only the new one shows.
                    createBannerAD(false);
                    // The string passed to the builder identifies the banner slot the SDK requests
                    // an ad for.
                    AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
                    // 单位s，间隔多久进行广告刷新
                    builder.setRefreshIntervalSeconds(30);
                    mUnifiedVivoBannerAd = new UnifiedVivoBannerAd(
                            activity,
                            builder.build(), new UnifiedVivoBannerAdListener() {

                        @Override
                        public void onAdShow() {
                            Log.e(TAG, "新版Banner广告展示了");
                            AdUtils.callBackToJSOne("fetchBannerAD","onAdShow");
                        }

                        @Override
                        public void onAdFailed(VivoAdError adError) {
                            Log.e(TAG, "新版Banner广告加载失败" + adError);
                            AdUtils.callBackToJSOne("fetchBannerAD","onAdFailed:"+adError);
                        }

                        @Override
                        public void onAdReady(View adView) {
                            // adView 就是广告view，需要自己添加到应用的布局中
                            bannerView = adView;
                            if (bannerView != null) {
                                Log.e(TAG, bannerView.toString());
                                // A fresh wrapper is made for each ready ad. The static field then
                                // points at it, and that wrapper is what the hide branch removes.
                                bannerLayout = new RelativeLayout(activity);
                                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.WRAP_CONTENT
                                );
                                // MATCH_PARENT width together with ALIGN_PARENT_BOTTOM pins the
                                // banner along the bottom edge of its wrapper.
                                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                // 将广告view添加到广告容器中，广告容器RelativeLayout layout，需要业务自己创建
                                bannerView.setLayoutParams(adParams);

                                bannerLayout.addView(bannerView);  // 添加到布局中

                                bannerView.setVisibility(View.VISIBLE);
                                // The wrapper, not the ad view, goes into the shared container, so
                                // removing bannerLayout later takes the whole banner off screen.
                                MainActivity.adViewContainer.addView(bannerLayout);  // 添加到布局中
                            }
                            // onAdReady is reported to JS even when adView is null; in that case
                            // nothing is added to the screen.
                            Log.e(TAG, "新版Banner广告准备好了");
                            AdUtils.callBackToJSOne("fetchBannerAD","onAdReady");
                        }

                        @Override
                        public void onAdClick() {
                            Log.e(TAG, "新版Banner广告被点击了");
                            AdUtils.callBackToJSOne("fetchBannerAD","onAdClick");
                        }

                        @Override
                        public void onAdClose() {
                            Log.e(TAG, "新版Banner广告关闭了");
                            AdUtils.callBackToJSOne("fetchBannerAD","onAdClose");
                        }
                    });
                    mUnifiedVivoBannerAd.loadAd();
                } else {
                    //隐藏广告
                    if(bannerLayout!=null){
                        // This runs only after a ready ad has built the wrapper. The view is made
                        // invisible, detached from the wrapper, and the wrapper is taken out of
                        // the container.
                        bannerView.setVisibility(View.INVISIBLE);
                        bannerLayout.removeAllViewsInLayout();
                        MainActivity.adViewContainer.removeView(bannerLayout);
                    }
                    if(mUnifiedVivoBannerAd!=null){
                        // The SDK object is destroyed whether or not a view was ever shown.
                        mUnifiedVivoBannerAd.destroy();
                    }
                }
        } catch (Exception e) {
            // Any exception during show or hide reaches JS as "root null" instead of an event
            // name.
            AdUtils.callBackToJSOne("fetchBannerAD","root null");
            e.printStackTrace();
        }
    }
}
