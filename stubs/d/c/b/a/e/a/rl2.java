// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import java.util.HashSet;

/** The request builder; d holds the test devices. */
public class rl2 {
    public final HashSet<String> d = new HashSet<>();
}
