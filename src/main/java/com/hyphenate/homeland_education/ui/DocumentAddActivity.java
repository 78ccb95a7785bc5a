/*
 * Lets a teacher fill in a document resource (title, description, price, an uploaded attachment,
 * stage and subject, grade tags, optional chapter picks and push targets) and submit it with
 * BaseClient.get to Gloable.saveResourceApp. initData reads the intent extras and the stored auth
 * list, then builds the adapters. Child screens started with startActivityForResult return their
 * picks through onActivityResult, keyed by the REQ_ constants. An OssManager upload sets
 * EncloSureUrl. bt_publish checks the shared form fields, builds the id strings and calls sendRes,
 * which posts FaBuDocuEvent and finishes on success.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.FaBu_JiaoCai_ZhangJieAdapter;
import com.hyphenate.homeland_education.adapter.FaBu_ZhiShiDian_ZhangJieAdapter;
import com.hyphenate.homeland_education.adapter.GradeSelectMuiltRvAdapter;
import com.hyphenate.homeland_education.adapter.SelectedPushKeChengAdapter;
import com.hyphenate.homeland_education.adapter.XueDuanKeMuAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.bean.FaBuOptionBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.FaBuDocuEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.hyphenate.homeland_education.widget.numberkey.KeyboardUtil;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Form state lives in package-private fields (t1, t2, EncloSureUrl, currentIds, currentWeiKeDes
 * and others). Clicks, upload callbacks and onActivityResult write these fields, and bt_publish
 * and sendRes read them.
 */
public class DocumentAddActivity extends BaseEHetuActivity {


    @Bind(R.id.iv_add_fujian)
    ImageView iv_add_fujian;

    @Bind(R.id.iv_delete_fujian)
    ImageView iv_delete_fujian;

    @Bind(R.id.rv_xueduankemu)
    RecyclerView rv_xueduankemu;

    @Bind(R.id.et_price)
    EditText et_price;

    @Bind(R.id.et_title)
    EditText et_title;


    @OnClick(R.id.iv_add_fujian)
    void iv_add_fujian() {
    }

    /**
     * Resets the attachment: hides the delete icon, restores the add icon and empties
     * EncloSureUrl, so bt_publish refuses to publish until another upload succeeds.
     */
    @OnClick(R.id.iv_delete_fujian)
    void iv_delete_fujian() {
        iv_delete_fujian.setVisibility(View.GONE);
        iv_add_fujian.setImageResource(R.drawable.fabu_add_weike_docu);
        EncloSureUrl = "";
    }


    @OnClick(R.id.et_price)
    void et_price() {
        // A lone "0" is cleared so typing replaces it instead of appending to it; for example, "0"
        // followed by the key 5 gives "5", not "05". The focus listener in initData does the same,
        // so a first focus and later taps behave alike.
        if (et_price.getText().toString().equals("0")) {
            et_price.setText("");
        }

        T.log("点击了edittext");
        keyboardUtil.attachTo(et_price);
    }


