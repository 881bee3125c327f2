// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import d.c.b.a.a.u.k;

/** Wraps the native-ad loaded listener. */
public class l5 {
    public final k.a a;

    public l5(k.a a) { this.a = a; }
}
