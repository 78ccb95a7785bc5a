/*
 * Form for putting a live course on sale: a name, a price, a cover image and an HTML description,
 * sent to the server in a single post. initData fetches stock covers into a horizontal list,
 * prefills the form from a ResourceBean passed in the intent extras, and sets up the price field.
 * The cover URL can come from three places: the passed bean, a tap on a stock cover, or an image
 * the user picks, crops and uploads. The description is edited in a separate rich editor and read
 * back through a shared config singleton. After a successful save the chat group is renamed in the
 * background, a shelf event is posted, and the screen closes. Both back paths ask for confirmation
 * first.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.lv2.ZhiBoShangJiaAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.config.RichEditorConfig;
import com.hyphenate.homeland_education.eventbusbean.OnShelfEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.ui.RichEditorActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.ImageLoader;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.HTMLUtil;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZhiBoShangJiaActivityLv2 extends BaseEHetuActivity {
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    @Bind(R.id.rv_picture)
    RecyclerView rvPicture;
    @Bind(R.id.iv_editor)
    ImageView ivEditor;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.bt_save)
    Button btSave;
    /**
     * Stock cover URLs returned by the server; null until that request succeeds.
     */
    List<String> imageList;
    /**
     * Center-crop options, used only when a stock cover is shown in the preview.
     */
    RequestOptions requestOptions;
    ZhiBoShangJiaAdapter adapter;
    /**
     * Cover URL sent as pcImg. While it is empty, save stops with a prompt to upload a cover.
     */
    String upLoadPicUrl = "";
    /**
     * Request code for the rich editor. It keeps the editor's result apart from the picture
     * picker's CHOOSE_REQUEST in onActivityResult.
     */
    public static final int REQ_EDITOR_WEIKE_DES = 906;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Intent extras, kept so the save callback can tell whether the screen was opened with a
     * resource.
     */
    Bundle bundle;
    ResourceBean resourceBean;
    /**
     * Current HTML description. It is shown in the WebView, handed to the editor as its starting
     * text, and sent as t5.
     */
    String currentKeChengdes = "";
    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.zhibo_shangjia_activitylv2;
    }

    @Override
    protected String setTitleText() {
        return "直播课上架";
    }

    @Override
    protected void initData() {
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        adapter = new ZhiBoShangJiaAdapter(this);
        rvPicture.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPicture.setAdapter(adapter);
        // Tapping a stock cover makes it the chosen cover at once, replacing any URL from the
        // passed bean or from an earlier upload.
        adapter.setOnClickListener(new ZhiBoShangJiaAdapter.OnClickListener() {
            @Override
            public void onClick(String url) {
                upLoadPicUrl = url;
                Glide.with(mContext).load(upLoadPicUrl).apply(requestOptions).into(ivPicture);
            }
        });
        // Asynchronous; the adapter stays empty until the response arrives, while the rest of
        // initData goes on.
        i_getcoursecover();
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears a price that is only "0" after trimming, for example "0" or " 0 ". Values
                // such as "10" or "0.5" are kept.
                if(etMoney.getText().toString().trim().equals("0")){
                    etMoney.setText("");
                }
            }
        });
        // Without extras or a resourceBean the form starts empty, and none of the prefilling below
        // runs.
        bundle = getIntent().getExtras();
        if(bundle != null){
            resourceBean = (ResourceBean) bundle.getSerializable("resourceBean");
            if(resourceBean != null){
                // A whole amount shows without a fraction ("12"); any other amount keeps its fraction.
                etMoney.setText(resourceBean.getAmount() == (int) resourceBean.getAmount()
                        ? ""+ (int) resourceBean.getAmount() : ""+ resourceBean.getAmount());
                upLoadPicUrl = resourceBean.getPcImg();
                T.log("resourceBean.getPcImg():"+resourceBean.getPcImg());
                ImageLoader.loadImage(ZhiBoShangJiaActivityLv2.this, ivPicture, resourceBean.getPcImg());
                currentKeChengdes = resourceBean.getT5();
                // A null description from the bean becomes "", so later string handling and the
                // editor get a non-null value.
                if (TextUtils.isEmpty(currentKeChengdes))
                    currentKeChengdes = "";
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                // Adds a max-width of 100% to every img tag that lacks it, so images shrink to the WebView's
                // width.
                currentKeChengdes = HTMLUtil.fitImages(currentKeChengdes);
                // The base URL is empty and the HTML is passed inline with an explicit UTF-8 type,
                // so the Chinese text renders correctly.
                webView.loadDataWithBaseURL("", currentKeChengdes, "text/html; charset=UTF-8", null, null);
                et_name.setText(resourceBean.getResourceName());
            }
        }
        OssManager.getInstance().getOssInfo(this, false);
    }
    @OnClick({R.id.bt_save, R.id.tv_upload, R.id.iv_editor})
    public void onViewClicked(View view) {
        // One handler for all three bound views; it dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_upload:
                chooseHeadImage();
                break;
            case R.id.iv_editor:
                Intent intent = new Intent(ZhiBoShangJiaActivityLv2.this, RichEditorActivity.class);
                intent.putExtra("currentWeiKeDes", currentKeChengdes);
                // The editor's text comes back through RichEditorConfig, not through the result
                // intent; see onActivityResult.
                startActivityForResult(intent, REQ_EDITOR_WEIKE_DES);
                break;
            case R.id.bt_save:
                // Checks run in this order: a name is required, an empty price becomes a default,
                // and a cover is required. Only when all pass does the request go out.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    T.show("请输入直播课名称");
                    return;
                }
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    // An empty price is sent as "0.0". The watcher does not clear it, because
                    // "0.0" is not equal to "0".
                    etMoney.setText("0.0");
                }
                if (TextUtils.isEmpty(upLoadPicUrl)) {
                    T.show("请上传封面图");
                    return;
                }
                i_tshelfResource();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results from either screen are ignored, so the previous description and cover
        // stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDITOR_WEIKE_DES:
                    // The edited HTML is read from the shared editor config singleton, then
                    // resized and shown in the same way as in initData.
                    currentKeChengdes = RichEditorConfig.getInstance().getCurrentData();
                    T.log("currentKeChengdes:"+currentKeChengdes);
                    webView.getSettings().setDefaultTextEncodingName("UTF-8");
                    currentKeChengdes = HTMLUtil.fitImages(currentKeChengdes);
                    webView.loadDataWithBaseURL("", currentKeChengdes, "text/html; charset=UTF-8", null, null);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker is set to single selection with cropping, so only the first item
                    // is used, and its cropped file path is what gets uploaded.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    T.log(selectList.get(0).getCutPath());
                    // The progress indicator stays up until the upload reports success or failure;
                    // both callbacks dismiss it.
                    showIndeterminateProgress();
                    OssManager.getInstance().upLoadImages(ZhiBoShangJiaActivityLv2.this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            dismissIndeterminateProgress();
                            T.log("上传成功:"+url);
                            // An uploaded image replaces any stock or prefilled cover as the URL
                            // sent on save.
                            upLoadPicUrl = url;
                            Glide.with(mContext).load(upLoadPicUrl).into(ivPicture);
                        }

                        @Override
                        public void onFailure() {
                            // On failure the previous cover URL and preview are kept and no
                            // message is shown.
                            dismissIndeterminateProgress();
                        }

                        @Override
                        public void onProgress(long progress, long max) {

                        }
                    });

                    break;
            }
        }
    }

    /**
     * 获取封面图片
     */
    private void i_getcoursecover(){
        // Sends no parameters. The response data is parsed into a list of URL strings and given to
        // the cover adapter.
        BaseClient.get(ZhiBoShangJiaActivityLv2.this, Gloable.i_getcoursecover, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                imageList = J.getListEntity(baseBean.getData(), String.class);
                adapter.setData(imageList);
            }

            @Override
            public void OnFailure(Response<String> response) {
                T.show("获取封面图片失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }
    /**
     * 从Gallery选择图片
     */
    private void chooseHeadImage() {
        // Opens the gallery for images only, without camera or GIFs, and one selection with a 16:9
        // crop frame the user can drag freely, plus compression. The result arrives in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(ZhiBoShangJiaActivityLv2.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void i_tshelfResource(){
        // Each inner array is one name/value pair for the post. codeContent is a share link built
        // from the resource id, for example id 42 gives ehetuURL +
        // "jygy_pc/indirect.html?resourceId=42&shareType=8". The name is sent untrimmed; the price
        // is trimmed.
        String[][] params = new String[][]{
                new String[]{"resourceId", String.valueOf(resourceBean.getResourceId())},
                new String[]{"resourceName", et_name.getText().toString()},
                new String[]{"price", etMoney.getText().toString().trim()},
                new String[]{"pcImg", upLoadPicUrl},
                new String[]{"t5", currentKeChengdes},
                new String[]{"codeContent", Gloable.ehetuURL + "jygy_pc/indirect.html?resourceId=" +
                        String.valueOf(resourceBean.getResourceId())+"&shareType=8"},
                new String[]{"isShelf", "0"}
        };
        // Shown before the post and dismissed in both the success and the failure callbacks.
        showIndeterminateProgress();
        BaseClient.post(this, Gloable.i_tshelfResource, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A reply the server marks as unsuccessful shows its message and keeps the screen
                // open so the user can change the form.
                if (baseBean.isSuccess()) {
                    T.show("上架成功");
                    if(bundle != null && resourceBean != null){
                        // The group rename is a synchronous chat SDK call that can throw
                        // HyphenateException, so it runs on its own thread. A failure is only
                        // printed and does not affect the saved listing.
                        new Thread(){
                            public void run(){
                                try {
                                    EMClient.getInstance().groupManager().changeGroupName(String.valueOf(resourceBean.getGroupsId()), et_name.getText().toString());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    // Tells any EventBus subscriber that a shelf change happened, then closes the
                    // form.
                    EventBus.getDefault().post(new OnShelfEvent(0));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // A transport or HTTP failure shows a generic message and leaves the form as it
                // was for another try.
                T.show("操作失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    @Override
    public void onBackIvPress() {
        showDeleteDialog();
    }

    @Override
    public void onBackPressed() {
        showDeleteDialog();
    }
    private void showDeleteDialog() {
        // Only the positive button closes the screen. Cancel just closes the dialog and keeps the
        // form and its data.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("现在退出将不会保存您编辑的数据，确认退出本界面吗?")
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }
}
