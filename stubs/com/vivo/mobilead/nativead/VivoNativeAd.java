/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): a native ad load. It answers later with
 * the next list put into standin.AdNetwork, or with onNoAD when none waits.
 */
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

import standin.AdNetwork;

public class VivoNativeAd {

    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        final List<NativeResponse> ads = AdNetwork.takeNativeAds();
        AdNetwork.answerLater("native", params.getPositionId(), new Runnable() {
            @Override
            public void run() {
                if (ads == null) {
                    listener.onNoAD(new AdError(AdNetwork.NO_AD, "no native ad"));
                    return;
                }
                for (NativeResponse ad : ads) {
                    ad.setListener(listener);
                }
                listener.onADLoaded(ads);
            }
        });
    }
}
