/* Stand-in for the unserved skin-support library: the FlycoTabLayout inflater. No skin packages ship with
 * the app, so it builds no skinned views and FlycoTabLayout views are inflated the ordinary way. */
package skin.support.flycotablayout.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinFlycoTabLayoutInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
