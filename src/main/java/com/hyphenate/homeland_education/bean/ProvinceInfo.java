/*
 * Holds a list of CityInfo children, read through a getter only.
 */
package com.hyphenate.homeland_education.bean;

import java.util.List;

public class ProvinceInfo {

    private List<CityInfo> children;

    public List<CityInfo> getChildren() {
        return children;
    }
}
