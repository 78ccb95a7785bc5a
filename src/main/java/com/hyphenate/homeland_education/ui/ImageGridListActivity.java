/*
 * Shows one image string, passed in under the "enCertif" extra, in a grid; tapping it opens a
 * full-screen preview. The right-hand icon lazily builds an ImageZhengShuPop whose edit callback
 * switches the adapter's edit mode. A delete in the adapter deletes nothing here: when the "type"
 * extra is 1, it finishes with RESULT_OK and a "flag" of "delete", and the calling screen acts on
 * that result.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.ImageGridListZhengShuAdapter;
import com.hyphenate.homeland_education.popupwindow.ImageZhengShuPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImageGridListActivity extends BaseEHetuActivity {

    @Bind(R.id.grid_view)
    GridView grid_view;
    /**
     * Created in initData; the popup's edit callback uses it, so it must exist before the icon is
     * tapped.
     */
    ImageGridListZhengShuAdapter adapter;
    /**
     * Holds at most one entry, the enCertif string, and is the same list object handed to the
     * adapter, so grid positions index straight into it.
     */
    List<String> imageUrls;
    /**
     * Reused for each preview; it is cleared before each add, so it always holds exactly one item.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    String enCertif;
    /**
     * Defaults to 0 when absent; only 1 turns a delete into a "delete" result.
     */
    int type;
    ImageZhengShuPop imageZhengShuPop;

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.image_grid_list_activity;
    }

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @OnClick(R.id.iv_right)
    void iv_right() {
        // The popup is built once and reused on later taps, so the listener is attached only once.
        if (imageZhengShuPop == null) {
            imageZhengShuPop = new ImageZhengShuPop(ImageGridListActivity.this);
            imageZhengShuPop.setOnItemClickListener(new ImageZhengShuPop.OnItemClickListener() {
                @Override
                public void upload() {
                }

                @Override
                public void edit(boolean isShow) {
                    adapter.setEditMode(isShow);
                }
            });
        }

        imageZhengShuPop.showPopupWindow(iv_right);
    }

    @Override
    protected String setTitleText() {
        return "证书";
    }

    @Override
    protected void initData() {


        Bundle bundle = getIntent().getExtras();
        // With no extras, enCertif stays null and the grid is shown empty.
        if (bundle != null) {
            enCertif = bundle.getString("enCertif");
            type = bundle.getInt("type");
        }

        imageUrls = new ArrayList<>();
        // An empty or null string adds nothing, so the adapter gets an empty list instead of a
        // blank entry.
        if (!TextUtils.isEmpty(enCertif)) {
            imageUrls.add(enCertif);
        }
        iv_right.setVisibility(View.VISIBLE);
        adapter = new ImageGridListZhengShuAdapter(this);
        grid_view.setAdapter(adapter);

        adapter.setOnClickListener(new ImageGridListZhengShuAdapter.OnClickListener() {
            @Override
            public void onClick(int positon) {
                // The preview opens at index 0 of a one-item list built from the tapped entry, so
                // the preview shows only that image.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(imageUrls.get(positon));
                selectList.clear();
                selectList.add(localMedia);
                PictureSelector.create(ImageGridListActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, selectList);
            }

            @Override
            public void onDelete(int positon) {
                // Any other type value ignores the delete and leaves the screen open.
                if(type==1){
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("flag","delete");
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // The data is set after the click listener is attached, so the items shown first already
        // use it.
        adapter.setData(imageUrls);

    }
}
