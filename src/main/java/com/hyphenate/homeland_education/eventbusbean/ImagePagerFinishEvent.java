/*
 * Event carrying a list of LocalMedia entries. The constructor stores the list reference as given,
 * and getPaths returns that same reference.
 */
package com.hyphenate.homeland_education.eventbusbean;

import com.luck.picture.lib.entity.LocalMedia;
import java.util.List;

public class ImagePagerFinishEvent {

    private List<LocalMedia> paths;

    public ImagePagerFinishEvent(List<LocalMedia> paths) {
        this.paths = paths;
    }

    public List<LocalMedia> getPaths() {
        return paths;
    }
}
