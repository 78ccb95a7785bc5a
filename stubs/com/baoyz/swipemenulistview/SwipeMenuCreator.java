/* Replacement for the unserved SwipeMenuListView library: a small replacement written from the
 * app's calls. Fills the menu that each row reveals. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
