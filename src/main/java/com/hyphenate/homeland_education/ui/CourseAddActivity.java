/*
 * Lets a teacher fill in and publish a new course: title, price typed on a custom number keyboard,
 * stage, subjects, grade tags, school, sale and visibility choices, three rich-text descriptions
 * and a cover. initData loads the stages, and each chosen stage reloads its subjects and tags; it
 * also fetches the teacher's schools. A cover either comes from gallery pick, crop and upload, or
 * is uploaded from the grid's bitmap at publish. Publish validates, saves, then looks up the saved
 * course and opens its catalogue screen. pictureUrl, t1, selectedSchool, currentXueDuanAuth and
 * currentKeMuList are shared between these steps.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.AddKeChengModelAdapter;
import com.hyphenate.homeland_education.adapter.GradeSelectMuiltRvAdapter;
import com.hyphenate.homeland_education.adapter.KeMuTAdapter;
import com.hyphenate.homeland_education.adapter.XueDuanTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.School;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.config.TeacherAuthConfig;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.util.ToastUtil;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyKeyBoardView;
import com.hyphenate.homeland_education.widget.numberkey.KeyboardUtil;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseAddActivity extends BaseEHetuActivity {

    /**
     * Request codes for the gallery pick and the crop step. onActivityResult tells results apart
     * only by these values, so they must differ from each other and from REQ_EDITOR_WEIKE_DES
     * (0x2c4, which is 708).
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    public static final int CUT_OK = 325;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.rv_grade)
    RecyclerView rvGrade;
    @Bind(R.id.rv_subject)
    RecyclerView rvSubject;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tv_tip_kecheng)
    TextView tvTipKecheng;
    @Bind(R.id.ll_editor_kecheng_des)
    LinearLayout llEditorKechengDes;
    @Bind(R.id.tv_tip_teacher)
    TextView tvTipTeacher;
    @Bind(R.id.ll_editor_teacher_des)
    LinearLayout llEditorTeacherDes;
    @Bind(R.id.tv_tip_indextree)
    TextView tvTipIndextree;
    @Bind(R.id.ll_editor_indextree_des)
    LinearLayout llEditorIndextreeDes;
    @Bind(R.id.bt_publish)
    Button btPublish;
    @Bind(R.id.keyboard_view)
    MyKeyBoardView keyboardView;
    @Bind(R.id.tv_choose_school)
    TextView tv_choose_school;
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    @Bind(R.id.rg_shifougongkai)
    RadioGroup rg_shifougongkai;

    XueDuanTAdapter xueDuanTAdapter;
    KeMuTAdapter keMuTAdapter;
    AddKeChengModelAdapter modelAdapter;
    GradeSelectMuiltRvAdapter tagsAdapter;

    KeyboardUtil keyboardUtil;

    List<School> schoolList;

    /**
     * 是否出售 0:线上   1:线下
     */
    String isSell = "0";
    /**
     * The three rich-text descriptions, filled from RichEditorActivity results. An empty course
     * description blocks publishing; the teacher and index-tree ones may stay empty.
     */
    private String currentKeChengdes = "";
    private String currentTeacherdes = "";
    private String currentIndexTreedes = "";
    /**
     * Static path shared by clipPhoto, which tells the crop activity to write here, and
     * uploadImage, which uploads this file. A later crop overwrites the earlier one.
     */
    public static String imageTemp = Environment.getExternalStorageDirectory() + "/temp.jpg";

    /**
     * Remote URL of the cover. It is set by a successful upload or by tapping a ready-made image
     * in the grid. Publish checks it to decide whether an upload is still needed.
     */
    public String pictureUrl;

    /**
     * currentKeMuList holds the subjects that keMuTAdapter shows for the current stage, so the
     * adapter's selected positions index into it. currentXueDuanAuth is the selected stage; its
     * getT1 is sent as teachMaterId.
     */
    List<TeacherAuth> currentKeMuList;
    TeacherAuth currentXueDuanAuth;

    public static final int REQ_EDITOR_WEIKE_DES = 0x002c4;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_kecheng_activity;
    }

    OptionsPickerView pickerView;//	学校选择器
    ArrayList<String> schoolNames;//	学校名称集合
    /**
     * -1 means no school is chosen, and publish refuses until it is 0 or more. It then indexes
     * schoolList in saveKeCheng.
     */
    private int selectedSchool = -1;//	当前选择的学校position

    @OnClick(R.id.et_price)
    void et_price() {
        // Clearing a lone "0" lets the keyboard type a new price instead of appending to zero. The
        // focus listener does the same thing. A tap on a box that already has focus fires no focus
        // change, so the click path repeats the step.
        if (etPrice.getText().toString().equals("0")) {
            etPrice.setText("");
        }
        T.log("点击了edittext");
        keyboardUtil.attachTo(etPrice);
    }
    @OnClick(R.id.ll_choose_school)
    void ll_choose_school() {
        // schoolList stays null until getSchoolInfo succeeds, and remains null if that request
        // fails. Both cases show the message for not having joined a school.
        if (schoolList == null || schoolList.size() == 0) {
            T.show("您未加入学校");
            return;
        }
        pickerView.show();
    }
    /**
     * 公开or不公开
     */
    int isShow = 0;
    @Override
    protected void initData() {
        // keyboardUtil is created first because both the focus listener and et_price call attachTo
        // on it.
        keyboardUtil = new KeyboardUtil(this, false);
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                T.log("onFocusChange:" + hasFocus);
                if (hasFocus) {
                    if (etPrice.getText().toString().equals("0")) {
                        etPrice.setText("");
                    }
                    keyboardUtil.attachTo(etPrice);
                }
            }
        });
        // Each RecyclerView needs its own GridLayoutManager, because a manager can be attached to
        // only one RecyclerView. All three grids use five columns and 12dp spacing.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        GridLayoutManager manager1 = new GridLayoutManager(this, 5);
        GridLayoutManager manager2 = new GridLayoutManager(this, 5);
        rvGrade.setLayoutManager(manager);
        rvSubject.setLayoutManager(manager1);
        rv_tags.setLayoutManager(manager2);
        rvGrade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rvSubject.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        xueDuanTAdapter = new XueDuanTAdapter(this);
        rvGrade.setAdapter(xueDuanTAdapter);
        keMuTAdapter = new KeMuTAdapter(this);
        rvSubject.setAdapter(keMuTAdapter);

        tagsAdapter = new GradeSelectMuiltRvAdapter(this);
        tagsAdapter.setOnChooseListener(new GradeSelectMuiltRvAdapter.OnChooseListener() {
            @Override
            public void onChoose() {

            }
        });
        rv_tags.setAdapter(tagsAdapter);

        // Loads the stages the teacher is qualified for. The first stage is preselected and its
        // subjects and grade tags are loaded. An empty list means no qualification and opens a
        // dialog that closes the screen.
        TeacherAuthConfig.getInstance().getXueDuanData(this, new TeacherAuthConfig.OnXueDuanDataListener() {
            @Override
            public void onXueDuan(List<TeacherAuth> xueDuanDatas) {
                xueDuanTAdapter.setData(xueDuanDatas);
                if (xueDuanDatas.size() > 0) {
                    currentXueDuanAuth = xueDuanDatas.get(0);
                    getKeMuData(xueDuanDatas.get(0).getT1());
                    getTagData(xueDuanDatas.get(0).getT1());
                } else {
                    showNoZiGeDialog();
                }

            }
        });

        // Choosing a stage records it for saveKeCheng and reloads both the subject grid and the
        // grade tags for that stage's id.
        xueDuanTAdapter.setOnItemClickListener(new XueDuanTAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TeacherAuth auth) {
                currentXueDuanAuth = auth;
                getKeMuData(auth.getT1());
                getTagData(auth.getT1());

            }
        });

        keMuTAdapter.setOnItemClickListener(new KeMuTAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TeacherAuth auth) {
            }
        });
        modelAdapter = new AddKeChengModelAdapter(this);
        gridView.setAdapter(modelAdapter);
        // The grid's entry tile opens the gallery. Tapping a ready-made image stores its URL
        // directly, so publish skips the upload.
        modelAdapter.setOnEnterGalleryListener(new AddKeChengModelAdapter.OnEnterGalleryListener() {
            @Override
            public void enterGallery() {
                startChoosePicture();
            }

            @Override
            public void onClickImage(String testImg) {
                pictureUrl = testImg;
            }
        });
        /**
         * 选择 线上商品 线下商品
         */
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb_online maps to "0" and rb_offline to "1". Any other id leaves isSell
                // unchanged.
                switch (checkedId) {
                    case R.id.rb_online:
                        isSell = "0";
                        break;
                    case R.id.rb_offline:
                        isSell = "1";
                        break;
                }
            }
        });

        rg_shifougongkai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb_gongkai sets isShow to 0 and rb_bugongkai sets it to 1. saveKeCheng sends the
                // value as a string.
                switch (checkedId) {
                    case R.id.rb_gongkai:
                        isShow = 0;
                        break;
                    case R.id.rb_bugongkai:
                        isShow = 1;
                        break;
                }
            }
        });
