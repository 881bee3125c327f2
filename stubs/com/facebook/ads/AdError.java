// Stand-in for the Facebook Audience Network SDK: no network and no ads; loads answer "no fill",
// a native load hands its listener a blank ad.
package com.facebook.ads;

/** A failed load; NO_FILL is the only one the stand-in gives. */
public class AdError {
    public static final AdError NO_FILL = new AdError();
}
