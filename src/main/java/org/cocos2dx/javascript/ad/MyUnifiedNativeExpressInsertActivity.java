/*
 * Shows a template native interstitial ad through static entry points that all reach the single
 * instance stored by init. JavaCreator inflates a full-screen overlay once and keeps its outer
 * layout, hidden, and the inner frame the ad goes into. JavaShowNativeExpressInsertAd picks the
 * next position id in rotation and starts a load. On success, expressListener puts the returned
 * view into that frame and reveals the overlay. Hiding, a click on the ad or the close button, and
 * a failed load all clear the frame, and a failure also calls
 * UnifiedInterstitialActivity.JavaInterstitialShow; init must run before any static method, and
 * JavaCreator before the first load result arrives.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.flyee.jnpgc.vivo.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.javascript.util.Constant;

public class MyUnifiedNativeExpressInsertActivity extends SDKClass implements View.OnClickListener{
    private static final String TAG = MyUnifiedNativeExpressInsertActivity.class.getSimpleName() + "_JS";
    /**
     * Set true by mediaListener when a video plays and false when it pauses.
     */
    private boolean isPlaying = false;
    /**
     * Last view handed over by onAdReady; hide, onDestroy and the next onAdReady destroy it and
     * empty container.
     */
    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private RelativeLayout mNativeContainerLayout;
    private FrameLayout container;
    private boolean containerError = false;  //模板化广告的容器渲染失败

    private float movePosY;

    private int adBaseHeight = 350;  //广告区域高度 dp
    private int adOffset = 20;

    private String pos_id = null;

    /**
     * Index of the next position id to use; it is advanced after each show request and wrapped
     * back to 0 once it reaches the list size.
     */
    private int curIndex = 0;
    AppActivity appActivity;
    /**
     * Single instance through which every static entry point reaches the fields; it is null until
     * init runs, so a static call before that throws NullPointerException.
     */
    public static MyUnifiedNativeExpressInsertActivity myUnifiedNativeExpressInsertActivity;

    /**
     * The context passed in must be an AppActivity, or the cast throws ClassCastException.
     */
    @Override
    public void init(Context context) {
        Log.i(TAG, "init: 初始化NativeExpressInsert广告1");
        appActivity = (AppActivity) context;
        myUnifiedNativeExpressInsertActivity = this;
    }

    /**
     * Posts creator to the UI thread because it inflates and attaches views.
     */
    public static void JavaCreator(){
        Log.i(TAG, "JavaCreator: 1111");
        myUnifiedNativeExpressInsertActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myUnifiedNativeExpressInsertActivity.creator();
            }
        });
    }

    /**
     * Converts dp to pixels with the display density and truncates; at density 3, 350 dp gives
     * 1050.
     */
    public static int dp2px(Context context, float dpValue){
        return  (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Attaches the overlay layout at full size and keeps references to its outer layout, hidden
     * until an ad is ready, and to the frame that receives the ad view.
     */
    public void creator(){
        Log.i(TAG, "creator: " +" 111");
        View bottomBar = LayoutInflater.from(appActivity).inflate(R.layout.activity_native_express_insert_my,  null);
        FrameLayout.LayoutParams param =  new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,  FrameLayout.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        appActivity.addContentView(bottomBar, param);

        mNativeContainerLayout = (RelativeLayout) appActivity.findViewById(R.id.native_express_insert_layout);
        mNativeContainerLayout.setVisibility(View.GONE);

        container = (FrameLayout) appActivity.findViewById(R.id.fl_container_2_insert);

        // The close button goes through the static hide, so it takes the same path as a hide
        // request from the script side.
        Button closeBtn = (Button) appActivity.findViewById(R.id.close_btn_express_insert);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JavaHideNativeExpressAd();
            }
        });
    }

    /**
     * Rotates through the configured position ids: with three ids, successive calls use indexes 0,
     * 1, 2, 0 and so on. The list must not be empty, since get(0) on an empty list throws.
     */
    public static void JavaShowNativeExpressInsertAd(){
        Log.i(TAG, "JavaShowNativeExpressInsertAd: 调用模板化插屏广告  ");

        if (myUnifiedNativeExpressInsertActivity.curIndex >= Constant.NATIVE_EXPRESS_INSERT_POSITION_ID.size())
            myUnifiedNativeExpressInsertActivity.curIndex = 0;
        myUnifiedNativeExpressInsertActivity.pos_id = Constant.NATIVE_EXPRESS_INSERT_POSITION_ID.get(myUnifiedNativeExpressInsertActivity.curIndex);
        myUnifiedNativeExpressInsertActivity.curIndex++;

        Log.i(TAG, "JavaShowNativeExpressInsertAd: 调用模板化插屏广告  id："+myUnifiedNativeExpressInsertActivity.pos_id);

        // The ad width is the screen width in dp, so 1080 px at density 3 gives 360; a height of
        // -1 leaves the height open.
        int width = px2dip(myUnifiedNativeExpressInsertActivity.appActivity, getScreenWidth(myUnifiedNativeExpressInsertActivity.appActivity));

        AdParams.Builder builder = new AdParams.Builder(myUnifiedNativeExpressInsertActivity.pos_id);
        builder.setNativeExpressWidth(width);  //宽度匹配屏幕
        builder.setNativeExpressHegiht(-1);  //不限制高度
        // Each call replaces the previous ad reference with a new one, and its results arrive at
        // expressListener.
        myUnifiedNativeExpressInsertActivity.nativeExpressAd = new UnifiedVivoNativeExpressAd(myUnifiedNativeExpressInsertActivity.appActivity, builder.build(), myUnifiedNativeExpressInsertActivity.expressListener);
        myUnifiedNativeExpressInsertActivity.nativeExpressAd.setMediaListener(myUnifiedNativeExpressInsertActivity.mediaListener);
        myUnifiedNativeExpressInsertActivity.nativeExpressAd.loadAd();

    }

    /**
     * Hides the overlay on the UI thread. If an ad view was ever delivered, it also destroys that
     * view and empties the frame, but it keeps the overlay attached for the next load. Both null
     * checks let this run before creator or before any ad is ready.
     */
    public static void JavaHideNativeExpressAd(){
        myUnifiedNativeExpressInsertActivity.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "JavaHideNativeExpressAd: 隐藏模板化插屏广告");
                if (null != myUnifiedNativeExpressInsertActivity.mNativeContainerLayout){
                    myUnifiedNativeExpressInsertActivity.mNativeContainerLayout.setVisibility(View.GONE);
                }
                if (null != myUnifiedNativeExpressInsertActivity.nativeExpressView){
                    myUnifiedNativeExpressInsertActivity.nativeExpressView.destroy();
                    myUnifiedNativeExpressInsertActivity.container.removeAllViews();
                }
            }
        });
    }

    /**
     * Receives the load results for nativeExpressAd and drives what the overlay shows.
     */
    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
            // 此回调用于通知该广告素材加载成功
            Log.i(TAG, "onAdReady................");
            // A null view leaves the overlay hidden.
            if (null != vivoNativeExpressView){
                if (null != nativeExpressView){
                    nativeExpressView.destroy();
                }
                nativeExpressView = vivoNativeExpressView;
                FrameLayout contentFrame = (FrameLayout) appActivity.findViewById(R.id.fl_container_my_insert);
                contentFrame.measure(0, 0);

                Log.i(TAG, "onAdReady: "
                        +"宽："+ appActivity.getResources().getDisplayMetrics().widthPixels
                        +" 高："+ appActivity.getResources().getDisplayMetrics().heightPixels
                        + " desity："+appActivity.getResources().getDisplayMetrics().density
                        + " densityApi:" + appActivity.getResources().getDisplayMetrics().densityDpi
                );

                // Clearing first keeps only one ad view in the frame; the view fills the frame's
                // width and sizes its own height.
                container.removeAllViews();
                container.addView(vivoNativeExpressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                //显示
                mNativeContainerLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdShow................");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClose................");
            // Only empties the frame and leaves the overlay's visibility as it is.
            container.removeAllViews();
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.i(TAG, "onAdClick................");
            // A click on the ad hides the overlay.
            JavaHideNativeExpressAd();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed................显示官方插屏 " + vivoAdError.toString() );
            // Hides whatever is shown, then falls back to
            // UnifiedInterstitialActivity.JavaInterstitialShow.
            JavaHideNativeExpressAd();
            UnifiedInterstitialActivity.JavaInterstitialShow();
        }
    };


    /**
     * Tracks video play state in isPlaying; the other callbacks only log.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            isPlaying = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            isPlaying = true;
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoCached() {

        }
    };

    /**
     * Reads the default display's width in pixels through WindowManager.
     */
    public static int getScreenWidth(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Converts pixels to dp and rounds to the nearest whole number: 1080 px at density 3.0 gives
     * 360.5, which becomes 360.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * When the host is destroyed, releases the delivered ad view and empties the frame.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != nativeExpressView) {
            nativeExpressView.destroy();
            container.removeAllViews();
        }
    }


}
