/*
 * Loads a native ad through the ad SDK and renders it from app layouts into a vertical
 * LinearLayout placed at the bottom of MainActivity.adViewContainer. createNativeAD(true) starts a
 * load. The listener keeps the first response, replaces the previous wrapper with a new one, and
 * picks a renderer by material mode: video, large image or tiny image, while group and unknown
 * modes only log. Each renderer inflates a layout, fills the title, images and ad mark, adds the
 * view to the wrapper and registers it with the response. State sits in static fields shared
 * across calls, and createNativeAD(false) detaches the last stored adView.
 */
package adsutils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chot.dqdzzapp.vivo.R;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import demo.JSBridge;
import demo.MainActivity;

import java.util.List;

public class NativeAdImpl {
    private final static String TAG = "NativeAdImpl";
    //添加变量唯一静态实例化对象
    private static NativeAdImpl instance = null;

    private static MainActivity activity;

    /**
     * The last rendered ad view, which createNativeAD(false) removes. The tiny and video renderers
     * set it, and each load clears it.
     */
    private static VivoNativeAdContainer adView;

    /**
     * Decides whether the large-image install button is passed to registerView; it starts true.
     */
    private static boolean isRegister = true;

    /**
     * Set true on video loads; showVideo starts playback right after registering only when it is
     * set.
     */
    private static boolean isAuto;

    private static VivoNativeAd mVivoNativeAd;

    /**
     * Video view from the current video layout, started when isAuto is set.
     */
    private static NativeVideoView videoView;

    /**
     * First response of the latest load; every renderer reads its title, images, type and mode
     * from here.
     */
    private static NativeResponse mNativeResponse;

    /**
     * Wrapper added to the shared ad container on each load; renderers append their views to it.
     */
    private static LinearLayout mllContent;




    /**
     * One listener serves every load. It renders on success and only logs on no-ad and on clicks.
     */
    private NativeAdListener mNativeAdListener = new NativeAdListener() {

        @Override
        public void onADLoaded(List<NativeResponse> list) {
            // Guards against a null list, an empty list or a null first entry. Only the first
            // response is used, and any others are ignored.
            if (list != null && list.size()>0&&list.get(0) != null) {
                mNativeResponse = list.get(0);

                // The old wrapper is emptied and taken out of the container, then a new wrapper is
                // added on every load.
                if (mllContent != null) {
                    mllContent.removeAllViews();
                    MainActivity.adViewContainer.removeView(mllContent);
                }

                // The wrapper is vertical with bottom gravity, so the ad view sits at the bottom
                // of a full-size layer.
                mllContent = new LinearLayout(activity);
                mllContent.setOrientation(LinearLayout.VERTICAL);
                mllContent.setGravity(Gravity.BOTTOM);

                // 广告view放在mllContent这一层布局中，再添加到广告容器
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                MainActivity.adViewContainer.addView(mllContent, contentParams);
                // adView held the last ad's view, which went with the old wrapper.
                adView = null;
                // Material mode routing: 4 is video and 2 is large image. 1 and -1 are only
                // logged, leaving the wrapper empty. Any other value goes to the tiny image, e.g.
                // mode 3 reaches showTinyImageAd.
                if (mNativeResponse.getMaterialMode() == 4) {
                    Log.d(TAG, "原生插屏：MODE_VIDEO");
                    // isAuto must be set before showVideo, which reads it to decide whether to
                    // start playback.
                    isAuto = true;
                    showVideo();
                } else if (mNativeResponse.getMaterialMode() == -1) {
                    Log.d(TAG, "原生插屏：MODE_UNKNOW");
                } else if (mNativeResponse.getMaterialMode() == 1) {
                    Log.d(TAG, "原生插屏：MODE_GROUP");
                } else if (mNativeResponse.getMaterialMode() == 2) {
                    Log.d(TAG, "原生插屏：MODE_LARGE");
                    showLargeImageAd();
                } else {
                    showTinyImageAd();
                    Log.d(TAG, "原生插屏：showTinyImageAd");
                }

            } else {
                Log.i(TAG, "NOADReturn");
                Log.d(TAG, "原生插屏：返回广告列表为空");
            }
        }

        // A failed request is only logged; unlike the banner and interstitial classes, nothing is
        // sent to JS.
        @Override
        public void onNoAD(AdError error) {
            //请求广告失败
            Log.d(TAG, "原生广告："+error.getErrorCode() + "\t" + error.getErrorMsg());
        }

        @Override
        public void onClick(NativeResponse response) {
            //广告被点击回调
            Log.d(TAG, "原生广告：广告被点击了");
        }
    };

