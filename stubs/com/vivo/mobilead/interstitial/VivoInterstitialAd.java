/*
 * Stand-in for the phone maker's interstitial ad; it is not that SDK. When VivoAdManager says ads
 * fill, load answers onAdReady and showAd shows a placeholder in a dialog (onAdShow; a click gives
 * onAdClick, dismissing onAdClosed). Otherwise load answers onAdFailed.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {

    private final Activity activity;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        VivoAdManager.answer(() -> {
            if (VivoAdManager.fill) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(new VivoAdError(VivoAdManager.NO_AD_CODE, VivoAdManager.NO_AD_MSG));
            }
        });
    }

    public void showAd() {
        VivoAdManager.showInDialog(activity, v -> listener.onAdClick(), d -> listener.onAdShow(),
                d -> listener.onAdClosed());
    }
}