//        学校选择器
        pickerView = new OptionsPickerView(this);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes schoolNames, which getSchoolInfo built in the same order as
                // schoolList. The same index therefore picks the matching School when saving.
                tv_choose_school.setText(schoolNames.get(options1));
                selectedSchool = options1;
            }
        });
        // Both requests are asynchronous. Until the school list arrives, the picker has no options
        // and ll_choose_school reports that no school is available.
        getSchoolInfo();
        OssManager.getInstance().getOssInfo(this, false);
    }

    @Override
    protected String setTitleText() {
        return "添加课程";
    }

    @OnClick({R.id.ll_editor_kecheng_des, R.id.ll_editor_teacher_des, R.id.ll_editor_indextree_des, R.id.bt_publish})
    public void onViewClicked(View view) {
        // The three editor rows share one request code. The "type" extra ("1", "2" and "3" for the
        // course, teacher and index-tree descriptions) is sent out and read back in
        // onActivityResult to tell which description returned.
        switch (view.getId()) {
            case R.id.ll_editor_kecheng_des:
                Intent intent = new Intent(this, RichEditorActivity.class);
                intent.putExtra("currentWeiKeDes", currentKeChengdes);
                intent.putExtra("type", "1");
                startActivityForResult(intent, REQ_EDITOR_WEIKE_DES);
                break;
            case R.id.ll_editor_teacher_des:
                Intent intent1 = new Intent(this, RichEditorActivity.class);
                intent1.putExtra("currentWeiKeDes", currentTeacherdes);
                intent1.putExtra("type", "2");
                startActivityForResult(intent1, REQ_EDITOR_WEIKE_DES);
                break;
            case R.id.ll_editor_indextree_des:
                Intent intent2 = new Intent(this, RichEditorActivity.class);
                intent2.putExtra("currentWeiKeDes", currentIndexTreedes);
                intent2.putExtra("type", "3");
                startActivityForResult(intent2, REQ_EDITOR_WEIKE_DES);
                break;

            case R.id.bt_publish:
                // The checks run in this order, and the first one that fails shows its message and
                // stops. For example, an empty title is reported even when the price is empty too.
                // The price is checked only for emptiness.
                if (etTitle.getText().toString().equals("")) {
                    T.show("标题不能为空");
                    return;
                }
                if (etPrice.getText().toString().equals("")) {
                    T.show("价格不能为空");
                    return;
                }
                if (TextUtils.isEmpty(currentKeChengdes)) {
                    T.show("课程详情不能为空");
                    return;
                }
                if(selectedSchool ==-1){
                    T.show("请选择学校");
                    return;
                }
                // Selected positions come back as strings and are parsed below as indexes into
                // currentKeMuList.
                if (keMuTAdapter.getSelectedPositions().size() == 0) {
                    T.show("请选择科目");
                    return;
                }

                if(!tagsAdapter.isChooseOneTag()){
                    T.show("请选择年级");
                    return;
                }

                // Builds a comma-separated list of the selected subjects' T2 values, ending in a
                // comma. For example, positions "0" and "2" whose T2 values are "5" and "9" give
                // "5,9,". t1 is reset first so a second tap on publish does not append to the
                // previous result.
                t1 = "";
                for (String position : keMuTAdapter.getSelectedPositions()) {
                    t1 += currentKeMuList.get(Integer.parseInt(position)).getT2() + ",";
                }
                T.log("t1:" + t1);

                // Three cover cases. With no URL and no bitmap, the user is asked for a cover.
                // With no URL but a bitmap in the grid, the bitmap is uploaded and the course
                // saved on success. With a URL already set, the course is saved at once.
                if (TextUtils.isEmpty(pictureUrl)) {
                    if (modelAdapter.getBitmap() == null) {
                        T.show("请选择封面");
                    } else {
                        uploadAdapterImage();
                    }
                } else {
                    saveKeCheng();
                }

                break;
        }
    }


    String t1 = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, crop or editor returns without RESULT_OK and is ignored, so earlier
        // values stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDITOR_WEIKE_DES:
                    String content = data.getExtras().getString("currentWeiKeDes");
                    String type = data.getExtras().getString("type");
                    if (type.equals("1")) {
                        currentKeChengdes = content;
                        tvTipKecheng.setText("已编辑");
                    }
                    if (type.equals("2")) {
                        currentTeacherdes = content;
                        tvTipTeacher.setText("已编辑");

                    }
                    if (type.equals("3")) {
                        currentIndexTreedes = content;
                        tvTipIndextree.setText("已编辑");
                    }
                    break;
                case CHOOSE_BIG_PICTURE:
                    // The picked image's Uri goes straight to the crop step; nothing is uploaded
                    // until the crop finishes.
                    clipPhoto(data.getData());
                    break;
                case CUT_OK:
                    // The crop result is read from imageTemp, where EXTRA_OUTPUT told the crop
                    // activity to write, so data is not used here.
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    }

    private void startChoosePicture() {
        // ACTION_PICK on the external images collection lets the user choose one image. Its Uri
        // returns under CHOOSE_BIG_PICTURE.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, CHOOSE_BIG_PICTURE);
    }


    /**
     * 裁剪
     *
     * @param uri
     */
    public void clipPhoto(Uri uri) {
        // Asks a crop activity for a 4:3 region scaled to 400x300 pixels, written to the imageTemp
        // file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪区域的宽高比
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        // 裁剪区域的宽度和高度
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 300);
        // return-data false keeps the bitmap out of the result intent; the cropped image is read
        // from the EXTRA_OUTPUT file instead.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageTemp)));
        startActivityForResult(intent, CUT_OK);
    }

    private void uploadImage() {
        // The progress indicator is dismissed on both success and failure. Success only records
        // the URL and shows it in the grid; it does not save the course.
        showIndeterminateProgress();
        T.log("imagetemp:" + imageTemp);
        OssManager.getInstance().upLoadImages(this, imageTemp, new OssManager.ImageCallBack() {

            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                modelAdapter.setPictureUrl(imageUrl);
                T.log("上传成功:" + imageUrl);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }
        });
    }

    private void uploadAdapterImage() {
        showIndeterminateProgress();
        // Runs at publish when the grid holds a bitmap but no URL exists yet. On success it goes
        // straight to saveKeCheng. On failure nothing is saved, and publish can be tapped again.
        OssManager.getInstance().upLoadImages(this, modelAdapter.getBitmap(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                T.log("上传成功:" + imageUrl);
                saveKeCheng();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }
        });
    }
    private void saveKeCheng() {
        // Sends the form as request parameters. Publish has already checked that selectedSchool is
        // not -1. The school's orgid is sent as t2, the subject list as t1, and the teacher and
        // course descriptions as t4 and t5.
        String[][] courseInfos = {{"t2", String.valueOf(schoolList.get(selectedSchool).getOrgid())},
                {"resourceName", etTitle.getText().toString()},
                {"teachMaterId", currentXueDuanAuth.getT1()},

                {"price", etPrice.getText().toString()},
                {"pcImg", pictureUrl},
                {"t1", t1},
                {"t4", currentTeacherdes},
                {"t5", currentKeChengdes},
                {"isSell", isSell},
                {"tagId", tagsAdapter.getChooseTagIds()},
                {"t7", "0"},
                {"isShow", isShow + ""},
        };
        // After a successful save the progress indicator stays up until getResourceApp dismisses
        // it, so the user sees one continuous wait.
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_t_saveLiveResource, courseInfos, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                if (bean.isSuccess()) {
                    T.show("添加课程成功");
                    // On success the server's msg field carries the new resource id, which is used
                    // to fetch the saved course.
                    final String resourceId = bean.getMsg();
                    getResourceApp(resourceId);
                } else {
                    T.show(bean.getMsg());
                    dismissIndeterminateProgress();
                }
            }

            @Override
            public void OnFailure(Response<String> e) {
                dismissIndeterminateProgress();
                T.show("添加课程失败");
            }

            @Override
            public void onCacheSuccess(String str) {

            }
        });
    }
    private void getSchoolInfo() {
        // A non-empty list fills the picker and preselects the first school. An empty list leaves
        // selectedSchool at -1, so publish asks for a school.
        BaseClient.get(mContext, Gloable.i_t_listTeacherAdminSchool, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                schoolList = J.getListEntity(bean.getData(), School.class);
                schoolNames = new ArrayList<>();
                if (schoolList.size() > 0) {
                    for (School school : schoolList) {
                        schoolNames.add(school.getOrgName());
                    }
                    pickerView.setPicker(schoolNames);
                    pickerView.setCyclic(false);
                    pickerView.setCancelable(true);
                    tv_choose_school.setText(schoolNames.get(0));
                    selectedSchool = 0;
                }
            }

            @Override
            public void OnFailure(Response<String> e) {
                T.show("获取学校信息失败");
            }

            @Override
            public void onCacheSuccess(String str) {

            }
        });
    }

    private void showNoZiGeDialog() {
        // The dialog cannot be dismissed by the back key or an outside touch. Its only way out is
        // the button, which closes the screen.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您暂时无法发布课程,您至少要通过1项资格认证才可以发布资源")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText("我知道了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        finish();
                    }
                }).show();
    }

    private void getKeMuData(String xueDuanId) {
        /*        请求该学段下的科目    */
        TeacherAuthConfig.getInstance().getKeMuData(this, xueDuanId, new TeacherAuthConfig.OnKemuDataListener() {
            @Override
            public void onKeMu(List<TeacherAuth> teacherAuths) {
                // The adapter data and currentKeMuList are replaced together so that selected
                // positions keep indexing the list on screen.
                keMuTAdapter.setData(teacherAuths);
                currentKeMuList = teacherAuths;
            }
        });
    }

    /**
     * ----------------更新标签----------------
     */
    private void getTagData(String xueDuanId) {
        // The stage id is parsed as an int here, so a non-numeric id throws NumberFormatException.
        // If the request fails, the previous tags stay in place.
        MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(xueDuanId), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> data) {
                tagsAdapter.setData(data);
            }
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * ----------------根据课程id查询课程详情----------------
     */
    private void getResourceApp(final String resourceId) {
        // resourceType is sent as the fixed "8", together with the id returned by the save.
        String[][] requestData = new String[][]{
                {"resourceType", "8"},
                {"resourceId", resourceId},
        };
        T.log("查询的课程的resourceID:" + resourceId);
        BaseClient.get(mContext, Gloable.shop_getResourceByMap, requestData, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A data string only two characters long is treated as "course not found".
                // Otherwise it is parsed as a ResourceBean and passed to AddCataLogActivity in a
                // Bundle.
                if(bean.getData().length() == 2){
                    ToastUtil.showWarn("该课程不存在");
                    finish();
                }else {
                    ResourceBean resourceBean = J.getEntity(bean.getData(), ResourceBean.class);
                    Intent intent = new Intent(mContext, AddCataLogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("resourceBean", resourceBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Posts AddKechengEvent so subscribers can react, then finishes. Every outcome
                    // of this lookup closes the screen, since the course was already saved.
                    EventBus.getDefault().post(new AddKechengEvent("success"));
                    finish();
                }
            }

            @Override
            public void OnFailure(Response<String> e) {
                T.show("查询课程详情失败");
                dismissIndeterminateProgress();
                finish();
            }

            @Override
            public void onCacheSuccess(String str) {

            }
        });
    }

}
