/*
 * Screen for publishing a video resource. The user picks and crops a cover picture and picks a
 * local video; both are uploaded through OssManager, and the returned URLs are stored. The user
 * also fills in title, price and description and chooses t1/t2 entries, grade tags and chapter
 * options. Child screens are started with request codes, and onActivityResult writes their results
 * into shared fields and adapters that bt_publish later validates and packs into the parameters
 * sent by sendRes. initData must run before any click: it builds every adapter and loads the
 * teacher's entries. A successful publish posts a FaBuWeikeEvent and finishes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hyphenate.homeland_education.bean.FaBuOptionBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.PushKeCheng;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.FaBuWeikeEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.hyphenate.homeland_education.widget.numberkey.KeyboardUtil;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class VideoAddActivity extends BaseEHetuActivity{


    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.fabu_weike);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fabu_weike_activity;
    }

    /**
     * Request codes that onActivityResult switches on, so they must stay distinct. The picture
     * flow chains two of them: a CHOOSE_BIG_PICTURE result starts the crop, and its CUT_OK result
     * starts the upload.
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    public static final int CUT_OK = 325;
    public static final int REQ_CHOOSE_VIDEO = 830;
    public static final int REQ_CHOOSE_PUSH_COURSE = 526;
    public static final int REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE = 212;
    public static final int REQ_CHOOSE_JIAOCAI_ZHANGJIE = 213;
    public static final int REQ_EDITOR_WEIKE_DES = 616;
    /**
     * One fixed file on external storage links the crop to the upload. clipPhoto tells the crop
     * screen to write here and uploadImage reads the same path, so each crop overwrites the
     * previous one.
     */
    public static String imageTemp = Environment.getExternalStorageDirectory()+"/temp.jpg";
    @Bind(R.id.iv_add_pic)
    ImageView iv_add_pic;
    @Bind(R.id.iv_add_video)
    ImageView iv_add_video;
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
    @Bind(R.id.iv_delete_pic)
    ImageView iv_delete_pic;
    @Bind(R.id.iv_delete_video)
    ImageView iv_delete_video;
    @Bind(R.id.tv_tip_editor)
    TextView tv_tip_editor;
    @Bind(R.id.rv_xueduan)
    RecyclerView rv_xueduan;
    @Bind(R.id.rv_tags)
    RecyclerView rv_tags;
    @Bind(R.id.lv_zhishidian_zhangjie)
    MyListView lv_zhishidian_zhangjie;
    @Bind(R.id.lv_jiaocai_zhangjie)
    MyListView lv_jiaocai_zhangjie;

    /**
     * These are remote URLs set only when an upload succeeds. An empty videoUrl blocks publishing
     * and makes iv_add_video pick instead of preview. pictureUrl is not checked before sending and
     * stays null until a cover upload succeeds.
     */
    String pictureUrl;
    String videoUrl;
    KeyboardUtil keyboardUtil;
    /**
     * Both come from the launching intent, and 0 means absent. A nonzero keChengId hides the push
     * chooser and makes bt_publish send a fixed ids value.
     */
    int keChengId = 0;
    int zhiBoId = 0;
    SelectedPushKeChengAdapter push_adapter;
    List<PushKeCheng> pushKeChengs;
    /**
     * Local path of the last video whose upload succeeded; it is handed to the preview screen.
     */
    String currentSelectedVideo;
    XueDuanKeMuAdapter xueDuanKeMuAdapter;
    GradeSelectMuiltRvAdapter tagsAdapter;
    FaBu_ZhiShiDian_ZhangJieAdapter zhiShiDian_zhangJieAdapter;
    FaBu_JiaoCai_ZhangJieAdapter jiaoCai_zhangJieAdapter;
    /**
     * An empty description blocks publishing; the editor screen result replaces it.
     */
    String currentWeiKeDes = "";
    /**
     * Current t1/t2 pair and display texts, set from the first teacher entry and then from taps on
     * xueDuanKeMuAdapter. t1 and t2 must parse as ints, because grade loading, createFaBuBean and
     * the chapter screens pass them to Integer.parseInt.
     */
    String t1 = "";
    String t2 = "";
    String t1Text = "";
    String t2Text = "";
    /**
     * Handle of the running video upload; the Cancel button of the upload dialog calls cancel on
     * whatever it holds.
     */
    OSSAsyncTask task = null;
    /**
     * Name returned by the video chooser; sendRes generates one if it is empty.
     */
    String videoName = "";
    /**
     * These three values are rebuilt in bt_publish just before each send.
     */
    String currentIds = "";
    String zhishiDianData = "";
    String jiaocaiData = "";

    @OnClick(R.id.iv_add_pic)
    void iv_add_pic(){
        startChoosePicture();
    }

    @OnClick(R.id.iv_add_video)
    void iv_add_video(){
        if (TextUtils.isEmpty(videoUrl)){
            startChooseVideo();
        }else{
            Intent intent = new Intent(this,VideoPreviewActivity.class);
            intent.putExtra("path",currentSelectedVideo);
            startActivity(intent);
        }

    }
    @OnClick(R.id.et_price)
    void et_price(){
        // A lone "0" is cleared so that typing replaces it instead of appending. The focus
        // listener in initData does the same for focus that arrives without a click.
        if (et_price.getText().toString().equals("0")){
            et_price.setText("");
        }
        T.log("点击了edittext");
        keyboardUtil.attachTo(et_price);
    }
    @OnClick(R.id.bt_publish)
    void bt_publish(){
        // The checks run in order and stop at the first failure: title, description, price,
        // uploaded video, then at least one grade tag. Title and price are compared only to "", so
        // whitespace passes.
        if (et_title.getText().toString().equals("")){
            T.show(getResources().getString(R.string.please_input_title));
            return;
        }
        if (currentWeiKeDes.equals("")){
            T.show(getResources().getString(R.string.please_input_weike_des));
            return;
        }
        if (et_price.getText().toString().equals("")){
            T.show(getResources().getString(R.string.please_input_price));
            return;
        }
        if (TextUtils.isEmpty(videoUrl)){
            T.show(getResources().getString(R.string.please_upload_tiny_course));
            return;
        }
        if (!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        // With a course id, ids has a fixed form: keChengId 7 and zhiBoId 3 give "1_7_3", and any
        // push choices are ignored.
        if (keChengId != 0){
            currentIds = "1_"+keChengId+"_"+zhiBoId;
        }else{
            // Otherwise ids starts from the push chooser's catalogueIds+userIds. It then gets one
            // "group_child," pair per child of each push_adapter entry: group 5 with children 8
            // and 9 adds "5_8,5_9,". An entry without children adds nothing.
            currentIds = catalogueIds+userIds;
            List<PushKeCheng> pushKeChengs = push_adapter.getPushKeChengs();
            if (pushKeChengs.size()>0){
                for (int i=0;i<pushKeChengs.size();i++){
                    PushKeCheng p = pushKeChengs.get(i);
                    List<PushKeCheng> childrens = p.getChildren();
                    String childDesc = "";
                    for (int j=0;j<childrens.size();j++){
                        childDesc = childDesc+p.getId()+"_"+childrens.get(j).getId()+",";
                    }
                    currentIds = currentIds+childDesc;
                }
            }
        }
        // Cleared first so repeated taps don't accumulate. Each knowledge option adds
        // "chapter,node_", so chapter 2 and node 4 give "2,4_". An empty list sends "".
        zhishiDianData = "";
        List<FaBuOptionBean> zhishiDianList = zhiShiDian_zhangJieAdapter.getFaBuOptionBeanList();
        if (zhishiDianList.size()>0){
            for (FaBuOptionBean b:zhishiDianList){
                zhishiDianData = zhishiDianData+b.getChapter()+","+b.getNode()+"_";
            }
        }
        // Each textbook option adds "version,teaching,chapter,node_"; the values 1, 2, 3, 4 give
        // "1,2,3,4_".
        jiaocaiData = "";
        List<FaBuOptionBean> jiaocaiList = jiaoCai_zhangJieAdapter.getFaBuOptionBeanList();
        if (jiaocaiList.size()>0){
            for (FaBuOptionBean b:jiaocaiList){
                jiaocaiData = jiaocaiData+b.getVersion()+","+b.getTeaching()+","+b.getChapter()+","+b.getNode()+"_";
            }
        }
        sendRes();
    }

    @OnClick(R.id.ll_choose_push)
    void ll_choose_push(){
        // The chooser's result arrives under REQ_CHOOSE_PUSH_COURSE.
        startActivityForResult(new Intent(this,TuiSongGeiActivity.class),REQ_CHOOSE_PUSH_COURSE);
    }
    @OnClick(R.id.iv_delete_pic)
    void iv_delete_pic(){
        // Only the cover is reset. pictureUrl becomes "", which sendRes still sends as both
        // images.
        iv_delete_pic.setVisibility(View.GONE);
        pictureUrl = "";
        iv_add_pic.setImageResource(R.drawable.fabu_add_weike_pic);
    }

    @OnClick(R.id.iv_delete_video)
    void iv_delete_video(){
        iv_delete_video.setVisibility(View.GONE);
        videoUrl = "";
        iv_add_video.setImageResource(R.drawable.fabu_add_weike_video);
    }

    @OnClick(R.id.ll_editor_weike_des)
    void ll_editor_weike_des(){
        // The current description is passed in so the editor starts from it; its result replaces
        // currentWeiKeDes.
        Intent intent = new Intent(this,RichEditorActivity.class);
        intent.putExtra("currentWeiKeDes",currentWeiKeDes);
        startActivityForResult(intent,REQ_EDITOR_WEIKE_DES);
    }

    @OnClick(R.id.ll_zhishidian_zhangjie)
    void ll_zhishidian_zhangjie(){
        // Requires a grade tag because createFaBuBean reads the chosen tags. t2 goes in both as
        // keMuId and inside the bean. The returned option is added to zhiShiDian_zhangJieAdapter.
        if (!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        FaBuOptionBean bean = createFaBuBean();
        Intent intent = new Intent(this,FaBu_ZhiShiDian_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("keMuId",Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean",bean);
        intent.putExtras(bundle);
        startActivityForResult(intent,REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE);
    }

    @OnClick(R.id.ll_jiaocai_zhangjie)
    void ll_jiaocai_zhangjie(){
        // Same guard and payload as the knowledge-point chooser; here the returned option is added
        // to jiaoCai_zhangJieAdapter.
        if (!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        FaBuOptionBean bean = createFaBuBean();
        Intent intent = new Intent(this,FaBu_JiaoCai_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("keMuId",Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean",bean);
        intent.putExtras(bundle);
        startActivityForResult(intent,REQ_CHOOSE_JIAOCAI_ZHANGJIE);
    }

    @Override
    protected void initData() {
        keChengId = getIntent().getIntExtra("keChengId",0);
        zhiBoId = getIntent().getIntExtra("zhiBoId",0);
        // A course launch hides the push chooser, because bt_publish ignores push choices whenever
        // keChengId is nonzero.
        if (keChengId != 0){
            ll_choose_push.setVisibility(View.GONE);
        }else{
            ll_choose_push.setVisibility(View.VISIBLE);
        }
        // keyboardUtil must exist before the first tap or focus on et_price, because both handlers
        // attach it.
        keyboardUtil = new KeyboardUtil(this, false);
        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                T.log("onFocusChange:"+b);
                if (b){
                    if (et_price.getText().toString().equals("0")){
                        et_price.setText("");
                    }
                    keyboardUtil.attachTo(et_price);
                }


            }
        });

        push_adapter = new SelectedPushKeChengAdapter(this);
        // The null group indicator removes the default expand arrow. bt_publish reads the chosen
        // entries back through push_adapter.getPushKeChengs.
        expandable_push.setGroupIndicator(null);
        expandable_push.setAdapter(push_adapter);

        zhiShiDian_zhangJieAdapter = new FaBu_ZhiShiDian_ZhangJieAdapter(this);
        lv_zhishidian_zhangjie.setAdapter(zhiShiDian_zhangJieAdapter);
        jiaoCai_zhangJieAdapter = new FaBu_JiaoCai_ZhangJieAdapter(this);
        lv_jiaocai_zhangjie.setAdapter(jiaoCai_zhangJieAdapter);

        // Both grids use four columns and 12dp spacing. Each RecyclerView gets its own
        // GridLayoutManager because one LayoutManager cannot be attached to two RecyclerViews.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        rv_xueduan.setLayoutManager(gridLayoutManager);
        rv_tags.setLayoutManager(gridLayoutManager2);
        rv_xueduan.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));
        xueDuanKeMuAdapter = new XueDuanKeMuAdapter(this);
        rv_xueduan.setAdapter(xueDuanKeMuAdapter);
        tagsAdapter = new GradeSelectMuiltRvAdapter(this);
        rv_tags.setAdapter(tagsAdapter);
        // Changing the grade tags empties both chapter lists, because those options were chosen
        // with the previous grade that createFaBuBean passed to the chooser screens.
        tagsAdapter.setOnChooseListener(new GradeSelectMuiltRvAdapter.OnChooseListener() {
            @Override
            public void onChoose() {
                zhiShiDian_zhangJieAdapter.clearData();
                jiaoCai_zhangJieAdapter.clearData();
            }
        });


        // Choosing another entry replaces all four t fields, reloads the grade tags for the new t1
        // and empties both chapter lists. If the reload fails, the old tags stay on screen.
        xueDuanKeMuAdapter.setOnItemClickListener(new XueDuanKeMuAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String _t1, String _t2, String _t1Text, String _t2Text) {
                t1 = _t1;
                t2 = _t2;
                t1Text = _t1Text;
                t2Text = _t2Text;
                MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(_t1), new MuLuShuConfig.OnDataListener() {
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
        // The stages and subjects the teacher is qualified in, as the qualification screens keep them (the
        // resource and homework screens read the same setting); with none, the screen cannot publish.
        BaseBean authInfo = J.getEntity(ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO), BaseBean.class);
        // A null result at either step counts the same as an empty list.
        teacherAuthList = authInfo == null ? null : J.getListEntity(authInfo.getData(), TeacherAuth.class);
        if (teacherAuthList == null || teacherAuthList.isEmpty()) {
            showNoZiGeDialog();
        } else {
            setXueDuanKeMuUi(teacherAuthList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled child screen leaves every field as it
        // was.
        if (resultCode == Activity.RESULT_OK){

            switch (requestCode){
                case CHOOSE_BIG_PICTURE:        //如果是选择图片
                    // The picked image is not uploaded directly; it goes to cropping first.
                    clipPhoto(data.getData());
                    break;
                case CUT_OK:        //如果是剪裁图片
                    // The crop result is read from imageTemp, not from data, because clipPhoto
                    // asked for file output.
                    uploadImage();
                    break;
                case REQ_CHOOSE_VIDEO:
                    String videoPath = data.getExtras().getString("path");
                    videoName = data.getExtras().getString("name");
                    T.log("videoPath:"+videoPath+" videoName:"+videoName);
                    upLoadVideo(videoPath);
                    break;
                case REQ_CHOOSE_PUSH_COURSE:
                    // This replaces the previous selection. bt_publish rebuilds currentIds from
                    // catalogueIds and userIds anyway.
                    currentIds = "";
                    catalogueIds = data.getExtras().getString("catalogueIds");
                    userIds = data.getExtras().getString("userIds");
                    currentIds = catalogueIds+userIds;
                    tv_choose_tips.setText("已选择");
                    break;
                case REQ_EDITOR_WEIKE_DES:
                    currentWeiKeDes = data.getExtras().getString("currentWeiKeDes");
                    T.log("currentWeiKeDes:"+currentWeiKeDes);
                    tv_tip_editor.setText(getResources().getString(R.string.yibianji));
                    break;
                case REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE:
                    // Each result adds one option to the list; an earlier option is removed only
                    // by the clearing done on grade or entry changes.
                    FaBuOptionBean bean = (FaBuOptionBean)data.getExtras().getSerializable("faBuOptionBean");
                    zhiShiDian_zhangJieAdapter.setData(bean);
                    break;
                case REQ_CHOOSE_JIAOCAI_ZHANGJIE:
                    FaBuOptionBean bean2 = (FaBuOptionBean)data.getExtras().getSerializable("faBuOptionBean");
                    jiaoCai_zhangJieAdapter.setData(bean2);
                    break;
            }
        }
    }

    private void startChoosePicture() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK,null);
        // 开启一个带有返回值的Activity，请求码为CHOOSE_BIG_PICTURE
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Picks from the shared external image store; onActivityResult receives the chosen item's
        // Uri in data.
        startActivityForResult(intent, CHOOSE_BIG_PICTURE);

    }


    private void uploadImage(){
        // The progress indicator stays up until either callback arrives. A failure keeps the
        // previous pictureUrl and cover.
        showIndeterminateProgress();
        T.log("imagetemp:"+imageTemp);
        OssManager.getInstance().upLoadImages(this, imageTemp, new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String imageUrl) {
                dismissIndeterminateProgress();
                pictureUrl = imageUrl;
                iv_delete_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,iv_add_pic,pictureUrl);
                T.log("上传成功:"+imageUrl);
            }

            @Override
            public void onProgress(long bytesDone, long bytesTotal) {

            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.upload_picture_fail));
            }
        });
    }

    /**
     * 将图片按4:3裁剪
     * @param uri
     */
    public void clipPhoto(Uri uri) {
        // The crop screen writes a 400x300 result to imageTemp. Because "return-data" is false, no
        // bitmap comes back in the intent, and the CUT_OK branch relies on that file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 激活剪辑
        intent.putExtra("crop", "true");
        // 裁减宽高比
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 3);
        // 裁减后图片的尺寸
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imageTemp)));
        startActivityForResult(intent, CUT_OK);
    }

    public void startChooseVideo(){
        // ChooseLocalMp4Activity must return "path" and "name" extras, which the REQ_CHOOSE_VIDEO
        // branch reads.
        Intent intent = new Intent(this,ChooseLocalMp4Activity.class);
        startActivityForResult(intent,REQ_CHOOSE_VIDEO);
    }

    private void upLoadVideo(final String path){
        // The dialog can't be closed by back or an outside touch. Only the Cancel button or an
        // upload callback closes it, and progress runs from 0 to 100.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.uploading_tiny_course)
                .content(R.string.please_wait)
                .progress(false, 100, true)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                      task.cancel();
                    }
                }).build();
        materialDialog.show();
       // The handle is stored so the dialog's Cancel button can stop this upload. On success, the
       // URL and the local path are both recorded.
       task =  OssManager.getInstance().upLoadTinyCourse(this, path, new OssManager.TinyCourseCallBack() {
            @Override
            public void onSuccess(String url) {
                T.show(getResources().getString(R.string.upload_tiny_course_success));
                videoUrl = url;
                T.log("微课的URL:"+url);
                currentSelectedVideo = path;
                iv_add_video.setImageResource(R.drawable.fabu_add_video_success);
                iv_delete_video.setVisibility(View.VISIBLE);
                materialDialog.dismiss();
            }

           @Override
           public void onProgress(long bytesDone, long bytesTotal) {
               // The completed fraction is truncated to a whole percent: 512 of 2048 bytes gives
               // 25.
               int progress = (int) ((float)bytesDone/(float)bytesTotal*100);
                T.log("progress:"+progress);
                materialDialog.setProgress(progress);
           }

           @Override
            public void onFailure() {
               materialDialog.dismiss();
                T.show(getResources().getString(R.string.upload_tiny_course_fail));
           }
       });
    }

    /**
     * Set only by the push chooser's result and concatenated in that order into ids; both stay
     * empty until a push choice is made.
     */
    String catalogueIds = "";
    String userIds = "";

    private void sendRes(){
        // A missing name becomes 32 hex digits from a random UUID plus ".mp4".
        if (TextUtils.isEmpty(videoName)){
            videoName = UUID.randomUUID().toString().replaceAll("-", "")+".mp4";
        }
        String[][] params = {{"resourceType","1"},
                            {"resourceName",et_title.getText().toString()},
                            {"teachMaterId",t1},
                            {"knowPointId",t2},
                            {"price",et_price.getText().toString()},
                            {"videoUrl",videoUrl},
                            {"t5",currentWeiKeDes},
                            {"phoneImg",pictureUrl},
                            {"ids",currentIds},
                            {"pcImg",pictureUrl},
                            {"fileName",videoName},
                            {"tagId",tagsAdapter.getChooseTagIds()},
                            {"teaching",jiaocaiData},
                            {"knowledge",zhishiDianData}

        };
        showIndeterminateProgress();
        // The same pictureUrl is sent as both phoneImg and pcImg. A server refusal shows the
        // returned message and keeps the screen open for another try; only success finishes it.
        BaseClient.get(mContext, Gloable.saveResourceApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()){
                    T.show(getResources().getString(R.string.fabu_weike_success));
                    EventBus.getDefault().post(new FaBuWeikeEvent("success"));
                    VideoAddActivity.this.finish();
                }else{
                    T.show(baseBean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.fabu_weike_fail));
            }

            @Override
            public void onCacheSuccess(String json) {

            }
        });
    }

    private void showNoZiGeDialog(){
        // The dialog can't be dismissed by back or an outside touch, and its only button finishes
        // the screen.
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


    List<TeacherAuth> teacherAuthList;
    @SuppressWarnings("unchecked")
    private void setXueDuanKeMuUi(List<TeacherAuth> list){
        xueDuanKeMuAdapter.setData(list);
        t1 = list.get(0).getT1();
        t2 = list.get(0).getT2();
        t1Text = list.get(0).getT1Text();
        t2Text = list.get(0).getT2Text();
        MuLuShuConfig.getInstance().getNianJiInfo( Integer.parseInt(t1), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                tagsAdapter.setData(list);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @NonNull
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

}
