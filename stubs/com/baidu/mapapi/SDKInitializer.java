/* Stand-in for the unserved Baidu map SDK: there is no map or location service here (no fix, no city);
 * it only keeps the chosen coordinate type. */
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        Log.i("SDKInitializer", "no map service here: maps and location give nothing");
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
