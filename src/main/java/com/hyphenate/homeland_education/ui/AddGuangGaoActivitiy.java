/*
 * Form screen that creates an advertisement, or edits and deletes one when started with a
 * serialized GuangGao under the "guangGao" extra. initData sets up the date picker and the two
 * radio groups, and in edit mode fills the form from that bean. Taps then change shared fields:
 * pictureUrl, videoUrl, currentWeiKeDes, isNeedForm and isShow. Picture and video are uploaded
 * through OssManager before their URLs are stored. Gallery, rich editor and video chooser results
 * come back through onActivityResult by request code. Save and delete both post an
 * AddGuangGaoEvent on success and close the screen, and whether guangGao is null decides add
 * versus edit wording.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.GuangGao;
import com.hyphenate.homeland_education.config.RichEditorConfig;
import com.hyphenate.homeland_education.eventbusbean.AddGuangGaoEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGuangGaoActivitiy extends BaseEHetuActivity {


    /********************view区***************************/
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;//开始时间
    @Bind(R.id.ll_start_time)
    LinearLayout llStartTime;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;//结束时间
    @Bind(R.id.ll_end_time)
    LinearLayout llEndTime;
    @Bind(R.id.iv_add_pic)
    ImageView ivAddPic;//添加图片
    @Bind(R.id.iv_delete_pic)
    ImageView ivDeletePic;//删除图片
    @Bind(R.id.et_title)
    EditText etTitle;//广告标题
    @Bind(R.id.tv_guanggao_content)
    TextView tvGuanggaoContent;//广告内容
    @Bind(R.id.ll_guanggao_content)
    LinearLayout llGuanggaoContent;
    @Bind(R.id.iv_add_video)
    ImageView ivAddVideo;//添加视频
    @Bind(R.id.iv_delete_video)
    ImageView ivDeleteVideo;//删除视频
    @Bind(R.id.rb_shi)
    RadioButton rbShi;
    @Bind(R.id.rb_fou)
    RadioButton rbFou;
    @Bind(R.id.rg)//是否需要表单
            RadioGroup rg;
    @Bind(R.id.bt_save)
    Button btSave;//保存按钮
    @Bind(R.id.rg_guanggao)
    RadioGroup rg_guanggao;//是否显示广告
    @Bind(R.id.iv_right)
    ImageView iv_right;

    /*****************************data区********************************************/
    //时间控件
    TimePickerView pvTime;
    /**
     * Created in initData with the pattern yyyy-MM-dd. The picker listener uses it to compare
     * calendar days as strings.
     */
    SimpleDateFormat sdf;
    /**
     * Today's date as a yyyy-MM-dd string, fixed when initData runs. It lets today pass the
     * no-past-dates check.
     */
    String todayTime;

    /**
     * Holds 1 or 0, set by the rg listener from rb_shi or rb_fou and sent as a string on save.
     */
    int isNeedForm = 1;//是否需要表单
    /**
     * Holds 1 or 0, set by the rg_guanggao listener and sent as isShow.
     */
    int isShow = 1;//是否显示广告
    /**
     * Empty means no picture. It is set only after a successful upload or from the edited bean,
     * and ivDeletePic resets it to empty.
     */
    String pictureUrl = "";
    /**
     * Replaced with the gallery result; only its first entry is read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    GuangGao guangGao;//广告bean
    /**
     * Stays empty for a new ad and becomes the bean's id in edit mode. It is sent as leafletId on
     * save and as ids on delete.
     */
    String leafletId = "";//广告id
    /**
     * Rich text of the ad, filled from the bean or from RichEditorConfig after the editor returns.
     * Save refuses to run while it is empty.
     */
    String currentWeiKeDes = "";//广告内容
    /**
     * Set just before the picker opens so the shared select listener knows which text view to
     * fill.
     */
    int chooseTime = 0;//0 代表开始日期,1代表结束日期
    public static final int REQ_EDITOR_WEIKE_DES = 616;//微刻编辑描述的Request
    public static final int REQ_CHOOSE_VIDEO = 830;//选择本地视频文件的request
    /**
     * Holds the running video upload so the dialog's cancel button can stop it.
     */
    OSSAsyncTask task = null;//保存上传视频的会话
    String videoUrl = "";
    /**
     * Path handed to the video preview. After an upload in this session it is the local file; in
     * edit mode it is the bean's remote video URL.
     */
    String localVideoPath;

    /**
     * Built in initData with centerCrop and reused by every Glide load into ivAddPic.
     */
    RequestOptions requestOptions;


    /**
     * 点击删除图片
     */
    @OnClick(R.id.iv_delete_pic)
    void ivDeletePic() {
        // Only local state changes; the server keeps the old picture until a save sends the empty
        // pictureUrl.
        pictureUrl = "";
        ivDeletePic.setVisibility(View.GONE);
        ivAddPic.setImageResource(R.drawable.fabu_add_weike_pic);
    }

    /**
     * 点击删除视频
     */
    @OnClick(R.id.iv_delete_video)
    void iv_delete_video() {
        // localVideoPath is left as is, but iv_add_video checks videoUrl, so the next tap starts
        // the chooser again.
        videoUrl = "";
        ivDeleteVideo.setVisibility(View.GONE);
        ivAddVideo.setImageResource(R.drawable.fabu_add_weike_video);

    }

    /**
     * 添加图片
     */
    @OnClick(R.id.iv_add_pic)
    void iv_add_pic() {
        chooseHeadImage();
    }

    /**
     * 添加视频
     */
    @OnClick(R.id.iv_add_video)
    void iv_add_video() {
        // The choice rests on videoUrl: empty opens the local video chooser, otherwise the current
        // video is previewed from localVideoPath.
        if (TextUtils.isEmpty(videoUrl)) {
            startChooseVideo();
        } else {
            Intent intent = new Intent(AddGuangGaoActivitiy.this, VideoPreviewActivity.class);
            intent.putExtra("path", localVideoPath);
            startActivity(intent);
        }
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_guanggao_activity;
    }

    @Override
    protected String setTitleText() {
        // A non-null bean means edit mode, so the title reads edit instead of publish.
        if (guangGao == null) {
            return "发布广告";
        } else {
            return "编辑广告";
        }
    }


    /*
删除按钮的onclick
*/
    @OnClick(R.id.iv_right)
    void iv_right() {
        // Only the positive button calls i_deleteLeaflet; the cancel button just closes the
        // dialog.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确认删除此广告吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        i_deleteLeaflet();
                    }
                })
                .show();
    }

    @Override
    protected void initData() {
        OssManager.getInstance().getOssInfo(this, false);
        //获取intent带过来的数据
        Bundle extras = getIntent().getExtras();
        // Extras can be absent when the screen is opened to add an ad. The delete icon becomes
        // visible only when a bean is present, while its image is set in every case.
        if (extras != null) {
            guangGao = (GuangGao) extras.getSerializable("guangGao");
            if (guangGao != null)
                iv_right.setVisibility(View.VISIBLE);
        }
        iv_right.setImageResource(R.drawable.delete_white);
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        // Each checked id maps to isNeedForm; any other id leaves the value unchanged. The
        // listener is registered before the edit-mode block, so rg.check there updates the field
        // too.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_shi:
                        isNeedForm = 1;
                        break;
                    case R.id.rb_fou:
                        isNeedForm = 0;
                        break;
                }
            }
        });

        // Same mapping for isShow, using the rb_guanggao_shi and rb_guanggao_fou ids, which are
        // matched here without being bound fields.
        rg_guanggao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_guanggao_shi:
                        isShow = 1;
                        break;
                    case R.id.rb_guanggao_fou:
                        isShow = 0;
                        break;
                }
            }
        });


        pvTime = new TimePickerView(AddGuangGaoActivitiy.this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        // Only the current and the next year can be picked; for example, when the current year is
        // Y, the range is Y to Y+1.
        pvTime.setRange(instance.get(Calendar.YEAR), instance.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        // The start date defaults to today. The end date keeps whatever text the layout gives it
        // until picked.
        tvStartTime.setText(D.dealDateNoTime(new Date()));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);

        // currentdate includes the time of day the screen opened. A day-only pick of today would
        // count as before it, so the string check against todayTime runs first.
        final Date currentdate = new Date();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        todayTime = sdf.format(currentdate);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String day = sdf.format(date);
                // Example: the screen opened at 15:00 and today is picked. The returned date is
                // earlier than currentdate, but the day strings match, so it is accepted.
                if (todayTime.equals(day)) {
                    if (chooseTime == 0) {
                        tvStartTime.setText(D.dealDateNoTime(date));
                    } else {
                        tv_end_time.setText(D.dealDateNoTime(date));
                    }
                } else {
                    // Earlier days are rejected with a toast and the target field keeps its old
                    // text.
                    if (date.before(currentdate)) {
                        T.show("不能选择以前的时间");
                    } else {
                        if (chooseTime == 0) {
                            tvStartTime.setText(D.dealDateNoTime(date));
                        } else {
                            tv_end_time.setText(D.dealDateNoTime(date));
                        }
                    }
                }
            }
        });


        if (guangGao != null) {//编辑广告
            // Edit mode copies the bean into both the form fields and the state that saveLeaflet
            // sends, so an untouched form resubmits the existing values.
            leafletId = String.valueOf(guangGao.getLeafletId());
            etTitle.setText(guangGao.getLeafletTitle());
            currentWeiKeDes = guangGao.getLeafletContent();
            // Marks the content as already written, since the rich text itself is kept only in
            // currentWeiKeDes.
            tvGuanggaoContent.setText("已编辑");
            pictureUrl = guangGao.getPictureUrl();
            videoUrl = guangGao.getVideoUrl();
            // The preview in iv_add_video then plays the remote video, because no local file
            // exists yet.
            localVideoPath = guangGao.getVideoUrl();
            tvStartTime.setText(guangGao.getValidStartTime());
            tv_end_time.setText(guangGao.getValidEndTime());
            Glide.with(mContext).load(pictureUrl).apply(requestOptions).into(ivAddPic);
            ivDeletePic.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(videoUrl)) {
                ivAddVideo.setImageResource(R.drawable.fabu_add_video_success);
                ivDeleteVideo.setVisibility(View.VISIBLE);
            }
            // Any value other than 1 selects the no option. The listeners above turn each check
            // into isNeedForm and isShow.
            if (guangGao.getIsNeedForm() == 1) {//是否需要表单
                rg.check(R.id.rb_shi);
            } else {
                rg.check(R.id.rb_fou);
            }
            if (guangGao.getIsShow() == 1) {//是否显示广告
                rg_guanggao.check(R.id.rb_guanggao_shi);
            } else {
                rg_guanggao.check(R.id.rb_guanggao_fou);
            }


        }
        OssManager.getInstance().getOssInfo(AddGuangGaoActivitiy.this, false);

    }

    /**
     * 保存(发布)广告的方法
     */
    private void saveLeaflet() {
        // Name and value pairs for the post. The dates go as the text currently shown in the two
        // views. formType and leafletType are fixed at 1 and 0.
        String params[][] = {
                {"leafletId", leafletId},
                {"leafletTitle", etTitle.getText().toString()},
                {"leafletContent", currentWeiKeDes},
                {"pictureUrl", pictureUrl},
                {"videoUrl", videoUrl},
                {"isNeedForm", String.valueOf(isNeedForm)},
                {"formType", "1"},
                {"leafletType", "0"},
                {"isShow", String.valueOf(isShow)},
                {"validStartTime", tvStartTime.getText().toString()},
                {"validEndTime", tv_end_time.getText().toString()},
        };
        // The progress indicator stays up until one of the two callbacks dismisses it.
        showIndeterminateProgress();
        BaseClient.post(AddGuangGaoActivitiy.this, Gloable.i_saveLeaflet, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                // A reply that is not successful shows the server's message and leaves the form
                // open for another try.
                if (response.isSuccess()) {
                    if (guangGao == null) {
                        T.show("添加成功");
                    } else {
                        T.show("编辑成功");
                    }
                    // The event is posted before finish so listening screens can refresh their ad
                    // lists.
                    EventBus.getDefault().post(new AddGuangGaoEvent("success"));
                    finish();
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failed request keeps the screen open and only reports, with add or edit
                // wording chosen by guangGao.
                if (guangGao == null) {
                    T.show("添加失败");
                } else {
                    T.show("编辑失败");
                }
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(final String response) {

            }
        });
    }


    /**
     * 选择图片
     */
    private void chooseHeadImage() {
        // Single selection with cropping enabled, so the result holds one item whose cut path
        // points to the cropped 4:3 (free-style) image that gets uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(4, 3)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so every field keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://上传图片
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The first entry's cut path is used because cropping is on and selection is
                    // single.
                    T.log(selectList.get(0).getCutPath());
                    showIndeterminateProgress();
                    // pictureUrl and the thumbnail change only in onSuccess. On failure the
                    // progress indicator is hidden and the earlier picture stays.
                    OssManager.getInstance().upLoadImages(AddGuangGaoActivitiy.this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            dismissIndeterminateProgress();
                            T.show("上传图片成功");
                            pictureUrl = url;
                            Glide.with(mContext).load(pictureUrl)
                                    .apply(requestOptions).into(ivAddPic);
                            ivDeletePic.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                        }
                    });

                    break;
                case REQ_EDITOR_WEIKE_DES://从富文本编辑页面返回
                    // The edited content is read from the RichEditorConfig singleton rather than
                    // from the returned Intent.
                    currentWeiKeDes = RichEditorConfig.getInstance().getCurrentData();
                    T.log("currentWeiKeDes:" + currentWeiKeDes);
                    tvGuanggaoContent.setText(getResources().getString(R.string.yibianji));
                    break;
                case REQ_CHOOSE_VIDEO:
                    // The chooser returns the file path and name as extras. Only the path is
                    // uploaded; the name is just logged.
                    String videoPath = data.getExtras().getString("path");//本地视频路径
                    videoName = data.getExtras().getString("name");
                    T.log("videoPath:" + videoPath + " videoName:" + videoName);
                    upLoadVideo(videoPath);
                    break;
            }
        }
    }


    //点击事件
    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.ll_guanggao_content, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                chooseTime = 0;
                // chooseTime is set before showing the picker so the shared listener writes into
                // the start field.
                pvTime.show();
                break;
            case R.id.ll_end_time:
                chooseTime = 1;
                pvTime.show();
                break;
            case R.id.ll_guanggao_content://跳转到富文本编辑页
                Intent intent = new Intent(AddGuangGaoActivitiy.this, RichEditorActivity.class);
                intent.putExtra("currentWeiKeDes", currentWeiKeDes);
                // The current content is passed in so the editor opens on what was written before.
                startActivityForResult(intent, REQ_EDITOR_WEIKE_DES);
                break;
            case R.id.bt_save://保存按钮的点击事件
                // Only the title and the content are required; picture, video and dates may be
                // left empty.
                if (etTitle.getText().toString().equals("")) {
                    T.show("请输入广告表标题");
                    return;
                }
                if (TextUtils.isEmpty(currentWeiKeDes)) {
                    T.show("请输入广告内容");
                    return;
                }
                if (etTitle.getText().toString().equals("")) {
                    T.show("请输入广告表标题");
                    return;
                }
                saveLeaflet();


                break;
        }
    }

    /**
     * Filled from the video chooser result and used only for logging.
     */
    String videoName = "";

    public void startChooseVideo() {
        Intent intent = new Intent(this, ChooseLocalMp4Activity.class);
        // Extra type 1 tells the chooser to pick videos; the result comes back under
        // REQ_CHOOSE_VIDEO.
        intent.putExtra("type", 1);//type = 1 代表ChooseLocalMp4Activity是用来选择视频的
        startActivityForResult(intent, REQ_CHOOSE_VIDEO);
    }

    /**
     * 上传视频 弹出进度条
     */
    private void upLoadVideo(final String path) {
        // The dialog can't be dismissed by touch or back; its only button cancels the upload
        // through task. It shows determinate progress from 0 to 100.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(AddGuangGaoActivitiy.this).title("上传视频").content(R.string.please_wait)
                .progress(false, 100, true).canceledOnTouchOutside(false).cancelable(false)
                .positiveText(R.string.app_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        task.cancel();
                    }
                })
                .build();
        materialDialog.show();

        // The returned task is kept so the cancel button can reach it while the upload runs.
        task = OssManager.getInstance().upLoadVideos(this, path, new OssManager.VideoCallBack() {
            @Override
            public void onSuccess(String url) {
                T.show("上传视频成功");

                // videoUrl takes the remote URL for saving, while localVideoPath keeps the local
                // file for previews.
                videoUrl = url;
                T.log("微课的URL:" + url);
                localVideoPath = path;
                ivAddVideo.setImageResource(R.drawable.fabu_add_video_success);
                ivDeleteVideo.setVisibility(View.VISIBLE);
                materialDialog.dismiss();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
                // Dividing as floats before multiplying keeps the fraction. For example, 2,500,000
                // of 10,000,000 bytes gives 0.25 × 100 = 25 after truncation.
                int progress = (int) (((float) currentSize / totalSize) * 100);
                T.log("progress:" + progress);
                materialDialog.setProgress(progress);
            }

            @Override
            public void onFailure() {
                // On failure videoUrl is untouched, so an earlier video stays attached.
                materialDialog.dismiss();
            }

        });

    }


    /**
     * 删除广告
     */
    private void i_deleteLeaflet() {
        // The delete request sends the ad id under ids. It is reachable only through iv_right,
        // which is shown only when a bean was passed in.
        String params[][] = {
                {"ids", leafletId},
        };
        showIndeterminateProgress();
        BaseClient.get(AddGuangGaoActivitiy.this, Gloable.i_deleteLeaflet, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                if (response.isSuccess()) {
                    T.show("删除成功");
                    // Same event as a successful save, so listeners refresh without knowing
                    // whether the ad was saved or deleted.
                    EventBus.getDefault().post(new AddGuangGaoEvent("success"));
                    finish();
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("删除失败");
            }

            @Override
            public void onCacheSuccess(final String response) {

            }
        });
    }
}
