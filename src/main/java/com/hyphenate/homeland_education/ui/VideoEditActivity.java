/*
 * Lets a teacher edit or delete an already published video resource passed in as the
 * "resourceBean" extra. initData fills the form from that bean, loads the teacher qualification
 * list into a grid and requests the resource's index entries, which dealKeMuList splits into two
 * chapter lists. Picking a cover (gallery, crop to imageTemp, upload), a video (local chooser,
 * upload with progress), push targets, a description and chapter entries each goes through
 * startActivityForResult and lands in onActivityResult, which writes the shared fields. bt_publish
 * validates those fields and builds the id and chapter strings that sendRes sends to
 * saveResourceApp; iv_right deletes the resource after confirmation, and both outcomes post an
 * event bus message and finish.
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
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.DeleteTinyCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditTinyCourseEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyListView;
import com.hyphenate.homeland_education.widget.numberkey.KeyboardUtil;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoEditActivity extends BaseEHetuActivity {
    @Bind(R.id.iv_add_pic)
    ImageView iv_add_pic;
    @Bind(R.id.iv_add_video)
    ImageView iv_add_video;
    @Bind(R.id.rv_xueduan)
    RecyclerView rv_xueduan;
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
    XueDuanKeMuAdapter xueDuanKeMuAdapter;
    SelectedPushKeChengAdapter push_adapter;
    FaBu_ZhiShiDian_ZhangJieAdapter zhiShiDian_zhangJieAdapter;
    FaBu_JiaoCai_ZhangJieAdapter jiaoCai_zhangJieAdapter;
    GradeSelectMuiltRvAdapter tagsAdapter;
    List<PushKeCheng> pushKeChengs;
    KeyboardUtil keyboardUtil;
    List<TeacherAuth> teacherAuthList;
    /**
     * Empty blocks publishing. It starts from the resource's t5, is replaced by
     * RichEditorActivity's result and is sent back as "t5".
     */
    String currentWeiKeDes = "";
    /**
     * Request codes for startActivityForResult; they must all differ, because onActivityResult
     * tells the flows apart only by this value.
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    String pictureUrl;
    public static final int CUT_OK = 325;
    //来自相册的图片
    public static String imageTemp = Environment.getExternalStorageDirectory() + "/temp.jpg";
    /**
     * Uploaded or stored video path. Empty or null means no video, which both blocks bt_publish
     * and makes iv_add_video open the chooser.
     */
    String videoUrl;
    public static final int REQ_CHOOSE_VIDEO = 830;
    public static final int REQ_EDITOR_WEIKE_DES = 616;
    public static final int REQ_CHOOSE_PUSH_COURSE = 526;
    public static final int REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE = 212;
    public static final int REQ_CHOOSE_JIAOCAI_ZHANGJIE = 213;
    /**
     * Ids and labels of the selected grid entry. t1 is sent as teachMaterId and t2 as knowPointId,
     * and both are parsed with Integer.parseInt for the grade and chapter requests, so they must
     * hold digits by the time those run.
     */
    String t1 = "";
    String t2 = "";
    String t1Text = "";
    String t2Text = "";
    /**
     * Handle of the running video upload, kept so the progress dialog's cancel button can stop it.
     */
    OSSAsyncTask task = null;
    /**
     * Push target ids sent as "ids"; bt_publish rebuilds it from catalogueIds, userIds and the
     * push adapter's entries.
     */
    String currentIds = "";
    String videoName = "";
    ResourceBean resourceBean;
    /**
     * Local file path of the last video uploaded on this screen. It stays null for the resource's
     * original video, which iv_add_video then previews through loadVideo.
     */
    String currentSelectedVideo;

    //选择知识点 需要请求的参数
    List<FaBuOptionBean> faBuOptionBeanList, zhangjiedianList, zhishidianList;
    /**
     * Underscore-terminated records built in bt_publish and sent as "knowledge" and "teaching".
     */
    String zhishiDianData = "";
    String jiaocaiData = "";
    String catalogueIds = "";
    String userIds = "";
    /**
     * Labels for the resource's tag ids, each followed by a comma, filled in dealKeMuList.
     */
    String tagIdText = "";

    @OnClick(R.id.iv_add_pic)
    void iv_add_pic() {
        startChoosePicture();
    }

    /**
     * When a video is already set, tapping previews it instead of picking a new one: a newly
     * uploaded one from its local file, else the stored one through the server. Deleting the video
     * empties videoUrl, which switches this back to picking.
     */
    @OnClick(R.id.iv_add_video)
    void iv_add_video() {
        if (TextUtils.isEmpty(videoUrl)) {
            startChooseVideo();
        } else if (!TextUtils.isEmpty(currentSelectedVideo)) {
            Intent intent = new Intent(VideoEditActivity.this, VideoPreviewActivity.class);
            intent.putExtra("path", currentSelectedVideo);
            startActivity(intent);
        } else {
            loadVideo();
        }
    }

    /**
     * Clears a lone "0" so the user starts from empty instead of typing after the zero. The focus
     * listener in initData does the same, so the custom keyboard opens on first focus and on later
     * taps alike.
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
     * The checks run in this order and stop at the first failure, showing its message: title,
     * description, price, video, t1, then at least one grade. Only after all pass are the derived
     * strings rebuilt and sendRes called; the cover picture is optional and goes out empty when
     * unset.
     */
    @OnClick(R.id.bt_publish)
    void bt_publish() {
        if (et_title.getText().toString().equals("")) {
            T.show(getResources().getString(R.string.please_input_title));
            return;
        }
        if (currentWeiKeDes.equals("")) {
            T.show(getResources().getString(R.string.please_input_weike_des));
            return;
        }
        if (et_price.getText().toString().equals("")) {
            T.show(getResources().getString(R.string.please_input_price));
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            T.show(getResources().getString(R.string.please_upload_tiny_course));
            return;
        }
        if (TextUtils.isEmpty(t1)) {
            T.show(getResources().getString(R.string.qingxuanzexueduankemu));
            return;
        }
        if(!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        List<PushKeCheng> pushKeChengs = push_adapter.getPushKeChengs();
        // Rebuilt from scratch on every press, so publishing again after a server error does not
        // duplicate entries. Each child adds "parentId_childId,": a parent 7 with children 3 and 9
        // contributes "7_3,7_9,", and a parent with no children adds nothing.
        currentIds = catalogueIds + userIds;
        for (int i = 0; i < pushKeChengs.size(); i++) {
            PushKeCheng pushKeCheng = pushKeChengs.get(i);
            List<PushKeCheng> childs = pushKeCheng.getChildren();
            String childString = "";
            for (int j = 0; j < childs.size(); j++) {
                childString += (pushKeCheng.getId() + "_" + childs.get(j).getId() + ",");
            }
            currentIds += childString;
        }

        // Reset before appending for the same reason. Each knowledge entry adds "chapter,node_",
        // so 12 and 40 give "12,40_"; each teaching entry adds "version,teaching,chapter,node_",
        // for example "1,2,3,4_". Empty lists leave the strings empty.
        zhishiDianData = "";
        List<FaBuOptionBean> faBuOptionBeen = zhiShiDian_zhangJieAdapter.getFaBuOptionBeanList();
        if (faBuOptionBeen.size() > 0) {
            for (FaBuOptionBean bean : faBuOptionBeen) {
                zhishiDianData += bean.getChapter() + "," + bean.getNode() + "_";
            }
        }
        jiaocaiData = "";
        List<FaBuOptionBean> jiaoCaiBeanList =  jiaoCai_zhangJieAdapter.getFaBuOptionBeanList();
        if(jiaoCaiBeanList.size() >0){
            for(FaBuOptionBean bean : jiaoCaiBeanList){
                jiaocaiData += bean.getVersion() + "," + bean.getTeaching()  + "," + bean.getChapter() + "," + bean.getNode() + "_";
            }
        }
        sendRes();
    }

    /**
     * The picked ids come back under REQ_CHOOSE_PUSH_COURSE.
     */
    @OnClick(R.id.ll_choose_push)
    void ll_choose_push() {
        Intent intent = new Intent(VideoEditActivity.this, TuiSongGeiActivity.class);
        startActivityForResult(intent, REQ_CHOOSE_PUSH_COURSE);
    }

    /**
     * The empty pictureUrl is sent as both phoneImg and pcImg, so publishing afterwards clears the
     * cover.
     */
    @OnClick(R.id.iv_delete_pic)
    void iv_delete_pic() {
        iv_delete_pic.setVisibility(View.GONE);
        pictureUrl = "";
        iv_add_pic.setImageResource(R.drawable.fabu_add_weike_pic);
    }

    /**
     * Emptying videoUrl blocks bt_publish until another upload succeeds. It also makes
     * iv_add_video open the chooser again, because that method tests videoUrl before
     * currentSelectedVideo.
     */
    @OnClick(R.id.iv_delete_video)
    void iv_delete_video() {
        iv_delete_video.setVisibility(View.GONE);
        videoUrl = "";
        iv_add_video.setImageResource(R.drawable.fabu_add_weike_video);
    }

    /**
     * Deletion runs only on the positive button; cancelling leaves the resource untouched.
     */
    @OnClick(R.id.iv_right)
    void iv_right() {
        new MaterialDialog.Builder(this)
                .title(R.string.tishi)
                .content(R.string.queren_shanchu_weike)
                .positiveText(R.string.app_ok_queding)
                .negativeText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteResource();
                    }
                })
                .build()
                .show();
    }

    /**
     * Passes the current text so the editor opens on it; the edited text comes back under the same
     * key.
     */
    @OnClick(R.id.ll_editor_weike_des)
    void ll_editor_weike_des() {
        Intent intent = new Intent(this, RichEditorActivity.class);
        intent.putExtra("currentWeiKeDes", currentWeiKeDes);
        startActivityForResult(intent, REQ_EDITOR_WEIKE_DES);
    }

    /**
     * Needs a chosen grade. t2 goes out as the int keMuId, and createFaBuBean packs the current
     * ids, labels and grades so the child screen works from the current selection. The result
     * comes back under REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE and is added to the adapter.
     */
    @OnClick(R.id.ll_zhishidian_zhangjie)
    void ll_zhishidian_zhangjie(){
        if(!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        FaBuOptionBean bean = createFaBuBean();
        Intent intent = new Intent(this,FaBu_ZhiShiDian_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("keMuId",Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean",bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE);
    }

    /**
     * Same flow as ll_zhishidian_zhangjie, but it opens FaBu_JiaoCai_ZhangJieActivity and returns
     * under REQ_CHOOSE_JIAOCAI_ZHANGJIE.
     */
    @OnClick(R.id.ll_jiaocai_zhangjie)
    void ll_jiaocai_zhangjie(){
        if(!tagsAdapter.isChooseOneTag()){
            T.show("请选择年级");
            return;
        }
        FaBuOptionBean bean = createFaBuBean();
        Intent intent = new Intent(this,FaBu_JiaoCai_ZhangJieActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("keMuId",Integer.parseInt(t2));
        bundle.putSerializable("faBuOptionBean",bean);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_CHOOSE_JIAOCAI_ZHANGJIE);
    }


    @Override
    protected String setTitleText() {
        return getResources().getString(R.string.edit_weike);
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.fabu_weike_activity;
    }

    /**
     * Everything comes from the resourceBean extra, so the extras and that key must be present.
     * The adapters are created before the form is filled, because setXueDuanKeMuUi and
     * dealKeMuList feed them.
     */
    @Override
    protected void initData() {
        resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
        // The right toolbar icon becomes the delete button handled by iv_right.
        iv_right.setImageResource(R.drawable.icon_delete);
        iv_right.setVisibility(View.VISIBLE);

        keyboardUtil = new KeyboardUtil(this, false);
        // Both grids use 4 columns with 12dp spacing. Each needs its own layout manager, because a
        // RecyclerView will not accept one already attached to another.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        //用于显示年级
        GridLayoutManager layoutManager_grades = new GridLayoutManager(this, 4);

        rv_xueduan.setLayoutManager(layoutManager);
        rv_tags.setLayoutManager(layoutManager_grades);
        rv_xueduan.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));
        rv_tags.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(12), false));

        xueDuanKeMuAdapter = new XueDuanKeMuAdapter(this);
        rv_xueduan.setAdapter(xueDuanKeMuAdapter);
        //年级
        tagsAdapter = new GradeSelectMuiltRvAdapter(this);
        // Chapter entries picked for the old grades no longer match, so changing grades clears
        // both chapter lists.
        tagsAdapter.setOnChooseListener(new GradeSelectMuiltRvAdapter.OnChooseListener() {
            @Override
            public void onChoose() {
                zhiShiDian_zhangJieAdapter.clearData();
                jiaoCai_zhangJieAdapter.clearData();
            }
        });
        rv_tags.setAdapter(tagsAdapter);
        // Picking another entry stores its ids and labels, reloads the grade grid for the new t1
        // and clears both chapter lists. Integer.parseInt(t1) throws if the adapter reports a
        // non-numeric id.
        xueDuanKeMuAdapter.setOnItemClickListener(new XueDuanKeMuAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String t1, String t2, String t1Text, String t2Text) {
                VideoEditActivity.this.t1 = t1;
                VideoEditActivity.this.t2 = t2;
                VideoEditActivity.this.t1Text = t1Text;
                VideoEditActivity.this.t2Text = t2Text;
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



        // Shows the KeyboardUtil numeric keyboard instead of the system one; the et_price click
        // handler repeats this for taps while focus is already held.
        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                T.log("onFocusChange:" + hasFocus);
                if (hasFocus) {
                    if(et_price.getText().toString().equals("0")){
                        et_price.setText("");
                    }
                    keyboardUtil.attachTo(et_price);
                }
            }
        });

        push_adapter = new SelectedPushKeChengAdapter(this);
        expandable_push.setGroupIndicator(null);
        expandable_push.setAdapter(push_adapter);
        zhiShiDian_zhangJieAdapter = new FaBu_ZhiShiDian_ZhangJieAdapter(this);
        lv_zhishidian_zhangjie.setAdapter(zhiShiDian_zhangJieAdapter);

        jiaoCai_zhangJieAdapter = new FaBu_JiaoCai_ZhangJieAdapter(this);
        lv_jiaocai_zhangjie.setAdapter(jiaoCai_zhangJieAdapter);
        et_title.setText(resourceBean.getResourceName());
        currentWeiKeDes = resourceBean.getT5();
        if(!TextUtils.isEmpty(currentWeiKeDes)){
            tv_tip_editor.setText(getResources().getString(R.string.yibianji));
        }

        // The price is numeric, and appending "" turns it into field text: 0 becomes "0", which is
        // cleared again once the field is focused or tapped.
        et_price.setText(resourceBean.getPrice() + "");
        // The resource already has a video, so its delete icon and the success image are shown
        // from the start, while currentSelectedVideo stays null.
        iv_delete_video.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(resourceBean.getPcImg())) {
            pictureUrl = "";
        } else {
            pictureUrl = resourceBean.getPcImg();
            ImageLoader.loadImage(mContext, iv_add_pic, resourceBean.getPcImg());
            iv_delete_pic.setVisibility(View.VISIBLE);
        }
        videoUrl = resourceBean.getVideoUrl();
        videoName = resourceBean.getFileName();
        T.log("video URL:" + videoUrl);
        T.log("EncloSureUrl URL:" + resourceBean.getFileUrl());
        iv_add_video.setImageResource(R.drawable.fabu_add_video_success);
        // The stages and subjects the teacher is qualified in, as the qualification screens keep them (the
        // resource and homework screens read the same setting); with none, the screen cannot publish.
        BaseBean authInfo = J.getEntity(ShapUser.getString(ShapUser.KEY_TEACHER_AUTH_INFO), BaseBean.class);
        teacherAuthList = authInfo == null ? null : J.getListEntity(authInfo.getData(), TeacherAuth.class);
        if (teacherAuthList == null || teacherAuthList.isEmpty()) {
            showNoZiGeDialog();
        } else {
            setXueDuanKeMuUi(teacherAuthList);
        }
        // Either callback of getResourceIndexByResourceId dismisses this.
        showIndeterminateProgress();
        getResourceIndexByResourceId();
    }


    /**
     * Only RESULT_OK is handled, so a cancelled child screen changes nothing. The cover takes two
     * steps: CHOOSE_BIG_PICTURE starts the crop with the picked image's URI, and CUT_OK uploads
     * the file the crop wrote to imageTemp.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_BIG_PICTURE:
                    clipPhoto(data.getData());
                    break;
                case CUT_OK:
                    uploadImage();
                    break;
                case REQ_CHOOSE_VIDEO:
                    String videoPath = data.getExtras().getString("path");
                    videoName = data.getExtras().getString("name");
                    T.log("videoPath:" + videoPath);
                    //开始上传视频
                    upLoadVideo(videoPath);
                    break;
                case REQ_EDITOR_WEIKE_DES:
                    currentWeiKeDes = data.getExtras().getString("currentWeiKeDes");
                    T.log("currentWeiKeDes:" + currentWeiKeDes);
                    tv_tip_editor.setText(getResources().getString(R.string.yibianji));
                    break;
                // Replaces any earlier push choice; tv_choose_tips only marks that something was
                // picked.
                case REQ_CHOOSE_PUSH_COURSE:
                    currentIds = "";
                    catalogueIds = data.getExtras().getString("catalogueIds");
                    userIds = data.getExtras().getString("userIds");
                    currentIds = catalogueIds + userIds;
                    tv_choose_tips.setText("已选择");
                    break;
                // The returned entry goes to the adapter, whose list bt_publish later turns into
                // zhishiDianData.
                case REQ_CHOOSE_ZHISHIDIAN_ZHANGJIE:
                    Bundle bundle = data.getExtras();
                    FaBuOptionBean bean = (FaBuOptionBean) bundle.getSerializable("faBuOptionBean");
                    zhiShiDian_zhangJieAdapter.setData(bean);
                    break;
                case REQ_CHOOSE_JIAOCAI_ZHANGJIE:
                    bundle = data.getExtras();
                    bean = (FaBuOptionBean) bundle.getSerializable("faBuOptionBean");
                    jiaoCai_zhangJieAdapter.setData(bean);
                    break;
            }
        }
    }


    /**
     * Opens the gallery limited to images; the chosen URI comes back under CHOOSE_BIG_PICTURE.
     */
    private void startChoosePicture() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        // 设置数据类型
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, CHOOSE_BIG_PICTURE);

    }

    /**
     * Needs a finished crop at imageTemp. On success the uploaded path replaces pictureUrl and the
     * preview loads from it; on failure pictureUrl keeps its previous value.
     */
    private void uploadImage() {
        showIndeterminateProgress();
        OssManager.getInstance().upLoadImages(this, imageTemp, new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String ossPath) {
                dismissIndeterminateProgress();
                pictureUrl = ossPath;
                iv_delete_pic.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, iv_add_pic, pictureUrl);
                T.log("上传成功:" + ossPath);
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.upload_picture_fail));
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Asks a crop activity for a 4:3 crop scaled to 400x300. With return-data false it writes the
     * result to imageTemp instead of the result intent, which is why CUT_OK never reads its data.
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

    //选择本地视频
    public void startChooseVideo() {
        Intent intent = new Intent(this, ChooseLocalMp4Activity.class);
        startActivityForResult(intent, REQ_CHOOSE_VIDEO);
    }

    /**
     * Back presses and outside touches cannot close the dialog; it closes on success or failure,
     * and its only button cancels task, which is assigned from upLoadTinyCourse right after show.
     * On success the new remote path replaces videoUrl and the local path is kept for preview.
     */
    private void upLoadVideo(final String videoPath) {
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
                })
                .build();
        materialDialog.show();
        task = OssManager.getInstance().upLoadTinyCourse(this, videoPath, new OssManager.TinyCourseCallBack() {
            @Override
            public void onSuccess(String ossPath) {
                T.show(getResources().getString(R.string.upload_tiny_course_success));
                VideoEditActivity.this.videoUrl = ossPath;
                currentSelectedVideo = videoPath;
                iv_add_video.setImageResource(R.drawable.fabu_add_video_success);
                iv_delete_video.setVisibility(View.VISIBLE);
                materialDialog.dismiss();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Casting before dividing keeps the long division from truncating to 0: 2,500,000
                // of 10,000,000 bytes gives 0.25, so progress is 25.
                float a = (float) currentSize / totalSize;
                int progress = (int) (a * 100);
                T.log("progress:" + progress);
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
     * Sends every form value, changed or not, to saveResourceApp under the existing resourceId, so
     * the edit overwrites the stored resource. On success it posts EditTinyCourseEvent and
     * finishes; if the server refuses, its message is shown and the screen stays open.
     */
    private void sendRes() {
        String teachmateId = t1;
        String knowpointId = t2;
        if(TextUtils.isEmpty(videoName)){
            // Supplies a file name when neither the resource nor the chooser gave one: a UUID
            // string has 36 characters, and removing its four hyphens leaves 32 hex digits,
            // followed by ".mp4".
            videoName = UUID.randomUUID().toString().replaceAll("-","") + ".mp4";
        }
        String[][] params = {
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
                {"resourceType", "1"},
                {"resourceName", et_title.getText().toString()},
                {"teachMaterId", teachmateId},
                {"knowPointId", knowpointId},
                {"price", et_price.getText().toString()},
                {"videoUrl", videoUrl},
                {"t5", currentWeiKeDes},
                {"phoneImg", pictureUrl},
                {"ids", currentIds},
                {"pcImg", pictureUrl},
                {"fileName", videoName},
                {"tagId",tagsAdapter.getChooseTagIds()},
                {"teaching",jiaocaiData},
                {"knowledge",zhishiDianData},
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.saveResourceApp, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show(getResources().getString(R.string.edit_weike_success));
                    EventBus.getDefault().post(new EditTinyCourseEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show(getResources().getString(R.string.edit_weike_fail));
            }

            @Override
            public void onCacheSuccess(String succString) {

            }
        });
    }

    /**
     * Sends this resource's id as the single "ids" value; on success it shows the server message,
     * posts DeleteTinyCourseEvent and finishes.
     */
    private void deleteResource() {
        String[][] parmas = {
                {"ids", String.valueOf(resourceBean.getResourceId())}
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.cms_deleteResource, parmas, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show(baseBean.getMsg());
                    EventBus.getDefault().post(new DeleteTinyCourseEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除微课失败");
            }

            @Override
            public void onCacheSuccess(String succString) {

            }
        });
    }

    /**
     * Asks the server for the stored video's URL and opens the preview on it. If the data is not
     * JSON or lacks "videoUrl", the exception is only printed and no preview opens.
     */
    private void loadVideo() {
        String[][] params = {
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
                {"resourceType", "1"},
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.r_loadVideo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                try {
                    JSONObject jsonObject = new JSONObject(baseBean.getData());
                    Intent intent = new Intent(VideoEditActivity.this, VideoPreviewActivity.class);
                    intent.putExtra("path", jsonObject.getString("videoUrl"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询微课信息失败");
            }

            @Override
            public void onCacheSuccess(String succString) {

            }
        });
    }

    /**
     * Only the button closes this dialog, and it also closes the screen, so editing needs at least
     * one qualification.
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
                })
                .show();
    }

    /**
     * Callers pass a non-empty list, as initData checks. t1 and t2 come from the resource; the
     * labels default to the first entry and are replaced by each entry whose T1 equals t1, so with
     * duplicates the last match wins and is marked selected. If nothing matches, no position is
     * selected, but t1 and t2 still hold the resource's ids.
     */
    private void setXueDuanKeMuUi(List<TeacherAuth> chooseList) {
        xueDuanKeMuAdapter.setData(chooseList);
        t1 = resourceBean.getTeachMaterId() + "";
        t2 = resourceBean.getKnowPointId() + "";
        t1Text = chooseList.get(0).getT1Text();
        t2Text = chooseList.get(0).getT2Text();
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getT1().equals(t1)) {
                t1Text = chooseList.get(i).getT1Text();
                t2Text = chooseList.get(i).getT2Text();
                xueDuanKeMuAdapter.setSelectedPosition(i);
            }
        }
        //获取年级并选中资源已有的年级
        MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(t1), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                tagsAdapter.setDataAndSelectedInfo(list,resourceBean.getTagIds());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Packs the current selection for the chapter pickers; t1 and t2 must be numeric, or parseInt
     * throws.
     */
    private FaBuOptionBean createFaBuBean(){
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
     * Fetches the resource's existing index entries; their parsing and display continue in
     * dealKeMuList.
     */
    private void getResourceIndexByResourceId(){
        String params[][] = {
                {"resourceId", String.valueOf(resourceBean.getResourceId())},
        };
        BaseClient.get(this, Gloable.r_getResourceIndexByResourceId, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                faBuOptionBeanList = (List<FaBuOptionBean>) J.getListEntity(baseBean.getData(),FaBuOptionBean.class);
                dealKeMuList();
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询教材版本信息失败");
            }

            @Override
            public void onCacheSuccess(String succString) {

            }
        });
    }

    /**
     * Needs faBuOptionBeanList from the preceding request. It loads the grades for the resource's
     * teachMaterId to turn its tag ids into labels: with tagIds "3,5" and grades 3 "A" and 5 "B",
     * tagIdText becomes "A,B,". tagIdText is appended to and never reset here.
     */
    private void dealKeMuList(){
        zhishidianList = new ArrayList<>();
        zhangjiedianList = new ArrayList<>();
        MuLuShuConfig.getInstance().getNianJiInfo(resourceBean.getTeachMaterId(), new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> list) {
                // Each comma-separated tag id must parse as an int, or parseInt throws inside this
                // callback.
                String[] ss = resourceBean.getTagIds().split(",");
                for(int i=0;i<list.size();i++){
                    MuLuShu muLuShu = list.get(i);
                    for(int j=0;j<ss.length;j++){
                        if(muLuShu.getId() == Integer.parseInt(ss[j])){
                            tagIdText += (muLuShu.getText() + ",");
                        }
                    }
                }
                // Each entry gets the resource's ids and labels, the same fields createFaBuBean
                // fills. Entries with indexType 3 go to the knowledge list and those with 5 to the
                // teaching list; any other type is dropped.
                for (int i = 0; i < faBuOptionBeanList.size(); i++) {
                    FaBuOptionBean bean = faBuOptionBeanList.get(i);
                    bean.setXueduanId(resourceBean.getTeachMaterId());
                    bean.setXueduan(resourceBean.getTeachMaterName());
                    bean.setKemuId(resourceBean.getItemCode());
                    bean.setKeMu(resourceBean.getItemCodeText());
                    bean.setNianji(tagIdText);
                    bean.setNianjiId(resourceBean.getTagIds());
                    if(bean.getIndexType() == 3){
                        zhishidianList.add(bean);
                    }
                    if(bean.getIndexType() == 5){
                        zhangjiedianList.add(bean);
                    }
                }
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
