/*
 * Form screen that creates a course through the server and then either closes or opens the catalog
 * screen for the new course. initData sets up the numeric keyboard, the three filter grids, a
 * stage→grade/subject load chain, the cover picker, the radio groups and a date picker, and it
 * shows or hides rows according to orgType. Rich-text descriptions, gallery picking and cropping
 * all return through onActivityResult, which fills the description fields or uploads the cropped
 * cover. Publishing validates the form, uploads the cover first if only a bitmap is held, then
 * calls saveKeCheng; on success an AddKechengEvent is posted and the screen finishes.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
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

import com.bigkoo.pickerview.TimePickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.AddKeChengModelAdapter;
import com.hyphenate.homeland_education.adapter.GradeSelectMuiltRvAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterGradeAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterSubjectMuiltAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.AddKechengEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddKeChengSchoolActivity extends BaseEHetuActivity {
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
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    @Bind(R.id.rg_shifougongkai)
    RadioGroup rg_shifougongkai;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.ll_start_time)
    LinearLayout ll_start_time;
    @Bind(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @Bind(R.id.ll_price_container)
    LinearLayout ll_price_container;

    /**
     * Sale mode sent as "isSell": "0" by default and when rb_online is checked, "1" when
     * rb_offline is checked.
     */
    String isSell = "0";
    /**
     * Tells the shared date picker's callback which row to fill: 0 writes tv_start_time, 1 writes
     * tv_end_time.
     */
    int selTimeType = 0;

    /**
     * Rich-text descriptions returned from RichEditorActivity; each stays empty until its editor
     * returns, and an empty course description blocks publishing.
     */
    private String currentKeChengdes = "";
    private String currentTeacherdes = "";
    private String currentIndexTreedes = "";

    /**
     * Distinct request codes let onActivityResult tell apart the gallery pick, the crop result and
     * the description editor.
     */
    public static final int CHOOSE_BIG_PICTURE = 0x144;
    public static final int CUT_OK = 0x145;
    /**
     * The crop intent writes its result to this file, and uploadImage reads the same path
     * afterwards.
     */
    public static String imageTemp = Environment.getExternalStorageDirectory() + "/temp.jpg";
    public static final int REQ_EDITOR_WEIKE_DES = 0x2C4;
    /**
     * The stage currently selected; it starts as the first stage loaded, and its id is both the
     * key for loading grades and subjects and the value sent as teachMaterId.
     */
    MuLuShu grade_indexTree;
    List<MuLuShu> indexTreeList;
    List<MuLuShu> ziYuanTagsList;
    ZiYuanFilterGradeAdapter gradeAdapter;
    ZiYuanFilterSubjectMuiltAdapter subjectAdapter;
    GradeSelectMuiltRvAdapter tagsAdapter;
    KeyboardUtil keyboardUtil;
    AddKeChengModelAdapter modelAdapter;
    TimePickerView pvTime;
    /**
     * Remote URL of the cover. When empty, publishing must upload the adapter's bitmap first; when
     * set, it saves directly.
     */
    public String pictureUrl;

    /**
     * Read in initData; setTitleText and saveKeCheng both compare it with "3", so it must be set
     * before either runs.
     */
    String orgType;
    int isShow = 0;//是否公开 0：公开，1：不公开,
    String t1 = "";


    /**
     * Clears a lone "0" so that typing replaces it instead of appending, then attaches the custom
     * number keyboard. The focus listener in initData does the same, so the keyboard attaches
     * whether the field gets a click or gains focus.
     */
    @OnClick(R.id.et_price)
    void et_price() {
        if (etPrice.getText().toString().equals("0")) {
            etPrice.setText("");
        }
        T.log("点击了edittext");
        keyboardUtil.attachTo(etPrice);
    }

    /**
     * selTimeType is set before show so that onTimeSelect writes the chosen date into the start
     * row.
     */
    @OnClick(R.id.ll_start_time)
    void ll_start_time() {
        selTimeType = 0;
        pvTime.show();
    }

    @OnClick(R.id.ll_end_time)
    void ll_end_time() {
        selTimeType = 1;
        pvTime.show();
    }

    @Override
    protected String setTitleText() {
        if (orgType.equals("3")) {
            return "创建班级";
        }
        return "添加课程";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_kecheng_school_activity;
    }

    /**
     * Runs the whole screen setup. orgType is read first because the title, the visible rows and
     * the save parameters all branch on it.
     */
    @Override
    protected void initData() {
        orgType = ShapUser.getString(ShapUser.KEY_SCHOOL_ORG_TYPE);
        keyboardUtil = new KeyboardUtil(this, false);//创建数字键盘
        //为输入框设置自定义的软键盘
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                T.log("onFocusChange:" + hasFocus);
                if (hasFocus) {
                    if (etPrice.getText().toString().equals("0")) {
                        etPrice.setText("");
                    }
                    keyboardUtil.attachTo(etPrice);
                }
            }
        });

        // Each RecyclerView gets its own five-column manager, because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        GridLayoutManager manager1 = new GridLayoutManager(this, 5);
        GridLayoutManager manager2 = new GridLayoutManager(this, 5);
        rvGrade.setLayoutManager(manager);
        rvSubject.setLayoutManager(manager1);
        rv_tags.setLayoutManager(manager2);
        // The 12dp gap is converted to pixels for the current density; the false flag leaves no
        // spacing on the outer edges.
        rvGrade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12.0F), false));
        rvSubject.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12.0F), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12.0F), false));
        gradeAdapter = new ZiYuanFilterGradeAdapter(this, false);
        rvGrade.setAdapter(gradeAdapter);
        subjectAdapter = new ZiYuanFilterSubjectMuiltAdapter(this, null);
        rvSubject.setAdapter(subjectAdapter);

        tagsAdapter = new GradeSelectMuiltRvAdapter(this);
        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        rv_tags.setAdapter(tagsAdapter);
        // 获取学段，再按第一个学段获取年级和科目
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {

            @Override
            public void onSuccess(List<MuLuShu> indexTreeList) {
                AddKeChengSchoolActivity.this.indexTreeList = indexTreeList;
                grade_indexTree = AddKeChengSchoolActivity.this.indexTreeList.get(0);
                gradeAdapter.setData(indexTreeList);
                MuLuShuConfig.getInstance().getNianJiInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {

                    @Override

                    public void onSuccess(List<MuLuShu> ziYuanTagsList) {
                        AddKeChengSchoolActivity.this.ziYuanTagsList = ziYuanTagsList;
                        tagsAdapter.setData(AddKeChengSchoolActivity.this.ziYuanTagsList);
                        AddKeChengSchoolActivity.this.ziYuanTagsList = AddKeChengSchoolActivity.this.ziYuanTagsList;
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                MuLuShuConfig.getInstance().getKeMuInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        subjectAdapter.setData(list);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override

            public void onFailure() {

            }
        });
        // Choosing another stage replaces grade_indexTree and reloads both the tag grid and the
        // subject grid for the new stage id.
        gradeAdapter.setOnItemClickListener(new ZiYuanFilterGradeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu grade_indexTree, int position) {
                AddKeChengSchoolActivity.this.grade_indexTree = grade_indexTree;
                MuLuShuConfig.getInstance().getNianJiInfo(AddKeChengSchoolActivity.this.grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {

                    @Override

                    public void onSuccess(List<MuLuShu> ziYuanTagsList) {
                        AddKeChengSchoolActivity.this.ziYuanTagsList = ziYuanTagsList;
                        tagsAdapter.setData(AddKeChengSchoolActivity.this.ziYuanTagsList);
                        AddKeChengSchoolActivity.this.ziYuanTagsList = AddKeChengSchoolActivity.this.ziYuanTagsList;
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                MuLuShuConfig.getInstance().getKeMuInfo(AddKeChengSchoolActivity.this.grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        subjectAdapter.setData(list);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
        modelAdapter = new AddKeChengModelAdapter(this);
        gridView.setAdapter(modelAdapter);

        // enterGallery starts the pick → crop → upload chain. onClickImage hands over a ready URL,
        // so publishing then skips the upload.
        modelAdapter.setOnEnterGalleryListener(new AddKeChengModelAdapter.OnEnterGalleryListener() {
            @Override
            public void enterGallery() {
                startChoosePicture();

            }

            @Override
            public void onClickImage(String pictureUrl) {
                AddKeChengSchoolActivity.this.pictureUrl = pictureUrl;
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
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

        // Date-only picker limited to the current year and the next, e.g. year Y allows Y through
        // Y+1; it does not wrap past either end.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        pvTime.setRange(instance.get(Calendar.YEAR), instance.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                if (selTimeType == 0) {
                    tv_start_time.setText(D.dealDateNoTime(date));
                } else {
                    tv_end_time.setText(D.dealDateNoTime(date));
                }
            }
        });

        // For orgType "3" the start and end date rows are shown and the price row is hidden, with
        // a different title hint and description tip; any other value shows only the price row.
        if (orgType.equals("3")) {
            ll_start_time.setVisibility(View.VISIBLE);
            ll_end_time.setVisibility(View.VISIBLE);
            ll_price_container.setVisibility(View.GONE);
            etTitle.setHint("班级名称");
            tvTipKecheng.setText("请编辑班级介绍");
        } else {
            ll_start_time.setVisibility(View.GONE);
            ll_end_time.setVisibility(View.GONE);
            ll_price_container.setVisibility(View.VISIBLE);
        }
        // Requests OSS information here, before any cover upload can be started.
        OssManager.getInstance().getOssInfo(this,false);
    }

    /**
     * The three editor rows open RichEditorActivity with their current text and a type of "1", "2"
     * or "3" under one request code. The type is returned with the result and decides which
     * description it updates. Publish runs the checks in order and stops at the first failing one
     * with a toast.
     */
    @OnClick({R.id.ll_editor_kecheng_des, R.id.ll_editor_teacher_des, R.id.ll_editor_indextree_des, R.id.bt_publish})
    public void onViewClicked(View view) {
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
                if (etTitle.getText().toString().equals("")) {
                    T.show("标题不能为空");
                    return;
                } else if (etPrice.getText().toString().equals("")) {
                    T.show("价格不能为空");
                    return;
                } else if (TextUtils.isEmpty(currentKeChengdes)) {
                    T.show("课程详情不能为空");
                    return;
                } else if (TextUtils.isEmpty(subjectAdapter.getChooseKeMuIds())) {
                    T.show("请选择科目");
                    return;
                } else if (!tagsAdapter.isChooseOneTag()) {
                    T.show("请选择年级");
                    return;
                }
                // Three outcomes: no URL and no bitmap shows a prompt to choose a cover; no URL
                // but a bitmap uploads it and then saves; an existing URL saves at once.
                if (TextUtils.isEmpty(pictureUrl)) {//未上传到oss返回地址
                    if (modelAdapter.getBitmap() == null) {//并没有选择好图片，提醒选择图片
                        T.show("请选择封面");
                    } else {//上传oss并调用直播间创建接口
                        uploadAdapterImage();
                    }
                } else {//调用直播间创建接口
                    saveKeCheng();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; cancelled pick, crop or editor screens change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_BIG_PICTURE:
                    // 用户从图库选择图片后会返回所选图片的Uri
                    Uri uri = data.getData();
                    // A picked image goes straight to cropping; the cropped file comes back under
                    // CUT_OK.
                    clipPhoto(uri);
                    break;
                case CUT_OK:
                    uploadImage();
                    break;
                case REQ_EDITOR_WEIKE_DES:
                    // The editor returns the edited text together with the type it was opened
                    // with. Each matching type stores its description and marks its tip as edited.
                    String currentWeiKeDes = data.getExtras().getString("currentWeiKeDes");
                    String type = data.getExtras().getString("type");
                    if (type.equals("1")) {
                        currentKeChengdes = currentWeiKeDes;
                        tvTipKecheng.setText("已编辑");
                    } if (type.equals("2")) {
                        currentTeacherdes = currentWeiKeDes;
                        tvTipTeacher.setText("已编辑");
                    } if (type.equals("3")) {
                        currentIndexTreedes = currentWeiKeDes;
                        tvTipIndextree.setText("已编辑");
                    }
                    break;
            }
        }
    }

    // 调用系统图库的方法
    private void startChoosePicture() {
        // ACTION_PICK on the external image store, with the result returned under
        // CHOOSE_BIG_PICTURE.
        Intent intent2 = new Intent(Intent.ACTION_PICK, null);
        intent2.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent2, CHOOSE_BIG_PICTURE);
    }

    // 封装一个用于裁剪的方法
    public void clipPhoto(Uri uri) {
        // Crops at 4:3 to 400×300, which is also 4:3, since 400/300 = 4/3. With return-data false,
        // the image is written to imageTemp instead of being returned in the Intent, which is why
        // uploadImage reads that file.
        Intent intent2 = new Intent("com.android.camera.action.CROP");
        intent2.setDataAndType(uri, "image/*");
        intent2.putExtra("crop", "true");
        // 图片的比例 4：3截取图片
        intent2.putExtra("aspectX", 4);
        intent2.putExtra("aspectY", 3);
        // 输出图片的大小
        intent2.putExtra("outputX", 400);
        intent2.putExtra("outputY", 300);

        intent2.putExtra("return-data", false);
        // 设置是否去除face detection功能
        intent2.putExtra("noFaceDetection", true);
        // 传入目标文件
        intent2.putExtra("output", Uri.fromFile(new File(imageTemp)));
        startActivityForResult(intent2, CUT_OK);
    }

    /**
     * Uploads the cropped file and shows the result in the cover grid. It does not save the
     * course; a later publish finds pictureUrl set and saves directly.
     */
    private void uploadImage() {
        showIndeterminateProgress();
        T.log("imagetemp:" + imageTemp);
        OssManager.getInstance().upLoadImages(AddKeChengSchoolActivity.this, imageTemp, new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                modelAdapter.setPictureUrl(imageUrl);
                T.log("上传成功:" + imageUrl);
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }

            @Override
            public void onProgress(long byteCount, long totalSize) {

            }
        });
    }

    /**
     * Upload path used at publish time: the bitmap held by the adapter is uploaded, and on success
     * saveKeCheng runs with the new URL. On failure nothing is saved and pictureUrl stays empty.
     */
    private void uploadAdapterImage() {
        showIndeterminateProgress();
        OssManager.getInstance().upLoadImages(AddKeChengSchoolActivity.this, modelAdapter.getBitmap(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                T.log("上传成功:" + imageUrl);
                saveKeCheng();
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }

            @Override
            public void onProgress(long byteCount, long totalSize) {

            }
        });
    }

    /**
     * Builds the request from the form state and sends it. For orgType "3", t7 becomes "1" and the
     * two date texts go as pcTem and phoneTem; otherwise t7 is "0" and both dates are empty.
     */
    private void saveKeCheng() {
        String ft7 = "0";
        String t7 = "";
        String t8 = "";
        if (orgType.equals("3")) {
            ft7 = "1";
            t7 = tv_start_time.getText().toString();
            t8 = tv_end_time.getText().toString();
        }
        // Subject ids and tag ids come from the adapters' current choices, and t4 and t5 carry the
        // teacher and course descriptions.
        String[][] params = {
                {"resourceName", etTitle.getText().toString()},
                {"teachMaterId", grade_indexTree.getId() + ""},
                {"price", etPrice.getText().toString()},
                {"pcImg", pictureUrl},
                {"t1", subjectAdapter.getChooseKeMuIds()},
                {"t4", currentTeacherdes},
                {"t5", currentKeChengdes},
                {"isSell", isSell},
                {"tagId", tagsAdapter.getChooseTagIds()},
                {"t7", ft7},
                {"isShow", String.valueOf(isShow)},
                {"pcTem", t7},
                {"phoneTem", t8},
        };
        // The progress shown here stays up through getResourceApp on the non-"3" path, which
        // dismisses it when its reply arrives.
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.i_o_saveLiveResource,
                params, new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String cacheData) {

                    }

                    @Override
                    public void OnSuccess(BaseBean bean) {
                        if (bean.isSuccess()) {
                            T.show("添加成功");
                            // On success the message field carries the new resource id, which is
                            // used for the follow-up lookup.
                            String resourceId = bean.getMsg();
                            // orgType "3" closes right after notifying listeners. Other types
                            // first fetch the created resource so the catalog screen can be
                            // opened.
                            if (orgType.equals("3")) {
                                EventBus.getDefault().post(new AddKechengEvent("success"));
                                finish();
                            } else {
                                getResourceApp(resourceId);
                            }
                        } else {
                            T.show(bean.getMsg());
                            dismissIndeterminateProgress();
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        dismissIndeterminateProgress();
                        T.show("添加失败");
                    }
                });

    }

    /**
     * Looks up the new resource by id with resourceType "8". Data exactly two characters long is
     * treated as not found, so the screen warns and closes. Otherwise the data is parsed into a
     * ResourceBean and passed, serialized, to AddCataLogSchoolActivity.
     */
    private void getResourceApp(String resourceId) {
        String params[][] = {{"resourceType", "8"}, {"resourceId", resourceId}};
        T.log("查询的课程的resourceID:" + resourceId);
        BaseClient.get(mContext, Gloable.shop_getResourceByMap,
                params, new BaseClient.StringHandler() {
                    @Override
                    public void onCacheSuccess(String cacheData) {

                    }

                    @Override
                    public void OnSuccess(BaseBean bean) {
                        dismissIndeterminateProgress();
                        if (bean.getData().length() == 2) {
                            ToastUtil.showWarn("该课程不存在");
                            finish();

                        } else {
                            ResourceBean resourceBean = J.getEntity(bean.getData(), ResourceBean.class);
                            Intent intent = new Intent(mContext, AddCataLogSchoolActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("resourceBean", resourceBean);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            // The event is posted after the next screen starts and before this one
                            // finishes, so subscribers learn a course was added.
                            EventBus.getDefault().post(new AddKechengEvent("success"));
                            finish();
                        }
                    }

                    @Override
                    public void OnFailure(Response<String> response) {
                        // A failed lookup still finishes the screen, because the course was
                        // already saved by saveKeCheng.
                        T.show("查询课程详情失败");
                        dismissIndeterminateProgress();
                        finish();
                    }
                });
    }
}
