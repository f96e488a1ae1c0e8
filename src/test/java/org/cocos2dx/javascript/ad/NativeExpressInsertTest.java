/*
 * The template interstitial overlay: shown with the ad in its frame, hidden by the close button, a
 * click on the ad and the hide call; its ids rotate, and a failed load falls back to the image
 * interstitial.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.javascript.AppTestCase;
import org.cocos2dx.javascript.util.Constant;
import org.junit.Test;

import java.util.List;

import standin.AdNetwork;

public class NativeExpressInsertTest extends AppTestCase {

    /**
     * The insert class's static methods are reached by name through script.
     */
    private static final Class<?> INSERT = MyUnifiedNativeExpressInsertActivity.class;

    @Test
    public void showsAdInFrameAndHides() throws Exception {
        // The overlay is looked up only after JavaCreator and is expected hidden until the first
        // show.
        script(INSERT, "JavaCreator");
        View overlay = view("native_express_insert_layout");
        FrameLayout frame = view("fl_container_2_insert");
        assertEquals(View.GONE, overlay.getVisibility());

        script(INSERT, "JavaShowNativeExpressInsertAd");
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The express ad view itself is the frame's first child.
        assertTrue(frame.getChildAt(0) instanceof VivoNativeExpressView);
        click("close_btn_express_insert");
        assertEquals(View.GONE, overlay.getVisibility());
        // Closing the overlay also empties the frame, not just hides it.
        assertEquals(0, frame.getChildCount());

        script(INSERT, "JavaShowNativeExpressInsertAd");
        // performClick outside script doesn't idle the looper, so idle runs here before the check.
        frame.getChildAt(0).performClick();
        idle();
        assertEquals("a click on the ad hides it", View.GONE, overlay.getVisibility());

        script(INSERT, "JavaShowNativeExpressInsertAd");
        script(INSERT, "JavaHideNativeExpressAd");
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void idsRotateAndWrapAfterTheLast() throws Exception {
        script(INSERT, "JavaCreator");
        List<String> ids = Constant.NATIVE_EXPRESS_INSERT_POSITION_ID;
        for (int i = 0; i < 4; i++) {
            script(INSERT, "JavaShowNativeExpressInsertAd");
        }
        // Four shows across three ids go 0, 1, 2, then wrap to 0. So the first id is loaded twice
        // and each of the others once.
        assertEquals(2, logged("AdNetwork", "express load, position id " + ids.get(0)));
        assertEquals(1, logged("AdNetwork", "express load, position id " + ids.get(1)));
        assertEquals(1, logged("AdNetwork", "express load, position id " + ids.get(2)));
    }

    @Test
    public void hideBeforeAnyAdIsHarmless() throws Exception {
        // The hide call must be harmless both before JavaCreator has built anything and after it,
        // when no ad has been shown.
        script(INSERT, "JavaHideNativeExpressAd");
        script(INSERT, "JavaCreator");
        script(INSERT, "JavaHideNativeExpressAd");
        assertEquals(View.GONE, view("native_express_insert_layout").getVisibility());
    }

    @Test
    public void failedLoadHidesAndFallsBackToImageInterstitial() throws Exception {
        script(INSERT, "JavaCreator");
        script(INSERT, "JavaShowNativeExpressInsertAd");
        // The first show took the first id. Only the next load fails, and the fallback image load
        // then succeeds.
        AdNetwork.failNextLoads(1);
        script(INSERT, "JavaShowNativeExpressInsertAd");
        assertEquals(View.GONE, view("native_express_insert_layout").getVisibility());
        // This counts the same log text that imageInterstitialShowsWhenReady counts for a shown
        // image interstitial.
        assertEquals(1, logged("UnifiedInterstitialActivity_JS", "插屏图片广告展示成功"));
    }
}
