/*
 * The image and video interstitials: each loads and shows when ready; a failed video load falls
 * back to the image interstitial.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.javascript.AppTestCase;
import org.junit.Test;

import standin.AdNetwork;

public class UnifiedInterstitialActivityTest extends AppTestCase {

    /**
     * The interstitial class logs under this tag, which the counts below read.
     */
    private static final String TAG = "UnifiedInterstitialActivity_JS";

    @Test
    public void imageInterstitialShowsWhenReady() throws Exception {
        // Loading and showing both finish within the idle that script runs.
        script(UnifiedInterstitialActivity.class, "JavaInterstitialShow");
        assertEquals(1, logged(TAG, "插屏图片广告展示成功"));
    }

    @Test
    public void videoInterstitialShowsVideoWhenReady() throws Exception {
        script(UnifiedInterstitialActivity.class, "JavaInterstitialVideoShow");
        // A shown video interstitial logs both its show line and its play line.
        assertEquals(1, logged(TAG, "插屏视频广告展示成功"));
        assertEquals(1, logged(TAG, "插屏视频播放"));
    }

    @Test
    public void failedVideoLoadFallsBackToImageInterstitial() throws Exception {
        // Only the video load fails; the image load that follows it succeeds.
        AdNetwork.failNextLoads(1);
        script(UnifiedInterstitialActivity.class, "JavaInterstitialVideoShow");
        // The video show line stays absent, while the image interstitial's show line appears once.
        assertEquals(0, logged(TAG, "插屏视频广告展示成功"));
        assertEquals(1, logged(TAG, "插屏图片广告展示成功"));
    }
}
