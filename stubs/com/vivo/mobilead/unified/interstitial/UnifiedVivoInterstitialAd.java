/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): an image or video interstitial. A load
 * later reports onAdReady, or onAdFailed when standin.AdNetwork was told to fail it; showing it
 * reports onAdShow, and a video plays.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import standin.AdNetwork;

public class UnifiedVivoInterstitialAd {

    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load("interstitial");
    }

    public void loadVideoAd() {
        load("video interstitial");
    }

    private void load(String ad) {
        AdNetwork.loadUnified(ad, params.getPositionId(), new AdNetwork.UnifiedAnswer() {
            @Override
            public void ready() {
                listener.onAdReady();
            }

            @Override
            public void failed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }

    public void showAd() {
        listener.onAdShow();
    }

    public void showVideoAd(Activity activity) {
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoPlay();
        }
    }
}