    /**
     * The checks run in order: title, description, price, attachment, stage/subject, grade tag.
     * The first one that fails calls T.show with its message and returns, so sendRes runs only
     * when all of them pass. A price of "0" passes; only an empty price is rejected.
     */
    @OnClick(R.id.bt_publish)
    void bt_publish() {

        if (et_title.getText().toString().equals("")) {
            T.show(getResources().getString(R.string.please_input_title));
            return;
        }

        if (currentWeiKeDes.equals("")) {
            T.show(getResources().getString(R.string.please_input_wendang_des));
            return;
        }

        if (et_price.getText().toString().equals("")) {
            T.show(getResources().getString(R.string.please_input_price));
            return;
        }


        // TextUtils.isEmpty treats null and "" the same, so both an attachment that was never
        // uploaded and one that was deleted stop here.
        if (TextUtils.isEmpty(EncloSureUrl)) {
            T.show(getResources().getString(R.string.please_upload_document));
            return;
        }


        // setXueDuanKeMuUi fills t1 from the first auth entry, so this check fails only if that
        // entry, or a later stage/subject click, supplied an empty t1.
        if (TextUtils.isEmpty(t1)) {
            T.show(getResources().getString(R.string.qingxuanzexueduankemu));
            return;
        }


        if (!tagsAdapter.isChooseOneTag()) {
            T.show("请选择年级");
            return;
        }


        // When the screen was opened with a keChengId extra, ids is fixed to "1_" + keChengId +
        // "_" + zhiBoId (keChengId 7, zhiBoId 3 gives "1_7_3") and any push selections are
        // ignored.
        if (keChengId != 0) {
            //老师课堂发布的
            currentIds = "1_" + keChengId + "_" + zhiBoId;
        } else {
            //非老师课堂发布
            currentIds = catalogueIds + userIds;
            // The string starts from the catalogueIds + userIds returned by the push chooser. Then
            // each adapter group adds "groupId_childId," for each of its children: group 5 with
            // children 8 and 9 adds "5_8,5_9,", and a group with no children adds nothing.
            List<PushKeCheng> pushKeChengs_temp = push_adapter.getPushKeChengs();
            if (pushKeChengs_temp.size() > 0) {
                for (int i = 0; i < pushKeChengs_temp.size(); i++) {
                    PushKeCheng keCheng = pushKeChengs_temp.get(i);
                    List<PushKeCheng> zhiboList = keCheng.getChildren();
                    String tempUrl = "";
                    for (int j = 0; j < zhiboList.size(); j++) {
                        PushKeCheng keCheng2 = zhiboList.get(j);
                        tempUrl += keCheng.getId() + "_" + keCheng2.getId() + ",";
                    }

                    currentIds += tempUrl;

                }
            }
        }

        // Reset on every publish so a second tap after a failed request does not append the
        // entries twice. Each entry becomes "chapter,node_": chapter 2, node 4 gives "2,4_". An
        // empty list leaves "".
        zhishiDianData = "";
        List<FaBuOptionBean> list11 = zhiShiDian_zhangJieAdapter.getFaBuOptionBeanList();
        if (list11.size() > 0) {
            for (FaBuOptionBean optionBean : list11) {
                zhishiDianData += optionBean.getChapter() + "," + optionBean.getNode() + "_";
            }
        }

        // Same pattern with four parts per entry, "version,teaching,chapter,node_"; for example,
        // 1, 2, 3, 4 gives "1,2,3,4_".
        jiaocaiData = "";
        List<FaBuOptionBean> list = jiaoCai_zhangJieAdapter.getFaBuOptionBeanList();
        if (list.size() > 0) {
            for (FaBuOptionBean optionBean : list) {
                jiaocaiData += optionBean.getVersion() + "," + optionBean.getTeaching() + "," + optionBean.getChapter() + "," + optionBean.getNode() + "_";
            }
        }


        sendRes();


    }


    @Bind(R.id.tv_choose_tips)
    TextView tv_choose_tips;

