/*
 * Edit screen for a teacher's certification record: it shows the existing data, lets the user pick
 * a grade stage, a subject and a work-year count, upload three photos, and submit with an SMS
 * code. The record arrives as a serializable intent extra, setUi fills the form from it, and the
 * picker rows keep their chosen ids in teacherT1, teacherT2 and workYearData. Each photo goes
 * picker, onActivityResult, dealPicture, cloud upload, and the returned URL is written into the
 * record. commitData then sends the record's URLs plus the form values, posts an event and closes
 * the screen on success.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.TeacherIdentify;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.eventbusbean.ChangeIdentifyEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.GetPathFromUri4kitkat;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditTeacherIdentifyActivity extends BaseEHetuActivity {

    /**
     * Request codes for the image picker; onActivityResult and dealPicture use them to decide
     * which record field and image view receive the uploaded URL.
     */
    public static final int REQ_CHOOSE_CARD_PIC = 610;
    public static final int REQ_CHOOSE_TEACHER_PIC = 611;
    public static final int REQ_CHOOSE_PROMISE_PIC = 612;

    @Bind(R.id.ll_sms_code)
    LinearLayout llSmsCode;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;
    @Bind(R.id.bt_send_sms_code)
    Button btSendSmsCode;

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    @OnClick(R.id.bt_send_sms_code)
    void bt_send_sms_code() {
        sendCode();
    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // Checks only the length of the ID number, not its content: a 17- or 19-character entry is
        // rejected before any network call.
        if (et_card_num.getText().toString().length() != 18) {
            T.show("身份证号码长度必须为18位");
            return;
        }
        if (etSmsCode.getText().toString().equals("")) {
            T.show("短信验证码不能为空");
            return;
        }
        // The progress indicator opened here is closed in both commitData callbacks, on success
        // and on failure.
        showIndeterminateProgress();
        commitData();
    }

    /**
     * Holds the record being edited; upload callbacks write photo URLs into it, and commitData
     * reads them back from it.
     */
    TeacherIdentify teacherIdentify;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.et_card_num)
    EditText et_card_num;
    @Bind(R.id.iv_card)
    ImageView iv_card;
    @Bind(R.id.iv_teacher_card)
    ImageView iv_teacher_card;
    @Bind(R.id.iv_promise_book)
    ImageView iv_promise_book;

    @OnClick(R.id.iv_card)
    void iv_card() {
        startChoosePicture(REQ_CHOOSE_CARD_PIC);
    }

    @OnClick(R.id.iv_teacher_card)
    void iv_teacher_card() {
        startChoosePicture(REQ_CHOOSE_TEACHER_PIC);
    }

    @OnClick(R.id.iv_promise_book)
    void iv_promise_book() {
        startChoosePicture(REQ_CHOOSE_PROMISE_PIC);
    }


    /**
     * indexTreeList and kemuMuluShu are the grade and subject lists; gradeItem and subjectItem
     * hold their display texts at the same indexes, so a dialog position maps directly to the list
     * entry whose id is sent.
     */
    List<MuLuShu> indexTreeList;
    List<MuLuShu> kemuMuluShu;
    String[] gradeItem;
    String[] subjectItem;

    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_subject)
    TextView tv_subject;
    @Bind(R.id.tv_workyear)
    TextView tv_workyear;

    /**
     * Values sent as teacher.t1, teacher.t2 and teacher.teacherWorkYear; they hold ids as strings,
     * and empty means nothing has been chosen.
     */
    String teacherT1 = "";
    String teacherT2 = "";
    String workYearData = "";

    @OnClick(R.id.ll_choose_grade)
    void ll_choose_grade() {
        showGradeDialog();
    }

    @OnClick(R.id.ll_choose_subject)
    void ll_choose_subject() {
        showSubjectDialog();
    }

    @OnClick(R.id.ll_choose_workyear)
    void ll_choose_workyear() {
        // inputRange(1, 2) together with the numeric input type limits work years to one or two
        // digits, for example 5 or 12, and allowEmptyInput is false, so the callback never
        // receives an empty value.
        new MaterialDialog.Builder(this)
                .title("填写工作年限")
                .content("请输入您的工作年限")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .inputRange(1, 2)
                .positiveText("确认")
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        workYearData = input.toString();
                        tv_workyear.setText(workYearData);
                    }
                })
                .show();
    }

    /**
     * Shared Glide options so that initial loads and post-upload reloads show the same placeholder
     * while loading and on error.
     */
    RequestOptions requestOptions;

    @Override
    protected void initData() {
        // When the extra holds no record, the form starts from an empty one, which the uploads and
        // the submit fill in.
        teacherIdentify = (TeacherIdentify) getIntent().getExtras().getSerializable("teacherIdentify");
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("提交");
        // A fresh record has null fields, so setUi shows the prompt texts and the image
        // placeholders.
        if (teacherIdentify == null) {
            teacherIdentify = new TeacherIdentify();
        }
        setUi();
    }

    private void setUi() {
        //获取学段信息
        MuLuShuConfig.getInstance().getXueDuanInfo(new MuLuShuConfig.OnDataListener() {
            @Override
            public void onSuccess(List<MuLuShu> indexTreeListTemp) {
                indexTreeList = indexTreeListTemp;
                gradeItem = new String[indexTreeList.size()];
                for (int i = 0; i < indexTreeList.size(); i++) {
                    gradeItem[i] = indexTreeList.get(i).getText();
                    // When the saved record already has a grade id, the subject list for that
                    // grade is loaded now, so the subject dialog works without choosing the grade
                    // again.
                    if (!TextUtils.isEmpty(teacherIdentify.getT1()) && Integer.parseInt(teacherIdentify.getT1()) == indexTreeList.get(i).getId()) {
                        currentSelFatherPostion = i;
                        MuLuShuConfig.getInstance().getKeMuInfo(indexTreeList.get(i).getId(), new MuLuShuConfig.OnDataListener() {
                            @Override
                            public void onSuccess(List<MuLuShu> kemuMuluShuTemp) {
                                kemuMuluShu = kemuMuluShuTemp;
                                subjectItem = new String[kemuMuluShuTemp.size()];
                                for (int k = 0; k < kemuMuluShuTemp.size(); k++) {
                                    subjectItem[k] = kemuMuluShuTemp.get(k).getText();
                                }
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });

        String phone = teacherIdentify.getPhone();
        if (phone != null) {
            // An 11-character number is masked as first three, five stars, last three; for example
            // 13812345678 becomes 138*****678, since substring(8) keeps indexes 8 to 10. Other
            // lengths are shown unmasked.
            if (phone.length() == 11) {
                String qiPhone = phone.substring(0, 3);
                String houPhone = phone.substring(8, phone.length());
                tv_phone.setText(qiPhone + "*****" + houPhone);
            } else {
                tv_phone.setText(phone);
            }
        }

        if (!TextUtils.isEmpty(teacherIdentify.getIdentity())) {
            et_card_num.setText(teacherIdentify.getIdentity());
        }

        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder_4_3).error(R.drawable.placeholder_4_3);


        // The identity-card photo is stored in the record's teacherJobNum field, and the
        // certificate photo in t3.
        Glide.with(this).load(teacherIdentify.getTeacherJobNum()).apply(requestOptions).into(iv_card);
        Glide.with(this).load(teacherIdentify.getT3()).apply(requestOptions).into(iv_teacher_card);
        Glide.with(this).load(teacherIdentify.getProtcol()).apply(requestOptions).into(iv_promise_book);

        // The saved ids are copied into teacherT1 and teacherT2 only when a display text exists,
        // so an untouched form resubmits the stored selection.
        if (TextUtils.isEmpty(teacherIdentify.getT1Text())) {
            tv_grade.setText("请选择学段");
        } else {
            tv_grade.setText(teacherIdentify.getT1Text());
            teacherT1 = teacherIdentify.getT1();
        }
        if (TextUtils.isEmpty(teacherIdentify.getT2Text())) {
            tv_subject.setText("请选择科目");
        } else {
            tv_subject.setText(teacherIdentify.getT2Text());
            teacherT2 = teacherIdentify.getT2();
        }
        if (TextUtils.isEmpty(teacherIdentify.getTeacherWorkYear())) {
            tv_workyear.setText("请填写工作年限");
        } else {
            tv_workyear.setText(teacherIdentify.getTeacherWorkYear());
            workYearData = teacherIdentify.getTeacherWorkYear();
        }
    }

    /**
     * The handler is created on the main thread, so the countdown thread's messages update the
     * button on that thread; msg.what carries the seconds left.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (btSendSmsCode != null) {
                btSendSmsCode.setEnabled(false);
                int time = msg.what;
                btSendSmsCode.setText(time + "S");
                // Reaching 0 is the only point where the button is re-enabled and its label
                // restored.
                if (time == 0) {
                    btSendSmsCode.setEnabled(true);
                    btSendSmsCode.setText("发送短信验证码");
                }
            }
        }

    };

    private void startChoosePicture(int requestCode) {
        // ACTION_PICK on the external images URI opens the gallery; the chosen image comes back as
        // a content URI in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and unknown request codes are ignored, and every known code is passed
        // through unchanged as the requestId.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_CARD_PIC:
                    dealPicture(data, REQ_CHOOSE_CARD_PIC);
                    break;
                case REQ_CHOOSE_TEACHER_PIC:
                    dealPicture(data, REQ_CHOOSE_TEACHER_PIC);
                    break;
                case REQ_CHOOSE_PROMISE_PIC:
                    dealPicture(data, REQ_CHOOSE_PROMISE_PIC);
                    break;
            }
        }
    }

    private void dealPicture(Intent data, final int requestId) {
        // Progress stays visible from here until the upload callback or the catch block closes it.
        showIndeterminateProgress();
        try {
            Uri uri = data.getData();
            String path = GetPathFromUri4kitkat.getPath(this, uri);
            T.log("path:" + path);
            // The image is rotated by its stored orientation degree before re-encoding, so the
            // uploaded photo appears upright.
            Bitmap bitmap = ImageTools.rotateBitmap(path, ImageTools.readPictureDegree(path), 720, 1280);
            // The millisecond timestamp gives each temporary copy its own file name in the app
            // gallery folder.
            String savePath = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
            FileOutputStream fileOutputStream = new FileOutputStream(new File(savePath));
            // The finally block closes the stream even when compress throws; the outer catch then
            // reports the failure.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
            bitmap.recycle();
            final File uploadFile = new File(savePath);
            // The upload runs asynchronously; the local copy is deleted in both the success and
            // the failure callback.
            OssManager.getInstance().upLoadImages(this, savePath, new OssManager.ImageCallBack() {
                @Override
                public void onSuccess(String url) {
                    dismissIndeterminateProgress();
                    uploadFile.delete();
                    T.show("上传成功");
                    // requestId chooses the single field and view to update, for example 611 sets
                    // t3 and reloads iv_teacher_card.
                    if (requestId == REQ_CHOOSE_CARD_PIC) {
                        teacherIdentify.setTeacherJobNum(url);
                        Glide.with(EditTeacherIdentifyActivity.this).load(teacherIdentify.getTeacherJobNum()).apply(requestOptions).into(iv_card);
                    }
                    if (requestId == REQ_CHOOSE_TEACHER_PIC) {
                        teacherIdentify.setT3(url);
                        Glide.with(EditTeacherIdentifyActivity.this).load(teacherIdentify.getT3()).apply(requestOptions).into(iv_teacher_card);
                    }
                    if (requestId == REQ_CHOOSE_PROMISE_PIC) {
                        teacherIdentify.setProtcol(url);
                        Glide.with(EditTeacherIdentifyActivity.this).load(teacherIdentify.getProtcol()).apply(requestOptions).into(iv_promise_book);
                    }
                }

                @Override
                public void onFailure() {
                    dismissIndeterminateProgress();
                    uploadFile.delete();
                    T.show("上传图片失败");
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
        } catch (Exception e) {
            // Any failure before the upload starts, such as a missing path or a file error, ends
            // the progress and shows the same failure message as a failed upload.
            dismissIndeterminateProgress();
            T.show("上传图片失败");
            Log.e("test", e.toString());
        }
    }


    private void commitData() {
        // Photo URLs are read from the record, while the ID number and SMS code are read live from
        // the inputs at submit time.
        String[][] params = new String[][]{{"teacher.protcol", teacherIdentify.getProtcol()},
                {"teacher.t3", teacherIdentify.getT3()},
                {"teacher.teacherJobNum", teacherIdentify.getTeacherJobNum()},
                {"identity", et_card_num.getText().toString()},
                {"code", etSmsCode.getText().toString()},
                {"teacher.t1", teacherT1},
                {"teacher.t2", teacherT2},
                {"teacher.teacherWorkYear", workYearData}
        };
        BaseClient.get(mContext, Gloable.i_updateIdentity, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                dismissIndeterminateProgress();
                // A reply the server marks unsuccessful shows its message and keeps the screen
                // open so the user can correct and resubmit.
                if (!response.isSuccess()) {
                    T.show(response.getMsg());
                    return;
                }
                // ChangeIdentifyEvent tells EventBus subscribers that the certification changed
                // before this screen closes.
                EventBus.getDefault().post(new ChangeIdentifyEvent("success"));
                T.show("修改成功");
                finish();
            }

            @Override
            public void OnFailure(Response<String> errorMessage) {
                dismissIndeterminateProgress();
                T.show("修改失败");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    private void sendCode() {
        // The old code is cleared so that a stale entry is not submitted alongside the new SMS.
        etSmsCode.setText("");
        String[][] params = new String[][]{{"type", "0"}};
        BaseClient.get(mContext, Gloable.sendMyCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean response) {
                if (response.isSuccess()) {
                    T.show("发送短信验证码成功");
                    // The countdown starts only after the server accepts the request, and it keeps
                    // the button disabled while it runs.
                    startDaojishi();
                } else {
                    T.show(response.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> errorMessage) {
                T.show("发送验证码失败");
                btSendSmsCode.setEnabled(true);
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }

    //开始计时
    private void startDaojishi() {
        new Thread() {
            @Override
            public void run() {
                // Counting from 120 down to 0 and sleeping before each send, the first message
                // shows 120S after one second and the button is re-enabled after about 121
                // seconds.
                int count = 120;
                while (count >= 0) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //发送一个消息给Handler
                    mHandler.sendEmptyMessage(count);
                    count--;
                }
            }
        }.start();
    }


    //显示学段对话框
    private void showGradeDialog() {
        // gradeItem stays null until the grade fetch in setUi succeeds, so the dialog is refused
        // until then.
        if (gradeItem == null || gradeItem.length == 0) {
            T.show("没有查询到学段信息");
        } else {
            new MaterialDialog.Builder(this)
                    .title("选择学段")
                    .items(gradeItem)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            currentSelFatherPostion = which;
                            // A new grade invalidates the subject, so the label, teacherT2 and the
                            // child index are reset before the grade's subjects are fetched.
                            currentSelChildPostion = -1;
                            tv_subject.setText("请选择科目");
                            tv_grade.setText(gradeItem[which]);
                            teacherT1 = "" + indexTreeList.get(which).getId();
                            teacherT2 = "";
                            MuLuShuConfig.getInstance().getKeMuInfo(indexTreeList.get(which).getId(), new MuLuShuConfig.OnDataListener() {
                                @Override
                                public void onSuccess(List<MuLuShu> kemuMuluShuTemp) {
                                    kemuMuluShu = kemuMuluShuTemp;
                                    // An empty subject list sets subjectItem to null, so
                                    // showSubjectDialog then reports that there is no subject
                                    // information.
                                    if (kemuMuluShuTemp == null || kemuMuluShuTemp.size() == 0) {
                                        T.show("该学段底下没有科目");
                                        subjectItem = null;
                                    } else {
                                        subjectItem = new String[kemuMuluShuTemp.size()];
                                        for (int i = 0; i < kemuMuluShuTemp.size(); i++) {
                                            subjectItem[i] = kemuMuluShuTemp.get(i).getText();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    })
                    .positiveText(R.string.app_cancel)
                    .show();
        }
    }


    private void showSubjectDialog() {
        // Until a grade's subjects have loaded, subjectItem is null and no dialog is shown.
        if (subjectItem == null || subjectItem.length == 0) {
            T.show("没有查询到科目信息");
        } else {
            new MaterialDialog.Builder(this)
                    .title("选择科目")
                    .items(subjectItem)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            currentSelChildPostion = which;
                            tv_subject.setText(subjectItem[which]);
                            // which indexes kemuMuluShu directly, because subjectItem was built
                            // from that same list in the same order.
                            teacherT2 = "" + kemuMuluShu.get(which).getId();
                        }
                    })
                    .positiveText(R.string.app_cancel)
                    .show();
        }
    }


    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.teacher_identyfy_edit_activity;
    }

    @Override
    protected String setTitleText() {
        return "资格认证";
    }

    /**
     * Dialog positions of the chosen grade and subject; -1 means nothing is selected, and a new
     * grade resets the child index to -1.
     */
    private int currentSelFatherPostion = -1;
    private int currentSelChildPostion = -1;

}
