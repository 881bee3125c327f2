// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

/** Video options and their builder. */
public final class s {
    public s(a builder, Object unused) {}

    public static final class a {}
}
