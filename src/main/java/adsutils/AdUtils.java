/*
 * Wraps an ad event string in a JSON object under the key "value" and passes it through
 * ExportJavaFunction to the named JavaScript callback registered against JSBridge.
 */
package adsutils;

import android.util.Log;

import demo.JSBridge;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils {
    private static final String TAG = "AdUtils";

    /**
     * Example: callback "fetchBannerAD" with value "onAdShow" sends {"value":"onAdShow"} to the JS
     * side.
     */
    public static void callBackToJSOne(String callback, String value) {

        // 通过ExportJavaFunction把回调值传给JS端
        JSONObject callbackJson = new JSONObject();
        try {
            Log.e(TAG,"广告回调值："+value);
            callbackJson.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 输出callbackJson
        ExportJavaFunction.CallBackToJS(JSBridge.class,callback,callbackJson.toString());
    }
}
