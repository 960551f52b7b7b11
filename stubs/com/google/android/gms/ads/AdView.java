/*
 * Stand-in for Google Mobile Ads' banner AdView: the ad service is not rebuilt here. It fetches
 * nothing; it keeps the last request that it was given and shows a plain "Ad" placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub is a TextView, while the library's AdView is a ViewGroup.
 */
public class AdView extends TextView {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setText("Ad");
    }

    public AdRequest getRequest() {
        return request;
    }
}
