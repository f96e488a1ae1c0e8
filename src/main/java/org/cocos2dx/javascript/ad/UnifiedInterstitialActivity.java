/*
 * Requests interstitial ads, either an image ad or a video ad, through static entry points that
 * forward to the instance stored by init. Each request builds a new ad with a listener that shows
 * the ad as soon as it is ready. If a video request fails, an image request is started instead.
 * Both kinds share the vivoInterstitialAd field, so the latest request always replaces the
 * previous ad object; each listener still shows its own ad.
 */
package org.cocos2dx.javascript.ad;

import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.service.SDKClass;

public class UnifiedInterstitialActivity extends SDKClass {

    private static final String TAG = UnifiedInterstitialActivity.class.getSimpleName()+"_JS";

    //引用自身
    public static UnifiedInterstitialActivity unifiedInterstitialActivity;

    // 创建vivo插屏广告类
    private UnifiedVivoInterstitialAd vivoInterstitialAd;

    AppActivity appActivity;

    @Override
    public void init(Context context) {
        super.init(context);

        appActivity = (AppActivity) context;
        Log.i(TAG, "init: 开始初始化插屏视频广告啦");

        // The static methods below dereference this reference, so init must have run first.
        unifiedInterstitialActivity = this;
    }

    public static void JavaInterstitialVideoShow(){
        // Both entry points call straight through on the calling thread, with no runOnUiThread
        // posting.
        unifiedInterstitialActivity.ShowVideoAd();
    }

    public static void JavaInterstitialShow(){
        unifiedInterstitialActivity.ShowImageAd();
    }

    private void ShowImageAd(){
        // The position id is passed unchanged into the ad params.
        String imgPosId="YOUR_INTERSTITIAL_IMAGE_POSITION_ID";
        AdParams.Builder builder = new AdParams.Builder(imgPosId);
        final UnifiedVivoInterstitialAd[] imageAd = new UnifiedVivoInterstitialAd[1];
        vivoInterstitialAd = imageAd[0] = new UnifiedVivoInterstitialAd(appActivity, builder.build(),new UnifiedVivoInterstitialAdListener() {
            // 广告被点击了
            @Override
            public void onAdClick() {
                Log.i(TAG, "插屏图片广告被点击了");
            }

            //插屏广告加载成功
            @Override
            public void onAdReady() {
                Log.i(TAG, "插屏图片广告加载成功");
                // The ad is shown as soon as it reports ready, so there is no separate preload
                // step. It is this request's own ad, even if a later request took the field.
                imageAd[0].showAd();
            }

            //插屏广告展示成功
            @Override
            public void onAdShow() {
                Log.i(TAG, "插屏图片广告展示成功");
            }

            //广告被关闭了
            @Override
            public void onAdClose() {
                Log.i(TAG, "插屏图片广告被关闭了");
            }

            //广告请求失败|广告展示失败
            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.i(TAG, "插屏图片广告加载失败"+adError);
            }
        });

        // The listener is attached in the constructor, so it is in place before loading starts.
        vivoInterstitialAd.loadAd();
    }

    private void ShowVideoAd(){
        Log.i(TAG, "loadVideoAd: 加载插屏视频广告");

        final String posId = "YOUR_INTERSTITIAL_VIDEO_POSITION_ID";

        AdParams.Builder builder = new AdParams.Builder(posId);
        final UnifiedVivoInterstitialAd[] videoAd = new UnifiedVivoInterstitialAd[1];
        vivoInterstitialAd = videoAd[0] = new UnifiedVivoInterstitialAd(appActivity, builder.build(), new UnifiedVivoInterstitialAdListener() {
            // 广告被点击了
            @Override
            public void onAdClick() {
                Log.i(TAG, "插屏视频广告被点击了");
            }

            //插屏广告加载成功
            @Override
            public void onAdReady() {
                Log.i(TAG, "插屏视频广告加载成功");
                // A video interstitial is shown with showVideoAd and the activity, not with the
                // plain showAd used for images, and on this request's own ad.
                videoAd[0].showVideoAd(appActivity);
            }

            //插屏广告展示成功
            @Override
            public void onAdShow() {
                Log.i(TAG, "插屏视频广告展示成功");
            }

            //广告被关闭了
            @Override
            public void onAdClose() {
                Log.i(TAG, "插屏视频广告被关闭了");
            }

            //广告请求失败|广告展示失败
            @Override
            public void onAdFailed(VivoAdError adError) {
                Log.i(TAG, "插屏视频广告加载失败"+" 展示插屏图片广告"+adError);
                //加载失败，展示全屏图片广告
                ShowImageAd();
            }
        });

        // The media listener is set before loadVideoAd, so playback events are reported from the
        // start. It only logs them.
        vivoInterstitialAd.setMediaListener(new MediaListener(){

            @Override
            public void onVideoStart() {
                Log.i(TAG,"”插屏视频开始播放”");
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG,"”插屏视频暂停播放”");
            }

            @Override
            public void onVideoPlay() {
                Log.i(TAG,"”插屏视频播放”");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.i(TAG,"”插屏视频播放错误”");
            }

            @Override
            public void onVideoCompletion() {
                Log.i(TAG,"”插屏视频播放完成”");
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG,"”插屏视频缓存完成”");
            }
        });

        //开始加载vivo 插屏视频广告
        vivoInterstitialAd.loadVideoAd();
    }

    private void LoadVideoAd(){

    }


}
