// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

/** The ad listener: every callback is empty until overridden; t(int) reports a failed load. */
public abstract class c_2 {
    public void r() {}
    public void t(int errorCode) {}
    public void z() {}
    public void C() {}
    public void D() {}
}
