/*
 * Shows and edits a teacher's detail record. setInfo stores a TeacherDetail and fills three text
 * rows, falling back to placeholder text for empty values. Clicking a row opens an input or
 * image-list activity for a result. onActivityResult writes the returned value into both the label
 * and the shared teacherDetail, then i_t_saveTeacherDetail sends the whole record to the server.
 * setInfo must be called before any click or result, since those paths read teacherDetail
 * directly. On success the registered OnChangeListener is told. The request is tagged with the
 * fragment, so onDestroyView cancels it.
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
import com.hyphenate.homeland_education.ui.ImageGridListActivity;
import com.hyphenate.homeland_education.ui.InputInfoActivity;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class TeacherPersonInfoFragment02 extends Fragment {
    @Bind(R.id.tv_biyeyuanxiao)
    TextView tvBiyeyuanxiao;
    @Bind(R.id.ll_biye_yuanxiao)
    LinearLayout llBiyeYuanxiao;
    @Bind(R.id.tv_zhuanye)
    TextView tvZhuanye;
    @Bind(R.id.ll_zhuanye)
    LinearLayout llZhuanye;
    @Bind(R.id.ll_biyezheng)
    LinearLayout llBiyezheng;
    @Bind(R.id.tv_suohuojiangxiang)
    TextView tvSuohuojiangxiang;
    @Bind(R.id.ll_suohuojiangxiang)
    LinearLayout llSuohuojiangxiang;
    @Bind(R.id.ll_xiangguanzhengshu)
    LinearLayout llXiangguanzhengshu;
    @Bind(R.id.tv_zhengshu_count)
    TextView tvZhengshuCount;
    /**
     * Set only by setInfo and mutated in place by onActivityResult. Every save sends all of its
     * fields.
     */
    TeacherDetail teacherDetail;
    LoadingDialog loadingDialog;


    /**
     * These codes serve both as the request code and as the "type" extra for InputInfoActivity, so
     * one value identifies the field on both legs.
     */
    public static final int REQ_TYPE_1 = 1;
    public static final int REQ_TYPE_2 = 2;
    public static final int REQ_TYPE_3 = 3;
    /**
     * Used only for the certificate list started from ll_biyezheng.
     */
    public static final int REQ_TYPE_CHANGE_ZHENGSHU = 329;
    /**
     * Recomputed on every save from teacherDetail's id.
     */
    String teaDetailId = "";

    OnChangeListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_person_info_fragment02, container, false);
        // The views must be bound before init and before any setInfo call touches the labels.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This drops any save still in flight, so its callback cannot run after the view is gone.
        OkGo.getInstance().cancelTag(this);
    }


    @OnClick({R.id.ll_biye_yuanxiao, R.id.ll_zhuanye, R.id.ll_biyezheng, R.id.ll_suohuojiangxiang, R.id.ll_xiangguanzhengshu})
    public void onViewClicked(View view) {
        // The intent and bundle are built for every click. They are used only by the three
        // text-field cases.
        Intent intent = new Intent(getActivity(), InputInfoActivity.class);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_biye_yuanxiao://毕业院校
                bundle.putInt("type", REQ_TYPE_1);
                bundle.putString("data", teacherDetail.getGraduateSchool());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_1);
                break;
            case R.id.ll_zhuanye:
                bundle.putInt("type", REQ_TYPE_2);
                bundle.putString("data", teacherDetail.getProfessional());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_2);
                break;
            case R.id.ll_biyezheng:
                // Passes the current enCertif with type 1. The result returns under
                // REQ_TYPE_CHANGE_ZHENGSHU.
                Intent intent1 = new Intent(getActivity(), ImageGridListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("enCertif", teacherDetail.getEnCertif());
                bundle1.putInt("type", 1);
                intent1.putExtras(bundle1);
                startActivityForResult(intent1, REQ_TYPE_CHANGE_ZHENGSHU);
                break;
            case R.id.ll_suohuojiangxiang:
                bundle.putInt("type", REQ_TYPE_3);
                bundle.putString("data", teacherDetail.getReward());
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_TYPE_3);
                break;
            case R.id.ll_xiangguanzhengshu:
                // Started without a request code, so no result comes back and nothing is saved
                // from this screen.
                Intent intent2 = new Intent(getActivity(), ImageGridListActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 2);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result skips the update entirely, so the label, the model and the server
        // stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Read for every result. The certificate case ignores it and uses the "flag" extra
            // instead.
            String content = data.getExtras().getString("content");
            T.log("content:" + content);
            // Shown before the switch. It is dismissed by the save request's callbacks, or at once
            // when no save is started.
            loadingDialog.show();
            switch (requestCode) {
                case REQ_TYPE_CHANGE_ZHENGSHU://从证书回来,更新证书
                    // Only a "delete" flag clears enCertif and triggers a save. Any other flag
                    // leaves the record as it was.
                    if (data.getExtras().getString("flag").equals("delete")) {
                        teacherDetail.setEnCertif("");
                        i_t_saveTeacherDetail();
                    } else {
                        loadingDialog.dismiss();
                    }
                    break;
                case REQ_TYPE_1:
                    // Label and model are updated before the request starts. They keep the new
                    // text whatever the server replies.
                    tvBiyeyuanxiao.setText(content);
                    teacherDetail.setGraduateSchool(content);
                    i_t_saveTeacherDetail();
                    break;
                case REQ_TYPE_2:
                    tvZhuanye.setText(content);
                    teacherDetail.setProfessional(content);
                    i_t_saveTeacherDetail();
                    break;
                case REQ_TYPE_3:
                    tvSuohuojiangxiang.setText(content);
                    teacherDetail.setReward(content);
                    i_t_saveTeacherDetail();
                    break;
            }
        }
    }

    public void setInfo(TeacherDetail teacherDetail) {
        this.teacherDetail = teacherDetail;
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the placeholder.
        if (TextUtils.isEmpty(teacherDetail.getGraduateSchool())) {
            tvBiyeyuanxiao.setText("暂无数据");
        } else {
            tvBiyeyuanxiao.setText(teacherDetail.getGraduateSchool());
        }

        if (TextUtils.isEmpty(teacherDetail.getProfessional())) {
            tvZhuanye.setText("暂无数据");
        } else {
            tvZhuanye.setText(teacherDetail.getProfessional());
        }
        if (TextUtils.isEmpty(teacherDetail.getReward())) {
            tvSuohuojiangxiang.setText("暂无数据");
        } else {
            tvSuohuojiangxiang.setText(teacherDetail.getReward());
        }

    }


    private void i_t_saveTeacherDetail() {
        // An id of 0 is sent as an empty string. Any other id is sent as its decimal text, so 42
        // becomes "42".
        if (teacherDetail.getTeaDetailId() == 0) {
            teaDetailId = "";
        } else {
            teaDetailId = "" + teacherDetail.getTeaDetailId();
        }
        // The request is tagged with this fragment so cancelTag in onDestroyView can find it.
        GetRequest getRequest = OkGo.get(Gloable.i_t_saveTeacherDetail);
        getRequest.tag(this);
        // The whole record goes out on each save, not just the changed field. The two
        // live-platform parameters are always sent empty.
        getRequest.params("teaDetailId", teaDetailId)
                .params("userId", ShapUser.getString("key_user_hx_id"))
                .params("workExp", teacherDetail.getWorkExp())
                .params("graduateSchool", teacherDetail.getGraduateSchool())
                .params("professional", teacherDetail.getProfessional())
                .params("reward", teacherDetail.getReward())
                .params("isLivePlatform", "")
                .params("livePlatform", "")
                .params("enCertif", teacherDetail.getEnCertif())
                .params("skillsCertif", teacherDetail.getSkillsCertif())
                .params("certif1", teacherDetail.getCertif1())
                .params("certif2", teacherDetail.getCertif2())
                .params("certif3", teacherDetail.getCertif3())
                .params("certif4", teacherDetail.getCertif4())
                .params("certif5", teacherDetail.getCertif5())
                .params("token", Shap.get(Shap.KEY_TOKEN_STRING))
        ;
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and a server-reported failure.
                BaseBean baseBean = J.getEntity(response.body(), BaseBean.class);
                loadingDialog.dismiss();
                if (baseBean.isSuccess()) {
                    T.show("修改成功");
                    // The listener is optional. Without one, a successful save only shows the
                    // toast.
                    if (listener != null) {
                        listener.onChange();
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error only closes the dialog and shows no message to the user.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops the notifications.
     */
    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Called after each save the server accepts, so the host can refresh its own copy of the
     * record.
     */
    public interface OnChangeListener {

        void onChange();
    }


}
