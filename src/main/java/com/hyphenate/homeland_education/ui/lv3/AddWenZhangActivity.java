/*
 * Adds a new article or edits an existing one. A nonzero resourceId intent extra selects edit mode
 * and loads the article from the server; otherwise a locally kept draft is restored. The cover
 * image is picked from the gallery, cropped, uploaded through OssManager, and its returned URL is
 * kept. The HTML body is written in RichEditorActivity and read back from the RichEditorConfig
 * singleton. Saving checks title, cover and body, posts them to one save-or-update endpoint, and
 * broadcasts an AddWenZhangEvent. Leaving the screen goes through a dialog that writes the draft
 * in add mode.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.config.RichEditorConfig;
import com.hyphenate.homeland_education.eventbusbean.AddWenZhangEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.RichEditorActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.HTMLUtil;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加/编辑 文章
 */

public class AddWenZhangActivity extends BaseEHetuActivity {


    /**
     * These fields are filled by the generated ViewBinder and are null until it binds them.
     */
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.bt_save)
    Button btSave;

    /**
     * This is the request code for the rich editor; the gallery uses the literal 188.
     */
    public static final int REQ_EDITOR_WEIKE_DES = 906;//编辑文章内容
    /**
     * Holds the article HTML; while it is empty the save button refuses to submit.
     */
    String currentKeChengdes = "";//文章内容

    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Set by a finished upload, by a restored draft or by the loaded article; while it is empty
     * saving is refused.
     */
    String upLoadPicUrl = "";//新上传的封面图的地址

    /**
     * Stays 0 in add mode because of the intent default in initData.
     */
    int resourceId;//如果有这个resourceId,表明是编辑

    ResourceBean resourceBean;


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_wenzhang_activity;
    }

    @Override
    protected String setTitleText() {
        // Returns the add title unless resourceId is already nonzero; initData also sets the edit
        // title directly once it has read the extra.
        if (resourceId != 0) {
            return "编辑文章";
        }
        return "添加文章";
    }

    @Override
    protected void initData() {
        resourceId = getIntent().getIntExtra("resourceId", 0);
        // This matches the charset given to every loadDataWithBaseURL call in this class.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        if (resourceId != 0) {
            //编辑文章
            selectDetail();
            tv_title_middle.setText("编辑文章");
        } else {
            //之前有没有保存的数据
            String ss_title = ShapUser.getString(ShapUser.KEY_ADD_WENZHANG_TITLE);
            String ss_content = ShapUser.getString(ShapUser.KEY_ADD_WENZHANG_CONTENT);
            String ss_pictureUrl = ShapUser.getString(ShapUser.KEY_ADD_WENZHANG_PICTURE_URL);
            if (!TextUtils.isEmpty(ss_title)) {
                etTitle.setText(ss_title);
                // Moves the cursor to the end of the restored text.
                etTitle.setSelection(ss_title.length());
            }
            if (!TextUtils.isEmpty(ss_content)) {
                currentKeChengdes = ss_content;
                webView.loadDataWithBaseURL("", currentKeChengdes, "text/html; charset=UTF-8", null, null);
            }

            if (!TextUtils.isEmpty(ss_pictureUrl)) {
                upLoadPicUrl = ss_pictureUrl;
                //显示有数据了
                Glide.with(mContext).load(upLoadPicUrl).into(ivPicture);
            }
        }

    }


    @Override
    public void onBackIvPress() {
        // Both the toolbar back button and the system back key go through the dialog, so the
        // screen only closes from its positive button.
        showDeleteDialog();
    }

    @Override
    public void onBackPressed() {
        showDeleteDialog();
    }

    @OnClick({R.id.iv_picture, R.id.iv_editor, R.id.bt_save})
    public void onViewClicked(View view) {

        // All three bound click targets share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_picture:
                chooseHeadImage();
                break;
            case R.id.iv_editor:
                //富文本编辑器
                Intent t5Intent = new Intent(AddWenZhangActivity.this, RichEditorActivity.class);
                // The current HTML goes in so the editor starts from it; the edited text does not
                // come back in the result intent.
                t5Intent.putExtra("currentWeiKeDes", currentKeChengdes);
                startActivityForResult(t5Intent, REQ_EDITOR_WEIKE_DES);
                break;
            case R.id.bt_save:

                //判断数据合法
                if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                    T.show("标题不能为空");
                    return;
                }

                if (TextUtils.isEmpty(upLoadPicUrl)) {
                    T.show("请上传封面图");
                    return;
                }
                if (TextUtils.isEmpty(currentKeChengdes)) {
                    T.show("请输入文章内容");
                    return;
                }
                // Both callbacks of the request dismiss this progress indicator.
                showIndeterminateProgress();
                saveOrUpdateResource();
                break;
        }
    }

    /**
     * 调取本地相册
     */
    private void chooseHeadImage() {
        // The result arrives in onActivityResult under code 188, where only the first item's
        // cropped path is used.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 选择模式
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(188);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or editors leave the current cover URL and body unchanged.
        if (resultCode == RESULT_OK) {
            //首先判断回调
            switch (requestCode) {
                case 188:
                    //相册选择回调

                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The cropped path is used because cropping is enabled in chooseHeadImage.
                    T.log(selectList.get(0).getCutPath());
                    //开始上传封面图片
                    showIndeterminateProgress();
                    // The upload is asynchronous. On failure the old cover URL is kept and only
                    // the progress indicator is dismissed.
                    OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                        }

                        @Override
                        public void onSuccess(String pictureReturnUrl) {
                            dismissIndeterminateProgress();
                            T.log("上传成功:" + pictureReturnUrl);
                            upLoadPicUrl = pictureReturnUrl;
                            //图片更换
                            Glide.with(mContext).load(upLoadPicUrl).into(ivPicture);
                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                        }

                    });

                    break;
                case REQ_EDITOR_WEIKE_DES:
                    // The editor hands its text back through the shared RichEditorConfig instance,
                    // not through the data intent.
                    currentKeChengdes = RichEditorConfig.getInstance().getCurrentData();
                    T.log("currentKeChengdes:" + currentKeChengdes);
                    // Adds max-width:100% to every img tag that lacks it so images shrink to the WebView width.
                    // The modified HTML is what gets saved.
                    currentKeChengdes = HTMLUtil.fitImages(currentKeChengdes);
                    webView.loadDataWithBaseURL("", currentKeChengdes, "text/html; charset=UTF-8", null, null);
                    break;
            }
        }

    }

    /**
     * 保存或者编辑文章
     */
    private void saveOrUpdateResource() {
        // resourceId is empty in add mode and the id in edit mode, which is how this one endpoint
        // is told which case it is handling.
        String[][] params = new String[][]{
                {"resourceId", resourceId == 0 ? "" : resourceId + ""},
                {"resourceName", etTitle.getText().toString()},
                {"resourceType", "0"},
                {"fileType", "1"},
                {"t5", currentKeChengdes},
                {"pcImg", upLoadPicUrl}
        };
        BaseClient.post(this, Gloable.saveOrUpdateResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    // Only a new article clears the draft keys; an edit never wrote them.
                    if (resourceId==0){
                        T.show("发布成功");
                        //如果是新增文章的时候,成功的话要清除数据
                        ShapUser.putString(ShapUser.KEY_ADD_WENZHANG_TITLE, "");
                        ShapUser.putString(ShapUser.KEY_ADD_WENZHANG_CONTENT, "");
                        ShapUser.putString(ShapUser.KEY_ADD_WENZHANG_PICTURE_URL, "");
                    }else {
                        T.show("编辑成功");
                    }
                    // The event is posted before finish so that subscribers are told of the change
                    // even though this screen closes.
                    EventBus.getDefault().post(new AddWenZhangEvent("success"));
                    finish();
                } else {
                    // If the server rejects the article, the screen stays open with its data so
                    // the user can retry.
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("发布文章失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    /**
     * The positive button writes title, body and cover URL to the draft keys when adding (an
     * edited article does not touch the new-article draft), then finishes.
     */
    private void showDeleteDialog() {
        // In edit mode nothing is written here, so leaving drops any unsaved edits to the article.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您编辑的内容将会临时保存到草稿")
                .positiveText("知道了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //保存
                        if (resourceId == 0) {
                            ShapUser.putString(ShapUser.KEY_ADD_WENZHANG_TITLE, etTitle.getText().toString());
                            ShapUser.putString(ShapUser.KEY_ADD_WENZHANG_CONTENT, currentKeChengdes);
                            ShapUser.putString(ShapUser.KEY_ADD_WENZHANG_PICTURE_URL, upLoadPicUrl);
                        }
                        finish();
                    }
                }).show();
    }


    /**
     * 根据资源id查询详情
     */
    private void selectDetail() {
        String[][] params = new String[][]{
                {"resourceId", String.valueOf(resourceId)}
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.i_getResourceDetailByFile, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    // The data payload is parsed into a ResourceBean, then shown by setUI.
                    resourceBean = J.getEntity(baseBean.getData(), ResourceBean.class);
                    //拿到了详情,开始显示数据
                    setUI();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("查询详情失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

    private void setUI() {
        // These fields replace whatever values the screen held, so a later save sends the loaded
        // article back unless it is changed.
        currentKeChengdes=resourceBean.getT5();
        upLoadPicUrl=resourceBean.getPcImg();
        //显示标题
        etTitle.setText(resourceBean.getResourceName());
        // Moves the cursor to the end; this assumes the returned name is not null.
        etTitle.setSelection(resourceBean.getResourceName().length());

        // fitImages runs before display, so an unchanged edit is saved with the fitted HTML.
        currentKeChengdes = HTMLUtil.fitImages(currentKeChengdes);
        webView.loadDataWithBaseURL("", currentKeChengdes, "text/html; charset=UTF-8", null, null);
        //glide网络加载图片
        Glide.with(mContext).load(upLoadPicUrl)
                .into(ivPicture);

    }

}
