/*
 * A TextView that, outside the layout editor, draws its text with a font loaded from the app's
 * assets and starts out selected.
 */
package eva.app.llc.splitscreen.start;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextview extends TextView {
    public CustomTextview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "poppins_regular.ttf"));
        }
        // Being selected lets marquee scrolling run if the layout enables it.
        setSelected(true);
    }
}
