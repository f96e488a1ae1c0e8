/*
 * Shows a floating icon ad at the position of one of three anchor image views in an overlay
 * layout. The static entry points reach the instance stored by init and post the view work to the
 * UI thread. JavaCreator must run first, because creator adds the overlay that holds the anchors.
 * loadAd then reads the chosen anchor's position and requests an ad, and the listener shows it
 * there once it is ready. The listener's show, close and failure callbacks keep isShowing current,
 * and together with type it stops a repeated request for the icon already on screen.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.flyee.jnpgc.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.javascript.util.Constant;

public class UnifiedFloatIconActivity extends SDKClass implements View.OnClickListener {

    private static final String TAG = UnifiedFloatIconActivity.class.getSimpleName()+"_JS";
    /**
     * Each loadAd destroys this and replaces it with a new ad object, and JavaHideFloatIcon
     * destroys it and sets it back to null.
     */
    private UnifiedVivoFloatIconAd unifiedVivoFloaticonAd = null;
    private RelativeLayout mNativeContainerLayout = null;
    /**
     * loadAd writes these from the anchor view, and onAdReady reads them and truncates them to int
     * pixels. An unknown type leaves the previous values, which start at 0.
     */
    private float pos_x = 0;
    private float pos_y = 0;

    /**
     * The anchor views are looked up on first use and cached, so later loads skip findViewById.
     */
    private ImageView left_center = null;
    private ImageView right_center = null;
    private ImageView right_bottom = null;

    AppActivity appActivity;
    //引用
    public static UnifiedFloatIconActivity unifiedFloatIconActivity = null;

    //是否正在显示广告
    private boolean isShowing = false;
    //最后显示的广告类型
    private int type = 0;

    @Override
    public void init(Context context) {
        Log.i(TAG, "init: 初始化UnifiedFloatIconActivity广告1");
        // The context must be an AppActivity, or this cast throws ClassCastException.
        appActivity = (AppActivity) context;
        // Every static entry point dereferences this reference, so init has to run before any of
        // them is called.
        unifiedFloatIconActivity = this;
    }

    public static void JavaCreator() {
        Log.i(TAG, "JavaCreator: 1111");
        unifiedFloatIconActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // creator inflates and adds views, so it is posted to the UI thread instead of
                // running on the calling thread.
                unifiedFloatIconActivity.creator();
            }
        });
    }

    public static void JavaShowFloatIcon(final int type) {

        Log.i(TAG, "JavaShowFloatIcon: " + type);

        // 如果正在显示该广告，则不处理
        if (type == unifiedFloatIconActivity.type
            && unifiedFloatIconActivity.isShowing) {
            Log.i(TAG, "JavaShowFloatIcon: 该广告正在显示中");
            return;
        }

        //记录最后一次显示的广告
        unifiedFloatIconActivity.type = type;

        unifiedFloatIconActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unifiedFloatIconActivity.loadAd();
            }
        });
    }

    public void loadAd(){

        if (1 == type) {
            if (left_center == null) {
                // The lookup only finds the anchor after creator has added the overlay layout, and
                // looks in that layout, since the native icon's layout uses the same id.
                left_center = (ImageView) mNativeContainerLayout.findViewById(R.id.img_icon_left);
            }
            // getX and getY give the view's position inside its parent, including any translation.
            pos_x = left_center.getX();
            pos_y = left_center.getY();
        } else if (2 == type) {
            if (right_center == null) {
                right_center = (ImageView) appActivity.findViewById(R.id.img_icon_right_center);
            }
            pos_x = right_center.getX();
            pos_y = right_center.getY();
        } else if (3 == type) {
            if (right_bottom == null) {
                right_bottom = (ImageView) appActivity.findViewById(R.id.img_icon_right_bottom);
            }
            pos_x = right_bottom.getX();
            pos_y = right_bottom.getY();
        }

        Log.i(TAG, "JavaShowFloatIcon: " + pos_x + "    " + pos_y);

        AdParams adParams = new AdParams.Builder(Constant.UNIFIED_FLOAT_ICON_POSITION_ID).build(); //广告位置，这里传入浮窗的广告id
        // Each call destroys the previous ad and builds a new one that uses the shared listener,
        // and the listener shows whichever ad this field holds at that moment.
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
        }
        unifiedVivoFloaticonAd = new UnifiedVivoFloatIconAd(appActivity, adParams, floaticonListener);
        unifiedVivoFloaticonAd.loadAd();
    }

    //取消广告
    public static void JavaHideFloatIcon(){
        Log.i(TAG, "JavaHideFloatIcon: ");
        // This is cleared at once on the calling thread, so a show request made right after a hide
        // is not suppressed, even before destroy runs.
        unifiedFloatIconActivity.isShowing = false;
        unifiedFloatIconActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated hides harmless, because the second one finds the
                // field already cleared.
                if (unifiedFloatIconActivity.unifiedVivoFloaticonAd != null) {
                    Log.i(TAG, "JavaHideFloatIcon: 销毁icon");
                    unifiedFloatIconActivity.unifiedVivoFloaticonAd.destroy();
                    unifiedFloatIconActivity.unifiedVivoFloaticonAd = null;
                }
            }
        });
    }

    public void creator() {
        Log.i(TAG, "creator:  111");
        LayoutInflater inflater = LayoutInflater.from(appActivity);
        // The view is inflated with no parent, and addContentView then attaches it with the layout
        // params below.
        View view = inflater.inflate(R.layout.activity_float_icon, null);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        //添加资源
        appActivity.addContentView(view, layoutParams);

        // addContentView adds the overlay above the existing content, so this finds the container
        // that the inflated layout added.
        mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.ad_float_icon);
        mNativeContainerLayout.setVisibility(View.VISIBLE);

    }

    //创建广告监听器
    private UnifiedVivoFloatIconAdListener floaticonListener =new UnifiedVivoFloatIconAdListener() {

        // 广告加载完成，数据准备好，可以发起展示
        @Override
        public void onAdReady() {
            Log.i(TAG, "onAdReady then show");
            // The ad is shown only after loading has finished, at the anchor position captured in
            // loadAd.
            unifiedVivoFloaticonAd.showAd(appActivity,(int)pos_x,(int)pos_y);
        }

        //广告展示失败|广告请求失败
        @Override
        public void onAdFailed(@NonNull VivoAdError adError) {
            Log.i(TAG, "onAdFailed:" + adError.toString());
            // A failed request or a failed display clears isShowing, so the same type can be
            // requested again.
            isShowing = false;
        }

        //广告展示
        @Override
        public void onAdShow() {
            Log.i(TAG, "onAdShow");
            isShowing = true;
        }

        //广告被点击
        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        //广告被关闭，不可见
        @Override
        public void onAdClose() {
            Log.i(TAG, "onAdClose");
            // A close also clears the flag, so the same type can be shown again.
            isShowing = false;
        }
    };

    @Override
    public void onClick(View v) {

    }
}
