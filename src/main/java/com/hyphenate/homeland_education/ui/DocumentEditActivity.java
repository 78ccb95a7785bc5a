/*
 * Edits an already published document resource passed in as the "resourceBean" extra, and can
 * delete it. initData fills the form from that bean, builds the stage and subject grid from the
 * stored qualifications, and then requests the resource's index entries. Once the grade list for
 * the resource arrives, dealKeMuList splits those entries into the two chapter lists. Pickers
 * started with startActivityForResult send back push targets, the description text and chapter
 * picks through onActivityResult. bt_publish checks the form, builds the ids and chapter strings
 * and calls sendRes; a successful save or delete posts an EventBus event and finishes the screen.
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
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.DeleteDocumentEvent;
import com.hyphenate.homeland_education.eventbusbean.EditDocumentEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.hyphenate.homeland_education.widget.numberkey.KeyboardUtil;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocumentEditActivity extends BaseEHetuActivity {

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
    @Bind(R.id.ll_choose_push)
    LinearLayout ll_choose_push;
    @Bind(R.id.expandable_push)
    MyExpandableListView expandable_push;
    @Bind(R.id.tv_choose_tips)
    TextView tv_choose_tips;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_tip_editor)
    TextView tv_tip_editor;
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    @Bind(R.id.lv_zhishidian_zhangjie)
    MyListView lv_zhishidian_zhangjie;
    @Bind(R.id.lv_jiaocai_zhangjie)
    MyListView lv_jiaocai_zhangjie;

    /**
     * Custom number keyboard, attached to et_price whenever that field gains focus or is clicked.
     */
    KeyboardUtil keyboardUtil;
    /**
     * Labels listed by showFileChooser; null or empty makes the chooser only report that no
     * document exists.
     */
    String[] fileItem;
    /**
     * Sent as resourceType. Spinner positions 0 to 5 map to "2" to "7", and "2" stays if no
     * selection callback arrives.
     */
    String selectedResourceType="2";
    /**
     * Description text from the rich editor, sent as t5; bt_publish refuses to send while it is
     * empty.
     */
    String currentWeiKeDes="";
    /**
     * Sent as ids; it is rebuilt from catalogueIds, userIds and the push adapter on every publish.
     */
    String currentIds="";
    /**
     * An empty value means there is no attachment, which blocks bt_publish.
     */
    String EncloSureUrl="";//附件的url
    String fileName="";//附件文件名

    /**
     * Chapter strings rebuilt by bt_publish from the two chapter adapters, sent as knowledge and
     * teaching.
     */
    String zhishiDianData = "";
    String jiaocaiData = "";
    /**
     * t1 and t2 must hold integer text before the chapter pickers or createFaBuBean run, because
     * they go through Integer.parseInt.
     */
    String t1 = "";
    String t2 = "";
    String t1Text = "";
    String t2Text = "";
    /**
     * Values from the push picker, kept so each publish can rebuild currentIds from them.
     */
    String catalogueIds="";
    String userIds="";
    /**
     * Grade names that dealKeMuList builds by appending "name," for each matching tag.
     */
    String tagIdText="";

    /**
     * The running upload, kept so the progress dialog's cancel button can stop it.
     */
    OSSAsyncTask task;

    /**
     * Request codes that onActivityResult switches on; each picker has its own code so results are
     * routed to the right field or adapter.
     */
    public static final int REQ_CHOOSE_PUSH_COURSE=0x20E;//选择推送课程
    public static final int REQ_EDITOR_WEIKE_DES=0x268;//编辑微课描述
    public static final int REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE=0xD4;//选择知识点章节
    public static final int REQ_CHOOSE_JIAOCAI_ZHANGJIE=0xD5;//选择教材章节


    /**
     * Must line up index by index with fileItem, because the chooser uses the picked position to
     * index this list.
     */
    List<DocBean> docBeanList;
    List<PushKeCheng> pushKeChengs;
    SelectedPushKeChengAdapter push_adapter;
    XueDuanKeMuAdapter xueDuanKeMuAdapter;
    GradeSelectMuiltRvAdapter tagsAdapter;
    FaBu_ZhiShiDian_ZhangJieAdapter zhiShiDian_zhangJieAdapter;
    FaBu_JiaoCai_ZhangJieAdapter jiaoCai_zhangJieAdapter;

    List<TeacherAuth> teacherAuthList;
    /**
     * Index entries of the resource returned by the server, later split by getIndexType in
     * dealKeMuList.
     */
    List<FaBuOptionBean> faBuOptionBeanList;
    List<FaBuOptionBean> zhishidianList;
    List<FaBuOptionBean> zhangjiedianList;

    ResourceBean resourceBean;

    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.edit_wendang);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fabu_wendang_activity;
    }

    @Override
    protected void initData() {
        // The right icon of the title bar becomes the delete button, handled by iv_right.
        iv_right.setImageResource(R.drawable.icon_delete);
        iv_right.setVisibility(View.VISIBLE);
        // getExtras() returns null when there are no extras, so this screen must be started with a
        // "resourceBean" extra.
        resourceBean = (ResourceBean)getIntent().getExtras().getSerializable("resourceBean");
        keyboardUtil=new KeyboardUtil(this, false);

        // Each RecyclerView needs its own LayoutManager, because a LayoutManager already attached
        // to one RecyclerView cannot be attached to another.
        GridLayoutManager layoutManager=new GridLayoutManager(this,4);
        GridLayoutManager layoutManager1=new GridLayoutManager(this,4);
        rv_xueduankemu.setLayoutManager(layoutManager);
        rv_tags.setLayoutManager(layoutManager1);
        rv_xueduankemu.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12),false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12),false));
        xueDuanKeMuAdapter=new XueDuanKeMuAdapter(this);
        rv_xueduankemu.setAdapter(xueDuanKeMuAdapter);

        tagsAdapter=new GradeSelectMuiltRvAdapter(this);
        // Changing the grade choice clears both chapter lists, so picks made under the earlier
        // grade are not sent.
        tagsAdapter.setOnChooseListener(new GradeSelectMuiltRvAdapter.OnChooseListener() {
            @Override
            public void onChoose() {
                zhiShiDian_zhangJieAdapter.clearData();
                jiaoCai_zhangJieAdapter.clearData();
            }
        });
        rv_tags.setAdapter(tagsAdapter);

        // Picking a stage and subject cell stores its ids and texts, reloads the grade tags for
        // the new t1 and clears both chapter lists.
        xueDuanKeMuAdapter.setOnItemClickListener(new XueDuanKeMuAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String t1Id, String t2Id, String T1Text, String T2Text) {
                t1=t1Id;
                t2=t2Id;
                t1Text=T1Text;
                t2Text=T2Text;
                //根据学段科目获取对应的年级信息
                MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(t1), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> data) {
                        tagsAdapter.setData(data);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                zhiShiDian_zhangJieAdapter.clearData();
                jiaoCai_zhangJieAdapter.clearData();
            }
        });


        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                T.log("onFocusChange:"+hasFocus);
                // A lone "0" is cleared on focus so typing starts from an empty field; for
                // example, a price of 0 shows an empty box instead of "0".
                if(hasFocus){
                    if(et_price.getText().toString().equals("0")){
                        et_price.setText("");
                    }
                    keyboardUtil.attachTo(et_price);
                }
            }
        });


        push_adapter = new SelectedPushKeChengAdapter(this);
        expandable_push.setGroupIndicator(null);//去掉组前面的箭头标识
        expandable_push.setAdapter(push_adapter);

        zhiShiDian_zhangJieAdapter = new FaBu_ZhiShiDian_ZhangJieAdapter(this);
        lv_zhishidian_zhangjie.setAdapter(zhiShiDian_zhangJieAdapter);

        jiaoCai_zhangJieAdapter = new FaBu_JiaoCai_ZhangJieAdapter(this);
        lv_jiaocai_zhangjie.setAdapter(jiaoCai_zhangJieAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions above 5 change nothing and keep the previous type.
                if(position==0){
                    selectedResourceType="2";
                }
                if(position==1){
                    selectedResourceType="3";
                }
                if(position==2){
                    selectedResourceType="4";
                }
                if(position==3){
                    selectedResourceType="5";
                }
                if(position==4){
                    selectedResourceType="6";
                }
                if(position==5){
                    selectedResourceType="7";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The form is prefilled from resourceBean. The attachment counts as present, so the delete
        // icon is shown and the add icon shows the success image.
        et_title.setText(resourceBean.getResourceName());
        currentWeiKeDes=resourceBean.getT5();
        if(!TextUtils.isEmpty(currentWeiKeDes)){
            tv_tip_editor.setText(getResources().getString(R.string.yibianji));
        }
        // Concatenation turns the price into text; for example, a price of 0 shows "0" until the
        // field gains focus.
        et_price.setText(""+resourceBean.getPrice());
        iv_delete_fujian.setVisibility(View.VISIBLE);
        EncloSureUrl=resourceBean.getFileUrl();
        fileName=resourceBean.getFileName();
        T.log("EncloSureUrl:"+EncloSureUrl+" resourceId:"+resourceBean.getResourceId());
        iv_add_fujian.setImageResource(R.drawable.fabu_add_docu_success);

        // The stages and subjects the teacher is qualified in, as the qualification screens keep them (the
        // resource and homework screens read the same setting); with none, the screen cannot publish.
        BaseBean authInfo = J.getEntity(ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO), BaseBean.class);
        teacherAuthList = authInfo == null ? null : J.getListEntity(authInfo.getData(), TeacherAuth.class);
        // A missing or empty list opens a dialog whose only button finishes the screen; the index
        // request below is still started.
        if (teacherAuthList == null || teacherAuthList.isEmpty()) {
            showNoZiGeDialog();
        } else {
            setXueDuanKeMuUi(teacherAuthList);
        }
        // The spinner is dismissed by either callback of getResourceIndexByResourceId.
        showIndeterminateProgress();
        //获取资源相关的教材版本信息
        getResourceIndexByResourceId();
    }

    @OnClick(R.id.iv_add_fujian)
    void iv_add_fujian() {
    }

    /**
     * Clearing the URL blocks publishing until a new upload succeeds; fileName keeps its previous
     * value.
     */
    @OnClick(R.id.iv_delete_fujian)
    void iv_delete_fujian() {
        iv_delete_fujian.setVisibility(View.GONE);
        iv_add_fujian.setImageResource(R.drawable.fabu_add_weike_docu);
        EncloSureUrl = "";
    }

    /**
     * Repeats the focus listener's clearing for clicks on a field that already has focus, where no
     * focus change fires.
     */
    @OnClick(R.id.et_price)
    void et_price() {
        if(et_price.getText().toString().equals("0")){
            et_price.setText("");
        }
        T.log("点击了edittext");
        keyboardUtil.attachTo(et_price);
    }

    /**
     * The checks run in order and stop at the first failure: title, description, price,
     * attachment, t1, and then at least one grade tag.
     */
    @OnClick(R.id.bt_publish)
    void bt_publish() {
        if(et_title.getText().toString().equals("")){
            T.show(getResources().getString(R.string.please_input_title));
            return;
        }
        if(currentWeiKeDes.equals("")){
            T.show(getResources().getString(R.string.please_input_wendang_des));
            return;
        }
        if(et_price.getText().toString().equals("")){
            T.show(getResources().getString(R.string.please_input_price));
            return;
        }
        if(TextUtils.isEmpty(EncloSureUrl)){
            T.show(getResources().getString(R.string.please_upload_document));
            return;
        }
        if(TextUtils.isEmpty(t1)){
            T.show(getResources().getString(R.string.qingxuanzexueduankemu));
            return;
        }
        if(!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }

        // Each pushed child adds "groupId_childId," to currentIds. For example, group 3 with
        // children 7 and 9 adds "3_7,3_9,". The text is appended to the value set from the push
        // picker result.
        currentIds=catalogueIds+userIds;
        // Children are read from the adapter's current groups, so a group with no children adds
        // nothing to currentIds.
        List<PushKeCheng> data=push_adapter.getPushKeChengs();
        for(int i=0;i<data.size();i++){
            PushKeCheng bean=data.get(i);
            List<PushKeCheng> childList=bean.getChildren();
            String str="";
            for(int j=0;j<childList.size();j++){
                PushKeCheng kc=childList.get(j);
                str=str+bean.getId()+"_"+kc.getId()+",";
            }
            currentIds=currentIds+str;
        }

        // Each knowledge-point pick adds "chapter,node_". For example, chapter 4 node 9 followed
        // by chapter 5 node 2 gives "4,9_5,2_".
        zhishiDianData = "";
        List<FaBuOptionBean> zhishidianList = zhiShiDian_zhangJieAdapter.getFaBuOptionBeanList();
        if (zhishidianList.size() > 0) {
            for (FaBuOptionBean bean : zhishidianList) {
                zhishiDianData = zhishiDianData + bean.getChapter() + "," + bean.getNode() + "_";
            }
        }
        // Each textbook pick adds "version,teaching,chapter,node_", so the fields of one pick are
        // joined by commas and each pick ends with an underscore.
        jiaocaiData = "";
        List<FaBuOptionBean> xuejiList = jiaoCai_zhangJieAdapter.getFaBuOptionBeanList();
        if (xuejiList.size() > 0) {
            for (FaBuOptionBean bean : xuejiList) {
                jiaocaiData = jiaocaiData + bean.getVersion() + "," + bean.getTeaching() + "," + bean.getChapter() + "," + bean.getNode() + "_";
            }
        }

        sendRes();
    }

    @OnClick(R.id.ll_choose_push)
    void ll_choose_push() {
        // The picker's result comes back to onActivityResult under REQ_CHOOSE_PUSH_COURSE.
        startActivityForResult(new Intent(this,TuiSongGeiActivity.class),REQ_CHOOSE_PUSH_COURSE);
    }

    @OnClick(R.id.iv_right)
    void iv_right() {
        // deleteResource runs only from the dialog's positive button.
        new MaterialDialog.Builder(this)
                .title(R.string.tishi)
                .content(R.string.queren_shanchu_wendang)
                .positiveText(R.string.app_ok_queding)
                .negativeText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteResource();
                    }
                }).build().show();
    }

    @OnClick(R.id.ll_editor_weike_des)
    void ll_editor_weike_des() {
        Intent intent = new Intent(this, RichEditorActivity.class);
        // The current text is passed in so the editor opens with it; the edited text comes back
        // under REQ_EDITOR_WEIKE_DES.
        intent.putExtra("currentWeiKeDes", currentWeiKeDes);
        startActivityForResult(intent, REQ_EDITOR_WEIKE_DES);
    }

    @OnClick(R.id.ll_zhishidian_zhangjie)
    void ll_zhishidian_zhangjie() {
        // A grade tag is required because createFaBuBean copies the chosen tag ids and text into
        // the bean that the picker receives.
        if(!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        FaBuOptionBean bean = createFaBuBean();
        Intent intent = new Intent(this, FaBu_ZhiShiDian_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        // keMuId is t2 parsed as an int, so t2 must hold integer text at this point.
        bundle.putInt("keMuId", Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean", bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE);
    }

    @OnClick(R.id.ll_jiaocai_zhangjie)
    void ll_jiaocai_zhangjie() {
        if(!tagsAdapter.isChooseOneTag()){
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored and the current
        // state is kept.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_CHOOSE_PUSH_COURSE:
                    // The picker's catalogue and user ids replace the earlier ones; bt_publish
                    // later appends the adapter's group ids to these two.
                    currentIds="";
                    catalogueIds=data.getExtras().getString("catalogueIds");
                    userIds=data.getExtras().getString("userIds");
                    currentIds=catalogueIds+userIds;
                    tv_choose_tips.setText("已选择");
                    break;
                case REQ_EDITOR_WEIKE_DES:
                    currentWeiKeDes=data.getExtras().getString("currentWeiKeDes");
                    T.log("currentWeiKeDes:"+currentWeiKeDes);
                    tv_tip_editor.setText(getResources().getString(R.string.yibianji));
                    break;
                case REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE:
                    // The returned bean is handed to the matching adapter's setData; the textbook
                    // case below reuses the same local variable.
                    FaBuOptionBean bean = (FaBuOptionBean) data.getExtras().getSerializable("faBuOptionBean");
                    zhiShiDian_zhangJieAdapter.setData(bean);
                    break;
                case REQ_CHOOSE_JIAOCAI_ZHANGJIE:
                    bean = (FaBuOptionBean) data.getExtras().getSerializable("faBuOptionBean");
                    jiaoCai_zhangJieAdapter.setData(bean);
                    break;
            }
        }
    }

    /**
     * Lists the fileItem labels and uploads the picked entry of docBeanList. The picked index is
     * used on both lists, so they must have the same order.
     */
    public void showFileChooser() {
        if ((fileItem == null) || (fileItem.length == 0)) {
            T.show(getResources().getString(R.string.no_document_in_sdcard));
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.choose_fujian)
                .items(fileItem)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // fileName is set before the upload starts, so it changes even if the
                        // upload then fails or is cancelled.
                        fileName = docBeanList.get(which).getName();
                        upLoadEncloSure(docBeanList.get(which).getPath());
                    }
                })
                .show();
    }


    private void upLoadEncloSure(String path) {
        // The dialog cannot be dismissed by back or by touching outside it and shows progress from
        // 0 to 100; its single button cancels task.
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
                        if(task!=null){
                            task.cancel();
                        }
                    }
                })
                .build();
        materialDialog.show();
        // task is assigned only after the dialog is shown, which is why the cancel button checks
        // it for null first.
        task =OssManager.getInstance().upLoadResource(this, path, new OssManager.ResourceCallBack() {
            @Override
            public void onSuccess(String videoFileUrl) {
                materialDialog.dismiss();
                // Only a successful upload sets EncloSureUrl, so after a failed or cancelled
                // upload the earlier value stays.
                EncloSureUrl = videoFileUrl;
                iv_add_fujian.setImageResource(R.drawable.fabu_add_docu_success);
                iv_delete_fujian.setVisibility(View.VISIBLE);
                T.log("上传附件结果:" + videoFileUrl);
                T.show(getResources().getString(R.string.upload_document_success));
            }

            @Override
            public void onFailure() {
                materialDialog.dismiss();
                T.show(getResources().getString(R.string.upload_document_fail));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Progress is a percentage truncated to an int; for example, 250 of 1000 bytes
                // gives 0.25 × 100 = 25.
                int progress = (int) (((float) currentSize / totalSize) * 100.0f);
                T.log("progress:" + progress);
                materialDialog.setProgress(progress);
            }
        });
    }

    /**
     * Sends the whole form to Gloable.saveResourceApp through BaseClient.get. t1 goes as
     * teachMaterId, t2 as knowPointId and the attachment URL as videoUrl.
     */
    private void sendRes() {
        String[][] params = {
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
                {"resourceType",selectedResourceType},
                {"resourceName",et_title.getText().toString()},
                {"teachMaterId",t1},
                {"knowPointId",t2},
                {"price",et_price.getText().toString()},
                {"videoUrl",EncloSureUrl},
                {"t5",currentWeiKeDes},
                {"ids",currentIds},
                {"fileName", fileName},
                {"tagId", tagsAdapter.getChooseTagIds()},
                {"teaching", jiaocaiData},
                {"knowledge", zhishiDianData},
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.saveResourceApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // When isSuccess is false the screen stays open and shows the server's message, so
                // the user can correct the form and publish again.
                if(bean.isSuccess()){
                    T.show(getResources().getString(R.string.edit_wendang_success));
                    // EditDocumentEvent is posted on the default EventBus before finish, so any
                    // subscriber learns about the change.
                    EventBus.getDefault().post(new EditDocumentEvent("success"));
                    finish();
                }else{
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.edit_wendang_fail));
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void deleteResource() {
        // ids carries this single resource's id.
        String[][] params = {
                {"ids", String.valueOf(resourceBean.getResourceId())}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.cms_deleteResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // The server message is shown on success and on failure; only success posts
                // DeleteDocumentEvent and closes the screen.
                if (bean.isSuccess()) {
                    T.show(bean.getMsg());
                    EventBus.getDefault().post(new DeleteDocumentEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除文档失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * This dialog cannot be dismissed by back or by touching outside it, so the user can only
     * leave through its button, which finishes the screen.
     */
    private void showNoZiGeDialog() {
        new MaterialDialog.Builder(this)
                .title("提示")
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

    /**
     * t1 and t2 come from the resource, not from the list. The texts start from the first entry
     * and are replaced, and the selection set, by every entry whose getT1 equals t1, so the last
     * match wins. For example, entries with T1 "1", "2", "2" and t1 "2" select position 2. The
     * caller ensures data is not empty before data.get(0).
     */
    private void setXueDuanKeMuUi(List<TeacherAuth> data) {
        xueDuanKeMuAdapter.setData(data);
        t1=resourceBean.getTeachMaterId()+"";
        t2=resourceBean.getKnowPointId()+"";
        t1Text=data.get(0).getT1Text();
        t2Text=data.get(0).getT2Text();
        for(int i=0;i<data.size();i++){
            if(data.get(i).getT1().equals(t1)){
                t1Text=data.get(i).getT1Text();
                t2Text=data.get(i).getT2Text();
                xueDuanKeMuAdapter.setSelectedPosition(i);
            }
        }

        //根据学段科目获取对应的年级信息
        MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(t1), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> data) {
                tagsAdapter.setDataAndSelectedInfo(data,resourceBean.getTagIds());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Copies the current stage, subject and grade choice into a bean for the chapter pickers; t1
     * and t2 must parse as ints.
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

    private void getResourceIndexByResourceId() {
        String[][] params = {
                {"resourceId", String.valueOf(resourceBean.getResourceId())}
        };
        // Either callback dismisses the spinner started in initData; only success goes on to
        // dealKeMuList.
        BaseClient.get(this, Gloable.r_getResourceIndexByResourceId, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                faBuOptionBeanList = J.getListEntity(bean.getData(), FaBuOptionBean.class);
                dealKeMuList();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询教材版本信息失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    /**
     * Runs after the index entries arrive. It loads the grades for the resource's teach material
     * id and then fills both chapter lists from faBuOptionBeanList.
     */
    private void dealKeMuList() {
        zhishidianList = new ArrayList<FaBuOptionBean>();
        zhangjiedianList = new ArrayList<FaBuOptionBean>();

        MuLuShuConfig.getInstance().getNianJiInfo(resourceBean.getTeachMaterId(), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> data) {
                // Each grade in data is checked against every tag id. For example, tagIds "3,5"
                // with grade 3 named "A" and grade 5 named "B" appends "A,B," to tagIdText, in the
                // order of data.
                String[] tagIds=resourceBean.getTagIds().split(",");
                for(int i=0;i<data.size();i++) {
                    MuLuShu bean=data.get(i);
                   for(int j=0;j<tagIds.length;j++){
                       if(bean.getId()==Integer.parseInt(tagIds[j])){
                           tagIdText=tagIdText+bean.getText()+",";
                       }
                   }
                }

                for (int i = 0; i < faBuOptionBeanList.size(); i++) {
                    FaBuOptionBean bean = faBuOptionBeanList.get(i);
                    // Every entry gets the resource's stage, subject and grade values, so later
                    // publishing and the pickers see them on each bean.
                    bean.setXueduanId(resourceBean.getTeachMaterId());
                    bean.setXueduan(resourceBean.getTeachMaterName());
                    bean.setKemuId(resourceBean.getItemCode());
                    bean.setKeMu(resourceBean.getItemCodeText());
                    bean.setNianji(tagIdText);
                    bean.setNianjiId(resourceBean.getTagIds());
                    // Type 3 entries go to the knowledge-point list and type 5 entries to the
                    // textbook list; entries of other types are dropped.
                    if (bean.getIndexType() == 3) {
                        zhishidianList.add(bean);
                    }
                    if (bean.getIndexType() == 5) {
                        zhangjiedianList.add(bean);
                    }
                }

                // Both adapters get their new lists only after the grade names have been built.
                zhiShiDian_zhangJieAdapter.setListData(zhishidianList);
                jiaoCai_zhangJieAdapter.setListData(zhangjiedianList);
            }

            @Override
            public void onFailure() {
                T.show("查询年级信息失败");
            }
        });
    }
}
