// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

/** The video controller. */
public class r {
    /** Video lifecycle callbacks: a() when a video ends. */
    public abstract static class a {
        public abstract void a();
    }
}
