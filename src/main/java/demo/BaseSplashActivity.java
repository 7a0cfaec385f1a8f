/*
 * Splash screen for the game. In doInit it sets up the vivo SDKs, saves to SharedPreferences
 * whether the vivo game center started the app, lets the window extend into the display cutout,
 * and builds and loads the splash ad; if any step of the ad setup throws, it goes straight to
 * MainActivity. Ad callbacks and lifecycle calls all pass through the two-step mCanJump gate in
 * toNextActivity, which opens MainActivity and finishes this screen only while the splash is in
 * front. fetchSplashAd must run before loadAd, because loadAd builds its parameters from builder.
 * Back and Home key events are consumed.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import util.HwNotchUtils;
import util.RomUtils;
import util.XiaomiNotchUtils;

/**
 * 基类
 */

public class BaseSplashActivity extends BaseActivity {

    private final static String TAG = "SplashActivity";
    protected SplashAdParams.Builder builder;
    protected VivoSplashAd vivoSplashAd;
    /**
     * Set when the ad is clicked; it stops onADDismissed from jumping and makes onResume jump when
     * the user comes back.
     */
    public boolean clicked = false;
    /**
     * True between onPause and onResume; the delayed click task reads it.
     */
    public boolean paused = false;
    /**
     * Counts onStart calls for needStatistics.
     */
    private int mStartedCount = 0;
    /**
     * Created with no looper argument, so it posts to the thread that built the screen; it runs
     * the 200 ms click task.
     */
    private Handler handler = new Handler();

    /**
     * Static and overwritten on every check, so it reflects the most recent intent.
     */
    static boolean isStartFromGameCenter; //是否为游戏中心拉起的点击


    private SharedPreferences mSharedPreferences;


