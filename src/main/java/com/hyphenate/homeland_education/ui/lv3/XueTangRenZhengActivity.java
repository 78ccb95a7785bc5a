/*
 * Collects a name, a size tier and two uploaded image URLs, then submits them in one request.
 * initData fills the image URLs and scaleId from a serialized detail in the intent extras, builds
 * the picker and loads the tier list. The picker's options come from that list response. Tapping
 * either image opens the gallery, and onActivityResult uploads the cropped file and stores the
 * returned URL by request code. bt_commit checks the name and scaleId, sends every field, then
 * posts an event and closes on success.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.LevelRule;
import com.hyphenate.homeland_education.bean.XueTangAuthDetail;
import com.hyphenate.homeland_education.eventbusbean.XueTangAuthEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.shap.ShapUser;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XueTangRenZhengActivity extends BaseEHetuActivity {
    /**
     * These request codes go to the gallery and come back in onActivityResult, where they decide
     * which image view and URL field an upload fills.
     */
    public static final int CHOOSE_FAREN = 1029;
    public static final int CHOOSE_YINGYEZHIZHAO = 1030;
    @Bind(R.id.et_xuetang_name)
    EditText etXuetangName;
    @Bind(R.id.tv_guimo)
    TextView tvGuimo;
    @Bind(R.id.ll_guimo)
    LinearLayout llGuimo;
    @Bind(R.id.iv_id_image)
    RatioImageView ivIdImage;
    @Bind(R.id.iv_yingyezhizhao)
    RatioImageView ivYingyezhizhao;
    /**
     * Holds the latest gallery result; only its first item is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    OptionsPickerView pickerView;
    /**
     * Display labels built in the same loop as levelRuleList, so one picker index addresses both.
     */
    ArrayList<String> timeLength;

    /**
     * An empty scaleId means no tier was chosen, and bt_commit refuses to submit.
     */
    String scaleId = "";
    /**
     * paperworkUrl pairs with ivIdImage and licenseUrl with ivYingyezhizhao. Uploads update each
     * URL; prefill copies getPpurl and getPaperworkUrl into them.
     */
    String paperworkUrl = "";
    String licenseUrl = "";

    XueTangAuthDetail xueTangAuthDetail;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.xuetang_renzheng_activity;
    }

    @Override
    protected String setTitleText() {
        return "学堂认证";
    }

    @OnClick(R.id.bt_commit)
    void bt_commit() {
        // Trimming rejects a name made only of spaces, e.g. "  " becomes "". The untrimmed text is
        // what i_t_proofThreeLeave sends.
        if (etXuetangName.getText().toString().trim().equals("")) {
            T.show("请输入学堂名称");
            return;
        } else if (TextUtils.isEmpty(scaleId)) {
            T.show("请选择学堂规模");
            return;
        }

        // The progress indicator shown here is dismissed in both callbacks of i_t_proofThreeLeave.
        showIndeterminateProgress();
        i_t_proofThreeLeave();
    }

    @Override
    protected void initData() {
        // getExtras() must return a bundle, so the starter must put extras on the intent. A
        // missing key gives null, which the next check handles.
        xueTangAuthDetail = (XueTangAuthDetail) getIntent().getExtras().getSerializable("xueTangAuthDetail");
        if (xueTangAuthDetail != null) {
            // Only non-empty values replace the "" defaults and are loaded into the views.
            if (!TextUtils.isEmpty(xueTangAuthDetail.getPpurl())) {
                paperworkUrl = xueTangAuthDetail.getPpurl();
                Glide.with(mContext).load(xueTangAuthDetail.getPpurl()).into(ivIdImage);
            }
            if (!TextUtils.isEmpty(xueTangAuthDetail.getPaperworkUrl())) {
                licenseUrl = xueTangAuthDetail.getPaperworkUrl();
                Glide.with(mContext).load(xueTangAuthDetail.getPaperworkUrl()).into(ivYingyezhizhao);
            }
            if (!TextUtils.isEmpty(xueTangAuthDetail.getT4())) {
                // Only the id is restored here; the label is set later in listLeaveRule, when a
                // tier with this id arrives.
                scaleId = xueTangAuthDetail.getT4();
            }
        }

        pickerView = new OptionsPickerView(XueTangRenZhengActivity.this);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes levelRuleList and timeLength in step. For example, options1 = 2
                // stores the third rule's id and shows the third label.
                scaleId = levelRuleList.get(options1).getLevelRuleId() + "";
                tvGuimo.setText(timeLength.get(options1));
            }
        });

        // Dismissed in listLeaveRule's success or failure callback.
        showIndeterminateProgress();
        listLeaveRule();
        etXuetangName.setText(ShapUser.getString(ShapUser.KEY_LAOSHI_ZONE_T2));

    }

    @OnClick({R.id.iv_id_image, R.id.iv_yingyezhizhao, R.id.ll_guimo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_guimo:
                pickerView.show();
                // Hides the keyboard from the name field so it does not cover the picker.
                T.closeKeybord(etXuetangName, this);
                break;
            case R.id.iv_id_image:
                chooseHeadImage(CHOOSE_FAREN);
                break;
            case R.id.iv_yingyezhizhao:
                chooseHeadImage(CHOOSE_YINGYEZHIZHAO);
                break;
        }
    }

    /**
     * Opens an image-only gallery with camera, cropping and compression. The result returns to
     * onActivityResult carrying requestCode, and only the cropped path of the first item is used
     * there.
     */
    private void chooseHeadImage(final int requestCode) {
        PictureSelector.create(XueTangRenZhengActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Any OK result is uploaded, and the request code is read
        // later in the upload callback. A cancelled pick does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                selectList = PictureSelector.obtainMultipleResult(data);
                // getCutPath is the cropped file, which exists because enableCrop(true) is set.
                T.log(selectList.get(0).getCutPath());
                showIndeterminateProgress();
                // The upload runs asynchronously and captures requestCode so the callback knows
                // which slot to fill.
                OssManager.getInstance().upLoadImages(this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        dismissIndeterminateProgress();
                        T.log("上传成功:" + url);
                        // A request code matching neither constant leaves the uploaded URL unused.
                        if (requestCode == CHOOSE_FAREN) {
                            Glide.with(mContext).load(url).into(ivIdImage);
                            paperworkUrl = url;
                        } else if (requestCode == CHOOSE_YINGYEZHIZHAO) {
                            Glide.with(mContext).load(url).into(ivYingyezhizhao);
                            licenseUrl = url;
                        }
                    }

                    @Override
                    public void onFailure() {
                        // On failure the earlier URL and image stay as they were.
                        dismissIndeterminateProgress();
                    }

                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }
                });
                break;
        }
    }


    /**
     * Null until listLeaveRule succeeds; it is read by the picker's selection callback.
     */
    List<LevelRule> levelRuleList;

    /**
     * Fetches the tiers with no parameters. Each tier becomes a label such as containNum 50 and
     * money 200 giving "50人/200元/年". When scaleId was prefilled, the matching tier's label is
     * shown, and the labels then fill the picker.
     */
    private void listLeaveRule() {
        BaseClient.get(this, Gloable.listLeaveRule, (String[][]) null, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    levelRuleList = J.getListEntity(baseBean.getData(), LevelRule.class);

                    timeLength = new ArrayList<String>();
                    for (LevelRule lv : levelRuleList) {
                        timeLength.add(lv.getContainNum() + "人/" + lv.getMoney() + "元/年");
                        if (!TextUtils.isEmpty(scaleId)) {
                            // The id is compared as text because scaleId is kept as a string.
                            if (String.valueOf(lv.getLevelRuleId()).equals(scaleId)) {
                                tvGuimo.setText(lv.getContainNum() + "人/" + lv.getMoney() + "元/年");
                            }
                        }
                    }
                    pickerView.setPicker(timeLength);
                    pickerView.setCyclic(false);
                    pickerView.setCancelable(true);

                } else {
                    // On a server-side failure the picker gets no options.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询学堂规模失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * Sends every form value plus the zone id read from stored preferences. The two URLs may still
     * be "" if nothing was uploaded or prefilled.
     */
    private void i_t_proofThreeLeave() {
        String[][] params = {
                {"zoneId",ShapUser.getString(ShapUser.KEY_ZONE_ID)},
                {"paperworkUrl", paperworkUrl},
                {"t1", licenseUrl},
                {"t2", etXuetangName.getText().toString()},
                {"t4", scaleId},

        };
        BaseClient.get(this, Gloable.i_t_proofThreeLeave, params, new BaseClient.StringHandler() {

            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                    T.show("提交成功");
                    // The event is posted before finish so subscribers on earlier screens can
                    // react to the successful submit.
                    EventBus.getDefault().post(new XueTangAuthEvent("success"));
                    finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                // On a request failure the screen stays open with its values, so the user can
                // submit again.
                T.show("提交数据失败");
                dismissIndeterminateProgress();
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
