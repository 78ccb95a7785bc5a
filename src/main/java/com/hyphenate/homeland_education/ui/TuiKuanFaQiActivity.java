/*
 * Refund request form for the resource whose id comes in the int extra "resourceId". The user can
 * pick up to nine images into a three-column grid, preview any of them, and type a reason in
 * et_remark. tv_commit checks that the reason is not empty, then sends resourceId and that text to
 * the saveRefundRecord endpoint. The selected images live in selectList, which the adapter, the
 * picker call and onActivityResult all share, and request code 188 ties the picker launch to its
 * result.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.GridImageAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TuiKuanFaQiActivity extends BaseEHetuActivity {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.tv_jine)
    TextView tv_jine;
    @Bind(R.id.ll_tuikuan_reason)
    LinearLayout ll_tuikuan_reason;
    @Bind(R.id.tv_tuikuan_reason)
    TextView tv_tuikuan_reason;
    @Bind(R.id.et_remark)
    EditText et_remark;
    /**
     * Resource the refund is for; it is read once in initData and sent with the request.
     */
    int resourceId;
    OptionsPickerView pickerView;
    ArrayList<String> reasonDatas;
    private GridImageAdapter adapter;
    /**
     * Current image selection. It is reassigned wholesale from each picker result, so the adapter
     * must be handed the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Opens the gallery with the current selection preloaded, so reopening it shows earlier picks
     * and the result replaces the whole list.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Request code 188 must match the case in onActivityResult, or the picked images are
            // never applied.
            PictureSelector.create(TuiKuanFaQiActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(9)// 图片或视频总共选择数
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(true)// 是否可预览视频
                    .enablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .forResult(188);
        }
    };

    @Override
    protected void initData() {
        // Requires extras on the intent; getExtras returns null otherwise.
        resourceId = getIntent().getExtras().getInt("resourceId");
        // Three columns, so nine images fill three rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Matches the maxSelectNum(9) given to the picker.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Guards the lookup when nothing is selected; position indexes selectList
                // directly.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Cases 1 to 3 open the image, video or audio previewer; any other value opens
                    // nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(TuiKuanFaQiActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(TuiKuanFaQiActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(TuiKuanFaQiActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        reasonDatas = new ArrayList<>();
        pickerView = new OptionsPickerView<>(this);
        pickerView.setPicker(reasonDatas);
        pickerView.setCyclic(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current selection as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick(R.id.tv_commit)
    void tv_commit() {
        // Only exactly empty text is refused; text made only of spaces still goes on to
        // saveRefundRecord.
        if (et_remark.getText().toString().equals("")) {
            T.show("退款原因不能为空");
        } else {
            saveRefundRecord();
        }
    }

    /**
     * Sends resourceId and the remark as refundReason, showing a progress indicator until either
     * callback dismisses it.
     */
    private void saveRefundRecord() {
        String[][] params = new String[][]{
                {"resourceId", String.valueOf(resourceId)},
                {"refundReason", et_remark.getText().toString()},
        };
        showIndeterminateProgress();
        BaseClient.get(this, Gloable.saveRefundRecord, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A response that arrives but reports failure shows the server's message and keeps
                // the form open for another try; success closes the screen.
                if (bean.isSuccess()) {
                    T.show("提交成功");
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                // On a transport failure the form also stays open with the user's input intact.
                T.show("添加记录失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.faqi_tuikuan_activity;
    }

    @Override
    protected String setTitleText() {
        return "发起退款";
    }

    @OnClick(R.id.ll_tuikuan_reason)
    void ll_tuikuan_reason() {
    }
}
