/*
 * Shows four text sections of a teacher's detail record and lets the user edit each one on a
 * separate input screen. setInfo stores a TeacherDetail and fills the text views from it. Tapping
 * a row starts InputInfoActivity with a request code and the current text. onActivityResult writes
 * the returned text into both the view and the stored record, then sends the whole record to the
 * server; a confirmed save notifies the optional OnChangeListener. setInfo must run after
 * onCreateView has bound the views and before any row is tapped, because both the click and result
 * paths read teacherDetail.
 */
package com.hyphenate.homeland_education.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherDetail;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class TeacherPersonInfoFragment03 extends Fragment {
    @Bind(R.id.tv_gongzuojingli)
    TextView tvGongzuojingli;
    @Bind(R.id.ll_gongzuojingli)
    LinearLayout llGongzuojingli;
    @Bind(R.id.tv_shoukejingli)
    TextView tvShoukejingli;
    @Bind(R.id.ll_shoukejingli)
    LinearLayout llShoukejingli;
    @Bind(R.id.tv_shouketedian)
    TextView tvShouketedian;
    @Bind(R.id.ll_shouketedian)
    LinearLayout llShouketedian;
    @Bind(R.id.ll_shiyongrenqun)
     LinearLayout ll_shiyongrenqun;
    @Bind(R.id.tv_shiyongrenqun)
     TextView tv_shiyongrenqun;

    /**
     * Created in init; shown when an edit result arrives, and dismissed by the save callbacks or
     * in onDestroyView.
     */
    LoadingDialog loadingDialog;
    /**
     * The single record that is edited in place and sent in full on each save.
     */
    TeacherDetail teacherDetail;
    /**
     * Optional; it is called only after the server reports a successful save.
     */
    OnChangeListener listener;
    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.teacher_person_info_fragment03, container, false);
        // Fields must be bound before setInfo or onActivityResult touch the text views.
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels save requests tagged with this fragment in i_t_saveTeacherDetail, so they stop
        // before the views are unbound.
        OkGo.getInstance().cancelTag(this);
        loadingDialog.dismiss();
        // Clears the bound view fields through the generated ViewBinder.
        ButterKnife.unbind(this);
    }


    /**
     * Each row maps to one request code, which is also passed as the "type" extra, along with the
     * current value as "data". For example, tapping ll_shoukejingli sends type 5 and workExp, and
     * expects result code 5 back.
     */
    @OnClick({R.id.ll_gongzuojingli, R.id.ll_shoukejingli, R.id.ll_shouketedian,R.id.ll_shiyongrenqun})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_gongzuojingli:
                bundle.putInt("type",REQ_TYPE_4);
                bundle.putString("data",teacherDetail.getT1());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_4);
                break;
            case R.id.ll_shoukejingli:
                bundle.putInt("type",REQ_TYPE_5);
                bundle.putString("data",teacherDetail.getWorkExp());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_5);
                break;
            case R.id.ll_shouketedian:
                bundle.putInt("type",REQ_TYPE_6);
                bundle.putString("data",teacherDetail.getT2());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_6);
                break;
            case R.id.ll_shiyongrenqun:
                bundle.putInt("type",REQ_TYPE_12);
                bundle.putString("data",teacherDetail.getT3());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_12);
                break;
        }
    }

    /**
     * These codes double as the "type" extra and as request codes, and onActivityResult dispatches
     * on them.
     */
    public final static int REQ_TYPE_4 = 4;
    public final static int REQ_TYPE_5 = 5;
    public final static int REQ_TYPE_6 = 6;
    public final static int REQ_TYPE_12 = 12;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the view and the record unchanged and sends no request.
        if (resultCode == Activity.RESULT_OK) {
            String content = data.getExtras().getString("content");
            T.log("content:" + content);
            // The dialog stays up until the save request's onSuccess or onError dismisses it.
            loadingDialog.show();
            switch (requestCode) {
                case REQ_TYPE_4:
                    tvGongzuojingli.setText(content);
                    // The record is updated before saving so that the request carries the new
                    // value.
                    teacherDetail.setT1(content);
                    i_t_saveTeacherDetail();
                    break;
                case REQ_TYPE_5:
                    tvShoukejingli.setText(content);
                    teacherDetail.setWorkExp(content);
                    i_t_saveTeacherDetail();
                    break;
                case REQ_TYPE_6:
                    tvShouketedian.setText(content);
                    teacherDetail.setT2(content);
                    i_t_saveTeacherDetail();
                    break;
                case REQ_TYPE_12:
                    tv_shiyongrenqun.setText(content);
                    teacherDetail.setT3(content);
                    i_t_saveTeacherDetail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either shows the placeholder text
     * instead of a blank field.
     */
    public void setInfo(TeacherDetail teacherDetail) {
        this.teacherDetail = teacherDetail;
        if (TextUtils.isEmpty(teacherDetail.getT1())) {
            tvGongzuojingli.setText("暂无数据");
        } else {
            tvGongzuojingli.setText( teacherDetail.getT1());
        }
        if (TextUtils.isEmpty(teacherDetail.getWorkExp())) {
            tvShoukejingli.setText("暂无数据");
        } else {
            tvShoukejingli.setText( teacherDetail.getWorkExp());
        }
        if (TextUtils.isEmpty(teacherDetail.getT2())) {
            tvShouketedian.setText("暂无数据");
        } else {
            tvShouketedian.setText( teacherDetail.getT2());
        }
        if (TextUtils.isEmpty(teacherDetail.getT3())) {
            tv_shiyongrenqun.setText("暂无数据");
        } else {
            tv_shiyongrenqun.setText( teacherDetail.getT3());
        }
    }

    /**
     * Sends every field of the record, not only the edited one. isLivePlatform and livePlatform
     * are always sent as empty strings.
     */
    private void i_t_saveTeacherDetail() {
        // An id of 0 means a new record, sent as an empty value
        String teaDetailId = teacherDetail.getTeaDetailId() == 0 ? "" : teacherDetail.getTeaDetailId() + "";
        GetRequest request = OkGo.get(Gloable.i_t_saveTeacherDetail);
        // The tag lets onDestroyView cancel this request through cancelTag(this).
        request.tag(this);
        request.params("teaDetailId", teaDetailId);
        request.params("userId", ShapUser.getString("key_user_hx_id"));
        request.params("workExp", teacherDetail.getWorkExp());
        request.params("graduateSchool", teacherDetail.getGraduateSchool());
        request.params("professional", teacherDetail.getProfessional());
        request.params("reward", teacherDetail.getReward());
        request.params("isLivePlatform", "");
        request.params("livePlatform", "");
        request.params("enCertif", teacherDetail.getEnCertif());
        request.params("skillsCertif", teacherDetail.getSkillsCertif());
        request.params("certif1", teacherDetail.getCertif1());
        request.params("certif2", teacherDetail.getCertif2());
        request.params("certif3", teacherDetail.getCertif3());
        request.params("certif4", teacherDetail.getCertif4());
        request.params("certif5", teacherDetail.getCertif5());
        request.params("t1", teacherDetail.getT1());
        request.params("t2", teacherDetail.getT2());
        request.params("t3", teacherDetail.getT3());
        request.params("token", Shap.get(Shap.KEY_TOKEN_STRING));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before the branch, so both outcomes hide it.
                BaseBean baseBean = J.getEntity(response.body(), BaseBean.class);
                loadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    T.show("修改成功");
                    if(listener != null){
                        listener.onChange();
                    }
                } else {
                    // On a rejected save, the server's own message is shown.
                    T.show(baseBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // After a network error, the view and the record keep the edited value even though
                // the server did not store it.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Implemented by the host to react after a successful save.
     */
    public interface OnChangeListener{
        void onChange();
    }

    /**
     * Passing null clears the listener; saves then finish without a callback.
     */
    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }
}
