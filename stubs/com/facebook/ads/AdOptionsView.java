// Stand-in for the Facebook Audience Network SDK: no network and no ads; loads answer "no fill",
// a native load hands its listener a blank ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The ad choices button: empty. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) { super(context); }
}