    @Override
    protected void doInit() {
        Log.d(TAG, "doInit......");
        initVivoSDK();
        checkStartFromGameCenter(getIntent());
        //设置启动的Activity全屏显示，并使用刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else if (RomUtils.isHuawei() && HwNotchUtils.hasNotch(this)) {
            HwNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
        } else if (RomUtils.isXiaomi() && XiaomiNotchUtils.hasNotch(this)) {
            XiaomiNotchUtils.setFullScreenWindowLayoutInDisplayCutout(getWindow());
        }
        //创建开屏广告，设置广告参数
        try {
            fetchSplashAd();
            //拉取开屏广告
            loadAd(this, mSplashAdListener);
        } catch (Exception e) {
            Log.d(TAG, "创建开屏广告异常：" + e);
            // If setup fails, the game still starts, just without a splash ad.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Both branches write the same key to the same preferences file, so a later launch from
     * outside the game center clears an earlier true.
     */
    private void checkStartFromGameCenter(Intent intent) {
        if (intent != null && "com.vivo.game".equals(intent.getStringExtra("fromPackage"))) {
            Log.d(TAG, "checkStartFromGameCenter is true");
            isStartFromGameCenter = true;
            mSharedPreferences = this.getSharedPreferences("fromGameCenter", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("fromGameCenter", isStartFromGameCenter);
            editor.commit();
        } else {
            Log.d(TAG, "checkStartFromGameCenter is false");
            isStartFromGameCenter = false;
            mSharedPreferences = this.getSharedPreferences("fromGameCenter", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean("fromGameCenter", isStartFromGameCenter);
            editor.commit();
        }
        initVivoSDK();
    }

    /**
     * Called from doInit, again from checkStartFromGameCenter, and again in onNewIntent, so it
     * runs more than once per launch.
     */
    private void initVivoSDK() {
        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
        VivoAdManager.getInstance().init(getApplication(), "YOUR_VIVO_MEDIA_ID");
        VivoAdManager.getInstance().repairNavigationBar(true);
        Log.e(TAG, "初始化VIVO SDK");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "执行了onNewIntent");
        initVivoSDK();
        // Re-checks the source of a new intent delivered to this existing screen.
        checkStartFromGameCenter(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart......");
        mStartedCount++;
    }

    /**
     * Only prepares builder; nothing is requested until loadAd. If loadAd ran first, builder would
     * be null, and doInit would catch the resulting exception and move on to MainActivity.
     */
    protected void fetchSplashAd(){
        builder =
                new SplashAdParams.Builder("YOUR_SPLASH_POSITION_ID");
        builder.setFetchTimeout(3); //拉取超时时间：3s
        builder.setAppTitle("搭桥大作战"); //设置app name
        builder.setAppDesc("娱乐休闲首选游戏"); //设置app desc
        //设置深度调起地址
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12",  "test"));
        /**
         * 设置开屏方向
         * ActivityInfo.SCREEN_ORIENTATION_PORTRAIT(1) 竖屏 0 横屏
         */
        builder.setSplashOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Results arrive at adListener: onADPresent, onNoAD, onADClicked or onADDismissed.
     */
    protected void loadAd(Activity activity,SplashAdListener adListener){
        vivoSplashAd = new VivoSplashAd(activity, adListener, builder.build());
        vivoSplashAd.loadAd();
    }


    private SplashAdListener mSplashAdListener = new SplashAdListener() {
        /**
         * 广告消失
         **/
        @Override
        public void onADDismissed() {
            Log.d(TAG, "onADDismissed 广告消失");
            // After a click, next does nothing, and onResume handles the jump instead.
            next();
        }

        /**
         * 请求广告失败
         **/
        @Override
        public void onNoAD(AdError error) {
            Log.d(TAG, "onNoAD:" + error.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            // With no ad, close it and step the gate. The jump happens now if onResume has
            // already armed it; otherwise this call arms it and onResume jumps.
            toNextActivity();
        }

        /**
         * 广告展示成功
         **/
        @Override
        public void onADPresent() {
            Log.d(TAG, "onADPresent 广告展示成功");
        }

        /**
         * 广告被点击
         **/
        @Override
        public void onADClicked() {
            Log.d(TAG, "onADClicked 广告被点击");
            clicked = true;
            // If another screen pauses this one within 200 ms, the task skips the jump; because
            // clicked is set, onResume jumps when the user returns.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!paused) {
                        toNextActivity();
                    }
                }
            },200);
        }
    };



    /**
     * This is a two-step gate. The first call to toNextActivity only arms it, and the next call
     * launches MainActivity. Pausing disarms it and resuming arms it, so the jump happens only
     * while the splash is in front; a call that armed it while the splash was not in front jumps
     * on resume.
     */
    private boolean mCanJump = false;

    /**
     * A dismissal after a click is left to onResume.
     */
    private void next(){
        if(!clicked){
            toNextActivity();
        }
    }

    /**
     * Example: the ad is dismissed while the splash is in front. onResume has already set
     * mCanJump, so this first call launches MainActivity at once.
     */
    private void toNextActivity(){
        if(mCanJump){
            startActivity(new Intent(BaseSplashActivity.this, MainActivity.class));
            finish();
        }else{
            mCanJump = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                ret = true;
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }


    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Disarms the gate, so nothing launches while another screen is in front.
        mCanJump = false;
        Log.d(TAG,"onPause......");
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Example: onNoAD arrives while paused, so armed is true; on resume the test passes and
        // the screen jumps. With no click and nothing armed, resume only arms the gate.
        boolean armed = mCanJump;
        mCanJump = true;

        Log.d(TAG,"开屏onResume-clicked："+clicked);
        Log.d(TAG,"开屏onResume-mCanJump："+mCanJump);
        // mCanJump was just set to true, so the outcome depends only on clicked or armed.
        if((clicked || armed) && mCanJump){
            toNextActivity();
        }

        Log.d(TAG,"onResume......");
    }

    @Override
    protected void onDestroy() {
        if(vivoSplashAd != null){
            finish();
        }
        super.onDestroy();
        Log.d(TAG,"onDestroy......");
    }

    @Override
    public boolean needStatistics(boolean isStart) {
        if(isStart){
            return mStartedCount < 1;
        }else {
            return mStartedCount < 2;
        }
    }
}
