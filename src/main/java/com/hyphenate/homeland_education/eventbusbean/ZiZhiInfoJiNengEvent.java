/*
 * Event carrying a list of ZiZhiInfo entries. The constructor stores the list reference as given,
 * and getZiZhiInfoList returns that same reference.
 */
package com.hyphenate.homeland_education.eventbusbean;

import com.hyphenate.homeland_education.bean.ZiZhiInfo;
import java.util.List;

public class ZiZhiInfoJiNengEvent {

    private List<ZiZhiInfo> ziZhiInfoList;

    public ZiZhiInfoJiNengEvent(List<ZiZhiInfo> ziZhiInfoList) {
        this.ziZhiInfoList = ziZhiInfoList;
    }

    public List<ZiZhiInfo> getZiZhiInfoList() {
        return ziZhiInfoList;
    }
}
