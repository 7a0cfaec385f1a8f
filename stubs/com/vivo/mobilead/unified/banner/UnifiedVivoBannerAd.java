/*
 * Stand-in for the phone maker's banner ad; it is not that SDK. When VivoAdManager says ads fill,
 * loadAd answers onAdReady with a placeholder view, then onAdShow; a click on it gives onAdClick.
 * Otherwise it answers onAdFailed. After destroy a pending answer is dropped.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {

    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(() -> {
            if (destroyed) {
                return;
            }
            if (VivoAdManager.fill) {
                listener.onAdReady(VivoAdManager.placeholder(activity, v -> listener.onAdClick()));
                listener.onAdShow();
            } else {
                listener.onAdFailed(new VivoAdError(VivoAdManager.NO_AD_CODE, VivoAdManager.NO_AD_MSG));
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
