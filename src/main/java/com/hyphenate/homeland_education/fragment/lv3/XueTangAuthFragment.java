/*
 * Loads one authentication detail record from the server and displays it: a name, a count with the
 * 人 suffix, two document images and a review-status badge. The same request runs on view creation,
 * on each XueTangAuthEvent, and when a host calls refreshData with its pull-to-refresh layout. The
 * loaded record is kept in a field that the click handler reads to open the editing activity or to
 * preview either image. EventBus registration and ButterKnife binding are both tied to the view:
 * they are made in onCreateView and undone in onDestroyView.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.XueTangAuthDetail;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.hyphenate.homeland_education.eventbusbean.XueTangAuthEvent;
import com.hyphenate.homeland_education.ui.lv3.XueTangRenZhengActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class XueTangAuthFragment extends Fragment {
    @Bind(R.id.iv_shiming_editor)
    ImageView ivShimingEditor;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_shenfen_status)
    ImageView ivShenfenStatus;
    @Bind(R.id.tv_guimo)
    TextView tvGuimo;
    @Bind(R.id.iv_id_image)
    ImageView ivIdImage;
    @Bind(R.id.tv_jujue_shefen)
    TextView tvJujueShefen;
    @Bind(R.id.iv_yingyezhizhao)
    ImageView ivYingyezhizhao;
    @Bind(R.id.tv_jujue_yingyezhizhao)
    TextView tvJujueYingyezhizhao;


    LoadingDialog loadingDialog;

    /**
     * Null until the first successful response; the edit click passes it on even then, so the
     * editing activity can receive null.
     */
    XueTangAuthDetail xueTangAuthDetail;

    /**
     * Set only through refreshData and never cleared, so every later response also stops that
     * layout's spinner.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xuetang_auth_fragment_lv3, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        return view;
    }

    private void init() {
        loadingDialog = new LoadingDialog(getActivity());
        // Shown only here, but both callbacks dismiss it, including for event- and
        // refresh-triggered requests where it was never shown again.
        loadingDialog.show();
        i_t_teacherAuthSchoolDetil();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onXueTangAuthEvent(XueTangAuthEvent event) {
        i_t_teacherAuthSchoolDetil();
    }

    /**
     * Image clicks preview the matching URL in a dialog, or show a toast when the record is
     * missing or its URL is empty.
     */
    @OnClick({R.id.iv_shiming_editor, R.id.iv_id_image, R.id.iv_yingyezhizhao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shiming_editor:
                Intent intent = new Intent(getActivity(), XueTangRenZhengActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("xueTangAuthDetail", xueTangAuthDetail);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.iv_id_image:

                if (xueTangAuthDetail == null || TextUtils.isEmpty(xueTangAuthDetail.getPpurl())) {
                    T.show("您还没有上传法人身份证照片");
                } else {
                    T.showDialog(xueTangAuthDetail.getPpurl(), getActivity());
                }

                break;
            case R.id.iv_yingyezhizhao:
                if (xueTangAuthDetail == null || TextUtils.isEmpty(xueTangAuthDetail.getPaperworkUrl())) {
                    T.show("您还没有上传营业执照照片");
                } else {
                    T.showDialog(xueTangAuthDetail.getPaperworkUrl(), getActivity());
                }

                break;
        }
    }

    /**
     * 通过下拉刷新调用刷新数据
     */
    public void refreshData(SwipeRefreshLayout refreshLayout) {
        swipeRefreshLayout = refreshLayout;
        i_t_teacherAuthSchoolDetil();
    }

    private void i_t_teacherAuthSchoolDetil() {
        BaseClient.get(getActivity(), Gloable.i_t_teacherAuthSchoolDetil, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadingDialog.dismiss();
                // A failed business result keeps the previous record and screen and shows the
                // server's message.
                if (baseBean.isSuccess()) {
                    xueTangAuthDetail = J.getEntity(baseBean.getData(), XueTangAuthDetail.class);
                    // A response can arrive after onDestroyView, when unbind has nulled tvName, or
                    // after the fragment has left its activity; either case skips setUi, though
                    // the record is still stored.
                    if (tvName != null && getActivity() != null) {
                        setUi();
                    }
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询认证信息失败");
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onCacheSuccess(String data) {

            }
        });
    }

    /**
     * 根据返回的数据显示状态
     */
    private void setUi() {
        // The badge appears only when both URLs are present; reviewState 0, 1 and 2 pick the
        // daishenhe, tongguo and butongguo drawables, and any other value leaves the previous
        // image in place.
        if (TextUtils.isEmpty(xueTangAuthDetail.getPpurl())
                ||
                TextUtils.isEmpty(xueTangAuthDetail.getPaperworkUrl())) {//只要有一个为空就不显示状态
            ivShenfenStatus.setVisibility(View.GONE);
        } else {
            ivShenfenStatus.setVisibility(View.VISIBLE);
            if (xueTangAuthDetail.getReviewState() == 0) {
                ivShenfenStatus.setImageResource(R.drawable.daishenhe);
            } else if (xueTangAuthDetail.getReviewState() == 1) {
                ivShenfenStatus.setImageResource(R.drawable.tongguo);
            } else if (xueTangAuthDetail.getReviewState() == 2) {
                ivShenfenStatus.setImageResource(R.drawable.butongguo);
            }
        }

        // The count is shown as a number followed by 人, so 30 becomes "30人".
        tvGuimo.setText(xueTangAuthDetail.getContainNum() + "人");


        tvName.setText(xueTangAuthDetail.getT2());
        // Each image loads only when its URL is non-empty; otherwise the view keeps its current
        // content.
        if (!TextUtils.isEmpty(xueTangAuthDetail.getPpurl())) {
            Glide.with(getActivity())
                    .load(xueTangAuthDetail.getPpurl())
                    .into(ivIdImage);
        }
        if (!TextUtils.isEmpty(xueTangAuthDetail.getPaperworkUrl())) {
            Glide.with(getActivity())
                    .load(xueTangAuthDetail.getPaperworkUrl())
                    .into(ivYingyezhizhao);
        }
    }
}
