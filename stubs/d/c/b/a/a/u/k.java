// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a.u;

/** The native ad, and the listener that a loaded one is handed to. */
public abstract class k {
    public interface a {
        void a(k ad);
    }
}
