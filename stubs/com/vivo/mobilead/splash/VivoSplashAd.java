/*
 * Stand-in for the phone maker's splash ad; it is not that SDK. When VivoAdManager says ads fill,
 * a placeholder is laid over the activity, then onADPresent; a click on it gives onADClicked, and
 * after DISPLAY_MS it is taken away with onADDismissed. Otherwise the answer is onNoAD.
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoSplashAd {

    public static final long DISPLAY_MS = 5000;

    private final Activity activity;
    private final SplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View creative;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(() -> {
            if (!VivoAdManager.fill) {
                listener.onNoAD(new AdError(VivoAdManager.NO_AD_CODE, VivoAdManager.NO_AD_MSG));
                return;
            }
            creative = VivoAdManager.placeholder(activity, v -> listener.onADClicked());
            activity.addContentView(creative, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            handler.postDelayed(() -> {
                close();
                listener.onADDismissed();
            }, DISPLAY_MS);
        });
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (creative != null && creative.getParent() != null) {
            ((ViewGroup) creative.getParent()).removeView(creative);
        }
    }
}
