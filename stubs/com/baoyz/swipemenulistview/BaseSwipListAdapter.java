/* Replacement for the unserved SwipeMenuListView library: a small replacement written from the
 * app's calls. Base of the adapters given to SwipeMenuListView. */
package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {
}
