/*
 * Screen that edits an existing album passed in the launching intent under "album". It pre-fills
 * the title, fetches the album category list from the server into the spinner, and on the save
 * button sends the edited name, description and chosen category. The spinner listener records the
 * chosen position in currentSelPos, which save uses to index dicBeanList, so the category request
 * must finish before a save can go through. A successful save posts an AddNewGalleryEvent and
 * closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.Album;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.DicBean;
import com.hyphenate.homeland_education.eventbusbean.AddNewGalleryEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.spinner.NiceSpinner;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditGalleryActivity extends BaseEHetuActivity {
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.et_des)
    EditText et_des;
    @Bind(R.id.spinner)
    NiceSpinner mySpinner;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    Album album;
    /**
     * Position of the selected spinner item; it stays 0 if the user never picks one, so the first
     * category is sent by default.
     */
    private int currentSelPos=0;//标识选择的是哪个权限
    List<DicBean> dicBeanList;
    /**
     * Spinner labels, built in the same order as dicBeanList so that one spinner position indexes
     * both lists.
     */
    private List<String> list =new ArrayList<>();

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.create_new_gallery_activity;
    }

    @Override
    protected void initData() {
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText("保存");
        // The launching intent must carry an Album under "album", and a null extras bundle or
        // album would make these lines throw; only the title is pre-filled, not the description.
        album = (Album) getIntent().getExtras().getSerializable("album");
        et_title.setText(album.getAlbumName());
        mySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                currentSelPos=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The progress indicator is dismissed in both the success and failure callbacks of
        // getGalleryCategory.
        showIndeterminateProgress();
        getGalleryCategory();//获取相册范畴

    }

    @Override
    protected String setTitleText() {
        return "新建相册";
    }


    @OnClick(R.id.ll_bottom)
    void ll_bottom() {
        T.show("点击选择权限");
    }

    @OnClick(R.id.tv_title_right)
    void tv_title_right() {
        // Only an exactly empty title is rejected; a title of spaces passes.
        if(et_title.getText().toString().equals("")){
            T.show("标题不能为空");
        }else{
            saveNewGallery();
        }

    }

    private void getGalleryCategory(){
        String[][] params = new String[][]{
                {"code", "albumIdentify"},
        };
        BaseClient.get(mContext, Gloable.getBusinessListByKindCode, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                // A data string of length exactly 2 is skipped, leaving dicBeanList null and the
                // spinner without items; any other length is parsed into DicBean entries.
                if (bean.getData().length()!=2){
                    dicBeanList = J.getListEntity(bean.getData(), DicBean.class);
                    for (DicBean dicBean : dicBeanList) {
                        list.add(dicBean.getDicName());
                    }
                    mySpinner.attachDataSource(list);
                }
            }
            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("请检查网络连接");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }


    private void saveNewGallery(){
        // Blocks saving until the category request has filled dicBeanList, since the spinner
        // position is used as an index into it.
        if (dicBeanList == null || dicBeanList.isEmpty()) {
            T.show("请选择相册范畴");
            return;
        }
        String[][] params = new String[][]{
                {"albumId", album.getAlbumId()},//相册ID
                {"albumName", et_title.getText().toString()},//相册名称
                {"albumScret", et_des.getText().toString()},//相册介绍
                {"albumIdentify", dicBeanList.get(currentSelPos).getDicId()+""}//相册范畴
        };
        showIndeterminateProgress();
        BaseClient.get(mContext, Gloable.saveAlbum, params, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show("修改成功");
                    // The event lets subscribers react to the change before finish() closes this
                    // screen; when the server reports failure, its message is shown and the screen
                    // stays open.
                    EventBus.getDefault().post(new AddNewGalleryEvent("success"));
                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("请检查网络连接");
            }

            @Override
            public void onCacheSuccess(String response) {

            }
        });
    }
}
