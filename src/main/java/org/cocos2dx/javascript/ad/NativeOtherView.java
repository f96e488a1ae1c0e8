/*
 * Places a vivo native ad in a layout laid over the game activity, controlled through static
 * methods. init has to run first, since it saves the activity and sets the static singleton that
 * every static call goes through. JavaCreateAd inflates the layout and stores its widgets, hidden.
 * JavaNativeAdShow saves a position and loads an ad, and the listener hands the first response to
 * showAd, which positions the container, fills it, registers it and shows it. A failed load or a
 * click hides it again.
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

public class NativeOtherView extends SDKClass {

    private static final String TAG = NativeOtherView.class.getSimpleName() + "_JS";
    /**
     * Unscaled position from the latest JavaNativeAdShow call; showAd converts it only when an ad
     * is delivered.
     */
    private float movePosY;
    AppActivity appActivity;
    //单例模式
    static NativeOtherView nativeAdView;

    private VivoNativeAdContainer adView;
    private VivoNativeAd mVivoNativeAd;
    /**
     * Stays null until the creatorAd runnable has run, so calling show or hide before JavaCreateAd
     * throws a NullPointerException.
     */
    private RelativeLayout mNativeContainerLayout;

    private TextView title;
    private TextView desc;
    private Button adBtn;
    private ImageView adImg;

    private int addHeight = 0;
    /**
     * Both values are dp: adBaseHeight gives the added layout height and the offset in showAd, and
     * btnBaseHeight gives the button height.
     */
    private int adBaseHeight = 165,btnBaseHeight = 165;


    private NativeResponse mNativeResponse;


    //设置广告请求监听回调
    private NativeAdListener mNativeAdListener = new NativeAdListener() {

        //返回的广告列表
        @Override
        public void onADLoaded(List<NativeResponse> adList) {
            Log.i(TAG, "onADLoaded: 广告加载完成："+adList.size());
            // Only the first response is kept; an empty list leaves the earlier response and the
            // views untouched.
            if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                nativeAdView.mNativeResponse = adList.get(0);

                Log.i(TAG, "onADLoaded: 广告返回"+nativeAdView.mNativeResponse.getMaterialMode()+"  "+nativeAdView.mNativeResponse.getImgUrl());

                // When the material mode is 4, showAd is not called from here.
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
            // Any failure hides the container, including an ad still shown from an earlier load.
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
        Log.i(TAG, "init: 开始初始化other原生广告啦");
        // A context that is not an AppActivity makes the cast throw; the instance initialised last
        // is the one all static methods use.
        appActivity = (AppActivity) activity;
        nativeAdView = this;

    }


    public static void JavaNativeAdShow(float cocos_y) {
        // Saved before posting so the value is ready when the load later reaches showAd.
        nativeAdView.movePosY = cocos_y;

        nativeAdView.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final NativeAdParams.Builder builder =
                        new NativeAdParams.Builder(Constant.NATIVE_OTHER_POSITION_ID);

                // A new VivoNativeAd is built on every call and replaces the earlier one.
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
     * Just hides the root layout; the widgets and last response remain for reuse.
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
                // Inflated with no parent, so its size and placement come from the params below;
                // repeated calls add more copies.
                View vnAdLayout = LayoutInflater.from(appActivity).inflate(R.layout.activity_native_other, null);

                //1.设置高度
                int adHeight = dp2px(appActivity,adBaseHeight);
                // Full width and adBaseHeight dp high, centred; at density 2.0, 165 dp is 330 px.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,adHeight);
                params.gravity = Gravity.CENTER;
                appActivity.addContentView(vnAdLayout, params);

                // 标识广告视图容器
                nativeAdView.adView = (VivoNativeAdContainer) appActivity.findViewById(R.id.vivo_layout_other);
                // 广告根布局
                nativeAdView.mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.native_ad_other);
                // 默认隐藏广告
                nativeAdView.mNativeContainerLayout.setVisibility(View.GONE);
                // 初始化广告视图
                nativeAdView.title = (TextView) nativeAdView.adView.findViewById(R.id.title_other);
                nativeAdView.desc = (TextView) nativeAdView.adView.findViewById(R.id.desc_other);
                nativeAdView.adImg = (ImageView) nativeAdView.adView.findViewById(R.id.img_other);
                nativeAdView.adBtn = (Button) nativeAdView.adView.findViewById(R.id.click_btn_other);


                Log.i(TAG, "CreateAd: 初始化节点完成" + (nativeAdView.title == null));
            }
        });


    }

    private void showAd() {

        FrameLayout adFrameLayout = (FrameLayout) appActivity.findViewById(R.id.content_other);
        adFrameLayout.measure(0, 0);

        float cocos_y = 0;
        // Screens narrower than 750 px use both a height and a width ratio; wider ones use a
        // single height factor.
        float view_w = appActivity.getResources().getDisplayMetrics().widthPixels;
        if(view_w <750){
            // Example: 540 × 960, movePosY 50 gives 50 × 1.3896 × 1.3889 ≈ 96.5.
            cocos_y = movePosY * (1334.0F / appActivity.getResources().getDisplayMetrics().heightPixels) * (750/view_w);
        }else{
            // Example: height 1920 gives 2 − 0.6948 = 1.3052, so 50 becomes about 65.3.
            float tmproat_y = 2.0F-(1334.0F / appActivity.getResources().getDisplayMetrics().heightPixels);
            cocos_y = movePosY * tmproat_y;
        }

        int adOffset = dp2px(appActivity,adBaseHeight);
        adOffset = adOffset/2;

        // Half the layout height is added with integer division: 330 / 2 = 165, so 96.5 becomes
        // 261.5 px.
        mNativeContainerLayout.setTranslationY(cocos_y+adOffset);


        Log.i(TAG, "showAd: 移动广告位置："+cocos_y+"  "+adOffset+"  "+mNativeContainerLayout.getTranslationY());


        String txtTitle = mNativeResponse.getTitle();
        // A null title or description is set as empty text, so nothing from an earlier ad remains.
        this.title.setText(txtTitle == null ? "" : txtTitle);
        String txtDesc = mNativeResponse.getDesc();
        this.desc.setText(txtDesc == null ? "" : txtDesc);

        Log.i(TAG, "showAd: 设置标题与描述"+this.title.getText()+"  "+this.desc.getText());

        // 加载广告图片
        String imgUrl = "";
        // The first image URL is preferred; the icon URL is used only when the image list is null
        // or empty.
        if (mNativeResponse.getImgUrl() != null && mNativeResponse.getImgUrl().size() > 0) {
            imgUrl = mNativeResponse.getImgUrl().get(0);
        } else if (mNativeResponse.getIconUrl() != null && mNativeResponse.getIconUrl().length() > 0) {
            imgUrl = mNativeResponse.getIconUrl();
        }
        if (!"".equals(imgUrl)) {
            loadImage(imgUrl, this.adImg);
        }

        ViewGroup.LayoutParams layoutParams = this.adBtn.getLayoutParams();
        // The params object is edited in place: 330 px at density 2.0 plus the pixels given to
        // JavaCreateAd. The response then registers the container and button before the container
        // is shown.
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
     * applyDimension scales dp by display density and the cast drops the fraction: 165 dp at
     * density 1.5 is 247.5, returned as 247.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
