/*
 * Lets the user fill in a real-name record (full name, ID number and a photo of the person holding
 * the ID card) and submit it. On start, initData shows a spinner and fetches the stored record to
 * prefill the fields and the photo. Tapping the image opens a picker with request code 188.
 * onActivityResult uploads the first cropped image through OssManager and stores the returned URL
 * in teacherInfo. teacherInfo is shared by the load, the upload and the submit, and the commit
 * button needs all three inputs before commitData sends them.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.ui.BaseEHetuActivity;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能：实名认证编辑页面
 */
public class RealNameAuthenticationEditActivityLv2 extends BaseEHetuActivity {

        /**
         * Package-private rather than private because the generated ViewBinder assigns these
         * fields directly.
         */
        @Bind(R.id.et_name)
        EditText etName;
        @Bind(R.id.et_card_num)
        EditText etCardNum;
        @Bind(R.id.iv_shenfenzheng)
        ImageView ivShenfenzheng;
        @Bind(R.id.bt_commit)
        Button btCommit;
        /**
         * Replaced by each picker result; only element 0 is ever read.
         */
        private List<LocalMedia> selectList = new ArrayList<>();
        /**
         * Stays null until the server info loads or a photo upload succeeds. The submit check relies on its origin address
         * being set.
         */
        TeacherInfo teacherInfo;
        /**
         * Used only when showing the stored photo from the server; the freshly uploaded image is
         * loaded without it.
         */
        RequestOptions requestOptions;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
       return R.layout.real_name_auth_activity_lv2;
    }


        @Override
    protected String setTitleText() {
        return "实名认证";
    }

    @Override
    protected void initData() {
        // Built before the fetch starts because the fetch's success callback applies these options
        // to the stored photo.
        requestOptions =new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder_4_3).error(R.drawable.placeholder_4_3).centerInside();
        // Each of the fetch's result callbacks dismisses this spinner.
        showIndeterminateProgress();
        getTeacherRealInfo();
    }

    @OnClick({R.id.iv_shenfenzheng,R.id.bt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shenfenzheng:
                chooseHeadImage();
                break;
            case R.id.bt_commit:
                // Only a completely empty field is rejected; the texts are sent exactly as typed.
                if(etName.getText().toString().equals("")){
                    T.show("请输入姓名");
                    return;
                }
                if(etCardNum.getText().toString().equals("")){
                    T.show("请输入身份证号码");
                    return;
                }
                // The photo counts as present only once teacherInfo exists and holds an
                // image URL. That URL is either stored earlier or set by an upload in
                // onActivityResult.
                if(teacherInfo == null || TextUtils.isEmpty(teacherInfo.getOriginAddr())){
                    T.show("请上传手持身份证照片");
                    return;
                }
                // commitData's result callbacks dismiss this spinner.
                showIndeterminateProgress();
                commitData();
                break;
        }
    }
    /**
     * 18位身份证号码的正则校验
     * @param idcard 身份证号码
     * @return 不匹配返回1，匹配返回0
     */
    private int validator(String idcard){
        // Returns 0 for a match and 1 otherwise; the pattern is 2+4+4+2+2+3+1 = 18 characters. The
        // first two digits must each be 1-9, so a leading "10" fails. The year must start with 19
        // or 20, the month runs 01-12 and the day runs 01-31, with no check against the month's
        // length.
        int result = 0;
        // matches() must cover the whole string, so exactly 18 characters are needed. The last one
        // may be a digit or an x in either case.
        String regex = "[1-9]{2}[0-9]{4}(19|20)[0-9]{2}((0[1-9]{1})|(1[0-2]{1}))((0[1-9]{1})|([1-2]{1}[0-9]{1}|(3[0-1]{1})))[0-9]{3}[0-9xX]{1}";//x是18位
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(idcard);
        if (!m.matches()) {
            result = 1;
        }
        return result;
    }


    /**
     * 获取老师信息
     * */
    public void getTeacherRealInfo(){
        // No parameters are sent; the server identifies the record from the session that
        // BaseClient carries.
        BaseClient.get(this,Gloable.getUserRealInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if (baseBean.isSuccess()) {
                     // Replaces teacherInfo with the server's record, so the submit check then
                     // depends on the stored originAddr.
                     teacherInfo = J.getEntity(baseBean.getData(), TeacherInfo.class);
                    // The name is always written, but the ID number and photo are filled only when
                    // the server returns non-empty values, leaving the hints or placeholder
                    // otherwise.
                    etName.setText(teacherInfo.getFullName());
                    if (!TextUtils.isEmpty(teacherInfo.getIdentity())) {
                        etCardNum.setText(teacherInfo.getIdentity());
                    }
                    if(!TextUtils.isEmpty(teacherInfo.getOriginAddr())){
                        Glide.with(mContext).load(teacherInfo.getOriginAddr()).apply(requestOptions).into(ivShenfenzheng);
                    }

                } else {
                    // On a server-reported failure teacherInfo stays as it was, so with no earlier
                    // upload the user must upload a photo before submitting.
                    T.show(baseBean.getMsg());
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师信息失败");
            }
            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }



    private void chooseHeadImage() {
        // Cropping is enabled so each result carries a cut path, which onActivityResult uploads.
        // forResult(188) must match the case checked there.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_default_style)//代表主题
            .maxSelectNum(9)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(1)// 多选 or 单选PictureConfig.SINGLE PictureConfig.MULTIPLE
            .previewImage(true)// 是否可预览图片
            .previewVideo(true)// 是否可预览视频
            .enablePreviewAudio(true) // 是否可播放音频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .enableCrop(true)// 是否裁剪
            .compress(true)// 是否压缩
            .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1
            .hideBottomControls(false)// 是否隐藏uCrop工具栏
            .isGif(false)// 是否显示gif图片
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false)// 是否开启点击声音
            .forResult(188);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (result not OK) is ignored, and any photo already set is kept.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    T.log(selectList.get(0).getCutPath());
                    //上传图片到服务器
                    showIndeterminateProgress();
                    // The cropped local file is uploaded; both onSuccess and onFailure dismiss the
                    // spinner shown just above.
                    OssManager.getInstance().upLoadImages(RealNameAuthenticationEditActivityLv2.this, selectList.get(0).getCutPath(), new OssManager.ImageCallBack() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            dismissIndeterminateProgress();
                            T.log("上传成功:" + imageUrl);
                            // Creates an empty record when the fetch has not set one, so that the
                            // uploaded URL alone satisfies the submit check.
                            if (teacherInfo == null) {
                                teacherInfo = new TeacherInfo();
                            }
                            // Only the photo URL is updated here; the name and ID number are read
                            // from the text fields at submit time.
                            teacherInfo.setOriginAddr(imageUrl);
                            Glide.with(mContext).load(imageUrl).into(ivShenfenzheng);
                        }

                        @Override
                        public void onFailure() {
                            dismissIndeterminateProgress();
                            T.show("上传图片失败");
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {
                        }
                    });
                    break;
            }
        }
    }

    /*上传身份证信息*/
    private void commitData(){
        // Name/value pairs for BaseClient; originAddr is non-empty here because onViewClicked
        // checks it before calling commitData.
        String[][] params = new String[][]{
            {"fullName", etName.getText().toString()},
            {"identity", etCardNum.getText().toString()},
            {"originAddr", teacherInfo.getOriginAddr()},
        };
        BaseClient.get(this, Gloable.i_saveRealAuthInfo,params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                if(baseBean.isSuccess()){
                    T.show("提交成功");
                    // Users of type "0" are sent on to the detail page; type "3" and any other
                    // type just close this screen.
                    if(UserManager.userType.equals("0")){
                        Intent intent = new Intent(mContext, RealNameAuthenticationDetailActivityLv2.class);
                        startActivity(intent);
                    }else if(UserManager.userType.equals("3")){
                    }
                    finish();
                }else {
                    // On a server-reported failure the screen stays open with the inputs intact,
                    // so the user can resubmit.
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("提交数据失败");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }


}
