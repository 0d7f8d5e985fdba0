// Stand-in for the Google Mobile Ads banner view. No ad service runs here: it never loads or
// shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;

public class AdView extends View {

    /**
     * The attributes go only to View, so an ad size or unit set in the layout is ignored; the real
     * AdView reads them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; none comes, so nothing is shown. */
    public void loadAd(AdRequest request) {
    }
}
