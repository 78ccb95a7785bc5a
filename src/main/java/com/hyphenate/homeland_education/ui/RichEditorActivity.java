/*
 * Hosts a rich HTML editor whose markup is copied into currentWeiKeDes on every change, so bt_ok
 * can return it without asking the editor. initData loads the editor from the incoming extra and
 * wires the toolbar buttons. The image button starts a gallery pick. onActivityResult turns the
 * chosen picture into a JPEG file, and upLoadImage sends that file, inserting the returned URL
 * into the editor only on success. A progress indicator stays up from the pick result until the
 * upload succeeds or fails.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.config.RichEditorConfig;
import com.hyphenate.homeland_education.manager.AppPathManager;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.GetPathFromUri4kitkat;
import com.hyphenate.homeland_education.util.ImageTools;
import com.hyphenate.homeland_education.util.T;

import java.io.File;
import java.io.FileOutputStream;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑：编辑调用方放在 "currentWeiKeDes" 里的 html（可插入图片），点完成后把编辑好的 html
 * 放回 "currentWeiKeDes"（"type" 原样带回），同时存进 RichEditorConfig。
 */
public class RichEditorActivity extends BaseEHetuActivity {

    /**
     * Request code that ties the gallery pick started by the insert-image button to its handling
     * in onActivityResult.
     */
    public static final int CHOOSE_BIG_PICTURE = 324;
    RichEditor mEditor;
    /**
     * Starts empty, so bt_ok returns an empty string rather than null when nothing was passed in
     * and nothing was typed.
     */
    String currentWeiKeDes = "";
    /**
     * Carried unchanged from the starting intent into the result intent.
     */
    String type;

    @OnClick(R.id.bt_ok)
    void bt_ok() {
        Intent data = new Intent();
        data.putExtra("currentWeiKeDes", currentWeiKeDes);
        data.putExtra("type", type);
        RichEditorConfig.getInstance().setCurrentData(currentWeiKeDes);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected String setTitleText() {
        return "编辑";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_ask_activity;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        String html = getIntent().getStringExtra("currentWeiKeDes");
        mEditor = (RichEditor) findViewById(R.id.editor);
        mEditor.setEditorHeight(200);
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(Color.BLACK);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setPlaceholder("在此输入内容...");
        // An empty or missing extra leaves the placeholder showing and currentWeiKeDes at its
        // empty default.
        if (!TextUtils.isEmpty(html)) {
            currentWeiKeDes = html;
            mEditor.setHtml(html);
        }
        // Each edit overwrites currentWeiKeDes with the text the editor reports, so the field
        // always holds the latest content when bt_ok runs.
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
            // Toggle held by this listener. The first tap sets red, the next sets black, and so
            // on; it does not reset when the selection moves.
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
                // ACTION_PICK over the external image store lets the user choose one existing
                // photo. The result comes back under CHOOSE_BIG_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_BIG_PICTURE);
            }
        });
        mEditor.focusEditor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and null data are ignored, so no progress indicator
        // is shown for them.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_BIG_PICTURE && data != null) {
            // 旋转正、缩小后存一份再上传，上传成功后插入编辑器
            showIndeterminateProgress();
            Uri originalUri = data.getData();
            // Turns the picked content URI into a file path, because the degree read and the
            // bitmap load below both work from that path.
            String path = GetPathFromUri4kitkat.getPath(this, originalUri);
            int degree = ImageTools.readPictureDegree(path);
            Bitmap longPic = ImageTools.rotateBitmap(path, degree, 720, 1280);
            // Each pick gets its own file, named by the current millisecond time, so repeated
            // inserts never overwrite an earlier upload source.
            String myBigPicturePath = AppPathManager.getInstance().getMyGalleryPath() + System.currentTimeMillis() + ".jpg";
            try {
                FileOutputStream out = new FileOutputStream(new File(myBigPicturePath));
                try {
                    // JPEG quality is 80. The stream is closed in finally even if compression
                    // throws.
                    longPic.compress(Bitmap.CompressFormat.JPEG, 80, out);
                } finally {
                    out.close();
                }
                // The bitmap can be released here because the upload reads the saved file, not the
                // in-memory image.
                longPic.recycle();
                upLoadImage(myBigPicturePath);
            } catch (Exception e) {
                dismissIndeterminateProgress();
                T.show("读取图片失败");
            }
        }
    }

    /**
     * Uploads the saved file. The editor gets the image only in onSuccess, with the returned URL
     * as its source and fixed alt text. Both outcomes dismiss the progress indicator shown in
     * onActivityResult.
     */
    private void upLoadImage(String path) {
        OssManager.getInstance().upLoadImages(this, path, new OssManager.ImageCallBack() {
            @Override
            public void onSuccess(String url) {
                dismissIndeterminateProgress();
                mEditor.insertImage(url, "图片");
            }

            @Override
            public void onFailure() {
                dismissIndeterminateProgress();
                T.show("上传图片失败");
            }

            // Upload progress is not shown; the indeterminate indicator covers the whole upload.
            @Override
            public void onProgress(long curSize, long maxSize) {

            }
        });
    }
}
