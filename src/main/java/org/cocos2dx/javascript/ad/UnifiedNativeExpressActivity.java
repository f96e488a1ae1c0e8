/*
 * Loads a native express ad into a container, with an optional width and height taken from text
 * fields, and toggles its video between pause and resume. init replaces the activity's content
 * with the layout, links the auto-size checkboxes to the size fields, and sets this class as the
 * click handler for the load and video-controller buttons. The load button destroys any current ad
 * view, parses the sizes and requests an ad. The express listener then puts the returned view into
 * the container. onDestroy releases the last ad view.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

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

public class UnifiedNativeExpressActivity extends SDKClass implements View.OnClickListener {

    private static final String TAG = "UnifiedNativeExpressActivity";


    private EditText widthEdt;
    private EditText heightEdt;
    private CheckBox autoWidthCkb;
    private CheckBox autoHeightCkb;
    private Spinner videoPolicySpn;
    /**
     * The controller button reads this flag to choose between pause and resume.
     */
    private boolean isPlaying = false;

    /**
     * These flags mirror the checkboxes. When a flag is true, onClick leaves that dimension to the
     * ad SDK.
     */
    private boolean autoWidth;
    private boolean autoHeight;
    private int videoPolicy;
    private String positionId = Constant.NATIVE_EXPRESS_POSITION_ID;
    private FrameLayout container;
    /**
     * This is set only in onAdReady. The controller button and the destroy paths use it.
     */
    private VivoNativeExpressView nativeExpressView;
    private UnifiedVivoNativeExpressAd nativeExpressAd;

    AppActivity appActivity;

    private boolean containerError = false;

    @Override
    public void init(Context act) {
        appActivity = (AppActivity) act;
        // setContentView replaces the whole content view, so the lookups below only work after
        // this call.
        appActivity.setContentView(R.layout.activity_native_express);

        container = (FrameLayout) appActivity.findViewById(R.id.fl_container);
        widthEdt = (EditText) appActivity.findViewById(R.id.edt_width);
        heightEdt = (EditText) appActivity.findViewById(R.id.edt_height);
        autoWidthCkb = (CheckBox) appActivity.findViewById(R.id.ckb_autoWidth);
        autoHeightCkb = (CheckBox) appActivity.findViewById(R.id.ckb_autoHeight);
        videoPolicySpn = (Spinner) appActivity.findViewById(R.id.spn_videoPolicy);
        autoWidthCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                autoWidth = isChecked;
                // A checked box disables its text field, and onClick ignores that field's value.
                widthEdt.setEnabled(!isChecked);
            }
        });


        autoHeightCkb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                autoHeight = isChecked;
                heightEdt.setEnabled(!isChecked);
            }
        });
        appActivity.findViewById(R.id.btn_load).setOnClickListener(this);
        appActivity.findViewById(R.id.btn_videoController).setOnClickListener(this);

    }
    public void hideSoftInput(Activity context) {
        // When no view has focus, or the focused view is not attached to a window, there is no
        // keyboard to hide and nothing happens.
        if (context.getCurrentFocus() != null && context.getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private UnifiedVivoNativeExpressAdListener expressListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdReady................");
            // A null view is ignored and the current one is kept.
            if (adView != null) {
                if (nativeExpressView != null) {
                    nativeExpressView.destroy();
                }
                nativeExpressView = adView;
                // The container is cleared first so that it holds at most one ad view.
                container.removeAllViews();
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        public void onAdClick(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdShow(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdShow................");
        }

        @Override
        public void onAdClose(VivoNativeExpressView adView) {
            Log.i(TAG, "onAdClose................");
            // Closing only empties the container, and nativeExpressView still points at the closed
            // view until the next load destroys it.
            container.removeAllViews();
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.i(TAG, "onAdFailed................" + vivoAdError.toString());
        }
    };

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
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i(TAG, "onVideoError:" + vivoAdError.getCode() + "  " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.i(TAG, "onVideoCompletion................");
        }

        @Override
        public void onVideoCached() {

        }
    };


    @Override
    public void onClick(View view) {
        // Both fields lose focus before any button is handled.
        widthEdt.clearFocus();
        heightEdt.clearFocus();
        if(view.getId() == R.id.btn_load){
            // The previous ad view is destroyed before a new request so that only one stays alive.
            if (nativeExpressView != null) {
                nativeExpressView.destroy();
                container.removeAllViews();
            }
            hideSoftInput(appActivity);
            // Text that does not parse becomes 0. For example, "" or "12a" gives 0, and that size
            // is then not set.
            int width = parseInt(widthEdt.getText().toString());
            int height = parseInt(heightEdt.getText().toString());
            videoPolicy = videoPolicySpn.getSelectedItemPosition();
            AdParams.Builder builder = new AdParams.Builder(positionId);
            builder.setVideoPolicy(videoPolicy);
            // A size is applied only when auto is off and the value is positive. For example,
            // "320" sets width 320, while "0" or "-5" leaves the SDK default.
            if (!autoWidth && width > 0) {
                builder.setNativeExpressWidth(width);
            }
            if (!autoHeight && height > 0) {
                builder.setNativeExpressHegiht(height);
            }
            // Each load builds a new ad object with the shared listener, which fills the container
            // when the ad is ready.
            nativeExpressAd = new UnifiedVivoNativeExpressAd(appActivity, builder.build(), expressListener);
            nativeExpressAd.setMediaListener(mediaListener);
            nativeExpressAd.loadAd();

        }else if(view.getId() == R.id.btn_videoController){
            if (nativeExpressView != null) {
                // This does nothing until an ad view exists.
                if (isPlaying) {
                    nativeExpressView.pause();
                } else {
                    nativeExpressView.resume();
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        // The superclass runs first, and then the current ad view is destroyed and removed from
        // the container.
        super.onDestroy();
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            container.removeAllViews();
        }
    }
    /**
     * Integer.parseInt throws NumberFormatException for null, empty, non-numeric or out-of-range
     * text. For example, "3000000000" is past the int range, so this returns 0.
     */
    private int parseInt(String param) {
        int intParam = 0;
        try {
            intParam = Integer.parseInt(param);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return intParam;
    }


}
