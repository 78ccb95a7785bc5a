/*
 * Lets the user pick a document from a list, give it a name, and return it to the calling
 * activity. The chooser dialog lists the fileItem labels, and a pick fills selFile, the path label
 * and the name field from docBeanList. bt_add packs the name and absolute path into an SDFile and
 * ends with RESULT_OK.
 */
package com.hyphenate.homeland_education.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.DocBean;
import com.hyphenate.homeland_education.bean.SDFile;
import com.hyphenate.homeland_education.util.T;

import java.io.File;
import java.util.List;

public class AddEnclosureActivity extends BaseEHetuActivity{

    private static final int STORAGE_PERMISSION_RC = 69;

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.tv_path)
    TextView tv_path;

    String[] fileItem ;

    List<DocBean> docBeanList;

    File selFile;
    SDFile sdFile;

    @OnClick(R.id.ll_choose)
    void ll_choose(){
        showFileChooser();
    }

    @OnClick(R.id.bt_add)
    void bt_add(){
        // The name check runs first, so an empty name is reported even when no file is chosen.
        if (et_name.getText().toString().equals("")){
            T.show("附件名称不能为空");
            return;
        }
        if (selFile==null){
            T.show("请选择附件");
        }else{
            sdFile = new SDFile();
            sdFile.setKeyword(et_name.getText().toString());
            sdFile.setVideoFile(selFile.getAbsolutePath());
            Intent i = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the result from the extras under the key "sdFile". The name travels
            // as the keyword and the absolute path in the video-file field.
            bundle.putSerializable("sdFile",sdFile);
            i.putExtras(bundle);
            setResult(Activity.RESULT_OK,i);
            finish();

        }
    }


    @Override
    protected String setTitleText() {
        return "添加附件";
    }

    @Override
    protected void initData() {

    }


    public void showFileChooser() {
        // A null or empty label array shows a notice instead of an empty dialog.
        if (fileItem ==null||fileItem.length ==0){
            T.show("您的SD卡里没有可以上传的文档");
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.release_resource_dialog_title)
                .items(fileItem)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The dialog position indexes docBeanList, so fileItem and docBeanList
                        // must list the same documents in the same order.
                        selFile = new File(docBeanList.get(position).getPath());
                        tv_path.setText(docBeanList.get(position).getPath());
                        et_name.setText(docBeanList.get(position).getName());
                    }
                })

                .show();

    }



    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.add_enclosure_activity;
    }
}
