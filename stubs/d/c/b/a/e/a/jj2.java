// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

/** Holds the SDK's client factory in j.b. */
public class jj2 {
    public static final jj2 j = new jj2();
    public final bj2 b = new bj2();
}
