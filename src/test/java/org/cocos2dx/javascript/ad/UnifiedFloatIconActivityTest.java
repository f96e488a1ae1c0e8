/*
 * The float icon: shown at the anchor of its type and destroyed by the hide call; a repeat of the
 * showing type is ignored until it closes or fails, and any other request replaces the icon.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.flyee.jnpgc.vivo.R;

import org.cocos2dx.javascript.AppTestCase;
import org.junit.Test;

import standin.AdNetwork;

public class UnifiedFloatIconActivityTest extends AppTestCase {

    private static final Class<?> FLOAT_ICON = UnifiedFloatIconActivity.class;

    /** The float icon, the last view laid over the content. */
    private ViewGroup icon() {
        // This relies on the float icon being the last child added to the content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Each float icon load writes one AdNetwork log line, so this counts load requests.
     */
    private int loads() {
        return logged("AdNetwork", "float icon load");
    }

    @Test
    public void showsAtAnchorAndHides() throws Exception {
        script(FLOAT_ICON, "JavaCreator");
        View anchor = view("img_icon_right_bottom");
        // Type 3 is anchored at img_icon_right_bottom.
        script(FLOAT_ICON, "JavaShowFloatIcon", 3);
        ViewGroup icon = icon();
        assertEquals((int) anchor.getX(), (int) icon.getX());
        assertEquals((int) anchor.getY(), (int) icon.getY());

        script(FLOAT_ICON, "JavaHideFloatIcon");
        // Hiding detaches the icon from the content rather than just hiding it.
        assertNull(icon.getParent());
    }

    @Test
    public void leftAnchorIsTheFloatLayoutsOwnEvenAfterTheNativeIcon() throws Exception {
        script(NativeIconView.class, "JavaCreateAd", 0);
        script(FLOAT_ICON, "JavaCreator");
        // The native icon overlay is created first here. An activity-wide lookup of img_icon_left
        // could land on its view, so the anchor is looked up inside ad_float_icon.
        View anchor = view("ad_float_icon").findViewById(R.id.img_icon_left);
        script(FLOAT_ICON, "JavaShowFloatIcon", 1);
        assertEquals((int) anchor.getX(), (int) icon().getX());
        assertEquals((int) anchor.getY(), (int) icon().getY());
    }

    @Test
    public void anotherRequestLeavesOnlyItsOwnIcon() throws Exception {
        script(FLOAT_ICON, "JavaCreator");
        script(FLOAT_ICON, "JavaShowFloatIcon", 1);
        ViewGroup first = icon();
        script(FLOAT_ICON, "JavaShowFloatIcon", 2);
        // A different type removes the shown icon before its own icon is added.
        assertNull("another type replaces the shown icon", first.getParent());

        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // Both calls run before the looper idles, so the type 3 icon is replaced by type 1. Only
        // one icon must remain, leaving the child count unchanged.
        UnifiedFloatIconActivity.JavaShowFloatIcon(3);
        UnifiedFloatIconActivity.JavaShowFloatIcon(1);
        idle();
        assertEquals("a request before the last was ready", views, content.getChildCount());
        script(FLOAT_ICON, "JavaHideFloatIcon");
        // Hiding removes that single icon, one child fewer.
        assertEquals(views - 1, content.getChildCount());
    }

    @Test
    public void repeatOfShowingTypeIsIgnoredUntilCloseOrFailure() throws Exception {
        script(FLOAT_ICON, "JavaCreator");
        script(FLOAT_ICON, "JavaShowFloatIcon", 2);
        // The repeat comes while type 2 is showing, so it makes no new load.
        script(FLOAT_ICON, "JavaShowFloatIcon", 2);
        assertEquals(1, loads());

        // The icon's second child is the close control; a close clears the showing type.
        icon().getChildAt(1).performClick();
        script(FLOAT_ICON, "JavaShowFloatIcon", 2);
        assertEquals("allowed again after a close", 2, loads());

        AdNetwork.failNextLoads(1);
        script(FLOAT_ICON, "JavaShowFloatIcon", 3);
        script(FLOAT_ICON, "JavaShowFloatIcon", 3);
        // Count after the close: 2. Then add 1 for the failed type 3 load and 1 for its allowed
        // retry, giving 4.
        assertEquals("allowed again after a failure", 4, loads());
    }
}
