// Stand-in for the Facebook Audience Network SDK: no network and no ads; loads answer "no fill",
// a native load hands its listener a blank ad.
package com.facebook.ads;

/** Banner sizes. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
