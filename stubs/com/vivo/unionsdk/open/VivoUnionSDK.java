/*
 * Stand-in for the phone maker's union (sign-in and payment) SDK; it is not that SDK. Starting it
 * only logs: no sign-in or payment service is reachable here.
 */
package com.vivo.unionsdk.open;

import android.content.Context;
import android.util.Log;

public class VivoUnionSDK {

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d("VivoUnionSDK", "initSdk " + appId + " debug=" + debug);
    }
}
