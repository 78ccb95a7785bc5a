/*
 * Shows a list of schools, one row per School with its name and address, and lets the user apply
 * to join one. setData replaces the list and refreshes the rows. getView fills a new or recycled
 * row through its holder and wires the status button to joinSchool. joinSchool sends the apply
 * request with the school's org id and shows the loading dialog until a reply or failure arrives.
 * On success it broadcasts a JoinSchoolEvent and closes the hosting activity.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.School;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.JoinSchoolEvent;
import com.hyphenate.homeland_education.ui.SchoolAllListActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchoolListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<School> mySchoolList;
    LoadingDialog loadingDialog;
    SchoolAllListActivity activity;

    public void setData(List<School> mySchoolList) {
        this.mySchoolList = mySchoolList;
        notifyDataSetChanged();
    }

    public SchoolListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadingDialog = new LoadingDialog(context);
        // The context must be a SchoolAllListActivity, otherwise this cast throws
        // ClassCastException; the activity is kept so that a successful application can finish it.
        activity = (SchoolAllListActivity) context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return mySchoolList == null ? 0 : mySchoolList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final School mySchool = mySchoolList.get(i);
        ViewHolder vh = null;
        if (view == null) {
            view = inflater.inflate(R.layout.schoollist_listview_adapter_item, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv_name.setText(mySchool.getOrgName());
        vh.tv_address.setText("地址:" + mySchool.getOrgAddress());
        // The listener is set on every bind, not only when the row is inflated, so a recycled
        // row's button applies for the school it shows now rather than the one it showed before.
        vh.bt_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinSchool(mySchool);
            }
        });
        return view;
    }

    public void joinSchool(School mySchool) {
        // A single query parameter taken from the school: a school with org id 12 sends the pair
        // orgId and "12".
        String[][] strings = new String[][]{
                {"orgId", String.valueOf(mySchool.getOrgid())},
        };
        loadingDialog.show();
        BaseClient.get(context, Gloable.i_t_applyIntoSchool, strings, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                loadingDialog.dismiss();
                // A reply can arrive and still report failure; in that case its message is shown
                // and the activity stays open.
                if (baseBean.isSuccess()) {
                    T.show("申请成功");
                    EventBus.getDefault().post(new JoinSchoolEvent("success"));
                    activity.finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("申请失败");
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.bt_status)
        Button bt_status;
        @Bind(R.id.tv_address)
        TextView tv_address;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
