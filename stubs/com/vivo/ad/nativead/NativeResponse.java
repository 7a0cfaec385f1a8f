/*
 * Stand-in for the phone maker's native ad response; it is not that SDK. It holds the values its
 * getters return, set by whoever serves it (VivoAdManager.nativeResponses). registerView makes the
 * container, and the button passed, report clicks to the listener of the ad that returned it.
 */
package com.vivo.ad.nativead;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {

    public int materialMode;
    public int adType;
    public int appStatus;
    public String title;
    public String iconUrl;
    public List<String> imgUrl = new ArrayList<>();
    public int[] imgDimensions = new int[2];
    public Bitmap adLogo;
    public String adMarkUrl;
    public String adMarkText;
    public String adTag;
    public NativeAdListener listener;

    public int getMaterialMode() {
        return materialMode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int[] getImgDimensions() {
        return imgDimensions;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getAdMarkUrl() {
        return adMarkUrl;
    }

    public String getAdMarkText() {
        return adMarkText;
    }

    public String getAdTag() {
        return adTag;
    }

    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView) {
        View.OnClickListener onClick = v -> listener.onClick(this);
        container.setOnClickListener(onClick);
        if (clickView != null) {
            clickView.setOnClickListener(onClick);
        }
    }

    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams logoParams, View clickView,
                             NativeVideoView videoView) {
        registerView(container, logoParams, clickView);
    }
}
