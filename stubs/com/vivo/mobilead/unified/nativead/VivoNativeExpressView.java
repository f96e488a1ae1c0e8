/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): a rendered template ad, a plain coloured
 * view with a word, sized to the width and height the load asked for. Once shown its video plays,
 * unless the policy is never auto play: then the first resume starts it. A click on it reaches the
 * listener.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends TextView {

    private final AdParams params;
    private UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;
    private boolean started;

    VivoNativeExpressView(Context context, AdParams params, UnifiedVivoNativeExpressAdListener listener,
                          MediaListener mediaListener) {
        super(context);
        this.params = params;
        this.listener = listener;
        this.mediaListener = mediaListener;
        setText("Ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setGravity(Gravity.CENTER);
        setMinHeight(px(60));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VivoNativeExpressView.this.listener != null) {
                    VivoNativeExpressView.this.listener.onAdClick(VivoNativeExpressView.this);
                }
            }
        });
    }

    private int px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (params.getNativeExpressWidth() > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(px(params.getNativeExpressWidth()), MeasureSpec.EXACTLY);
        }
        if (params.getNativeExpressHeight() > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(px(params.getNativeExpressHeight()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdShow(this);
        }
        if (params.getVideoPolicy() != 2) {
            resume();
        }
    }

    public void pause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    public void resume() {
        if (mediaListener != null) {
            if (!started) {
                mediaListener.onVideoStart();
            }
            mediaListener.onVideoPlay();
        }
        started = true;
    }

    /** Releases the ad: it reports nothing more. */
    public void destroy() {
        listener = null;
        mediaListener = null;
    }
}
