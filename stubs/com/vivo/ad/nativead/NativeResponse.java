/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): one native ad, a plain value that a
 * caller puts into standin.AdNetwork. Once registered, a click on its container or button reaches
 * the listener of the load that delivered it.
 */
package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeResponse {

    private final String title;
    private final String desc;
    private final List<String> imgUrl;
    private final String iconUrl;
    private final int materialMode;
    private NativeAdListener listener;

    public NativeResponse(String title, String desc, List<String> imgUrl, String iconUrl, int materialMode) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.iconUrl = iconUrl;
        this.materialMode = materialMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMaterialMode() {
        return materialMode;
    }

    /** Set by the load that delivers this ad. */
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** The callers pass null as extra. */
    public void registerView(VivoNativeAdContainer container, View extra, View button) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(NativeResponse.this);
            }
        };
        container.setOnClickListener(click);
        button.setOnClickListener(click);
    }
}
