// Stand-in for the Facebook Audience Network SDK: no network and no ads; loads answer "no fill",
// a native load hands its listener a blank ad.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** The banner: a plain empty view, of no size until an ad fills it. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) { super(context); }

    /** No listener is set on it, so the no fill is only logged. */
    public void loadAd() { Log.d("AdStandIn", "banner: no fill"); }
}
