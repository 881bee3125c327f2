// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.e.a;

import android.os.RemoteException;

/** The ad loader builder: K3() gives a loader for the native-ad listener given to G4. */
public class xj2 {
    public l5 listener;

    public void G4(l5 listener) throws RemoteException { this.listener = listener; }

    public void Z2(t2 options) throws RemoteException {}

    public void q0(ii2 adListener) throws RemoteException {}

    public sj2 K3() throws RemoteException { return new sj2(listener); }
}
