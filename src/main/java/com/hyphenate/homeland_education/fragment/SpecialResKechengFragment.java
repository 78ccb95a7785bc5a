/*
 * Special-resource page for resource type 8 with the course layout; its empty initData leaves
 * loading to the base class.
 */
package com.hyphenate.homeland_education.fragment;

import com.hyphenate.homeland_education.R;

public class SpecialResKechengFragment extends SpecialResourceBaseFragment {


    @Override
    public int getResourceType() {
        return 8;
    }

    @Override
    public int getContentView() {
        return R.layout.special_res_kecheng_fragment;
    }
    @Override
    public void initData() {

    }

}
