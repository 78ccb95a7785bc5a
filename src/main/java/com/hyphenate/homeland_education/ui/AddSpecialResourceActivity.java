/*
 * Lets the user create a topic from a title, a stage, a subject, a book version and a cover
 * picture, all sent to the server in one request. The stage, subject and version are picked from
 * three five-column grids. initData loads the stage list, then loads versions and subjects for the
 * first stage, and each stage tap reloads both. The selections live in grade_indexTree,
 * subject_indexTree and currentZiYuanTags, and both loads and taps overwrite them. The cover
 * reaches pictureUrl in one of two ways: gallery pick, crop to imageTemp and upload, or an upload
 * of the adapter's bitmap at publish time. On success an AddZhuantiEvent is posted and the screen
 * closes.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.AddSpecialModelAdapter;
import com.hyphenate.homeland_education.adapter.GradeSelectRvAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterGradeAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterSubjectAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.AddZhuantiEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布专题
 */

public class AddSpecialResourceActivity extends BaseEHetuActivity {

    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.grid_view)
    MyGridView gridView;
    @Bind(R.id.rv_grade)
    RecyclerView rvGrade;
    @Bind(R.id.rv_subject)
    RecyclerView rvSubject;
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    @Bind(R.id.bt_publish)
    Button btPublish;
    /**
     * Adapters for the stage, subject and version grids; their item taps update the selection
     * fields below.
     */
    ZiYuanFilterGradeAdapter gradeAdapter;
    ZiYuanFilterSubjectAdapter subjectAdapter;
    List<MuLuShu> indexTreeList;
    //书本版本切换的所有项
    List<MuLuShu> ziYuanTagsList;
    GradeSelectRvAdapter tagsAdapter;
    /**
     * The selected stage and subject. Each starts as the first entry of its loaded list, and
     * addSubject reads both when it builds the request.
     */
    MuLuShu grade_indexTree, subject_indexTree;
    AddSpecialModelAdapter modelAdapter;
    /**
     * Request codes that let onActivityResult tell the gallery result apart from the crop result.
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    public static final int CUT_OK = 325;
    /**
     * Path where the crop step writes its output and from which uploadImage reads. Because the
     * field is static, every instance uses the same file.
     */
    public static String imageTemp = Environment.getExternalStorageDirectory() + "/temp.jpg";
    /**
     * URL of the uploaded cover. While it is empty, publishing first uploads the adapter's bitmap.
     */
    public String pictureUrl;
    /**
     * Sent as resProIdeId. It is read from the launching intent in initData and is 0 until then.
     */
    int resourceType=0;

    @Override
    protected String setTitleText() {
        return "新建专题";
    }

    /**
     * Checks run in order: title first, then cover. If no cover URL exists yet, the adapter's
     * bitmap is uploaded and addSubject runs from that upload's success callback. If a URL is
     * already set by the crop path, the request goes out at once. With neither a URL nor a bitmap,
     * the user is asked to choose a cover.
     */
    @OnClick(R.id.bt_publish)
    void btPublish() {
        // Only an exactly empty title is rejected; a title made only of spaces passes.
        if(etTitle.getText().toString().equals("")){
            T.show("标题不能为空");
        }else {
            if (TextUtils.isEmpty(pictureUrl)) {
                if(modelAdapter.getBitmap()==null){
                    T.show("请选择封面");
                }else {
                    uploadAdapterImage();
                }
            } else {
                addSubject();
            }
        }
    }
    //准备发布专题，先上传专题图片，再发布专题

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_special_resource_activity;
    }

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is absent, so resourceType stays 0 in that case.
        resourceType=getIntent().getExtras().getInt("resourceType");
        // Each RecyclerView gets its own GridLayoutManager because a layout manager can be
        // attached to only one RecyclerView. All three grids use five columns with 12dp spacing.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        GridLayoutManager manager1 = new GridLayoutManager(this, 5);
        GridLayoutManager manager2 = new GridLayoutManager(this, 5);
        rvGrade.setLayoutManager(manager);
        rvSubject.setLayoutManager(manager1);
        rv_tags.setLayoutManager(manager2);
        rvGrade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rvSubject.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        gradeAdapter = new ZiYuanFilterGradeAdapter(this,false);
        subjectAdapter = new ZiYuanFilterSubjectAdapter(this,false);
        tagsAdapter = new GradeSelectRvAdapter(this);
        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        rv_tags.setAdapter(tagsAdapter);
        //获取学段
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> treeList) {
                // The first stage becomes the default selection, and its id drives the version and
                // subject requests below. The two requests run independently, so either may finish
                // first.
                indexTreeList = treeList;
                grade_indexTree = indexTreeList.get(0);
                gradeAdapter.setData(treeList);
                //获取初始版本
                MuLuShuConfig.getInstance().getNianJiInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> treeList) {
                        ziYuanTagsList = treeList;
                        tagsAdapter.setData(ziYuanTagsList);
                        // An empty version list leaves currentZiYuanTags null, which makes
                        // addSubject stop with a prompt instead of sending the request.
                        if (ziYuanTagsList.size() > 0) {
                            currentZiYuanTags = ziYuanTagsList.get(0);
                        } else {
                            currentZiYuanTags = null;
                        }
                        ziYuanTagsList = ziYuanTagsList;
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                //获取初始科目
                MuLuShuConfig.getInstance().getKeMuInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> treeList) {
                        // The first subject becomes the default selection whenever the list loads.
                        subject_indexTree = treeList.get(0);
                        subjectAdapter.setData(treeList);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            // A failed stage load is ignored, which leaves the grids empty and the selections at
            // their earlier values.
            @Override
            public void onFailure() {

            }
        });
        // Subject and version taps only record the chosen entry; nothing is reloaded.
        subjectAdapter.setOnItemClickListener(new ZiYuanFilterSubjectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu item) {
                subject_indexTree=item;
            }
        });
        tagsAdapter.setOnItemClickListener(new GradeSelectRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu item) {
                currentZiYuanTags = item;
            }
        });
        gradeAdapter.setOnItemClickListener(new ZiYuanFilterGradeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu item, int position) {
                // Changing the stage reloads versions and subjects for that stage. It resets both
                // selections to the first entry of the new lists, dropping the user's earlier
                // subject and version picks.
                grade_indexTree = item;
                MuLuShuConfig.getInstance().getNianJiInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> treeList) {
                        ziYuanTagsList = treeList;
                        tagsAdapter.setData(ziYuanTagsList);
                        if (ziYuanTagsList.size() > 0) {
                            currentZiYuanTags = ziYuanTagsList.get(0);
                        } else {
                            currentZiYuanTags = null;
                        }
                        ziYuanTagsList = ziYuanTagsList;
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                MuLuShuConfig.getInstance().getKeMuInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> treeList) {
                        subject_indexTree = treeList.get(0);
                        subjectAdapter.setData(treeList);
                    }
                    @Override
                    public void onFailure() {
                    }
                });
            }
        });


        modelAdapter = new AddSpecialModelAdapter(this);
        gridView.setAdapter(modelAdapter);
        // The grid adapter calls back here when its gallery entry is tapped, which starts the
        // pick, crop and upload chain.
        modelAdapter.setOnEnterGalleryListener(new AddSpecialModelAdapter.OnEnterGalleryListener() {
            @Override
            public void enterGallery() {
                startChoosePicture();
            }
        });
        // Called during setup, before the user can trigger any upload.
        OssManager.getInstance().getOssInfo(this, false);
    }
    //选图、裁切、开始上传

    private void startChoosePicture() {
        // ACTION_PICK on the external images URI opens an image picker. Its result comes back
        // through onActivityResult with CHOOSE_BIG_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_BIG_PICTURE);
    }

    /**
     * Asks a crop activity for a 4:3 crop scaled to 400×300 pixels, which keeps the same ratio.
     * The output is written to imageTemp instead of being returned in the intent, and the result
     * arrives with CUT_OK.
     */
    public void clipPhoto(Uri data) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageTemp)));
        startActivityForResult(intent, CUT_OK);
    }

    /**
     * Uploads the cropped file at imageTemp. On success it stores the URL and shows it in the
     * grid. It does not publish: the user still taps publish, which then skips the bitmap upload
     * because pictureUrl is set.
     */
    private void uploadImage() {
        showIndeterminateProgress();
        T.log("imagetemp:" + imageTemp);
        OssManager.getInstance().upLoadImages(this, imageTemp, new OssManager.ImageCallBack() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String pictureUrl) {
                dismissIndeterminateProgress();
                AddSpecialResourceActivity.this.pictureUrl = pictureUrl;
                modelAdapter.setPictureUrl(pictureUrl);
                T.log("上传成功:" + pictureUrl);
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }
        });
    }

    /**
     * Uploads the adapter's bitmap and, on success, goes straight on to addSubject. On failure the
     * request is never sent.
     */
    private void uploadAdapterImage() {
        showIndeterminateProgress();
        OssManager.getInstance().upLoadImages(this, modelAdapter.getBitmap(), new OssManager.ImageCallBack() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String pictureUrl) {
                dismissIndeterminateProgress();
                AddSpecialResourceActivity.this.pictureUrl = pictureUrl;
                T.log("上传成功:" + pictureUrl);
                addSubject();
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so backing out of the picker or the cropper leaves the
        // current cover unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_BIG_PICTURE:
                    clipPhoto(data.getData());
                    break;
                case CUT_OK:
                    uploadImage();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the request from the current selections: the title as subjectName, resourceType, the
     * ids of the selected stage, subject and version, and pictureUrl. For example, title
     * "Fractions", resourceType 2, stage id 3, subject id 7 and version id 11 give
     * subjectName=Fractions, resProIdeId=2, grade=3, itemCode=7, bookV=11, plus pcImg.
     */
    private void addSubject() {
        if (currentZiYuanTags == null) {
            T.show("请选择版本");
            return;
        }
        String[][] params = {
                {"subjectName", etTitle.getText().toString()},
                {"resProIdeId", String.valueOf(resourceType)},
                {"grade", String.valueOf(grade_indexTree.getId())},
                {"itemCode", String.valueOf(subject_indexTree.getId())},
                {"bookV", String.valueOf(currentZiYuanTags.getId())},
                {"pcImg", pictureUrl}
        };
        BaseClient.get(mContext, Gloable.addSubject, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                // If the server answers but reports no success, its message is shown and the
                // screen stays open for another try.
                if (bean.isSuccess()) {
                    T.show("发布专题成功");
                    // Subscribers to AddZhuantiEvent learn that a topic was added before this
                    // screen finishes.
                    EventBus.getDefault().post(new AddZhuantiEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                T.show("发布专题失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }

        });
    }


    /**
     * The selected book version. It is null until the version list loads, or when that list loads
     * empty, and addSubject refuses to send while it is null.
     */
    MuLuShu currentZiYuanTags = null;
}
