// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a.x.b;

/** Preconditions. */
public final class l0 {
    /** The not-null check: the reference, or a NullPointerException with the message. */
    public static <T> T g(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
