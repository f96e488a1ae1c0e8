/*
 * The start: AppActivity opens on the express form and every ad class is initialised with it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

/**
 * Every test here starts from the activity AppTestCase builds before it, after AdNetwork.reset, so
 * nothing queued by another test carries over.
 */
public class AppActivityTest extends AppTestCase {

    @Test
    public void startOpensExpressFormAndInitialisesEveryAdClass() {
        // These two views come from the express form's layout, so seeing them shown confirms that
        // this layout became the activity's content view.
        assertTrue(view("btn_load").isShown());
        assertTrue(view("fl_container").isShown());
        // Clipping is turned off last in onCreate so that overlays translated past their frames
        // still draw.
        assertFalse(((ViewGroup) activity.findViewById(android.R.id.content)).getClipChildren());
        // This lists the eight classes besides UnifiedNativeExpressActivity. That class is covered
        // by the shown views above instead.
        String[] tags = {"MyUnifiedNativeExpressInsertActivity_JS", "UnifiedInterstitialActivity_JS",
                "UnifiedFloatIconActivity_JS", "NativeBannerView_JS", "NativeGetItemView_JS", "NativeIconView_JS",
                "NativeMiniGameView_JS", "NativeOtherView_JS"};
        for (String tag : tags) {
            // An exact count of 1 also fails if any class was initialised twice.
            assertEquals(tag, 1, logged(tag, "init:"));
        }
    }
}
