// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** The loader: O0 hands its listener a blank native ad, later on the main thread. */
public class sj2 {
    public final l5 listener;

    public sj2(l5 listener) { this.listener = listener; }

    public void O0(sl2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.a.a(new a5());
        });
    }
}
