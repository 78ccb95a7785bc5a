/*
 * Collects and submits a teacher's qualification request: a xueduan chosen from a list loaded
 * through MuLuShuConfig, a kemu loaded for that xueduan, a 17-character card number, work years
 * and a gallery picture. One OptionsPickerView serves both lists, and choose_mode tells its select
 * callback which position to update. When a TeacherIdentify arrives in the extras, its values are
 * restored into the form and indexes; on commit an unchanged pair is saved straight away, while a
 * new or changed pair first passes i_t_getTeacherQualityInfo before i_saveQualityAuthInfo sends
 * the data, posts an EventBus event and finishes the activity.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.ZiGeShenQingEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.GetPathFromUri4kitkat;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QualificationsAddActivity extends BaseEHetuActivity {
    @Bind(R.id.tv_xueduan)
    TextView tvXueduan;
    @Bind(R.id.ll_choose_xueduan)
    LinearLayout llChooseXueduan;
    @Bind(R.id.tv_kemu)
    TextView tvKemu;
    @Bind(R.id.ll_choose_kemu)
    LinearLayout llChooseKemu;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.iv_zigezheng)
    ImageView ivZigezheng;
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.et_work_year)
    EditText et_work_year;


    /**
     * Request code passed to startChoosePicture and matched in onActivityResult to route the
     * gallery result to dealPicture.
     */
    public static final int REQ_CHOOSE_CARD_PIC = 126;

    OptionsPickerView optionsPickerView;
    ArrayList<String> gradeItem;
    ArrayList<String> subjectItem;
    List<MuLuShu> indexTreeList;
    List<MuLuShu> kemuMuLuShuList;
    /**
     * Index into indexTreeList and gradeItem of the chosen xueduan; -1 means none, which both the
     * kemu row and commit refuse.
     */
    private int currentSelFatherPostion = -1;
    /**
     * Index into kemuMuLuShuList and subjectItem of the chosen kemu; reset to -1 whenever the
     * xueduan changes, so commit demands a fresh kemu choice.
     */
    private int currentSelChildPostion = -1;
    RequestOptions requestOptions;
    TeacherIdentify teacherIdentify;


    /**
     * Sent as the teacherId parameter on save; stays empty when no extras were passed in.
     */
    String teacherId = "";

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zigeshengqing_activity;
    }

    @Override
    protected String setTitleText() {
        return "资格申请";
    }

    @Override
    protected void initData() {
        //得到老师以前申请的相关数据
        Bundle extras = getIntent().getExtras();
        // Without extras teacherIdentify stays null, which later sends every commit through
        // i_t_getTeacherQualityInfo.
        if (extras != null) {
            teacherIdentify = (TeacherIdentify) extras.getSerializable("teacherIdentify");
            teacherId = teacherIdentify.getTeacherId() + "";
        }

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder_4_3)
                .error(R.drawable.placeholder_4_3);
        // A single picker serves both lists; onViewClicked swaps its items with setPicker before
        // each show.
        optionsPickerView = new OptionsPickerView(this);
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Choosing a xueduan clears the kemu choice and fetches that entry's kemu list.
                // E.g. options1 = 2 stores 2, shows gradeItem[2] and queries with
                // indexTreeList[2].getId(). subjectItem is replaced by an empty list before the
                // query, so until onSuccess fills it the kemu row reports no data.
                if (choose_mode == CHOOSE_MODE.XUEDUAN) {
                    currentSelFatherPostion = options1;
                    currentSelChildPostion = -1;
                    tvKemu.setText("请选择科目");
                    tvXueduan.setText(gradeItem.get(options1));

                    subjectItem = new ArrayList<>();
                    MuLuShuConfig.getInstance().getKeMuInfo(indexTreeList.get(currentSelFatherPostion).getId(), new MuLuShuConfig.OnDataListener() {
                        @Override
                        public void onSuccess(List<MuLuShu> muLuShuList) {
                            kemuMuLuShuList = muLuShuList;
                            // A null or empty result leaves subjectItem empty, which the kemu row
                            // then rejects, while kemuMuLuShuList still takes that result.
                            if (muLuShuList == null || muLuShuList.size() == 0) {
                                T.show("该学段底下没有科目");
                            } else {
                                for (MuLuShu indexTree : muLuShuList) {
                                    subjectItem.add(indexTree.getText());
                                }
                            }
                            tvKemu.setText("请选择科目");
                            currentSelChildPostion = -1;
                        }

                        @Override
                        public void onFailure() {
                            T.show("查询科目失败");
                        }
                    });
                }

                // options1 indexes kemuMuLuShuList directly because subjectItem was built from it
                // in the same order.
                if (choose_mode == CHOOSE_MODE.KEMU) {
                    currentSelChildPostion = options1;
                    tvKemu.setText(kemuMuLuShuList.get(options1).getText());
                }
            }
        });

        // gradeItem is built in the same order as indexTreeList, so a picker position is also an
        // index into indexTreeList; until this succeeds gradeItem stays null.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> muLuShuList) {
                indexTreeList = muLuShuList;
                gradeItem = new ArrayList<>();
                for (int i = 0; i < indexTreeList.size(); i++) {
                    gradeItem.add(indexTreeList.get(i).getText());
                }

                //如果是第二次打开这个页面，那么老师以前申请过资格证，就在这里还原恢复之前填写的数据
                if(teacherIdentify!=null){
                    tvXueduan.setText(teacherIdentify.getT1Text());
                    tvKemu.setText(teacherIdentify.getT2Text());
                    et_work_year.setText(teacherIdentify.getTeacherWorkYear());
                    Glide.with(mContext).load(teacherIdentify.getProtcol()).apply(requestOptions).into(ivZigezheng);
                    etCardNum.setText(teacherIdentify.getT4());
                    currentPictureUrl=teacherIdentify.getProtcol();
                    // Restores both indexes by matching the saved T1 and T2 ids against the loaded
                    // lists, so a commit without changes compares equal and skips the check call;
                    // parseInt throws NumberFormatException if either value is not a decimal
                    // integer.
                    for (int i = 0; i < indexTreeList.size(); i++) {
                        if (Integer.parseInt(teacherIdentify.getT1()) == indexTreeList.get(i).getId()) {
                            currentSelFatherPostion = i;
                            // The kemu list for the restored xueduan comes back asynchronously; on
                            // failure kemuMuLuShuList and currentSelChildPostion keep their
                            // earlier values.
                            MuLuShuConfig.getInstance().getKeMuInfo(indexTreeList.get(i).getId(), new MuLuShuConfig.OnDataListener() {
                                @Override
                                public void onSuccess(List<MuLuShu> muLuShuList) {
                                    kemuMuLuShuList = muLuShuList;
                                    subjectItem = new ArrayList<>();
                                    for (int j = 0; j < muLuShuList.size(); j++) {
                                        subjectItem.add(muLuShuList.get(j).getText());
                                        if (Integer.parseInt(teacherIdentify.getT2()) == muLuShuList.get(j).getId()) {
                                            currentSelChildPostion = j;
                                        }
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });

                        }
                    }
                }

                // Set once the list exists; onViewClicked sets the items again before each show.
                optionsPickerView.setPicker(gradeItem);
                optionsPickerView.setCyclic(false);
                //设置可否点击外部取消
                optionsPickerView.setCancelable(true);
            }

            @Override
            public void onFailure() {
                T.show("查询科目失败");
            }
        });


    }

    /**
     * 调用系统相册-选择图片
     */
    private void startChoosePicture(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK and unknown request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_CARD_PIC:
                    dealPicture(data, REQ_CHOOSE_CARD_PIC);
                    break;
            }
        }

    }

    /**
     * Picture URL sent as protcol on save; commit refuses to continue while it is empty, and a
     * restored TeacherIdentify fills it from its protcol.
     */
    String currentPictureUrl = "";

    private void dealPicture(Intent data, int requestCode) {
        // 获取返回的图片列表
        showIndeterminateProgress();

        // GetPathFromUri4kitkat turns the returned content URI into a file path, which is wrapped
        // in a one-entry LocalMedia list.
        String s = GetPathFromUri4kitkat.getPath(this, data.getData());
        List<LocalMedia> medias = new ArrayList<LocalMedia>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(s);
        medias.add(localMedia);
    }

    /**
     * Records which list the shared picker is showing so onOptionsSelect updates the matching
     * index and label.
     */
    public enum CHOOSE_MODE {
        XUEDUAN, KEMU
    }

    CHOOSE_MODE choose_mode;

    @OnClick({R.id.ll_choose_xueduan, R.id.ll_choose_kemu, R.id.iv_zigezheng, R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_xueduan:
                choose_mode = CHOOSE_MODE.XUEDUAN;
                optionsPickerView.setPicker(gradeItem);
                optionsPickerView.show();
                T.closeKeybord(etCardNum, this);
                break;

            case R.id.ll_choose_kemu:
                // The kemu list depends on a chosen xueduan, so the row is refused until
                // currentSelFatherPostion is set, and also while subjectItem is still null or
                // empty.
                if (currentSelFatherPostion == -1) {
                    T.show("请先选择学段");
                    return;
                }
                if (subjectItem == null || subjectItem.size() == 0) {
                    T.show("暂无科目信息");
                    return;
                }
                choose_mode = CHOOSE_MODE.KEMU;
                optionsPickerView.setPicker(subjectItem);
                optionsPickerView.show();
                T.closeKeybord(etCardNum, this);
                break;

            case R.id.iv_zigezheng:
                startChoosePicture(REQ_CHOOSE_CARD_PIC);
                break;

            case R.id.bt_commit:
                    // Checks run in order and stop at the first failure: xueduan, kemu, card
                    // number length, picture URL, then a non-empty work year.
                    if (currentSelFatherPostion==-1){
                        T.show("请选择学段");
                        return;
                    }

                if (currentSelChildPostion==-1){
                    T.show("请选择科目");
                    return;
                }

                // The length must be exactly 17 characters; e.g. 16 or 18 is refused, and the
                // content itself is not checked.
                if (etCardNum.getText().length() != 17) {
                    T.show("教师资格证的号码长度必须为17位");
                    return;
                }



                if (TextUtils.isEmpty(currentPictureUrl)) {
                    T.show("请上传教师资格证的图片");
                    return;
                }

                if(et_work_year.getText().toString().equals("")){
                    T.show("请输入工作年龄");
                    return;
                }

                // The progress indicator shown here is dismissed by whichever network callback
                // ends the flow.
                showIndeterminateProgress();
                if (teacherIdentify!=null){
                    T.log("teacherIdentify.getT1():"+teacherIdentify.getT1());
                    T.log("indexTreeList.get(currentSelFatherPostion).getId():"+indexTreeList.get(currentSelFatherPostion).getId());
                    T.log(" teacherIdentify.getT2():"+teacherIdentify.getT2());
                    T.log("kemuMuLuShuList.get(currentSelChildPostion).getId():"+kemuMuLuShuList.get(currentSelChildPostion).getId());
                    // Ids are compared as strings, e.g. a saved T1 of "3" matches a selected id 3
                    // through String.valueOf; both must match to skip the check call.
                    if(teacherIdentify.getT1().equals(String.valueOf(indexTreeList.get(currentSelFatherPostion).getId()))&&teacherIdentify.getT2().equals(String.valueOf(kemuMuLuShuList.get(currentSelChildPostion).getId()))){
                        //不用再次调用接口申请
                        i_saveQualityAuthInfo();
                    }else {//和以前申请的不一样喔，那么调用接口重新查询
                        i_t_getTeacherQualityInfo();
                    }
                }else{
                    //之前没有申请过资格证
                    i_t_getTeacherQualityInfo();
                }

                break;
        }
    }

    /**
     * 保存教师资格证申请数据
     */
    private void i_saveQualityAuthInfo() {
        // Both ids are read through the current indexes, so this runs only after the commit checks
        // have ruled out -1 for each.
        String[][] parms = {
                {"t1", indexTreeList.get(currentSelFatherPostion).getId() + ""},
                {"t2", kemuMuLuShuList.get(currentSelChildPostion).getId() + ""},
                {"t4", etCardNum.getText().toString()},
                {"protcol", currentPictureUrl},
                {"teacherWorkYear", et_work_year.getText().toString()},
                {"teacherId", teacherId}
        };
        BaseClient.get(this, Gloable.i_saveQualityAuthInfo, parms, new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        dismissIndeterminateProgress();
                        T.show("提交成功");

                        // Posts ZiGeShenQingEvent("success") on the default EventBus so
                        // subscribers learn of the save before this activity finishes.
                        EventBus.getDefault().post(new ZiGeShenQingEvent("success"));
                        finish();
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("保存数据失败");
                    }

                    @Override
                    public void onCacheSuccess(String s) {

                    }
                }
        );
    }


    /**
     * 判断老师是否有资格申请
     */
    private void i_t_getTeacherQualityInfo() {
        String[][] parms = {
                {"t1", indexTreeList.get(currentSelFatherPostion).getId() + ""},
                {"t2", kemuMuLuShuList.get(currentSelChildPostion).getId() + ""}
        };

        BaseClient.get(this, Gloable.i_t_getTeacherQualityInfo, parms, new BaseClient.StringHandler() {
                    @Override
                    public void OnSuccess(BaseBean baseBean) {
                        // A data string of exactly length 2 lets the save proceed, chaining into
                        // i_saveQualityAuthInfo with the progress still showing; any other length
                        // stops with a message and dismisses progress.
                        if (baseBean.getData().length() == 2) {
                            i_saveQualityAuthInfo();
                        } else {
                            T.show("你已经申请过该学段科目下的资格证");
                            dismissIndeterminateProgress();
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("查询是否申请资格证失败");
                    }

                    @Override
                    public void onCacheSuccess(String s) {

                    }
                }
        );
    }


}
