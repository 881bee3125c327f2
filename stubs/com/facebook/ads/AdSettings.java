// Stand-in for the Facebook Audience Network SDK: no network and no ads; loads answer "no fill",
// a native load hands its listener a blank ad.
package com.facebook.ads;

/** Test devices matter only to the real ad server. */
public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {}
}
