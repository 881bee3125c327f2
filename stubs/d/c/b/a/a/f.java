// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

/** The ad size; j is the 320 x 50 banner. */
public final class f {
    public static final f j = new f();
}
