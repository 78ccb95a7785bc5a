/*
 * Lets the user edit an existing topic, passed in the launching Intent as a serializable "zhuanti"
 * extra. It prefills the title, cover and the grade, tag and subject grids, then sends every field
 * back to the server on publish. The selections live in grade_indexTree, subject_indexTree and
 * currentZiYuanTags; list callbacks and item clicks overwrite them, and addSubject reads them. A
 * new cover comes either from the gallery-then-crop flow, uploaded as soon as the crop returns, or
 * from the adapter's bitmap, uploaded on publish right before saving. A successful save posts an
 * AddZhuantiEvent and closes the screen.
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
import com.hyphenate.homeland_education.adapter.EditSpecialModelAdapter;
import com.hyphenate.homeland_education.adapter.GradeSelectRvAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterGradeAdapter;
import com.hyphenate.homeland_education.adapter.ZiYuanFilterSubjectAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ZhuanTi;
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

public class EditSpecialResourceActivity extends BaseEHetuActivity {
    /**
     * Request codes passed to startActivityForResult. onActivityResult tells the pick result from
     * the crop result by them, so the two must stay distinct.
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    public static final int CUT_OK = 325;
    /**
     * Fixed file that the crop activity writes into via EXTRA_OUTPUT and uploadImage reads back.
     * Because it is static, every instance shares it and each crop overwrites it.
     */
    public static String imageTemp = Environment.getExternalStorageDirectory() + "/temp.jpg";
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
    ZiYuanFilterGradeAdapter gradeAdapter;
    ZiYuanFilterSubjectAdapter subjectAdapter;
    GradeSelectRvAdapter tagsAdapter;
    EditSpecialModelAdapter modelAdapter;
    /**
     * Cover URL sent as pcImg. An empty value means no uploaded cover yet, which makes btPublish
     * upload the adapter's bitmap first.
     */
    public String pictureUrl;

    List<MuLuShu> indexTreeList;

    List<MuLuShu> ziYuanTagsList;



    /**
     * Current grade and subject selections. subject_indexTree is null while no subject is chosen,
     * and addSubject refuses to save then.
     */
    MuLuShu grade_indexTree, subject_indexTree;
    ZhuanTi zhuanti;
    /**
     * Copied from the topic in initData and sent back unchanged as resProIdeId.
     */
    int resourceType = 0;
    @Override
    protected String setTitleText() {
        return "编辑专题";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_special_resource_activity;
    }

    /**
     * Selected tag entry, sent as bookV. It is null when the grade has no tags, which also blocks
     * addSubject.
     */
    MuLuShu currentZiYuanTags = null;
    @Override
    protected void initData() {
        zhuanti = (ZhuanTi) getIntent().getExtras().getSerializable("zhuanti");
        // Each of the three grids gets its own five-column manager, since a RecyclerView layout
        // manager can be attached to only one view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 5);
        GridLayoutManager tagsGridLayoutManager = new GridLayoutManager(this, 5);
        rvGrade.setLayoutManager(gridLayoutManager);
        rvSubject.setLayoutManager(gridLayoutManager2);
        rv_tags.setLayoutManager(tagsGridLayoutManager);
        rvGrade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rvSubject.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px(12), false));

        gradeAdapter = new ZiYuanFilterGradeAdapter(this,false);
        tagsAdapter = new GradeSelectRvAdapter(this);
        subjectAdapter = new ZiYuanFilterSubjectAdapter(this,false);
        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        rv_tags.setAdapter(tagsAdapter);

        // Grades load first; the tag and subject requests sit inside this success callback because
        // both need the resolved grade id.
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                indexTreeList = list;
                // Defaults to the first grade, then the loop switches to the one whose id equals
                // the topic's grade. With ids 1, 2, 3 and a topic grade of 2, index 1 is picked
                // and highlighted. With no match the first grade stays selected but nothing is
                // highlighted. The loop does not break, so a later duplicate id would win.
                grade_indexTree = indexTreeList.get(0);
                gradeAdapter.setData(indexTreeList);
                for(int i = 0;i < indexTreeList.size();i++){
                    if(indexTreeList.get(i).getId() == zhuanti.getGrade()){
                        grade_indexTree = indexTreeList.get(i);
                        gradeAdapter.setSelectedPosition(i);
                    }
                }
                MuLuShuConfig.getInstance().getNianJiInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        ziYuanTagsList = list;
                        tagsAdapter.setData(list);
                        if(list.size() > 0){
                            // Same default-then-match scheme as the grades, matched against the
                            // topic's bookV. An empty list leaves no tag selected.
                            currentZiYuanTags = list.get(0);
                            for(int i = 0;i < list.size();i++){
                                if(zhuanti.getBookV() == list.get(i).getId()){
                                    currentZiYuanTags = list.get(i);
                                    tagsAdapter.setSelectedPosition(i);
                                }
                            }
                        }else{
                            currentZiYuanTags = null;
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });

                MuLuShuConfig.getInstance().getKeMuInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        // Null on an empty list, so addSubject asks for a subject instead of
                        // sending none.
                        subject_indexTree = list.size() > 0 ? list.get(0) : null;
                        subjectAdapter.setData(list);
                        for(int i = 0; i < list.size();i++){
                            if(list.get(i).getId() == zhuanti.getItemCode()){
                                subject_indexTree = list.get(i);
                                subjectAdapter.setSelectedPosition(i);
                            }
                        }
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
        // Item clicks only record the choice; nothing is sent until publish.
        subjectAdapter.setOnItemClickListener(new ZiYuanFilterSubjectAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu ziYuanFilter) {
                subject_indexTree = ziYuanFilter;
            }
        });
        tagsAdapter.setOnItemClickListener(new GradeSelectRvAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu ziYuanTags) {
                currentZiYuanTags = ziYuanTags;
            }
        });
        gradeAdapter.setOnItemClickListener(new ZiYuanFilterGradeAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, MuLuShu ziYuanFilter, int commonAdapterPosition) {
                grade_indexTree = ziYuanFilter;
                // Cleared at once so that a publish tapped before the new subject list arrives
                // prompts the user, rather than pairing the new grade with a subject of the old
                // one.
                subject_indexTree = null;
                // Unlike the initial load, these reloads select the first entry of each new list
                // without matching the topic's stored values. The two requests run independently
                // and may finish in either order.
                MuLuShuConfig.getInstance().getNianJiInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {

                        tagsAdapter.setData(list);
                        if(list.size() > 0){
                            currentZiYuanTags = list.get(0);
                        }else{
                            currentZiYuanTags = null;
                        }

                    }

                    @Override
                    public void onFailure() {

                    }
                });
                MuLuShuConfig.getInstance().getKeMuInfo(grade_indexTree.getId(), new MuLuShuConfig.OnDataListener() {
                    @Override
                    public void onSuccess(List<MuLuShu> list) {
                        subjectAdapter.setData(list);
                        if(list.size() > 0){
                            subject_indexTree = list.get(0);
                        }else{
                            subject_indexTree = null;
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }
        });

        modelAdapter = new EditSpecialModelAdapter(this);
        gridView.setAdapter(modelAdapter);
        // The adapter's gallery request starts the pick-then-crop flow.
        modelAdapter.setOnEnterGalleryListener(new EditSpecialModelAdapter.OnEnterGalleryListener() {
            @Override
            public void enterGallery() {
                startChoosePicture();
            }
        });
        etTitle.setText(zhuanti.getSubjectName());
        // Without a stored cover, pictureUrl stays empty, so publishing needs a bitmap from the
        // adapter.
        if(TextUtils.isEmpty(zhuanti.getPcImg())){
            pictureUrl = "";
        }else{
            pictureUrl = zhuanti.getPcImg();
            modelAdapter.setPictureUrl(pictureUrl);
        }
        resourceType = zhuanti.getResProIdeId();

    }

    @OnClick(R.id.bt_publish)
    void btPublish() {
        // Only an exactly empty title is rejected; whitespace passes.
        if (etTitle.getText().toString().equals("")) {
            T.show("标题不能为空");
            return;
        }
        // Three outcomes: no URL and no bitmap prompts for a cover; no URL but a bitmap uploads it
        // and then saves; an existing URL, stored or from a finished crop upload, saves straight
        // away.
        if(TextUtils.isEmpty(pictureUrl)){
            if (modelAdapter.getBitmap() == null) {
                T.show("请选择封面");
            } else {
                uploadAdapterImage();
            }
        }else{
            addSubject();
        }

    }

    private void startChoosePicture() {
        Intent openAblumIntent = new Intent(Intent.ACTION_PICK, null);
        openAblumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(openAblumIntent, CHOOSE_BIG_PICTURE); // 打开相册
    }

    /**
     * Asks a crop activity for a 4:3 region scaled to 400 by 300, the same ratio. Because
     * return-data is false, it writes the image to imageTemp rather than returning it in the
     * result Intent. CUT_OK then triggers the upload.
     */
    public void clipPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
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
     * Uploads the cropped file. On success the URL is stored and shown in the grid, but the topic
     * is not saved until the user publishes. Progress is shown until either callback runs.
     */
    private void uploadImage() {
        showIndeterminateProgress();
        T.log("imagetemp:"+imageTemp);
        OssManager.getInstance().upLoadImages(this, imageTemp, new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                modelAdapter.setPictureUrl(imageUrl);
                T.log("上传成功:" +imageUrl);
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }
    /**
     * Upload path used by btPublish. On success it stores the URL and calls addSubject directly,
     * so one tap uploads and saves; on failure nothing is saved.
     */
    private void uploadAdapterImage() {
        showIndeterminateProgress();
        OssManager.getInstance().upLoadImages(this, modelAdapter.getBitmap(), new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                T.log("上传成功:" + imageUrl);
                addSubject();
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传封面形象图失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks and crops are ignored, so an abandoned crop leaves the
        // previous cover in place.
        if(resultCode == RESULT_OK){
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
     * Sends the whole topic as request parameters. grade_indexTree must be non-null here; a
     * missing subject or tag stops the save with a prompt. subjectId
     * carries the existing topic's id.
     */
    private void addSubject(){
        if(subject_indexTree == null || currentZiYuanTags == null){
            T.show("请选择学科和版本");
            return;
        }
        // Every value goes out as a string; pcImg is whatever pictureUrl holds at this point.
        String[][] params = {
                {"subjectId",String.valueOf(zhuanti.getSubjectId())},
                {"subjectName",etTitle.getText().toString()},
                {"grade",String.valueOf(grade_indexTree.getId())},
                {"itemCode",String.valueOf(subject_indexTree.getId())},
                {"bookV",String.valueOf(currentZiYuanTags.getId())},
                {"pcImg",pictureUrl},
                {"resProIdeId",String.valueOf(resourceType)}

        };
        BaseClient.get(mContext, Gloable.addSubject, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean mJson) {
                // The server's own success flag decides the outcome. A failed flag shows the
                // server's message and keeps the screen open so the user can retry.
                if(mJson.isSuccess()){
                    T.show("编辑专题成功");
                    // Lets screens listening for AddZhuantiEvent know the topic changed before
                    // this one closes.
                    EventBus.getDefault().post(new AddZhuantiEvent("success"));
                    finish();
                }else{
                    T.show(mJson.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("编辑专题失败");
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }
        });
    }
}
