// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import android.content.Context;

/** Gives the ad loader builder for an ad unit. */
public class gj2 {
    public gj2(bj2 clientFactory, Context context, String adUnitId, ua adapterCreator) {}

    public xj2 b(Context context, boolean unused) { return new xj2(); }
}
