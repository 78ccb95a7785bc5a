/*
 * Lets the user edit their school page, which has a name, a cover image and a text color for the
 * name, and save it. initData sets up a horizontal list of preset covers and starts two requests:
 * one loads the current zone into the name, color and image, and the other loads the preset
 * images. A cover can come from a preset tap or from a gallery pick that is cropped and uploaded
 * through OssManager. Both paths set upLoadPicUrl. bt_save needs that value and a non-empty name
 * before it sends t1, t2 and t3 to the server. A successful save posts a ChangeZoneEvent with the
 * new values and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.XueTangSettingLvAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.Zone;
import com.hyphenate.homeland_education.eventbusbean.ChangeZoneEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.ColorPickerView;
import com.hyphenate.homeland_education.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学堂设置的Activity
 */

public class XueTang7_0_2SettingActivity extends BaseEHetuActivity implements ColorChooserDialog.ColorCallback {

    @Bind(R.id.et_xuetang_name)
    EditText et_xuetang_name;
    @Bind(R.id.iv_my_picture)
    ImageView iv_my_picture;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    MaterialDialog colorDialog;
    ColorPickerView colorPickerView;

    XueTangSettingLvAdapter adapter;
    List<String> imageList;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Cover address sent as t1. It starts empty, so bt_save refuses to save until getFzZone, a
     * preset tap or an upload fills it.
     */
    String upLoadPicUrl = "";
    /**
     * Color string sent as t3 and applied to the name field. It defaults to black and is replaced
     * by the server value only when that value starts with '#'.
     */
    String textColor = "#000000";
    /**
     * Six hex digits with neither the '#' nor the alpha byte.
     */
    String selectedColor;


    Zone zone;

    /**
     * Center-crop options used by the preset-tap and server-load image loads; the upload path
     * loads without them.
     */
    RequestOptions requestOptions;

    /**
     * The chosen color comes back through onColorSelection, because the activity implements
     * ColorChooserDialog.ColorCallback.
     */
    @OnClick(R.id.ll_color_picker)
    void ll_color_picker(){
        new ColorChooserDialog.Builder(this,R.string.xuanzeyanse)
                .titleSub(R.string.xuanzeyanse_sub)  // title of dialog when viewing shades of a color
                .doneButton(R.string.app_ok_queren) // changes label of the done button
                .cancelButton(R.string.app_cancel) // changes label of the cancel button
                .backButton(R.string.app_back)  // changes label of the back button
                .customButton(R.string.zidingyi)  // changes label of the custom button
                .presetsButton(R.string.yushe)  // changes label of the presets button
                .show(getSupportFragmentManager());

    }

    @OnClick(R.id.tv_upload)
    void tv_upload(){
        chooseHeadImage();

    }

    /**
     * Checks run in order: an empty name first, then a missing cover address. Only when both pass
     * is progress shown and the save sent. The name is compared with "" exactly, so a name made
     * only of spaces passes.
     */
    @OnClick(R.id.bt_save)
    void bt_save(){

        if(et_xuetang_name.getText().toString().equals("")){
            T.show("请输入学堂名称");
        }else if(TextUtils.isEmpty(upLoadPicUrl)){
            T.show("请设置形象图");
        }else
        {
            showIndeterminateProgress();
            saveFzZone();
        }

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_7_0_2_setting_activity;
    }

    @Override
    protected String setTitleText() {
        return "学堂设置";
    }

    @Override
    protected void initData() {

        // The options must exist before getFzZone's callback or the preset click handler uses
        // them, so they are built first.
        requestOptions = new RequestOptions();
        requestOptions.centerCrop();

        adapter = new XueTangSettingLvAdapter(this);
        // Presets scroll sideways, and the decoration below adds gaps of size 10 drawn with
        // custom_divider.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(adapter);

        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.custom_divider).size(10).build();
        recyclerview.addItemDecoration(dividerItemDecoration);

        // Both requests run at the same time. Only getFzZone's callbacks dismiss this progress;
        // getAppFzoneBg does not touch it.
        showIndeterminateProgress();
        getFzZone();

        getAppFzoneBg();

