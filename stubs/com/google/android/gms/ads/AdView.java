/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which is not rebuilt here: an empty
 * FrameLayout that measures to nothing, since no ad ever loads. It has only the members the app
 * calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Keeps nothing, while the real loadAd throws unless size and unit id are set.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
