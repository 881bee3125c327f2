// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

import android.content.Context;

import d.c.b.a.e.a.sj2;

/** The ad loader: a context and the loader that loads into it. */
public class d_2 {
    public final Context a;
    public final sj2 b;

    public d_2(Context a, sj2 b) {
        this.a = a;
        this.b = b;
    }
}
