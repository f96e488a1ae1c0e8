/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): a template (express) ad load. Later it
 * hands a new VivoNativeExpressView to onAdReady, or reports onAdFailed when standin.AdNetwork was
 * told to fail it.
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import standin.AdNetwork;

public class UnifiedVivoNativeExpressAd {

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        AdNetwork.loadUnified("express", params.getPositionId(), new AdNetwork.UnifiedAnswer() {
            @Override
            public void ready() {
                listener.onAdReady(new VivoNativeExpressView(activity, params, listener, mediaListener));
            }

            @Override
            public void failed(VivoAdError error) {
                listener.onAdFailed(error);
            }
        });
    }
}
