/*
 * Screen where a user writes a question in a rich-text editor and submits it. initData picks the
 * endpoint from the user type, reads the recipient ids from the intent and wires up the toolbar.
 * Every editor change is copied into currentWeiKeDes, which bt_ok validates before addAsk sends
 * it. A picked image is rotated, scaled, saved as a JPEG, uploaded through OssManager and inserted
 * into the editor by URL. A successful submit posts AddAskEvent and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.AddAskEvent;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.manager.UserManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.GetPathFromUri4kitkat;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;

public class AddAskActivity extends BaseEHetuActivity {
    /**
     * Request code that onActivityResult checks to recognize the gallery pick.
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    /**
     * Latest editor content as reported by the text-change callback. It stays empty until the user
     * edits.
     */
    String currentWeiKeDes = "";
    private RichEditor mEditor;
    /**
     * Stays empty unless the user type is "3" or "4"; addAsk uses it as it is.
     */
    private String currrentUrl = "";

    @OnClick(R.id.bt_ok)
    void bt_ok() {
        if (currentWeiKeDes.equals("")) {
            T.show("提问不能为空");
            return;
        }
        // The length counts characters of the content string the editor reports, markup included,
        // not only the visible text.
        if (currentWeiKeDes.length() < 6) {
            T.show("提问内容不得少于6个字");
            return;
        }
        // addAsk dismisses this indicator in both its success and failure callbacks.
        showIndeterminateProgress();
        addAsk();
    }

    @Override
    protected void initData() {
        if (UserManager.userType.equals("3")) {
            currrentUrl = Gloable.saveProblem;
        }
        if (UserManager.userType.equals("4")) {
            currrentUrl = Gloable.saveProblem_p;
        }
        // Both ids default to 0 when the launching intent does not include them.
        toUser = getIntent().getIntExtra("toUser", 0);
        t2 = getIntent().getIntExtra("t2", 0);
        Log.e("test", "toUser:" + toUser + " t2:" + t2);
        mEditor = (RichEditor) findViewById(R.id.editor);
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("在此输入提问...");
        mEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                currentWeiKeDes = text;
            }
        });

        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.redo();
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setBold();
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setHeading(3);
            }
        });

        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            // isChanged lives in this listener instance, so taps alternate the color between red
            // and black, starting with red.
            private boolean isChanged;
            @Override
            public void onClick(View v) {
                mEditor.setTextColor(isChanged ? Color.BLACK : Color.RED);
                isChanged = !isChanged;
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignLeft();
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.setAlignCenter();
            }
        });

        findViewById(R.id.action_insert_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 插图
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");//相片类型
                startActivityForResult(intent, CHOOSE_BIG_PICTURE);
            }
        });

        mEditor.focusEditor();

    }


    /**
     * Filled in by initData from the intent and sent as request parameters by addAsk.
     */
    int toUser;
    int t2;

    private void addAsk() {
        // Each row is a name/value pair for the request. The ints are sent as decimal strings,
        // e.g. toUser 12 becomes "12".
        String params[][] = {
                {"problemContent", currentWeiKeDes},
                {"problemType", "0"},
                {"toUser", "" + toUser},
                {"t2", String.valueOf(t2)}
        };
        T.log("currentWeiKeDes:" + currentWeiKeDes);

        // On a response, the bean's success flag decides between closing the screen and only
        // showing the server's message.
        BaseClient.get(mContext, currrentUrl, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show(bean.getMsg());
                    // Posting before finish lets registered subscribers react to the new question.
                    EventBus.getDefault().post(new AddAskEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("发布提问失败");
            }

            // Cached responses are ignored.
            @Override
            public void onCacheSuccess(String string) {
            }
        });

    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_ask_activity;
    }

    @Override
    protected String setTitleText() {
        return "提问";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code falls through without showing progress.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_BIG_PICTURE) {
            showIndeterminateProgress();
            Uri originalUri = data.getData();
            //获取图片的绝对路径
            String path = GetPathFromUri4kitkat.getPath(this, originalUri);
            int degree = ImageTools.readPictureDegree(path);
            Bitmap longPic = ImageTools.rotateBitmap(path, degree, 720, 1280);
            //新生成的图片
            String pictureName = System.currentTimeMillis() + ".jpg";
            String myBigPicturePath = AppPathManager.getInstance().getMyGalleryPath() + pictureName;
            try {
                FileOutputStream out = new FileOutputStream(new File(myBigPicturePath));
                try {
                    // Written at JPEG quality 80. The finally block closes the stream even if
                    // compression throws.
                    longPic.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
                // Recycled only after the file is written, because the upload reads the saved path
                // rather than the bitmap.
                longPic.recycle();
                UpLoadImage(myBigPicturePath);
            } catch (Exception e) {
                e.printStackTrace();
                dismissIndeterminateProgress();
                T.show("上传图片失败");
            }
        }
    }

    private void UpLoadImage(String path) {
        OssManager.getInstance().upLoadImages(this, path, new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String url) {
                dismissIndeterminateProgress();
                T.log("上传成功:" + url);
                // Inserts the uploaded image's URL at the cursor, with "图片" as its alt text.
                mEditor.insertImage(url, "图片");
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传图片失败");
            }

            @Override
            public void onProgress(long progress, long allLen) {

            }
        });
    }
}