        // Tapping a preset uses its address directly as the cover, with no upload.
        adapter.setOnClickListener(new XueTangSettingLvAdapter.OnClickListener() {
            @Override
            public void onClick(String picSrc) {
                upLoadPicUrl  = picSrc;
                Glide.with(mContext).load(upLoadPicUrl).apply(requestOptions).into(iv_my_picture);
            }
        });



    }

    /**
     * 系统相册选择图片
     */
    private void chooseHeadImage(){


        // Single selection with a 3:4 crop and compression; the result comes back in
        // onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式(不设置为黑色) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(3,4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick has a result code other than RESULT_OK and is ignored, which leaves the
        // current cover in place.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    // LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    T.log(selectList.get(0).getCutPath());
                    showIndeterminateProgress();
                    // Uploads the file at the crop path of the first selected item, with progress
                    // shown until one of the callbacks dismisses it.
                    OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onProgress(long current, long total) {
                        }

                        @Override
                        public void onSuccess(String upLoadPicUrl) {
                            dismissIndeterminateProgress();
                            T.log("上传成功:"+upLoadPicUrl);

                            // The callback parameter shadows the field, so the field is set
                            // through the outer instance. This address is what bt_save will send
                            // as t1.
                            XueTang7_0_2SettingActivity.this.upLoadPicUrl = upLoadPicUrl;
                            Glide.with(mContext).load(XueTang7_0_2SettingActivity.this.upLoadPicUrl).into(iv_my_picture);
                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                            T.show("上传图片失败");
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Builds a dialog around a custom ColorPickerView. Each pick updates the preview swatch and
     * selectedColor, and only the positive button applies the pick as textColor on the name field.
     */
    private void showColorCallDialog(){
        colorDialog = new MaterialDialog.Builder(this)
                .title("请选择学堂名称字体颜色")
                .customView(R.layout.publish_choose_pen_color_layout, true)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        textColor = "#"+selectedColor;
                        et_xuetang_name.setTextColor(android.graphics.Color.parseColor(textColor));

                    }
                }).build();
        colorPickerView = ((ColorPickerView) colorDialog.getCustomView().findViewById(R.id.colorPickerView));

        LinearLayout ll_selected_color = ((LinearLayout) colorDialog.getCustomView().findViewById(R.id.ll_selected_color));

        colorPickerView.setColorListener(new ColorPickerView.ColorListener() {
            @Override
            public void onColorSelected(int color) {

                T.log("onColorSelected:"+String.format("%08x", color));
                ll_selected_color.setBackgroundColor(color);

                // %08x writes the ARGB int as eight hex digits, and substring(2) drops the alpha
                // pair: 0xFF3366CC gives "ff3366cc" and then "3366cc".
                String colorStr = String.format("%08x", color);
                selectedColor = colorStr.substring(2);

            }
        });

        colorDialog.show();

    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {

        T.log("selectedColor:"+this.selectedColor);
        // Same conversion as in the picker dialog, so "#" plus the result is a #RRGGBB string that
        // Color.parseColor accepts; for example, 0xFF00FF00 gives "#00ff00". The log line above
        // prints the previous value before it is overwritten.
        this.selectedColor = String.format("%08x", selectedColor).substring(2);

        textColor = "#"+this.selectedColor;
        et_xuetang_name.setTextColor(android.graphics.Color.parseColor(textColor));

    }

    /**
     * Closing the chooser without a choice leaves textColor unchanged.
     */
    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }

    /**
     * 保存学堂信息
     */
    private void saveFzZone(){
        /**
         t1	附中Logo(学堂封面)
         t2	附中学堂名称
         t3	附中字体颜色
         */
        String[][] sms = new String[][]{{"t1", upLoadPicUrl}, {"t2", et_xuetang_name.getText().toString()},{"t3",textColor}};
        // Progress was shown by bt_save, so both callbacks dismiss it.
        BaseClient.get(this, Gloable.saveFzZone, sms, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("保存成功");
                    // The event carries the saved cover address, name and color and is posted only
                    // when the server reports success. On a server-side error, its message is
                    // shown and the screen stays open.
                    EventBus.getDefault().post(new ChangeZoneEvent(upLoadPicUrl,et_xuetang_name.getText().toString(),textColor));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("保存学堂信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });

    }

    /**
     * 得到我的学堂信息
     */
    public void getFzZone() {

        // A response with isSuccess false is dropped silently, which leaves the name empty, the
        // color at its default and upLoadPicUrl empty.
        BaseClient.get(this, Gloable.i_getMyFzZone, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (!baseBean.isSuccess()) {
                    return;
                }
                zone = J.getEntity(baseBean.getData(), Zone.class);

                et_xuetang_name.setText(zone.getT2());

                // A stored color that does not start with '#' is ignored. A valid one is only
                // stored in textColor; the name field's text color is not changed here.
                if(!TextUtils.isEmpty(zone.getT3())){
                    if(zone.getT3().startsWith("#")){
                        textColor = zone.getT3();
                    }
                }


                Glide.with(mContext).load(zone.getT1()).apply(requestOptions).into(iv_my_picture);
                // Taking the stored cover as upLoadPicUrl lets the user save without choosing a
                // new image.
                upLoadPicUrl = zone.getT1();

            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询我的学堂信息失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }
        });
    }

    /**
     * 得到附中学堂封面图
     */
    private void getAppFzoneBg(){

        BaseClient.get(this, Gloable.getAppFzoneBg, (String[][]) null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {

                // The data is parsed as a list of image address strings for the preset list; a tap
                // on one comes back to initData's handler as picSrc.
                imageList = J.getListEntity(baseBean.getData(), String.class);
                adapter.setData(imageList);

            }

            @Override
            public void OnFailure(Response<String> response) {
                // A failure only shows a toast, and the preset list stays empty.
                T.show("获取科目图片失败");
            }

            @Override
            public void onCacheSuccess(String s) {

            }

        });
    }
}
