/*
 * Picks one of two management fragments from the page extra and adds it to fragment_container. The
 * same isTeacher flag later chooses the title.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.fragment.ManagerTeacherFragment;
import com.hyphenate.homeland_education.fragment.SchoolManagerKeChengFragment;

/**
 * 学校管理：教员管理（ManagerTeacherFragment）或课程安排（SchoolManagerKeChengFragment），由学校"我"页进入。
 * extra "page"：PAGE_TEACHER 或 PAGE_KECHENG
 */
public class SchoolManagerActivity extends BaseEHetuActivity {

    public static final String PAGE_TEACHER = "teacher", PAGE_KECHENG = "kecheng";

    boolean isTeacher;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.school_manager_activity;
    }

    @Override
    protected void initData() {
        // Any value other than PAGE_TEACHER, including a missing extra, selects the course
        // fragment. Calling equals on the constant means a null extra needs no check.
        isTeacher = PAGE_TEACHER.equals(getIntent().getStringExtra("page"));
        Fragment fragment = isTeacher ? new ManagerTeacherFragment() : new SchoolManagerKeChengFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected String setTitleText() {
        return isTeacher ? "教员管理" : "课程安排";
    }
}
