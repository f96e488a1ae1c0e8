/*
 * Shows one vivo native ad as an overlay on the game activity, driven by static calls from the
 * script side. init stores the activity and this instance in the static nativeAdView. JavaCreateAd
 * records an extra button height and inflates the hidden layout. JavaNativeAdShow records a
 * vertical position and starts a load, and the listener keeps the first response and calls showAd.
 * showAd positions the container, fills title, description and image, sizes the button and makes
 * it visible, while a failed load or a click hides it again. Every static entry point goes through
 * nativeAdView, so init must run first and JavaCreateAd before any show or hide.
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

public class NativeGetItemView extends SDKClass {
    /**
     * Set by init; the static methods and the listener reach all state through it, so a later init
     * replaces the instance they act on.
     */
    static NativeGetItemView nativeAdView;
    private static final String TAG = NativeGetItemView.class.getSimpleName() + "_JS";
    /**
     * Script-side vertical position saved by JavaNativeAdShow and only read later in showAd, once
     * the ad has loaded.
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
    /**
     * Extra pixels added to the button height in showAd; stored by JavaCreateAd before the views
     * exist.
     */
    private int addHeight = 0;

    /**
     * Heights in dp, converted with dp2px; adBaseHeight sets the container height, and half of it
     * is also the base downward shift.
     */
    private int adBaseHeight = 165;
    private int btnBaseHeight = 165;

    private NativeAdListener mNativeAdListener = new NativeAdListener() {

        @Override
        public void onADLoaded(List<NativeResponse> list) {
            Log.i(TAG, "onADLoaded: 广告加载完成：" + (list == null ? 0 : list.size()));
            // Only the first response is used; an empty list or a null first entry leaves the
            // previous response and the current visibility untouched.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                Log.i(TAG, "NOADReturn 返回广告列表为空");
                return;
            }

            nativeAdView.mNativeResponse = list.get(0);
            // A response with material mode 4 is kept in the field but never shown.
            if (mNativeResponse.getMaterialMode() != 4) {
                nativeAdView.showAd();
            }
        }

        @Override
        public void onNoAD(AdError error) {
            Log.i(TAG, "广告加载失败 onNoAD:" + error);
            // Hiding needs the container built by creatorAd, so a failure before JavaCreateAd has
            // run cannot hide anything.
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
        this.appActivity = (AppActivity) context;
        nativeAdView = this;

        Log.i(TAG, "init: 开始初始化getitem原生广告啦");
    }

    /**
     * Each call builds a new VivoNativeAd and starts a fresh load; the result arrives later
     * through mNativeAdListener, not as a return value.
     */
    public static void JavaNativeAdShow(final float cocos_y) {
        nativeAdView.movePosY = cocos_y;

        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeAdParams.Builder nativeAdParamsBuilder = new NativeAdParams.Builder(Constant.NATIVE_GETITEM_POSITION_ID);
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
     * GONE keeps the inflated views, so a later load can show them again without calling
     * JavaCreateAd.
     */
    public static void JavaNativeAdHide() {
        Log.i(TAG, "JavaNativeAdHide: 隐藏原生广告");
        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeAdView.mNativeContainerLayout.setVisibility(View.GONE);
            }
        });
    }

    public static void JavaCreateAd(final int addHeight){
        Log.i(TAG, "JavaCreateAd: 初始化 获得节点...");
        // Stored before posting so the value is in place when showAd sizes the button.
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
     * Each call inflates the layout and adds another copy over the activity's content, so it is
     * meant to run once.
     */
    public void creatorAd(){
        this.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LayoutInflater inflater = LayoutInflater.from(appActivity);
                View view = inflater.inflate(R.layout.activity_native_getitem, null);
                // dp to pixels, e.g. 165 dp at density 3.0 gives 495 px.
                int adHeight = dp2px(appActivity, adBaseHeight);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        adHeight);
                // Centred in the content frame, so the translation in showAd moves it from the
                // middle of the screen.
                params.gravity = Gravity.CENTER;
                appActivity.addContentView(view, params);

                adView = (VivoNativeAdContainer) appActivity.findViewById(R.id.vivo_layout_getitem);

                mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.native_ad_getitem);
                // Stays hidden until showAd has filled it with a loaded ad.
                mNativeContainerLayout.setVisibility(View.GONE);

                title = (TextView) adView.findViewById(R.id.title_getitem);
                desc = (TextView) adView.findViewById(R.id.desc_getitem);
                adImg = (ImageView) adView.findViewById(R.id.img_getitem);
                adBtn = (Button) adView.findViewById(R.id.click_btn_getitem);
                Log.i(TAG, "CreateAd: 初始化节点完成" + (title == null));
            }
        });
    }

    private void showAd() {
        ((FrameLayout) appActivity.findViewById(R.id.content_getitem)).measure(0, 0);
        float offsetY = 0;
        // Narrow screens scale by both height and width, e.g. width 720, height 1280, movePosY
        // 100: 1334/1280*100 = 104.22, times 750/720 gives about 108.56.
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
        // adHeight / 2 is integer division, e.g. 495 / 2 = 247, so an offset of 108.56 shifts the
        // container 355.56 px down.
        mNativeContainerLayout.setTranslationY(adHeight / 2 + offsetY);
        Log.i(TAG, "showAd: 移动广告位置：" + offsetY + "  " + adHeight / 2 + "  " + mNativeContainerLayout.getTranslationY());

        // Null text from the response becomes an empty string, so the views always get a non-null
        // value.
        String title = mNativeResponse.getTitle() == null ? "" : mNativeResponse.getTitle();
        String desc = mNativeResponse.getDesc() == null ? "" : mNativeResponse.getDesc();
        this.title.setText(title);
        this.desc.setText(desc);
        Log.i(TAG, "showAd: 设置标题与描述" + this.title.getText() + "  " + this.desc.getText());

        String imgUrl = "";
        // The first image URL is preferred and the icon URL is the fallback; with neither, no load
        // starts and the view keeps whatever image it had.
        if (mNativeResponse.getImgUrl() != null && mNativeResponse.getImgUrl().size() > 0) {
            imgUrl = mNativeResponse.getImgUrl().get(0);
        } else if (mNativeResponse.getIconUrl() != null && mNativeResponse.getIconUrl().length() > 0) {
            imgUrl = mNativeResponse.getIconUrl();
        }

        if (!"".equals(imgUrl)) {
            loadImage(imgUrl, adImg);
        }


        int btnHeight = dp2px(appActivity, btnBaseHeight);
        // The existing layout params are edited in place, e.g. 495 px at density 3.0 plus an
        // addHeight of 60 gives 555 px.
        adBtn.getLayoutParams().height = btnHeight + addHeight;

        // Ties the filled container and the button to this response, so clicks reach the
        // listener's onClick.
        mNativeResponse.registerView(adView, null, adBtn);

        // Shown only after position, text, image request and button size are all set.
        mNativeContainerLayout.setVisibility(View.VISIBLE);
    }

    private void loadImage(String imageUrl, ImageView adImage) {
        Log.i(TAG, "loadImage: 加载图片 " + imageUrl);
        // Picasso fetches the image and sets it on the view later, so the ad can appear before its
        // picture does.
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
