/*
 * Converts the screen height from pixels to dp, picks the banner band from it, and writes the band
 * back in pixels into the footer's layout params. The footer must already carry layout params when
 * this runs.
 */
package com.BrivoLin;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Sizes the banner footer to the smart-banner height for the screen: 32 dp on screens up to 400 dp
 * high, 50 dp up to 720 dp, 90 dp above.
 */
public class DisplaySmartBanner {

    private Activity activity;
    private RelativeLayout layout;

    public DisplaySmartBanner(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public void setLayoutForSmartBanner() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float screenHeightDp = metrics.heightPixels / metrics.density;
        // Example: 1280 px at density 2.0 is 640 dp, which lands in the 50 dp band and is written
        // back as 100 px.
        int bannerHeightDp = screenHeightDp <= 400 ? 32 : screenHeightDp <= 720 ? 50 : 90;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = Math.round(bannerHeightDp * metrics.density);
        layout.setLayoutParams(params);
    }
}