    public static MainActivity getActivity() {
        return activity;
    }

    public static void setActivity(MainActivity activity) {
        NativeAdImpl.activity = activity;
    }

    /**
     * The constructor writes the static activity, so it is shared by every instance.
     */
    public NativeAdImpl(MainActivity activity) {
        setActivity(activity);
    }

    //添加静态获取实例化对象，给JS调用主类方法的代理对象赋值
    public static NativeAdImpl getInstance() {
        if (instance == null) {
            instance = new NativeAdImpl(JSBridge.mMainActivity);
            Log.d(TAG,"activity："+instance);
        }
        // The game screen may have been recreated since the instance was built.
        setActivity(JSBridge.mMainActivity);
        return instance;
    }




    /**
     * isShow true显示广告,false隐藏
     */
    public void createNativeAD(boolean isShow){
        // true starts a new load. false detaches adView, the view the last load showed.
        try {
                if(isShow){
                    // Each show builds a new native ad with the same listener, replacing the
                    // previous one in the static field.
                    NativeAdParams.Builder builder = new NativeAdParams.Builder("YOUR_NATIVE_POSITION_ID");
                    mVivoNativeAd = new VivoNativeAd(activity, builder.build(), mNativeAdListener);
                    mVivoNativeAd.loadAd();
                }else {
                    //隐藏广告
                    if(mVivoNativeAd!=null&&adView!=null){
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        Log.d(TAG, "原生隐藏："+parent);
                        if(parent!=null){
                            parent.removeView(adView);
                        }
                    }
                }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*****************************大图广告**************************/

    private void showLargeImageAd() {
        // Inflated with no parent; the view gets its parent only when it is added to mllContent
        // below.
        adView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_large_image, null);
        final ImageView ivImage = adView.findViewById(R.id.iv_image);
        ImageView ivIcon = adView.findViewById(R.id.iv_icon);
        LinearLayout llAppInfo = adView.findViewById(R.id.ll_app_info);
        TextView tvAppTitle = adView.findViewById(R.id.tv_app_title);
        Button btninstall = adView.findViewById(R.id.btn_install);

        // 只有应用类广告才使用app title
        TextView tvTitle = adView.findViewById(R.id.tv_title);

        // 这里是为了计算长图的高度动态添加
        adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout, so the height is set only once.
                // Below API 16 the older removal method is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int width = mNativeResponse.getImgDimensions()[0];
                int height = mNativeResponse.getImgDimensions()[1];
                // Scales the image to the measured width while keeping its aspect ratio. Example:
                // a measured width of 1080 with a 1280x720 image gives 1080 / 1280 * 720 = 607.5,
                // rounded to 608.
                int imageHeight = Math.round((float) ivImage.getMeasuredWidth() / width * height);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                params.height = imageHeight;
                ivImage.setLayoutParams(params);

                // The image loads only after its height is fixed, and only when the URL list is
                // non-empty.
                if (!mNativeResponse.getImgUrl().isEmpty()) {
                    Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                }
            }
        });

        if (!TextUtils.isEmpty(mNativeResponse.getIconUrl())) {
            Picasso.with(activity).load(mNativeResponse.getIconUrl()).into(ivIcon);
        }

        // Type 1 shows the plain title and hides the app info row. Other types show the app title
        // instead; type 8 hides the install button, and the rest style it by app status.
        if (mNativeResponse.getAdType() == 1) {
            llAppInfo.setVisibility(View.GONE);
            tvTitle.setText(mNativeResponse.getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
            tvAppTitle.setText(mNativeResponse.getTitle());
            if (mNativeResponse.getAdType() == 8) {
                // 快应用类广告没有下载按钮

                btninstall.setVisibility(View.GONE);
            } else {
                setButton(btninstall);
            }
        }

        renderAdLogoAndTag(adView);
        mllContent.addView(adView);
        // isRegister decides whether the install button is passed to registerView along with the
        // container.
        if (isRegister) {
            mNativeResponse.registerView(adView, null, btninstall);
        } else {
            mNativeResponse.registerView(adView, null, null);
        }
    }

    /**
     * App status 0 gets the install background, 1 the open background, and any other value the
     * detail background.
     */
    private void setButton(Button btninstall) {
        switch (mNativeResponse.getAPPStatus()) {
            case 0:
                btninstall.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_install_btn));
                break;
            case 1:
                btninstall.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_open_btn));
                break;
            default:
                btninstall.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_detail_btn));
                break;
        }
    }

    private void renderAdLogoAndTag(View adView) {
        ImageView ivAdMarkLogo = adView.findViewById(R.id.iv_ad_mark_logo);
        TextView tvAdMarkText = adView.findViewById(R.id.tv_ad_mark_text);

        // 依次尝试图标、图标链接、文字来展示广告标识
        if (mNativeResponse.getAdLogo() != null) {
            // 1. 直接加载图标
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            ivAdMarkLogo.setImageBitmap(mNativeResponse.getAdLogo());
        } else if (!TextUtils.isEmpty(mNativeResponse.getAdMarkUrl())) {
            // 2. 加载代码位下发的图标
            ivAdMarkLogo.setVisibility(View.VISIBLE);
            tvAdMarkText.setVisibility(View.GONE);
            Picasso.with(activity).load(mNativeResponse.getAdMarkUrl()).into(ivAdMarkLogo);
        } else {
            // 3. 展示文字
            String renderText = "广告";
            if (!TextUtils.isEmpty(mNativeResponse.getAdMarkText())) {
                renderText = mNativeResponse.getAdMarkText();
            } else if (!TextUtils.isEmpty(mNativeResponse.getAdTag())) {
                renderText = mNativeResponse.getAdTag();
            }

            tvAdMarkText.setVisibility(View.VISIBLE);
            ivAdMarkLogo.setVisibility(View.GONE);
            tvAdMarkText.setText(renderText);
        }

    }

    /*****************************小图广告**************************/
    private void showTinyImageAd() {
        // Unlike the large renderer, the tiny image loads at once from the first URL with no
        // height adjustment.
        VivoNativeAdContainer tinyAdView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_tiny_image, null);
        final ImageView ivImage = tinyAdView.findViewById(R.id.iv_image);
        TextView tvTitle = tinyAdView.findViewById(R.id.tv_title);

        Picasso.with(activity).load(mNativeResponse.getImgUrl().get(0)).into(ivImage);
        tvTitle.setText(mNativeResponse.getTitle());

        renderAdLogoAndTag(tinyAdView);
        mllContent.addView(tinyAdView);
        // Storing the view in adView is what lets createNativeAD(false) remove it later.
        adView = tinyAdView;
        mNativeResponse.registerView(tinyAdView, null, null);
    }

    private void showVideo() {
        VivoNativeAdContainer videoAdView = (VivoNativeAdContainer) LayoutInflater.from(activity).inflate(R.layout.layout_stream_video, null);
        // Kept in the static field so playback can be started below.
        videoView = videoAdView.findViewById(R.id.nvv_video);

        Button btninstall = videoAdView.findViewById(R.id.btn_install);
        TextView tvTitle = videoAdView.findViewById(R.id.tv_title);
        // 视频广告不需要设置setButton
        tvTitle.setText(mNativeResponse.getTitle());

        renderAdLogoAndTag(videoAdView);
        mllContent.addView(videoAdView);
        adView = videoAdView;
        // The video view is also passed to registerView, and the install button is passed every
        // time, unlike in the large renderer.
        mNativeResponse.registerView(videoAdView, null, btninstall, videoView);
        // The listener sets isAuto to true before every video render, so playback starts right
        // after registering.
        if(isAuto){
            videoView.start();
        }

        // Media events are only logged; none of them reaches JS.
        videoView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.v(TAG, "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                Log.v(TAG, "onVideoPause");
            }

            @Override
            public void onVideoPlay() {
                Log.v(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoError(final VivoAdError adError) {
                Log.v(TAG, "onVideoError");
            }

            @Override
            public void onVideoCompletion() {
                Log.v(TAG, "onVideoCompletion");
            }
        });
    }
}
