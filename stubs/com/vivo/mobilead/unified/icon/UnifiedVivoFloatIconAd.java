/*
 * Stand-in for the vivo ad SDK (see stubs/ in the README): a float icon ad. A load later reports
 * onAdReady, or onAdFailed when standin.AdNetwork was told to fail it, unless the ad was destroyed
 * first. Shown, it is a small plain icon at x, y over the activity: a click on "Ad" is onAdClick,
 * one on its close mark closes it.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import standin.AdNetwork;

public class UnifiedVivoFloatIconAd {

    private final AdParams params;
    private final UnifiedVivoFloatIconAdListener listener;
    private LinearLayout icon;
    private boolean destroyed;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.loadUnified("float icon", params.getPositionId(), new AdNetwork.UnifiedAnswer() {
            @Override
            public void ready() {
                if (!destroyed) {
                    listener.onAdReady();
                }
            }

            @Override
            public void failed(VivoAdError error) {
                if (!destroyed) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    public void showAd(Activity activity, int x, int y) {
        icon = new LinearLayout(activity);
        icon.setBackgroundColor(0xFF2E7D32);
        icon.addView(word(activity, "Ad", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClick();
            }
        }));
        icon.addView(word(activity, "×", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroy();
                listener.onAdClose();
            }
        }));
        icon.setX(x);
        icon.setY(y);
        activity.addContentView(icon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdShow();
    }

    private static TextView word(Activity activity, String text, View.OnClickListener click) {
        TextView word = new TextView(activity);
        word.setText(text);
        word.setTextColor(Color.WHITE);
        word.setPadding(16, 16, 16, 16);
        word.setOnClickListener(click);
        return word;
    }

    /** Removes the icon from the screen; a load still under way reports nothing. */
    public void destroy() {
        destroyed = true;
        if (icon != null && icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
    }
}
