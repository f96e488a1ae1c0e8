/*
 * The native express form: the load button puts an ad of the asked size into the container, the
 * video button pauses and resumes it, onDestroy releases it; sizes are set only from positive
 * numbers whose auto box is off; with "never auto play" chosen the video waits for the button.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.cocos2dx.javascript.AppTestCase;
import org.cocos2dx.javascript.util.Constant;
import org.junit.Test;

public class UnifiedNativeExpressActivityTest extends AppTestCase {

    private static final String TAG = "UnifiedNativeExpressActivity";

    /** Types the sizes, presses load, and returns the ad view put in the container. */
    private View load(String width, String height) {
        ((EditText) view("edt_width")).setText(width);
        ((EditText) view("edt_height")).setText(height);
        click("btn_load");
        FrameLayout container = view("fl_container");
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void loadsSizedAdPausesResumesAndReleasesIt() {
        View ad = load("200", "150");
        assertTrue(ad instanceof VivoNativeExpressView);
        assertEquals(1, logged("AdNetwork", "position id " + Constant.NATIVE_EXPRESS_POSITION_ID));
        assertEquals(200, ad.getWidth());
        assertEquals(150, ad.getHeight());

        click("btn_videoController");
        assertEquals(1, logged(TAG, "onVideoPause"));
        click("btn_videoController");
        assertEquals(2, logged(TAG, "onVideoPlay"));

        controller.pause().stop().destroy();
        assertEquals(0, ((FrameLayout) view("fl_container")).getChildCount());
    }

    @Test
    public void sizeIsSetOnlyFromPositiveNumbersWithAutoOff() {
        View ad = load("12a", "-5");
        assertTrue(ad.getWidth() < 100 && ad.getHeight() < 100);

        ((CheckBox) view("ckb_autoWidth")).setChecked(true);
        assertFalse(view("edt_width").isEnabled());
        ad = load("250", "150");
        assertTrue(ad.getWidth() < 100);
        assertEquals(150, ad.getHeight());
    }

    @Test
    public void neverAutoPlayWaitsForTheVideoButton() {
        Spinner policy = view("spn_videoPolicy");
        assertEquals(3, policy.getCount());
        policy.setSelection(2);
        load("", "");
        assertEquals(1, logged(TAG, "onAdShow"));
        assertEquals(0, logged(TAG, "onVideoStart") + logged(TAG, "onVideoPlay"));

        click("btn_videoController");
        assertEquals(1, logged(TAG, "onVideoStart"));
        assertEquals(1, logged(TAG, "onVideoPlay"));
    }
}
