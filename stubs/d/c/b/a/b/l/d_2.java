// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.b.l;

import android.util.Log;

/** The SDK's log. */
public final class d_2 {
    public static void F1(String message, Throwable t) { Log.w("Ads", message, t); }

    public static void B1(String message, Throwable t) { Log.e("Ads", message, t); }
}
