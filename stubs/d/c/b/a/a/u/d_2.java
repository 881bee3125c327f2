// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a.u;

import d.c.b.a.a.s;

/** Native ad options; the builder's e holds the video options. */
public final class d_2 {
    public d_2(a builder) {}

    public static final class a {
        public s e;

        public d_2 a() { return new d_2(this); }
    }
}
