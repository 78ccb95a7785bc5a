/*
 * Screen where a teacher edits real-name details: name, gender, birthday, ID card number and a
 * photo of the hand-held card. On start it loads the saved details from the server into the form.
 * A picked photo is rotated and scaled, written to a temporary JPEG and uploaded; the returned URL
 * is kept in teacherInfo. On submit the inputs are checked in order and, if all pass, sent to the
 * server. Success posts a ChangeIdentifyEvent and closes the screen. currentSex, currentBirthday
 * and teacherInfo are shared between the listeners, the load callback and the submit step.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.TeacherInfo;
import com.hyphenate.homeland_education.eventbusbean.ChangeIdentifyEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.D;
import com.hyphenate.homeland_education.util.GetPathFromUri4kitkat;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 界面名称：编辑实名认证界面
 * <p>
 * 功能：实名认证
 */
public class RealNameAuthenticationActivity extends BaseEHetuActivity {


    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.et_card_num)
    EditText etCardNum;
    @Bind(R.id.iv_shenfenzheng)
    ImageView ivShenfenzheng;
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    /**
     * Request code for the gallery pick; onActivityResult only handles results that carry this
     * code.
     */
    public static final int REQ_CHOOSE_CARD_PIC = 126;
    TeacherInfo teacherInfo;
    RequestOptions requestOptions;
    TimePickerView pvTime;
    /**
     * Gender is sent as the string "1" or "2", matching the rb_nan and rb_nv buttons and the
     * server's numeric gender.
     */
    String currentSex = "1";//默认性别男
    /**
     * Stays empty until a date is picked or the server returns one, and the submit check blocks on
     * empty.
     */
    String currentBirthday = "";

    @Override
    protected int getContentView(Bundle paramBundle) {
        return R.layout.zigeshiming_edit_activity;
    }

    @Override
    protected void initData() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_nan:
                        currentSex = "1";
                        break;
                    case R.id.rb_nv:
                        currentSex = "2";
                        break;
                }
            }
        });
        requestOptions = new RequestOptions();
        // The same placeholder is shown while the card photo loads and when loading fails.
        requestOptions.placeholder(R.drawable.placeholder_4_3).error(R.drawable.placeholder_4_3);
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar instance = Calendar.getInstance();
        // The picker offers the current year minus 80 up to the current year.
        pvTime.setRange(instance.get(Calendar.YEAR) - 80, instance.get(Calendar.YEAR));//寻找前八十年的范围
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {//时间选择器选择监听器
            @Override
            public void onTimeSelect(Date date) {
                // The year range still allows later days of the current year, so future dates are
                // rejected here instead.
                if (date.after(new Date())) {
                    T.show("不能选择今天以后的时间");
                } else {
                    //设置当前出生年月日
                    currentBirthday = D.dealDate(date).substring(0, 11);
                    // Only the first 11 characters of the string from D.dealDate are kept and
                    // shown.
                    tv_birthday.setText(currentBirthday);
                }
            }
        });
        // The spinner started here is dismissed in both callbacks of getTeacherRealInfo.
        showIndeterminateProgress();
        getTeacherRealInfo();
    }

    @Override
    protected String setTitleText() {
        return "实名认证编辑";
    }

    @OnClick({R.id.iv_shenfenzheng, R.id.bt_commit, R.id.ll_choose_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_birth:
                pvTime.show();
                T.closeKeybord(etName, this);
                T.closeKeybord(etCardNum, this);
                break;
            case R.id.iv_shenfenzheng:
                startChoosePicture(REQ_CHOOSE_CARD_PIC);
                break;
            case R.id.bt_commit:
                // The checks run in order and stop at the first failure, so only one message is
                // shown. teacherInfo must be non-null and hold a photo URL, either loaded from the
                // server or set by a finished upload. The ID format check comes last.
                if (etName.getText().toString().equals("")) {
                    T.show("请输入姓名");
                    return;
                }
                if (etCardNum.getText().toString().equals("")) {
                    T.show("请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(currentBirthday)) {//为空的时候
                    T.show("请选择出生年月日");
                    return;
                }
                if (teacherInfo == null || TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                    T.show("请上传手持身份证照片");
                    return;
                }
                if (validator(etCardNum.getText().toString()) != 0) {
                    T.show("身份证号不合法");
                    return;
                }
                showIndeterminateProgress();
                commitData();
                break;
        }
    }

    /**
     * 获取老师实名认证相关信息
     */
    public void getTeacherRealInfo() {
        // No parameters are sent; the server is expected to answer for the current user.
        BaseClient.get(this, Gloable.getUserRealInfo, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // The returned teacherInfo replaces any object created earlier by a photo upload.
                teacherInfo = J.getEntity(baseBean.getData(), TeacherInfo.class);
                etName.setText(teacherInfo.getFullName());
                // A gender other than 1 or 2 leaves the radio group and currentSex unchanged, so
                // the default "1" stays.
                if (teacherInfo.getGender() == 1) {
                    rg.check(R.id.rb_nan);
                    currentSex = "1";
                }
                if (teacherInfo.getGender() == 2) {
                    rg.check(R.id.rb_nv);
                    currentSex = "2";
                }
                // Empty identity, birth and photo values leave the matching fields as they are.
                if (!TextUtils.isEmpty(teacherInfo.getIdentity())) {
                    etCardNum.setText(teacherInfo.getIdentity());
                }
                if (!TextUtils.isEmpty(teacherInfo.getBirth())) {
                    tv_birthday.setText(teacherInfo.getBirth());
                    currentBirthday = teacherInfo.getBirth();
                }
                if (!TextUtils.isEmpty(teacherInfo.getOriginAddr())) {
                    Glide.with(mContext)
                            .load(teacherInfo.getOriginAddr())
                            .apply(requestOptions)
                            .into(ivShenfenzheng);
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("查询老师信息失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_CARD_PIC:
                    // 相册选择图片
                    dealPicture(data, REQ_CHOOSE_CARD_PIC);
                    break;
            }

        }
    }


    private void startChoosePicture(int requestId) {
        // Opens the system image picker for external storage; the chosen image comes back to
        // onActivityResult under requestId.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, requestId);
    }

    private void dealPicture(Intent data, int requestCode) {
        // Every exit path dismisses this spinner: the upload's success callback, its failure
        // callback and the catch block.
        showIndeterminateProgress();
        final int req = requestCode;
        try {
            // Any error is caught below, including a null data intent and an unreadable path, and
            // is reported as an upload failure.
            String picturePath = GetPathFromUri4kitkat.getPath(this, data.getData());
            T.log("path:" + picturePath);
            // The photo is turned by its stored rotation angle and rebuilt with 720 and 1280 as
            // size bounds before it is written out.
            int degree = ImageTools.readPictureDegree(picturePath);
            final Bitmap smallBitmap = ImageTools.rotateBitmap(picturePath, degree, 720, 1280);
            // Naming the file by the current time in milliseconds keeps successive picks from
            // writing over each other.
            final String newFilePath = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
            FileOutputStream fos = new FileOutputStream(new File(newFilePath));
            try {
                smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                // The stream is closed even if compress throws, and the bitmap is freed only after
                // it has been written.
                fos.close();
            }
            smallBitmap.recycle();
            final File the_upload_file = new File(newFilePath);//需要上传的文件

            // The upload runs asynchronously; the temporary file is deleted in both the success
            // and the failure callback.
            OssManager.getInstance().upLoadImages(this, newFilePath, new OssManager.ImageCallBack() {
                @Override
                public void onSuccess(String url) {//上传成功
                    dismissIndeterminateProgress();
                    the_upload_file.delete();
                    T.show("上传成功");
                    if (req == REQ_CHOOSE_CARD_PIC) {
                        // An upload can finish before the initial load returns, so a blank
                        // TeacherInfo is created to hold the URL.
                        if (teacherInfo == null) {
                            teacherInfo = new TeacherInfo();
                        }
                        teacherInfo.setOriginAddr(url);
                        Glide.with(mContext)
                                .load(url)
                                .apply(requestOptions)
                                .into(ivShenfenzheng);
                    }
                }

                @Override
                public void onFailure() {
                    dismissIndeterminateProgress();
                    the_upload_file.delete();
                    T.show("上传图片失败");
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
        } catch (Exception e) {
            dismissIndeterminateProgress();
            T.show("上传图片失败");
            Log.e("test", e.toString());
        }
    }


    /**
     * 保存数据
     */
    private void commitData() {
        // teacherInfo is non-null here because the submit check refuses to call commitData without
        // it.
        String[][] params = new String[][]{
                {"fullName", etName.getText().toString()},
                {"gender", currentSex},
                {"birth", currentBirthday}, //默认为空
                {"identity", etCardNum.getText().toString()},
                {"originAddr", teacherInfo.getOriginAddr()}, //默认为空
        };


        // The form is sent as query parameters of a GET request.
        BaseClient.get(this, Gloable.i_saveRealAuthInfo, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean baseBean) {
                dismissIndeterminateProgress();
                // A response that arrives but reports failure shows the server's own message and
                // keeps the screen open.
                if (baseBean.isSuccess()) {
                    T.show("提交成功");
                    EventBus.getDefault().post(new ChangeIdentifyEvent("success"));
                    T.show("修改成功");
                    RealNameAuthenticationActivity.this.finish();
                } else {
                    T.show(baseBean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("提交数据失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    /**
     * 验证身份证号码，合法返回0，否则返回1
     */
    private int validator(String card) {
        // Accepts exactly 18 characters: two digits from 1 to 9, four digits, a year starting with
        // 19 or 20 plus two digits, month 01 to 12, day 01 to 31, three digits, and a final digit
        // or X or x. matches() tests the whole string, so any extra or missing character fails.
        Pattern pattern = Pattern.compile("[1-9]{2}[0-9]{4}(19|20)[0-9]{2}((0[1-9]{1})|(1[0-2]{1}))((0[1-9]{1})|([1-2]{1}[0-9]{1}|(3[0-1]{1})))[0-9]{3}[0-9xX]{1}");
        if (!pattern.matcher(card).matches()) {
            return 1;
        }

        return 0;
    }

}
