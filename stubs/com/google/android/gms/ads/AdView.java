package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (an ad service is not rebuilt): an empty view that
 * takes its place in the layout. There is no ad to serve, so loading shows nothing.
 */
public class AdView extends View {

    /**
     * Ad attributes go unread, unlike the SDK.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
