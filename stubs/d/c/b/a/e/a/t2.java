// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import d.c.b.a.a.u.d_2;

/** Wraps the native ad options. */
public class t2 {
    public t2(d_2 options) {}
}
