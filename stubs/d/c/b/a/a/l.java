// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The interstitial: never loaded, so a() is false and f() (show) is never reached. */
public class l {
    public c_2 listener;

    public l(Context context) {}

    public void d(String adUnitId) {}

    /** The load ends later on the main thread with error 3 (no fill), for the listener set by then. */
    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.t(3);
        });
    }

    public void c(c_2 listener) { this.listener = listener; }

    public boolean a() { return false; }

    public void f() {}
}
