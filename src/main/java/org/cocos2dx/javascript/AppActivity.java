/*
 * The game's launcher activity. It creates every ad class that the script calls, initialises each
 * with this activity (the express form sets the content view, the others lay their overlays over
 * it later) and forwards onDestroy to them.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import org.cocos2dx.javascript.ad.MyUnifiedNativeExpressInsertActivity;
import org.cocos2dx.javascript.ad.NativeBannerView;
import org.cocos2dx.javascript.ad.NativeGetItemView;
import org.cocos2dx.javascript.ad.NativeIconView;
import org.cocos2dx.javascript.ad.NativeMiniGameView;
import org.cocos2dx.javascript.ad.NativeOtherView;
import org.cocos2dx.javascript.ad.UnifiedFloatIconActivity;
import org.cocos2dx.javascript.ad.UnifiedInterstitialActivity;
import org.cocos2dx.javascript.ad.UnifiedNativeExpressActivity;
import org.cocos2dx.javascript.service.SDKClass;

import java.util.Arrays;
import java.util.List;

public class AppActivity extends Activity {

    private static final String TAG = "AppActivity";

    private final List<SDKClass> sdkClasses = Arrays.asList(new UnifiedNativeExpressActivity(),
            new MyUnifiedNativeExpressInsertActivity(), new UnifiedInterstitialActivity(),
            new UnifiedFloatIconActivity(), new NativeBannerView(), new NativeGetItemView(),
            new NativeIconView(), new NativeMiniGameView(), new NativeOtherView());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (SDKClass sdkClass : sdkClasses) {
            Log.i(TAG, "onCreate: init " + sdkClass.getClass().getSimpleName());
            sdkClass.init(this);
        }
        // The native overlays place their ads by translation, beyond the frames they are added in.
        ((ViewGroup) findViewById(android.R.id.content)).setClipChildren(false);
    }

    @Override
    protected void onDestroy() {
        for (SDKClass sdkClass : sdkClasses) {
            sdkClass.onDestroy();
        }
        super.onDestroy();
    }
}
