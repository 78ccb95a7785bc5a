/*
 * Shows a list of schedule time slots and lets the user add, edit and delete them. The add icon
 * and the adapter's edit callback both open a start/end time range picker. onTimeSet formats the
 * chosen range as HH:mm strings, and saveScheduleTime sends them with scheduleTimeId, which is
 * empty after the add icon and holds the row's id after an edit. Swiping a row offers delete,
 * which sends that row's id. Successful saves and deletes call getKeBiaoTime, which reloads
 * keBiaoTimeList, hands it to the adapter and toggles the empty-state view.
 */
package com.hyphenate.homeland_education.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.SchoolKeBiaoTimeAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.KeBiaoTime;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.List;

public class SchoolKeBiaoTimeActivity extends BaseEHetuActivity implements TimePickerDialog.OnTimeSetListener {
    @Bind(R.id.listView)
    SwipeMenuListView mListView;
    SchoolKeBiaoTimeAdapter adapter;
    List<KeBiaoTime> keBiaoTimeList;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    /**
     * Id of the slot being edited, which onTimeSet passes on through saveScheduleTime. onEdit sets
     * it and iv_right clears it.
     */
    String scheduleTimeId = "";

    @OnClick(R.id.iv_right)
    void iv_right() {
        // Cleared so that a save from this dialog does not reuse the id left over from an earlier
        // edit.
        scheduleTimeId = "";
        Calendar now = Calendar.getInstance();
        // Opens at the current time in 12-hour mode (last argument false). The two tabs below
        // collect the start and end times, and the chosen range arrives in onTimeSet.
        TimePickerDialog tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.setTabIndicators("上课时间", "下课时间");
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.school_kebiao_time_activity;
    }

    @Override
    protected String setTitleText() {
        return "课表时间";
    }

    @Override
    protected void initData() {
        iv_right.setImageResource(R.drawable.icon_add);
        iv_right.setVisibility(View.VISIBLE);
        adapter=new SchoolKeBiaoTimeAdapter(this);
        mListView.setAdapter(adapter);
        // Every row gets one menu with a single delete item, so index 0 in the click listener
        // below is that item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Rows map to keBiaoTimeList by position because the same list object was
                        // handed to the adapter in getKeBiaoTime.
                        delete(keBiaoTimeList.get(position).getScheduleTimeId());
                        break;
                }
                return false;
            }
        });

        // set SwipeListener
        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });

        // set MenuStateChangeListener
        mListView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }
        });
        adapter.setOnBtClickListener(new SchoolKeBiaoTimeAdapter.OnBtClickListener() {
            @Override
            public void onEdit(KeBiaoTime keBiaoTime) {
                // Stored so that the save triggered by this dialog sends this row's id.
                scheduleTimeId = keBiaoTime.getScheduleTimeId();
                // Assumes startTime is "HH:mm": "08:30" splits into 8 and 30 as the dialog's
                // starting time. A value without a colon or without digits makes the index or
                // parseInt throw.
                String[] startTimes = keBiaoTime.getStartTime().split(":");
                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        SchoolKeBiaoTimeActivity.this,
                        Integer.parseInt(startTimes[0]),
                        Integer.parseInt(startTimes[1]),
                        false
                );
                T.log("HOUR_OF_DAY:"+now.get(Calendar.HOUR_OF_DAY));
                T.log("MINUTE:"+now.get(Calendar.MINUTE));
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        Log.d("TimePicker", "Dialog was cancelled");
                    }
                });
                tpd.setTabIndicators("上课时间", "下课时间");
                tpd.show(getFragmentManager(), "Timepickerdialog");
            }
        });
        // Loads the slots once setup is done; add, edit and delete all reuse this method to
        // refresh the list.
        getKeBiaoTime();
    }
    private int dp2px(int dp) {
        // Converts dp to pixels for the screen density, truncating the result: 90dp at density 2.0
        // gives 180.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd) {
        // Each part is zero-padded to two digits, so a range of 8:05 to 9:45 becomes "08:05" and
        // "09:45".
        String startHour=(hourOfDay<10?"0":"")+hourOfDay;
        String startMinute=(minute<10?"0":"")+minute;
        String endHour=(hourOfDayEnd<10?"0":"")+hourOfDayEnd;
        String endMinute=(minuteEnd<10?"0":"")+minuteEnd;
        // The progress shown here is dismissed by saveScheduleTime on failure, or by getKeBiaoTime
        // after a successful save has reloaded the list.
        showIndeterminateProgress();
        saveScheduleTime(startHour+":"+startMinute,endHour+":"+endMinute);
    }

    private void getKeBiaoTime() {
        // Takes no parameters. It dismisses the progress on both outcomes, which also ends the
        // progress left running by a successful save or delete.
        BaseClient.get(this, Gloable.listScheduleTime, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // Replaces the whole list; delete looks up ids in this same object by row
                // position.
                keBiaoTimeList=J.getListEntity(baseBean.getData(),KeBiaoTime.class);
                adapter.setData(keBiaoTimeList);
                // An empty result swaps the list for the empty-state layout, and a non-empty one
                // swaps back.
                if(keBiaoTimeList.size()==0){
                    ll_empty_view.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }else{
                    ll_empty_view.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCacheSuccess(String s) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("获取课表信息失败");
            }
        });
    }
    private void saveScheduleTime(String startTime, String endTime) {
        // Carries scheduleTimeId as it stood when the dialog closed: the edited row's id, or empty
        // after the add icon.
        String[][] params = {{"scheduleTimeId", scheduleTimeId}, {"startTime", startTime}, {"endTime", endTime}
        };
        BaseClient.get(this, Gloable.saveScheduleTime, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // On success the progress stays up until the reload finishes; a rejected save ends
                // it and shows baseBean's message instead.
                if (baseBean.isSuccess()) {
                    getKeBiaoTime();
                } else {
                    dismissIndeterminateProgress();
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("添加课失败");
            }
        });
    }
    private void delete(String scheduleTimeId) {
        // Sends the single id as the ids parameter.
        String[][] params = {{"ids", scheduleTimeId}};
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.deleteScheduleTime, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                // Follows the same pattern as saveScheduleTime: refresh on success, otherwise end
                // the progress and show the message.
                if (baseBean.isSuccess()) {
                    getKeBiaoTime();
                } else {
                    dismissIndeterminateProgress();
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onCacheSuccess(String s) {
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除课程失败");
            }
        });
    }
}
