/*
 * The start example, run by the README's start command and not by the plain test run. It does the
 * host's part: starts AppActivity, puts three native ads into the stand-in ad network, calls the
 * static methods as the game's script would, lets the main looper run, uses the express form as a
 * user would ("Never auto play", load, then the video button) and prints the screen.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.flyee.jnpgc.vivo.R;

import com.vivo.ad.nativead.NativeResponse;

import org.cocos2dx.javascript.ad.MyUnifiedNativeExpressInsertActivity;
import org.cocos2dx.javascript.ad.NativeBannerView;
import org.cocos2dx.javascript.ad.NativeGetItemView;
import org.cocos2dx.javascript.ad.NativeIconView;
import org.cocos2dx.javascript.ad.NativeMiniGameView;
import org.cocos2dx.javascript.ad.NativeOtherView;
import org.cocos2dx.javascript.ad.UnifiedFloatIconActivity;
import org.cocos2dx.javascript.ad.UnifiedInterstitialActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.AdNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartExample {

    @Test
    public void run() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AdNetwork.putNativeAds(new NativeResponse("Banner ad", "A friend's game", null, null, 1));
        AdNetwork.putNativeAds(new NativeResponse("Get item ad", "A free gift", null, null, 1));
        AdNetwork.putNativeAds(new NativeResponse("Icon ad", "An app to try", null, null, 1));

        UnifiedFloatIconActivity.JavaCreator();
        MyUnifiedNativeExpressInsertActivity.JavaCreator();
        NativeBannerView.JavaCreateAd(30);
        NativeGetItemView.JavaCreateAd(30);
        NativeIconView.JavaCreateAd(30);
        NativeMiniGameView.JavaCreateAd(30);
        NativeOtherView.JavaCreateAd(30);
        idle();

        NativeBannerView.JavaNativeAdShow(-500);
        NativeGetItemView.JavaNativeAdShow(0);
        NativeIconView.JavaNativeAdShow(400);
        NativeMiniGameView.JavaNativeAdShow(200);
        NativeOtherView.JavaNativeAdShow(300);
        MyUnifiedNativeExpressInsertActivity.JavaShowNativeExpressInsertAd();
        UnifiedFloatIconActivity.JavaShowFloatIcon(1);
        UnifiedInterstitialActivity.JavaInterstitialShow();
        UnifiedInterstitialActivity.JavaInterstitialVideoShow();
        idle();

        ((Spinner) activity.findViewById(R.id.spn_videoPolicy)).setSelection(2);
        activity.findViewById(R.id.btn_load).performClick();
        idle();
        System.out.println("Video button pressed:");
        activity.findViewById(R.id.btn_videoController).performClick();

        System.out.println("On screen:");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints each shown view with its id, place and text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " at " + (int) view.getX() + ","
                + (int) (view.getY()) + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
