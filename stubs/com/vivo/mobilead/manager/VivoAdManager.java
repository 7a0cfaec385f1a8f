/*
 * Stand-in for the phone maker's ad SDK; it is not that SDK. No ad network is reachable here, so
 * this class is the one place that says what the network serves instead: by default nothing.
 * Only tests and runs set fill and nativeResponses. Every answer comes on the main looper
 * ANSWER_DELAY_MS after the request, as a network reply would, and a served creative is a
 * placeholder: one solid shape with the word 广告 on it.
 */
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoAdManager {

    /** Whether ad requests fill. */
    public static boolean fill = false;
    /** What a native ad request returns when ads fill. */
    public static final List<NativeResponse> nativeResponses = new ArrayList<>();

    public static final int NO_AD_CODE = 40218;
    public static final String NO_AD_MSG = "no ad: the ad network is not reachable";
    public static final long ANSWER_DELAY_MS = 100;

    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    /**
     * This stub only logs and sets nothing up, and its ad requests work without it having been
     * called; the SDK's real init prepares the SDK with the media id before ads are requested.
     */
    public void init(Application application, String mediaId) {
        Log.d("VivoAdManager", "init " + mediaId);
    }

    public void repairNavigationBar(boolean repair) {
        Log.d("VivoAdManager", "repairNavigationBar " + repair);
    }

    public static void answer(Runnable reply) {
        new Handler(Looper.getMainLooper()).postDelayed(reply, ANSWER_DELAY_MS);
    }

    public static View placeholder(Context context, View.OnClickListener onClick) {
        TextView creative = new TextView(context);
        creative.setText("广告");
        creative.setTextSize(24);
        creative.setTextColor(Color.WHITE);
        creative.setBackgroundColor(0xFF3949AB);
        creative.setGravity(Gravity.CENTER);
        creative.setMinHeight(160);
        creative.setOnClickListener(onClick);
        return creative;
    }

    /**
     * Shows a placeholder creative in a dialog, as interstitial and video ads are shown; onShow
     * comes once the dialog is up.
     */
    public static void showInDialog(Activity activity, View.OnClickListener onClick,
                                    DialogInterface.OnShowListener onShow,
                                    DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(placeholder(activity, onClick));
        dialog.setOnShowListener(onShow);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }
}