    /**
     * Starts at "2" to match spinner position 0. onItemSelected maps position n (0 to 5) to the
     * string n + 2, and any other position keeps the last value.
     */
    String selectedResourceType = "2";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fabu_wendang_activity;
    }

    @Bind(R.id.expandable_push)
    MyExpandableListView expandable_push;

    @Bind(R.id.ll_choose_push)
    LinearLayout ll_choose_push;

    @Bind(R.id.spinner)
    Spinner spinner;

    @Bind(R.id.tv_tip_editor)
    TextView tv_tip_editor;

    /**
     * xueDuanKeMuAdapter shows the auth entries; tagsAdapter shows the grade tags loaded for the
     * current t1. The two chapter adapters collect picks returned from the chooser screens and are
     * cleared whenever the grade or the stage/subject changes.
     */
    XueDuanKeMuAdapter xueDuanKeMuAdapter;

    GradeSelectMuiltRvAdapter tagsAdapter;

    FaBu_ZhiShiDian_ZhangJieAdapter zhiShiDian_zhangJieAdapter;

    FaBu_JiaoCai_ZhangJieAdapter jiaoCai_zhangJieAdapter;


    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;


    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.fabu_wendang);
    }


    /**
     * Created in initData; et_price attaches it on a tap and on focus.
     */
    KeyboardUtil keyboardUtil;

    /**
     * Read from the intent extras, with 0 meaning the extra was absent. A nonzero keChengId hides
     * the push chooser and makes bt_publish use the fixed "1_" id form.
     */
    int keChengId = 0;
    int zhiBoId = 0;

    @Override
    protected void initData() {

        keChengId = getIntent().getIntExtra("keChengId", 0);
        zhiBoId = getIntent().getIntExtra("zhiBoId", 0);

        if (keChengId != 0) {
            ll_choose_push.setVisibility(View.GONE);
        } else {
            ll_choose_push.setVisibility(View.VISIBLE);
        }


        keyboardUtil = new KeyboardUtil(this, false);


        // Each RecyclerView needs its own GridLayoutManager, because a layout manager can be
        // attached to only one RecyclerView. Both grids use 4 columns with 12dp spacing converted
        // to pixels.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager_tag = new GridLayoutManager(this, 4);
        rv_xueduankemu.setLayoutManager(layoutManager);
        rv_tags.setLayoutManager(layoutManager_tag);
        rv_xueduankemu.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));
        xueDuanKeMuAdapter = new XueDuanKeMuAdapter(DocumentAddActivity.this);
        rv_xueduankemu.setAdapter(xueDuanKeMuAdapter);

        tagsAdapter = new GradeSelectMuiltRvAdapter(DocumentAddActivity.this);

        // Chapter picks were made for the previous grade, so a new grade choice empties both
        // lists. The adapters referenced here are created further down in initData, before any tap
        // can fire this listener.
        tagsAdapter.setOnChooseListener(new GradeSelectMuiltRvAdapter.OnChooseListener() {
            @Override
            public void onChoose() {
                zhiShiDian_zhangJieAdapter.clearData();
                jiaoCai_zhangJieAdapter.clearData();
            }
        });

        rv_tags.setAdapter(tagsAdapter);


        // A stage/subject tap stores the two ids and their labels, reloads the grade tags for the
        // new t1 asynchronously, and clears the chapter picks. Integer.parseInt throws
        // NumberFormatException if t1 is not numeric.
        xueDuanKeMuAdapter.setOnItemClickListener(new XueDuanKeMuAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String t1, String t2, String t1Text, String t2Text) {
                DocumentAddActivity.this.t1 = t1;
                DocumentAddActivity.this.t2 = t2;
                DocumentAddActivity.this.t1Text = t1Text;
                DocumentAddActivity.this.t2Text = t2Text;
                MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(t1), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        tagsAdapter.setData(list);
                    }

                    @Override
                    public void onFailure() {

                    }
                });

                zhiShiDian_zhangJieAdapter.clearData();
                jiaoCai_zhangJieAdapter.clearData();
            }
        });


        // Runs the same "0" clearing and keyboard attach as et_price(), but on focus, so reaching
        // the field without a click also works.
        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                T.log("onFocusChange:" + hasFocus);
                if (hasFocus) {

                    if (et_price.getText().toString().equals("0")) {
                        et_price.setText("");
                    }
                    keyboardUtil.attachTo(et_price);
                }
            }
        });


        push_adapter = new SelectedPushKeChengAdapter(this);

        // A null group indicator removes the default expand arrow from the expandable list.
        expandable_push.setGroupIndicator(null);

        expandable_push.setAdapter(push_adapter);


        zhiShiDian_zhangJieAdapter = new FaBu_ZhiShiDian_ZhangJieAdapter(this);
        lv_zhishidian_zhangjie.setAdapter(zhiShiDian_zhangJieAdapter);

        jiaoCai_zhangJieAdapter = new FaBu_JiaoCai_ZhangJieAdapter(this);
        lv_jiaocai_zhangjie.setAdapter(jiaoCai_zhangJieAdapter);


        spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    selectedResourceType = "2";
                }

                if (position == 1) {
                    selectedResourceType = "3";
                }
                if (position == 2) {
                    selectedResourceType = "4";
                }

                if (position == 3) {
                    selectedResourceType = "5";
                }
                if (position == 4) {
                    selectedResourceType = "6";
                }
                if (position == 5) {
                    selectedResourceType = "7";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The stages and subjects the teacher is qualified in, as the qualification screens keep them (the
        // resource and homework screens read the same setting); with none, the screen cannot publish.
        BaseBean authInfo = J.getEntity(ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO), BaseBean.class);
        // A null authInfo, a null list or an empty list all lead to the blocking dialog.
        // setXueDuanKeMuUi reads element 0, so the empty check has to come first.
        teacherAuthList = authInfo == null ? null : J.getListEntity(authInfo.getData(), TeacherAuth.class);
        if (teacherAuthList == null || teacherAuthList.isEmpty()) {
            showNoZiGeDialog();
        } else {
            setXueDuanKeMuUi(teacherAuthList);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK returns are handled; a cancelled child screen leaves all form state as it
        // was. An OK result is expected to carry extras.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE:

                    // The picked bean goes into the adapter; bt_publish reads it back through
                    // getFaBuOptionBeanList to build zhishiDianData.
                    FaBuOptionBean bean = (FaBuOptionBean) data.getExtras().getSerializable("faBuOptionBean");


                    zhiShiDian_zhangJieAdapter.setData(bean);


                    break;

                case REQ_CHOOSE_JIAOCAI_ZHANGJIE:
                    FaBuOptionBean bean2 = (FaBuOptionBean) data.getExtras().getSerializable("faBuOptionBean");
                    jiaoCai_zhangJieAdapter.setData(bean2);
                    break;


                // A new push selection replaces the previous catalogueIds and userIds instead of
                // adding to them; bt_publish rebuilds currentIds from these two fields anyway.
                case REQ_CHOOSE_PUSH_COURSE:
                    currentIds = "";

                    catalogueIds = data.getExtras().getString("catalogueIds");
                    userIds = data.getExtras().getString("userIds");
                    currentIds = catalogueIds + userIds;
                    tv_choose_tips.setText("已选择");

                    break;


                case REQ_EDITOR_WEIKE_DES:
                    // bt_publish requires this description to be non-empty, and
                    // ll_editor_weike_des sends it back to the editor so editing resumes from the
                    // saved text.
                    currentWeiKeDes = data.getExtras().getString("currentWeiKeDes");
                    T.log("currentWeiKeDes:" + currentWeiKeDes);
                    tv_tip_editor.setText(getResources().getString(R.string.yibianji));
                    break;
            }


        }
    }


    @Bind(R.id.lv_zhishidian_zhangjie)
    MyListView lv_zhishidian_zhangjie;

    @Bind(R.id.lv_jiaocai_zhangjie)
    MyListView lv_jiaocai_zhangjie;


    /**
     * docBeanList and fileItem are read by the same index: the dialog row "which" is the label of
     * docBeanList.get(which). The two must stay the same length and order.
     */
    List<DocBean> docBeanList;
    String[] fileItem;

    public void showFileChooser() {
        // A null or empty label array shows the no-document message instead of an empty dialog.
        if (fileItem == null || fileItem.length == 0) {
            T.show(getResources().getString(R.string.no_document_in_sdcard));
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.choose_fujian)
                    .items(fileItem)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                            // fileName is kept for sendRes; the selected path is what gets
                            // uploaded.
                            fileName = docBeanList.get(which).getName();
                            upLoadEncloSure(docBeanList.get(which).getPath());

                        }
                    })
                    .show();
        }
    }


    OSSAsyncTask task;

    private void upLoadEncloSure(String uri) {


        // The dialog cannot be dismissed by back or an outside touch, so its single button (cancel
        // upload) or an upload callback is the only way it closes. Its progress bar runs from 0 to
        // 100.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading_document)
                .content(R.string.please_wait)
                .progress(false, 100, true)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText("取消上传")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // task is assigned only after show() returns, so this guard covers a tap
                        // that lands before the upload task exists.
                        if (task != null) {
                            task.cancel();
                        }

                    }
                })
                .build();
        materialDialog.show();

        task = OssManager.getInstance().upLoadResource(DocumentAddActivity.this, uri, new OssManager.ResourceCallBack() {
            @Override
            public void onSuccess(String str) {
                materialDialog.dismiss();
                // The returned string becomes the attachment URL that sendRes sends as videoUrl.
                EncloSureUrl = str;
                iv_add_fujian.setImageResource(R.drawable.fabu_add_docu_success);
                iv_delete_fujian.setVisibility(View.VISIBLE);


                T.log("上传附件结果:" + str);


                T.show(getResources().getString(R.string.upload_document_success));
            }

            @Override
            public void onFailure() {
                materialDialog.dismiss();
                T.show(getResources().getString(R.string.upload_document_fail));
            }

            @Override
            public void onProgress(long current, long total) {
                // Float division keeps the fraction that long division would truncate to 0; for
                // example, 512 of 2048 bytes gives 0.25 × 100 = 25.
                int progress = (int) (((float) current / (float) total) * 100);
                T.log("progress:" + progress);
                materialDialog.setProgress(progress);
            }
        });
    }

    /**
     * An empty value means no attachment. An upload success sets it, and iv_delete_fujian clears
     * it.
     */
    String EncloSureUrl = "";

    /**
     * The request codes tell onActivityResult which child screen returned.
     */
    public static final int REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE = 212;
    public static final int REQ_CHOOSE_JIAOCAI_ZHANGJIE = 213;
    public static final int REQ_CHOOSE_PUSH_COURSE = 526;
    public static final int REQ_EDITOR_WEIKE_DES = 616;


    String currentWeiKeDes = "";

    String currentIds = "";
    String fileName = "";


    @OnClick(R.id.ll_editor_weike_des)
    void ll_editor_weike_des() {
        Intent intent = new Intent(DocumentAddActivity.this, RichEditorActivity.class);
        intent.putExtra("currentWeiKeDes", currentWeiKeDes);
        startActivityForResult(intent, REQ_EDITOR_WEIKE_DES);

    }


    /**
     * Parameters are sent by name. The attachment URL goes as videoUrl and the description as t5,
     * with the grade ids taken from tagsAdapter. The progress indicator stays up until one of the
     * two callbacks runs.
     */
    private void sendRes() {

        String[][] args = {
                {"resourceType", selectedResourceType},
                {"resourceName", et_title.getText().toString()},
                {"teachMaterId", t1},
                {"knowPointId", t2},
                {"price", et_price.getText().toString()},
                {"videoUrl", EncloSureUrl},
                {"t5", currentWeiKeDes},
                {"ids", currentIds},
                {"fileName", fileName},
                {"tagId", tagsAdapter.getChooseTagIds()},
                {"teaching", jiaocaiData},
                {"knowledge", zhishiDianData}
        };


        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.saveResourceApp, args, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                // On success, a FaBuDocuEvent is posted for subscribers and the screen closes. On
                // a server-side rejection it stays open with the form intact, so the user can
                // retry after reading the returned message.
                if (response.isSuccess()) {
                    T.show(getResources().getString(R.string.fabu_wendang_success));
                    EventBus.getDefault().post(new FaBuDocuEvent("success"));
                    finish();
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.fabu_wendang_fail));
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }


    /**
     * The dialog cannot be cancelled, and its only button finishes the activity, so the form is
     * unusable without at least one auth entry.
     */
    private void showNoZiGeDialog() {
        new MaterialDialog.Builder(this).title("提示")
                .content("您暂时无法发布资源,您至少要通过1项资格认证才可以发布资源")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText("我知道了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
    }

    List<TeacherAuth> teacherAuthList;


    /**
     * Fills the stage/subject grid, preselects the first entry as the default t1/t2 and labels,
     * and loads the grade tags for that t1. The caller must pass a non-empty list.
     */
    private void setXueDuanKeMuUi(List<TeacherAuth> teacherAuthList) {

        xueDuanKeMuAdapter.setData(teacherAuthList);

        t1 = teacherAuthList.get(0).getT1();
        t2 = teacherAuthList.get(0).getT2();

        t1Text = teacherAuthList.get(0).getT1Text();
        t2Text = teacherAuthList.get(0).getT2Text();

        MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(t1), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {


                tagsAdapter.setData(list);


            }

            @Override
            public void onFailure() {

            }
        });
    }


    String zhishiDianData = "";

    String jiaocaiData = "";


    /**
     * Both values come from the push chooser and are concatenated directly, so any separators come
     * from the strings that chooser returns.
     */
    String catalogueIds = "";
    String userIds = "";

    SelectedPushKeChengAdapter push_adapter;
    List<PushKeCheng> pushKeChengs;


    @OnClick(R.id.ll_choose_push)
    void ll_choose_push() {
        Intent intent = new Intent(DocumentAddActivity.this, TuiSongGeiActivity.class);
        startActivityForResult(intent, REQ_CHOOSE_PUSH_COURSE);
    }

    /**
     * Chapter choosing needs a grade first. The child screen gets keMuId parsed from t2 plus a
     * bean describing the current stage, subject and grade.
     */
    @OnClick(R.id.ll_zhishidian_zhangjie)
    void ll_zhishidian_zhangjie() {


        if (!tagsAdapter.isChooseOneTag()) {
            T.show("请选择年级");
            return;
        }


        FaBuOptionBean bean = createFaBuBean();

        Intent intent = new Intent(this, FaBu_ZhiShiDian_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("keMuId", Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE);
    }

    /**
     * Same flow as the knowledge-point chooser, but the result returns under
     * REQ_CHOOSE_JIAOCAI_ZHANGJIE into jiaoCai_zhangJieAdapter.
     */
    @OnClick(R.id.ll_jiaocai_zhangjie)
    void ll_jiaocai_zhangjie() {

        if (!tagsAdapter.isChooseOneTag()) {
            T.show("请选择年级");
            return;
        }

        FaBuOptionBean bean = createFaBuBean();


        Intent intent = new Intent(this, FaBu_JiaoCai_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("keMuId", Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CHOOSE_JIAOCAI_ZHANGJIE);
    }

    /**
     * Integer.parseInt is applied to t1 and t2, so both must hold numeric strings. The grade text
     * and ids come from the tags currently chosen in tagsAdapter.
     */
    private FaBuOptionBean createFaBuBean() {

        FaBuOptionBean bean = new FaBuOptionBean();
        bean.setXueduan(t1Text);
        bean.setXueduanId(Integer.parseInt(t1));
        bean.setKeMu(t2Text);
        bean.setKemuId(Integer.parseInt(t2));

        bean.setNianji(tagsAdapter.getChooseTagText());
        bean.setNianjiId(tagsAdapter.getChooseTagIds());

        return bean;

    }

    /**
     * t1 and t2 are id strings, and t1Text and t2Text are their display labels. All four are set
     * together by setXueDuanKeMuUi or by a stage/subject click.
     */
    String t1 = "";
    String t2 = "";
    String t1Text = "";
    String t2Text = "";
}
