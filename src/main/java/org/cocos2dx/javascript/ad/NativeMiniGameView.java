/*
 * Shows a vivo native ad in a layout added over the game activity, driven by static calls. init
 * must run first: it stores the activity and makes this instance the static singleton that every
 * static method uses. JavaCreateAd inflates the layout and keeps hidden widget references.
 * JavaNativeAdShow records a position and starts a load, whose listener passes the first response
 * to showAd to place, fill, register and reveal the container. A load failure or a click hides it
 * again.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class NativeMiniGameView extends SDKClass {
    private static final String TAG = NativeMiniGameView.class.getSimpleName() + "_JS";
    /**
     * Raw position from JavaNativeAdShow; showAd scales it only once an ad arrives.
     */
    private float movePosY;
    AppActivity appActivity;
    //单例模式
    static NativeMiniGameView nativeAdView;


    private VivoNativeAdContainer adView;
    private VivoNativeAd mVivoNativeAd;
    /**
     * Null until the creatorAd runnable runs, so hiding or showing before JavaCreateAd throws a
     * NullPointerException.
     */
    private RelativeLayout mNativeContainerLayout;

    private TextView title;
    private TextView desc;
    private Button adBtn;
    private ImageView adImg;

    private int addHeight = 0;
    /**
     * Both values are in dp: adBaseHeight sizes the added layout and the offset in showAd, and
     * btnBaseHeight sizes the button.
     */
    private int adBaseHeight = 165,btnBaseHeight = 165;


    private NativeResponse mNativeResponse;


    //设置广告请求监听回调
    private NativeAdListener mNativeAdListener = new NativeAdListener() {

        //返回的广告列表
        @Override
        public void onADLoaded(List<NativeResponse> adList) {
            Log.i(TAG, "onADLoaded: 广告加载完成："+adList.size());
            // Only the first entry is used; an empty list leaves the previous response and views
            // unchanged.
            if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                nativeAdView.mNativeResponse = adList.get(0);

                Log.i(TAG, "onADLoaded: 广告返回"+nativeAdView.mNativeResponse.getMaterialMode()+"  "+nativeAdView.mNativeResponse.getImgUrl());

                // For material mode 4 this listener never calls showAd.
                if (mNativeResponse.getMaterialMode() != 4) {
                    //素材类型不为 4 时手动显示
                    nativeAdView.showAd();
                }

            } else {
                Log.i(TAG, "NOADReturn 返回广告列表为空");
            }
        }

        //广告加载失败
        @Override
        public void onNoAD(AdError adError) {
            // Hiding here also removes an ad left visible from an earlier load.
            Log.i(TAG, "广告加载失败 onNoAD:" + adError);
            //隐藏广告
            JavaNativeAdHide();
        }

        //广告曝光成功回调
        @Override
        public void onAdShow(NativeResponse nativeResponse) {
        }

        //广告被点击回调
        @Override
        public void onClick(NativeResponse nativeResponse) {
            Log.i(TAG, "广告被点击了！");
            //隐藏广告
            JavaNativeAdHide();

        }
    };


    @Override
    public void init(Context activity) {
        super.init(activity);
        Log.i(TAG, "init: 开始初始化MiniGame原生广告啦");
        // The context must be an AppActivity or the cast throws; the latest initialised instance
        // becomes the one all static methods use.
        appActivity = (AppActivity) activity;
        nativeAdView = this;
    }

    public static void JavaNativeAdShow(float cocos_y) {

        // Stored before posting so showAd finds it when the asynchronous load completes.
        nativeAdView.movePosY = cocos_y;

        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final NativeAdParams.Builder builder =
                        new NativeAdParams.Builder(Constant.NATIVE_MINIGAME_POSITION_ID);

                // Every call builds a fresh VivoNativeAd, replacing the previous one.
                nativeAdView.mVivoNativeAd = new VivoNativeAd(nativeAdView.appActivity, builder.build(),
                        nativeAdView.mNativeAdListener);


                if(nativeAdView.mVivoNativeAd != null){
                    Log.i(TAG, "JavaNativeAdShow: 显示原生广告 cocos_y: "+nativeAdView.movePosY);
                    nativeAdView.mVivoNativeAd.loadAd();//加载广告
                }
            }
        });
    }

    /**
     * Only hides the root; widgets and the last response are kept for the next load.
     */
    public static void JavaNativeAdHide() {

        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "JavaNativeAdHide: 隐藏原生广告");

                //隐藏广告
                nativeAdView.mNativeContainerLayout.setVisibility(View.GONE);

            }
        });

    }

    public static void JavaCreateAd(int addHeight) {

        Log.i(TAG, "JavaCreateAd: 初始化 获得节点...");
        nativeAdView.addHeight = addHeight;


        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: （1） 创建");
                //创建广告
                nativeAdView.creatorAd();

            }
        });


    }

    public void creatorAd() {

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Inflated without a parent, so size and placement come from the params below;
                // each call adds another copy.
                View vnAdLayout = LayoutInflater.from(appActivity).inflate(R.layout.activity_native_minigame, null);

                //1.设置高度
                int adHeight = dp2px(appActivity,adBaseHeight);
                // Full width, adBaseHeight dp tall, centred: at density 3.0, 165 dp is 495 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,adHeight);
                params.gravity = Gravity.CENTER;
                appActivity.addContentView(vnAdLayout, params);

                // 标识广告视图容器
                nativeAdView.adView = (VivoNativeAdContainer) appActivity.findViewById(R.id.vivo_layout_minigame);
                // 广告根布局
                nativeAdView.mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.native_ad_minigame);
                // 默认隐藏广告
                nativeAdView.mNativeContainerLayout.setVisibility(View.GONE);
                // 初始化广告视图
                nativeAdView.title = (TextView) nativeAdView.adView.findViewById(R.id.title_minigame);
                nativeAdView.desc = (TextView) nativeAdView.adView.findViewById(R.id.desc_minigame);
                nativeAdView.adImg = (ImageView) nativeAdView.adView.findViewById(R.id.img_minigame);
                nativeAdView.adBtn = (Button) nativeAdView.adView.findViewById(R.id.click_btn_minigame);


                Log.i(TAG, "CreateAd: 初始化节点完成" + (nativeAdView.title == null));
            }
        });


    }

    private void showAd() {

        FrameLayout adFrameLayout = (FrameLayout) appActivity.findViewById(R.id.content_minigame);
        adFrameLayout.measure(0, 0);

        float cocos_y = 0;
        // Widths under 750 px scale by height and width ratios, wider screens by a height-only
        // factor.
        float view_w = appActivity.getResources().getDisplayMetrics().widthPixels;
        if(view_w <750){
            // Example: 720 × 1280, movePosY 100 gives 100 × 1.0422 × 1.0417 ≈ 108.6.
            cocos_y = movePosY * (1334.0F / appActivity.getResources().getDisplayMetrics().heightPixels) * (750/view_w);
        }else{
            // Example: height 2340 gives 2 − 0.5701 = 1.4299, so 100 becomes about 143.0.
            float tmproat_y = 2.0F-(1334.0F / appActivity.getResources().getDisplayMetrics().heightPixels);
            cocos_y = movePosY * tmproat_y;
        }

        int adOffset = dp2px(appActivity,adBaseHeight);
        adOffset = adOffset/2;

        // Half the layout height is added after integer division: 495 / 2 = 247, so 108.6 becomes
        // 355.6 px.
        mNativeContainerLayout.setTranslationY(cocos_y+adOffset);


        Log.i(TAG, "showAd: 移动广告位置："+cocos_y+"  "+adOffset+"  "+mNativeContainerLayout.getTranslationY());


        String txtTitle = mNativeResponse.getTitle();
        // Null text is written as empty, clearing what an earlier ad showed.
        this.title.setText(txtTitle == null ? "" : txtTitle);
        String txtDesc = mNativeResponse.getDesc();
        this.desc.setText(txtDesc == null ? "" : txtDesc);

        Log.i(TAG, "showAd: 设置标题与描述"+this.title.getText()+"  "+this.desc.getText());

        // 加载广告图片
        String imgUrl = "";
        // The first image URL wins; the icon URL is used only when the image list is null or
        // empty.
        if (mNativeResponse.getImgUrl() != null && mNativeResponse.getImgUrl().size() > 0) {
            imgUrl = mNativeResponse.getImgUrl().get(0);
        } else if (mNativeResponse.getIconUrl() != null && mNativeResponse.getIconUrl().length() > 0) {
            imgUrl = mNativeResponse.getIconUrl();
        }
        if (!"".equals(imgUrl)) {
            loadImage(imgUrl, this.adImg);
        }

        ViewGroup.LayoutParams layoutParams = this.adBtn.getLayoutParams();
        // Params are changed in place: 495 px at density 3.0 plus the pixels passed to
        // JavaCreateAd. registerView then receives the container and button before the container
        // becomes visible.
        layoutParams.height = dp2px(appActivity,btnBaseHeight) + addHeight;

        //注册广告视图以响应点击事件
        mNativeResponse.registerView(this.adView, null, this.adBtn);
        //显示广告
        mNativeContainerLayout.setVisibility(View.VISIBLE);


    }

    private void loadImage(String url, ImageView imageView) {
        Log.i(TAG, "loadImage: 加载图片 "+url);
        Picasso.with(appActivity).load(url).into(imageView);
    }


    /**
     * applyDimension multiplies by display density and the cast truncates: 165 dp at density 2.75
     * is 453.75, returned as 453.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }


}
