/*
 * Lets the user choose students in two child fragments, switched by a radio group, or through a
 * search screen, and joins all choices into one id string. init creates both children and adds
 * them to one container with only the first visible. Radio changes then show and hide them instead
 * of replacing them, so each child keeps its selections. Results from SearchStudentActivity are
 * stored in studentIds by onActivityResult. getStudentInfos joins the two children's strings with
 * that field.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.SearchStudentActivity;
import com.hyphenate.homeland_education.util.T;

public class TuiSongGeiFragment02 extends Fragment
{
    public static final int  REQ_CHOOSE_STUDENT = 0x24;

    TuiSongStudentFragment01 fragment01;
    TuiSongStudentFragment02 fragment02;
    @Bind(R.id.rg)
    RadioGroup               rg;
    /**
     * Holds the string returned by the search screen. It starts empty, and each successful search
     * replaces it rather than adding to it.
     */
    String                   studentIds         = "";

    @OnClick(R.id.ll_search)
    void ll_search()
    {
        Intent intent = new Intent(getActivity(), SearchStudentActivity.class);

        // The mode extra tells the search screen which tab is checked. If neither rb_0 nor rb_1 is
        // checked, no mode extra is sent.
        if (rg.getCheckedRadioButtonId() == R.id.rb_0)
        {
            intent.putExtra("mode", 0);
        }
        if (rg.getCheckedRadioButtonId() == R.id.rb_1)
        {
            intent.putExtra("mode", 1);
        }

        // The result comes back through onActivityResult with this request code.
        startActivityForResult(intent, REQ_CHOOSE_STUDENT);
    }

    /**
     * 获取已选中的学生信息
     */
    public String getStudentInfos()
    {
        // Needs onCreateView to have run, because init creates both children. Each part ends in a
        // comma or is empty, so joining them in order keeps the separators: "2_4," plus "3_8,"
        // plus "9," gives "2_4,3_8,9,".
        String student01Ids = fragment01.getChooseStudentInfo();
        String student02Ids = fragment02.getChooseStudentInfo();

        if (TextUtils.isEmpty(student01Ids))
        {
            if (TextUtils.isEmpty(student02Ids))
            {
                return studentIds;
            }
            return student02Ids + studentIds;
        }

        if (TextUtils.isEmpty(student02Ids))
        {
            return student01Ids + studentIds;
        }

        return student01Ids + student02Ids + studentIds;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        T.log("onActivityResult");

        // -1 is Activity.RESULT_OK. A cancelled or other result leaves studentIds unchanged.
        if (-1 == resultCode)
        {
            switch (requestCode)
            {
                case REQ_CHOOSE_STUDENT:
                    studentIds = data.getExtras().getString("studentIds");
                    break;

                default:
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.tuisonggei_fragment02, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init()
    {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId)
            {

                // Shows the checked tab's fragment and hides the other one. Both stay added, so
                // their lists and choices survive switching.
                switch (checkedId)
                {
                    case R.id.rb_0:
                        getChildFragmentManager().beginTransaction().show(fragment01).hide(
                                fragment02).commit();
                        break;

                    case R.id.rb_1:
                        getChildFragmentManager().beginTransaction().show(fragment02).hide(
                                fragment01).commit();
                        break;

                    default:
                        break;
                }
            }
        });
        // The listener above is set before these fragments exist, but it only uses them when a
        // later check change happens.
        fragment01 = new TuiSongStudentFragment01();
        fragment02 = new TuiSongStudentFragment02();
        // Both children share fl_container, and fragment01 is the one visible at the start.
        getChildFragmentManager().beginTransaction().add(R.id.fl_container, fragment01).add(R.id.fl_container, fragment02).show(
                fragment01).hide(fragment02).commit();
    }
}
