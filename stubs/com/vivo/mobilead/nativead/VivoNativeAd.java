/*
 * Stand-in for the phone maker's native ad; it is not that SDK. When VivoAdManager says ads fill,
 * loadAd answers onADLoaded with VivoAdManager.nativeResponses; otherwise onNoAD.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.ArrayList;

public class VivoNativeAd {

    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        VivoAdManager.answer(() -> {
            if (!VivoAdManager.fill) {
                listener.onNoAD(new AdError(VivoAdManager.NO_AD_CODE, VivoAdManager.NO_AD_MSG));
                return;
            }
            for (NativeResponse response : VivoAdManager.nativeResponses) {
                response.listener = listener;
            }
            listener.onADLoaded(new ArrayList<>(VivoAdManager.nativeResponses));
        });
    }
}
