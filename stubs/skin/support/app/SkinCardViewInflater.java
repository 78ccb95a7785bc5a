/* Stand-in for the unserved skin-support library: the CardView inflater. No skin packages ship with the
 * app, so it builds no skinned views and CardView views are inflated the ordinary way. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
