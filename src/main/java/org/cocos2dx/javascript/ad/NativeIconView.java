/*
 * Shows one vivo native icon ad as an overlay on the game activity, driven by static calls from
 * the script side. init stores the activity and this instance in the static nativeAdView.
 * JavaCreateAd inflates the icon layout, which starts out hidden. JavaNativeAdShow records a
 * vertical position and starts a load, and the listener keeps the first response and calls showAd.
 * showAd positions the container, loads the image, registers the views and shows them, while a
 * failed load or a click hides it. init must run first and JavaCreateAd before any show or hide,
 * because everything goes through nativeAdView.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyee.jnpgc.vivo.R;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.javascript.util.Constant;

public class NativeIconView extends SDKClass {
    /**
     * Set by init; the static methods and the listener read and write all state through this one
     * instance.
     */
    static NativeIconView nativeAdView;
    private static final String TAG = NativeIconView.class.getSimpleName() + "_JS";
    /**
     * Vertical position given to JavaNativeAdShow, read by showAd only after the load succeeds.
     */
    private float movePosY;
    AppActivity appActivity;
    private RelativeLayout mNativeContainerLayout;
    private VivoNativeAd mVivoNativeAd;
    private NativeResponse mNativeResponse;
    private VivoNativeAdContainer adView;
    private Button adBtn;
    private TextView title;
    private ImageView adImg;
    private TextView desc;
    private int addHeight = 0;

    /**
     * Heights in dp for dp2px; adBaseHeight is the container height, and half of it is the base
     * downward shift.
     */
    private int adBaseHeight = 165;
    private int btnBaseHeight = 165;

    private NativeAdListener mNativeAdListener = new NativeAdListener() {

        @Override
        public void onADLoaded(List<NativeResponse> list) {
            Log.i(TAG, "onADLoaded: 广告加载完成：" + (list == null ? 0 : list.size()));
            // Only the first response is used; an empty list or a null first entry leaves the old
            // response and the current visibility as they were.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                Log.i(TAG, "NOADReturn 返回广告列表为空");
                return;
            }

            nativeAdView.mNativeResponse = list.get(0);

            Log.i(TAG, "onADLoaded: 广告返回"+nativeAdView.mNativeResponse.getMaterialMode() + "  " + nativeAdView.mNativeResponse.getImgUrl());
            // A response with material mode 4 is stored but never displayed.
            if (mNativeResponse.getMaterialMode() != 4) {
                nativeAdView.showAd();
            }
        }

        @Override
        public void onNoAD(AdError error) {
            Log.i(TAG, "广告加载失败 onNoAD:" + error);
            // Hiding relies on the container created by creatorAd, so a failure before
            // JavaCreateAd cannot hide anything.
            nativeAdView.JavaNativeAdHide();
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.i(TAG, "广告被点击了！");

            nativeAdView.JavaNativeAdHide();
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
        }
    };

    @Override
    public void init(Context context) {
        super.init(context);
        Log.i(TAG, "init: 开始初始化Icon原生广告啦");
        this.appActivity = (AppActivity) context;
        nativeAdView = this;
    }

    /**
     * Creates a new VivoNativeAd on every call, and its result comes back through
     * mNativeAdListener rather than being returned.
     */
    public static void JavaNativeAdShow(final float cocos_y) {
        nativeAdView.movePosY = cocos_y;

        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeAdParams.Builder nativeAdParamsBuilder = new NativeAdParams.Builder(Constant.NATIVE_ICON_POSITION_ID);
                nativeAdView.mVivoNativeAd = new VivoNativeAd(nativeAdView.appActivity, nativeAdParamsBuilder.build(),
                        nativeAdView.mNativeAdListener);

                if (nativeAdView.mVivoNativeAd != null) {
                    Log.i(TAG, "JavaNativeAdShow: 显示原生广告 cocos_y: " + nativeAdView.movePosY);
                    nativeAdView.mVivoNativeAd.loadAd();
                }

            }
        });


    }

    /**
     * Uses GONE rather than removing the views, so the same layout can be shown again after a
     * later load.
     */
    public static void JavaNativeAdHide() {
        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "JavaNativeAdHide: 隐藏原生广告");
                nativeAdView.mNativeContainerLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores addHeight on the instance and then builds the views on the UI thread.
     */
    public static void JavaCreateAd(final int addHeight){
        Log.i(TAG, "JavaCreateAd: 初始化 获得节点...");
        nativeAdView.addHeight = addHeight;
        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: （1） 创建");
                nativeAdView.creatorAd();
            }
        });
    }

    /**
     * Every call inflates and adds another copy of the layout over the activity's content, so it
     * should run only once.
     */
    public void creatorAd(){
        this.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(appActivity);
                View view = inflater.inflate(R.layout.activity_native_icon, null);
                // dp to pixels, e.g. 165 dp at density 3.0 gives 495 px.
                int adHeight = dp2px(appActivity, adBaseHeight);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        adHeight);
                // Centred in the content frame, so showAd's translation is measured from the
                // middle of the screen.
                params.gravity = Gravity.CENTER;
                appActivity.addContentView(view, params);

                adView = (VivoNativeAdContainer) appActivity.findViewById(R.id.vivo_layout_icon);

                mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.native_ad_icon);
                // Hidden until showAd has a loaded ad to put in it.
                mNativeContainerLayout.setVisibility(View.GONE);

                title = (TextView) adView.findViewById(R.id.title_icon);
                desc = (TextView) adView.findViewById(R.id.desc_icon);
                adImg = (ImageView) adView.findViewById(R.id.img_icon_left);
                adBtn = (Button) adView.findViewById(R.id.click_btn_icon);
                Log.i(TAG, "CreateAd: 初始化节点完成" + (title == null));
            }
        });
    }

    private void showAd() {
        ((FrameLayout) appActivity.findViewById(R.id.content_icon)).measure(0, 0);
        float offsetY = 0;
        // Narrow screens scale by height and width, e.g. width 720, height 1280, movePosY 100:
        // 1334/1280*100 = 104.22, times 750/720 gives about 108.56.
        if (appActivity.getResources().getDisplayMetrics().widthPixels < 750){
            offsetY = ((float)1334 / (float)appActivity.getResources().getDisplayMetrics().heightPixels * movePosY) //调整至与高分辨率一致，然后调整到当前手机相同比例
                    * ((float)750 / (float)appActivity.getResources().getDisplayMetrics().widthPixels); //调整至小分辨率
        }else {
            // Example with width 1080, height 2340, movePosY 100: heightScale = 0.570, so offsetY
            // = (2 - 0.570) * 100 = 143.0.
            float heightScale = (float)1334 / (float)appActivity.getResources().getDisplayMetrics().heightPixels; //高度缩放值
            offsetY = (2-heightScale) * movePosY; //调整至当前分辨率
        }

        int adHeight = dp2px(appActivity, adBaseHeight);
        // adHeight / 2 truncates, e.g. 495 / 2 = 247, so an offset of 143.0 moves the container
        // 390 px down.
        mNativeContainerLayout.setTranslationY(adHeight / 2 + offsetY);
        Log.i(TAG, "showAd: 移动广告位置：" + offsetY + "  " + adHeight / 2 + "  " + mNativeContainerLayout.getTranslationY());

        String imgUrl = "";
        // The first image URL is preferred and the icon URL is the fallback; with neither, no
        // image is requested and the view keeps its previous picture.
        if (mNativeResponse.getImgUrl() != null && mNativeResponse.getImgUrl().size() > 0) {
            imgUrl = mNativeResponse.getImgUrl().get(0);
        } else if (mNativeResponse.getIconUrl() != null && mNativeResponse.getIconUrl().length() > 0) {
            imgUrl = mNativeResponse.getIconUrl();
        }

        if (!"".equals(imgUrl)) {
            loadImage(imgUrl, adImg);
        }

        // Binds the container and the button to this response, so taps end up in the listener's
        // onClick.
        mNativeResponse.registerView(adView, null, adBtn);

        // Made visible only after positioning, the image request and registration are all done.
        mNativeContainerLayout.setVisibility(View.VISIBLE);
    }

    private void loadImage(String imageUrl, ImageView adImage) {
        Log.i(TAG, "loadImage: 加载图片 " + imageUrl);
        // Picasso loads the image and sets it later, so the container may show briefly without a
        // picture.
        Picasso.with(appActivity).load(imageUrl).into(adImage);
    }

    /**
     * The cast truncates, e.g. 165 dp at density 2.75 is 453.75, which becomes 453.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
