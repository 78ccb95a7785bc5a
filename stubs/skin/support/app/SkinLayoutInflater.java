/* Stand-in for the unserved skin-support library: a hook that may build a skin-aware view for a layout
 * tag; null means the view is built the ordinary way. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
