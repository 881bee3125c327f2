// Stand-in for the Google Mobile Ads SDK (not served by any registry), under the shrunk names that
// the code calls: no network and no ads; loads answer "no fill", native loads a blank ad.
package d.c.b.a.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** The banner: a plain empty view, of no size until an ad fills it. */
public class h extends FrameLayout {
    public h(Context context) { super(context); }

    public void setAdSize(f size) {}

    public void setAdUnitId(String adUnitId) {}

    /** No listener is set on it, so the no fill is only logged. */
    public void a(e_2 request) { Log.d("AdStandIn", "banner: no fill"); }
}
