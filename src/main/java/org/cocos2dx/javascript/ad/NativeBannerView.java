/*
 * Shows a native banner whose title, description, image and button are filled here, placed
 * vertically from a y value sent by the script side. JavaCreateAd inflates the banner layout once,
 * hidden, stores its child views and keeps an extra button height. JavaNativeAdShow stores the y
 * and starts a load, and the listener keeps the first response and calls showAd, which positions,
 * fills and reveals the layout. A failed load, a click or JavaNativeAdHide hides it again. init
 * must run first to set the static instance, and JavaCreateAd must run before show or hide, since
 * both use the views it finds.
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

public class NativeBannerView extends SDKClass {
    private static final String TAG = NativeBannerView.class.getSimpleName() + "_JS";

    AppActivity appActivity;
    static NativeBannerView nativeAdView;
    /**
     * Extra pixels added to the button height in showAd; set by JavaCreateAd.
     */
    private int addHeight = 0;
    /**
     * Height of the attached banner layout in dp; showAd also uses it to offset the translation.
     */
    private int adBaseHeight = 165;  //广告区域高度 dp
    private int btnBaseHeight = 165;  //按钮高度

    private RelativeLayout mNativeContainerLayout;
    private VivoNativeAdContainer adView;
    private TextView title;
    private TextView desc;
    private ImageView adImg;
    private Button adBtn;
    private NativeResponse mNativeResponse;
    private VivoNativeAd mVivoNativeAd;
    private float movePosY;

    @Override
    public void init(Context context) {
        super.init(context);
        Log.i(TAG, "init: 开始初始化Banner原生广告啦");
        appActivity = (AppActivity) context;
        nativeAdView = this;
    }

    //显示广告
    public static void JavaNativeAdShow(float cocos_y){
        // Stored before the load so that showAd can position the banner when the result arrives.
        nativeAdView.movePosY = cocos_y;
        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeAdParams.Builder build = new NativeAdParams.Builder(Constant.NATIVE_BANNER_POSITION_ID);

                // Each call creates a new loader that reports to mNativeAdListener.
                nativeAdView.mVivoNativeAd = new VivoNativeAd(nativeAdView.appActivity, build.build(), nativeAdView.mNativeAdListener);
                if (nativeAdView.mVivoNativeAd != null) {
                    Log.i(TAG, "JavaNativeAdShow: 显示原生广告 cocos_y: " + nativeAdView.movePosY );
                    nativeAdView.mVivoNativeAd.loadAd();
                }
            }
        });
    }

    //隐藏广告
    public static void JavaNativeAdHide(){
        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "JavaNativeAdHide: 隐藏原生广告");
                // Needs the layout from creatorAd, since mNativeContainerLayout is null before
                // that.
                nativeAdView.mNativeContainerLayout.setVisibility(View.GONE);
            }
        });
    }

    //创建广告节点
    public static void JavaCreateAd(int height){
        Log.i(TAG, "JavaCreateAd: 初始化 获得节点...");
        // The height is in pixels and only takes effect when showAd sets the button height.
        nativeAdView.addHeight = height;
        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: （1） 创建");
                nativeAdView.creatorAd();
            }
        });
    }

    /**
     * Attaches the banner layout centred in the content, full width and adBaseHeight dp tall, then
     * hides it and looks up the child views that showAd fills.
     */
    public  void creatorAd(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View bottomBar = LayoutInflater.from(appActivity).inflate(R.layout.activity_native_banner,  null);   //注意父节点原大小和最大值
                int height = dp2px(appActivity, adBaseHeight);
                FrameLayout.LayoutParams param =  new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,  height);
                param.gravity = Gravity.CENTER;
                appActivity.addContentView(bottomBar, param);
                adView = (VivoNativeAdContainer) appActivity.findViewById(R.id.vivo_layout_banner);
                mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.native_ad_banner);
                mNativeContainerLayout.setVisibility(View.GONE);

                title = (TextView) adView.findViewById(R.id.title_banner);
                desc = (TextView) adView.findViewById(R.id.desc_banner);
                adImg = (ImageView) adView.findViewById(R.id.img_banner);
                adBtn = (Button) adView.findViewById(R.id.click_btn_banner);
                Log.i(TAG, "CreateAd: 初始化节点完成" + (title == null));
            }
        });
    }

    public static int dp2px(Context context, float dpValue){
        return  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    //原生广告代码
    private NativeAdListener mNativeAdListener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> list) {
            Log.i(TAG, "onADLoaded: 广告加载完成：" + list.size() );
            // Only the first response is used; an empty list or a null first entry shows nothing.
            if (list == null || list.size() <= 0 || list.get(0) == null) {
                Log.i(TAG, "NOADReturn 返回广告列表为空");
            } else {
                nativeAdView.mNativeResponse = list.get(0);
                Log.i(TAG, "onADLoaded: 广告返回" + nativeAdView.mNativeResponse.getMaterialMode() + "  " + nativeAdView.mNativeResponse.getImgUrl());
                // A response with material mode 4 is stored but not displayed, and the banner
                // keeps its current visibility.
                if (mNativeResponse.getMaterialMode() == 4) {
                    return;
                }
                nativeAdView.showAd();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            Log.i(TAG, "广告加载失败 onNoAD:" + adError );
            // Hiding here also needs creatorAd to have run.
            JavaNativeAdHide();  //不显示广告
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.i(TAG, "广告被点击了！");
            JavaNativeAdHide();
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {

        }
    };

    private void showAd() {
        FrameLayout contentFrame = (FrameLayout) appActivity.findViewById(R.id.content_banner);
        contentFrame.measure(0, 0);
        //计算坐标
        float cocos_pos_y = 0;  //1334为基准
        int height = dp2px(appActivity, adBaseHeight);
        if (appActivity.getResources().getDisplayMetrics().widthPixels < 750){
            cocos_pos_y = movePosY * (1334.0f / appActivity.getResources().getDisplayMetrics().heightPixels) * (750.0f /appActivity.getResources().getDisplayMetrics().widthPixels);
        } else {
            cocos_pos_y = movePosY *  (2 - 1334.0f / appActivity.getResources().getDisplayMetrics().heightPixels);
        }
        // Adds half the banner height with integer division: at density 3, 495/2 is 247, so the
        // 1080x2160 example moves by about 385.2.
        mNativeContainerLayout.setTranslationY(cocos_pos_y + height/2);
        Log.i(TAG, "showAd: 移动广告位置：" + cocos_pos_y + "  " + height/2 + "  " + mNativeContainerLayout.getTranslationY());

        // A null title or description becomes empty text.
        title.setText(mNativeResponse.getTitle() == null ? "" : mNativeResponse.getTitle());
        desc.setText(mNativeResponse.getDesc() == null ? "" : mNativeResponse.getDesc());
        Log.i(TAG, "showAd: 设置标题与描述" + title.getText() + "  " + desc.getText() );
        // Prefers the first image URL, then the icon URL; if neither exists, no load starts and
        // adImg keeps what it showed before.
        String loadUrl = "";
        if (mNativeResponse.getImgUrl() != null && mNativeResponse.getImgUrl().size() > 0) {
            loadUrl = mNativeResponse.getImgUrl().get(0);
        } else if (mNativeResponse.getIconUrl() != null && mNativeResponse.getIconUrl().length() > 0) {
            loadUrl = mNativeResponse.getIconUrl();
        }
        if (!"".equals(loadUrl))  loadImage(loadUrl, adImg);

        // The button height is in pixels: at density 3, 165 dp gives 495, and an addHeight of 30
        // makes it 525.
        adBtn.getLayoutParams().height = dp2px(appActivity, btnBaseHeight) + addHeight;

        // Registers the filled container and the button with the response before the layout is
        // made visible.
        mNativeResponse.registerView(adView, null, adBtn);

        mNativeContainerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Picasso loads the URL asynchronously into the given view.
     */
    private void loadImage(String url, ImageView imgView) {
        Log.i(TAG, "loadImage: 加载图片 " + url );
        Picasso.with(appActivity).load(url).into(imgView);
    }

}
