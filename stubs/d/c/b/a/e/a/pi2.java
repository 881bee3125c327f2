// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import android.content.Context;

/** Turns a request into the form the loader takes. */
public class pi2 {
    public static sl2 a(Context context, sl2 request) { return request; }
}
