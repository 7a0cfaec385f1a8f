/*
 * Stand-in for the phone maker's reward video ad; it is not that SDK. When VivoAdManager says ads
 * fill, loadAd answers onAdReady, and showAd shows a placeholder in a dialog (onAdShow and the
 * media listener's onVideoStart; a click gives onAdClick; dismissing gives onVideoCompletion,
 * then onAdClose). Otherwise loadAd answers onAdFailed.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {

    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdManager.answer(() -> {
            if (VivoAdManager.fill) {
                listener.onAdReady();
            } else {
                listener.onAdFailed(new VivoAdError(VivoAdManager.NO_AD_CODE, VivoAdManager.NO_AD_MSG));
            }
        });
    }

    public void showAd(Activity activity) {
        VivoAdManager.showInDialog(activity, v -> listener.onAdClick(), d -> {
            listener.onAdShow();
            mediaListener.onVideoStart();
        }, d -> {
            mediaListener.onVideoCompletion();
            listener.onAdClose();
        });
    }
}
