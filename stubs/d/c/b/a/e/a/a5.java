// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import android.os.RemoteException;
import android.util.Log;

import d.c.b.a.a.u.k;

/** The native ad object handed to the loaded listener: blank; a is the ad behind it. */
public class a5 extends k {
    public final b a = new b();

    public static class b {
        public void destroy() throws RemoteException { Log.d("AdStandIn", "native ad destroyed"); }
    }
}
