/*
 * Loads a vivo rewarded video ad for the current game screen and forwards every ad and playback
 * event to the JavaScript side through AdUtils.callBackToJSOne under the "fetchVideoAD" key.
 * Callers get the shared object from getInstance, which refreshes the static activity from
 * JSBridge.mMainActivity, and then call createRewardVideoAD. That method builds a new ad object,
 * attaches an ad listener and a media listener, and starts loading. The caller never shows the ad:
 * onAdReady shows it, unless the last show was less than three seconds earlier, in which case a
 * toast appears. Any exception during setup reaches JavaScript as "root null".
 */
package adsutils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import demo.JSBridge;
import demo.MainActivity;

public class RewardVideoAdImpl {

    private static final String TAG = "RewardVideoAdImpl";

    /**
     * Replaced on each createRewardVideoAD call; the listeners read this field when a callback
     * fires, so they act on the newest ad object.
     */
    private UnifiedVivoRewardVideoAd mUnifiedVivoRewardVideoAd;
    /**
     * Time in milliseconds of the last showAd call. Starting at 0 lets the first ready ad show at
     * once, because the current time minus 0 is far above 3000.
     */
    private long mRewardVideoTime = 0;
    private static RewardVideoAdImpl instance;

    /**
     * The current game screen, taken from JSBridge.mMainActivity on every getInstance call.
     */
    private static MainActivity activity;

    /**
     * Static, so every callback, including those of earlier ad objects, uses the screen set most
     * recently.
     */
    private static void setActivity(MainActivity activity) {
        RewardVideoAdImpl.activity = activity;
    }

    /**
     * Private, so getInstance is the only way to create the object; the constructor only records
     * the screen.
     */
    private RewardVideoAdImpl(MainActivity activity) {
        RewardVideoAdImpl.setActivity(activity);
    }

    /**
     * JSBridge.mMainActivity is read on every call, as the game screen may have been recreated.
     */
    public static RewardVideoAdImpl getInstance() {
        if (instance == null) {
            instance = new RewardVideoAdImpl(JSBridge.mMainActivity);
        }
        setActivity(JSBridge.mMainActivity);
        return instance;
    }


    /**
     * Each call starts a new load, and the ad appears later from onAdReady, not when this method
     * returns.
     */
    public void createRewardVideoAD(String adID){
        try {
            AdParams.Builder builder =
                    new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");


            mUnifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdReady() {
                    Log.e(TAG, "新版激励视频广告onAdReady");

                    // Example: last shown at 10,000 ms and ready again at 12,500 gives 2,500,
                    // which is not above 3,000, so only the toast appears; ready at 13,001 shows
                    // the ad and records 13,001.
                    long currentTimeStamp = System.currentTimeMillis();
                    boolean isMoreThanThreeSeconds = currentTimeStamp - mRewardVideoTime > 3 * 1000;
                    if (isMoreThanThreeSeconds) {
                        mRewardVideoTime = currentTimeStamp;
                        if (mUnifiedVivoRewardVideoAd != null) {
                            mUnifiedVivoRewardVideoAd.showAd(activity);
                        } else {
                            mUnifiedVivoRewardVideoAd.loadAd();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    // JavaScript receives "onAdReady" whether the ad was shown or held back by the
                    // three-second check.
                    AdUtils.callBackToJSOne("fetchVideoAD","onAdReady");

                }

                @Override
                public void onAdFailed(VivoAdError vivoAdError) {
                    Log.e(TAG, "新版激励视频广告onAdFailed:" + vivoAdError.toString());
                    // The toast is posted through a main-looper Handler, so it runs on the UI
                    // thread whichever thread delivers the callback.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The message joins the error code and text, so the JavaScript side must parse
                    // the text after "onAdFailed:".
                    AdUtils.callBackToJSOne("fetchVideoAD","onAdFailed:" + vivoAdError.getCode() + " " + vivoAdError.getMsg());
                }

                @Override
                public void onAdClick() {
                    Log.e(TAG, "新版激励视频广告onAdClick");
                    AdUtils.callBackToJSOne("fetchVideoAD","onAdClick");
                }

                @Override
                public void onAdShow() {
                    Log.e(TAG, "新版激励视频广告onAdShow");
                    AdUtils.callBackToJSOne("fetchVideoAD","onAdShow");
                }

                @Override
                public void onAdClose() {
                    Log.e(TAG, "新版激励视频广告onAdClose");
                    AdUtils.callBackToJSOne("fetchVideoAD","onAdClose");
                }
            });

            // Attached before loadAd starts, so it is in place for any playback stage, and each
            // stage is forwarded under the same key as the ad events.
            mUnifiedVivoRewardVideoAd.setMediaListener(new MediaListener() {
                @Override
                public void onVideoStart() {
                    Log.e(TAG, "新版激励视频广告onVideoStart");
                    AdUtils.callBackToJSOne("fetchVideoAD","onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.e(TAG, "新版激励视频广告onVideoPause....");
                    AdUtils.callBackToJSOne("fetchVideoAD","onVideoPause");
                }

                @Override
                public void onVideoPlay() {
                    Log.e(TAG, "新版激励视频广告onVideoPlay....");
                    AdUtils.callBackToJSOne("fetchVideoAD","onVideoPlay");
                }

                @Override
                public void onVideoError(VivoAdError vivoAdError) {
                    Log.e(TAG, "新版激励视频广告onVideoError:" + vivoAdError.toString());
                    // Unlike onAdFailed, this sends the error's toString rather than its code and
                    // message.
                    AdUtils.callBackToJSOne("fetchVideoAD","onVideoError:" + vivoAdError.toString());
                }

                @Override
                public void onVideoCompletion() {
                    Log.e(TAG, "新版激励视频广告onVideoCompletion");
                    AdUtils.callBackToJSOne("fetchVideoAD","onVideoCompletion");
                }
            });

            // The result arrives later at onAdReady or onAdFailed.
            mUnifiedVivoRewardVideoAd.loadAd();

        }catch (Exception e){
            // Any exception while building or loading is reported as "root null", and no ad is
            // loaded.
            AdUtils.callBackToJSOne("fetchVideoAD","root null");
            e.printStackTrace();
        }

    }


}
