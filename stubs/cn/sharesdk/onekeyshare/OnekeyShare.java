/* Stand-in for the unserved ShareSDK one-key share panel: no share service can be reached, so show()
 * opens no panel; it says the share was cancelled. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class OnekeyShare {

    private String platform;
    private String imagePath;
    private String imageUrl;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "no share service, cancelled: platform=" + platform + " imagePath=" + imagePath
                + " imageUrl=" + imageUrl);
        Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
    }
}
