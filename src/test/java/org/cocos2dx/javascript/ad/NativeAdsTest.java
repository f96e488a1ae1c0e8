/*
 * The five native ad overlays: created hidden, shown placed and filled when an ad loads, hidden by
 * a click, a failed load or the hide call; then the rules that their showing rests on.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.nativead.NativeResponse;

import org.cocos2dx.javascript.AppTestCase;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import standin.AdNetwork;

/**
 * Each test drives an overlay class through its static script methods by name and feeds it ad
 * lists queued in AdNetwork. Each queued list answers one load in order.
 */
public class NativeAdsTest extends AppTestCase {

    /** 320 x 470 px at density 1, Robolectric's default screen: narrower than 750 px. */
    private static final float NARROW_Y = 100f * (1334f / 470) * (750f / 320) + 165 / 2;

    /**
     * Material mode 1 is the shown case (materialModeFourIsNotShown uses 4). The empty image list
     * and null icon URL keep the image out of these checks.
     */
    private static NativeResponse ad(String title, String desc) {
        return new NativeResponse(title, desc, Collections.<String>emptyList(), null, 1);
    }

    /**
     * The name is the suffix of every id the overlay uses: native_ad_, title_, desc_, click_btn_
     * and vivo_layout_. fillsText is false for the icon overlay, whose title and description stay
     * empty. sizesButton is false there too.
     */
    private void showsAndHides(Class<?> adClass, String name, boolean fillsText, boolean sizesButton) throws Exception {
        // The 30 given here is what later adds to the click button's 165 px height.
        script(adClass, "JavaCreateAd", 30);
        View overlay = view("native_ad_" + name);
        assertEquals(View.GONE, overlay.getVisibility());

        // Both ads arrive in one list, and the overlay must show the first, as the "Title" check
        // proves.
        AdNetwork.putNativeAds(ad("Title", "Desc"), ad("Second", "Ad"));
        script(adClass, "JavaNativeAdShow", 100f);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Worked example on the 320 x 470 screen: 100 × (1334 / 470) × (750 / 320) ≈ 665.23. Then
        // add 165 / 2, which integer division makes 82, to get about 747.23.
        assertEquals(NARROW_Y, overlay.getTranslationY(), 0.01f);
        assertEquals(fillsText ? "Title" : "", ((TextView) view("title_" + name)).getText().toString());
        assertEquals(fillsText ? "Desc" : "", ((TextView) view("desc_" + name)).getText().toString());
        if (sizesButton) {
            // 165 + 30 = 195, the 30 passed to JavaCreateAd.
            assertEquals(165 + 30, view("click_btn_" + name).getLayoutParams().height);
        }
        // registerView gives the button a listener that reports to the delivering load's onClick,
        // and that path hides the overlay.
        click("click_btn_" + name);
        assertEquals(View.GONE, overlay.getVisibility());

        // Only one list is queued, so the first show takes it. The second show finds none,
        // VivoNativeAd answers onNoAD, and the overlay must hide.
        AdNetwork.putNativeAds(ad("Title", "Desc"));
        script(adClass, "JavaNativeAdShow", 100f);
        script(adClass, "JavaNativeAdShow", 100f);
        assertEquals("a failed load hides it", View.GONE, overlay.getVisibility());

        AdNetwork.putNativeAds(ad("Title", "Desc"));
        script(adClass, "JavaNativeAdShow", 100f);
        // registerView puts the same click listener on the container as on the button, so a click
        // on the container hides the overlay too.
        click("vivo_layout_" + name);
        assertEquals("a click on the ad hides it", View.GONE, overlay.getVisibility());

        AdNetwork.putNativeAds(ad("Title", "Desc"));
        script(adClass, "JavaNativeAdShow", 100f);
        script(adClass, "JavaNativeAdHide");
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void bannerShowsAndHides() throws Exception {
        showsAndHides(NativeBannerView.class, "banner", true, true);
    }

    @Test
    public void getItemShowsAndHides() throws Exception {
        showsAndHides(NativeGetItemView.class, "getitem", true, true);
    }

    @Test
    public void iconShowsAndHides() throws Exception {
        showsAndHides(NativeIconView.class, "icon", false, false);
    }

    @Test
    public void miniGameShowsAndHides() throws Exception {
        showsAndHides(NativeMiniGameView.class, "minigame", true, true);
    }

    @Test
    public void otherShowsAndHides() throws Exception {
        showsAndHides(NativeOtherView.class, "other", true, true);
    }

    @Test
    public void materialModeFourIsNotShown() throws Exception {
        // This test passes 0 rather than 30 because the button height isn't checked.
        script(NativeBannerView.class, "JavaCreateAd", 0);
        AdNetwork.putNativeAds(new NativeResponse("Title", "Desc", null, null, 4));
        script(NativeBannerView.class, "JavaNativeAdShow", 100f);
        assertEquals(View.GONE, view("native_ad_banner").getVisibility());
    }

    @Test
    public void emptyListLeavesOverlayAsItWas() throws Exception {
        script(NativeGetItemView.class, "JavaCreateAd", 0);
        AdNetwork.putNativeAds(ad("Title", "Desc"));
        // The second queued list is empty. VivoNativeAd checks only for null, so the second show
        // reaches onADLoaded with nothing in it and must leave the first ad up.
        AdNetwork.putNativeAds();
        script(NativeGetItemView.class, "JavaNativeAdShow", 100f);
        script(NativeGetItemView.class, "JavaNativeAdShow", 100f);
        assertEquals(View.VISIBLE, view("native_ad_getitem").getVisibility());
        assertEquals("Title", ((TextView) view("title_getitem")).getText().toString());
    }

    @Test
    public void missingTitleAndDescriptionShowAsEmpty() throws Exception {
        script(NativeMiniGameView.class, "JavaCreateAd", 0);
        AdNetwork.putNativeAds(ad("Title", "Desc"));
        // The second load replaces the first ad's text, so null title and description must show as
        // "" rather than keep "Title".
        AdNetwork.putNativeAds(ad(null, null));
        script(NativeMiniGameView.class, "JavaNativeAdShow", 100f);
        script(NativeMiniGameView.class, "JavaNativeAdShow", 100f);
        assertEquals("", ((TextView) view("title_minigame")).getText().toString());
        assertEquals("", ((TextView) view("desc_minigame")).getText().toString());
    }

    @Test
    public void imageComesFromFirstImageUrlElseIconUrl() throws Exception {
        // Widths 7, 9 and 5 set the three images apart, since their width is all the check reads.
        String first = image(7), second = image(9), icon = image(5);
        script(NativeOtherView.class, "JavaCreateAd", 0);
        AdNetwork.putNativeAds(new NativeResponse("Title", "Desc", Arrays.asList(first, second), icon, 1));
        // The second ad has no image list, so its image must come from the icon URL, of width 5.
        AdNetwork.putNativeAds(new NativeResponse("Title", "Desc", null, icon, 1));
        script(NativeOtherView.class, "JavaNativeAdShow", 100f);
        assertEquals(7, loadedImageWidth());
        script(NativeOtherView.class, "JavaNativeAdShow", 100f);
        assertEquals(5, loadedImageWidth());
    }

    /** A PNG file of that width, as a file URL. */
    private static String image(int width) throws Exception {
        File file = File.createTempFile("ad-image", ".png");
        file.deleteOnExit();
        // Each image is 2 px tall; only its width carries meaning.
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    /** Lets Picasso's threads and delayed messages run until the image is set. */
    private int loadedImageWidth() throws Exception {
        ImageView img = view("img_other");
        // Picasso decodes off the main thread. Each of up to 100 rounds advances the looper's
        // clock 100 ms and sleeps 20 ms of real time to let it finish. If no drawable arrives, the
        // cast below fails the test.
        for (int i = 0; i < 100 && img.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth();
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void wideScreenPlacesOverlayByHeightAlone() throws Exception {
        script(NativeIconView.class, "JavaCreateAd", 0);
        AdNetwork.putNativeAds(ad("Title", "Desc"));
        script(NativeIconView.class, "JavaNativeAdShow", 100f);
        // At xhdpi the screen is 800 × 1400 px, and 800 px is not narrower than 750. So (2 − 1334
        // / 1400) × 100 ≈ 104.71, plus 330 / 2 = 165, gives about 269.71.
        assertEquals((2 - 1334f / 1400) * 100f + 330 / 2, view("native_ad_icon").getTranslationY(), 0.01f);
    }
}
