/*
 * On doInit the activity stores itself in JSBridge.mMainActivity and makes a new RelativeLayout
 * its whole content view, kept in the static adViewContainer; each new instance replaces both
 * statics.
 */
package demo;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The game screen. It hands itself to JSBridge and holds the full-screen container that banner
 * and native ads are added to.
 */
public class MainActivity extends BaseActivity {

    // 广告的容器
    public static ViewGroup adViewContainer;

    @Override
    protected void doInit() {
        JSBridge.mMainActivity = this;
        adViewContainer = new RelativeLayout(this);
        setContentView(adViewContainer);
    }
}
