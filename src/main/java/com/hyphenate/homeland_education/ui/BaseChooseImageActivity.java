/*
 * Opens a PictureSelector gallery for picking several images and keeps the last confirmed
 * selection in selectHeadImageMedia, which a caller can pass back to startChooseMultiImage so that
 * selection is pre-selected next time.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the homework screens that pick several pictures. The picker answers in
 * onActivityResult with request code PictureConfig.CHOOSE_REQUEST and the whole new selection.
 */
public abstract class BaseChooseImageActivity extends BaseEHetuActivity {

    /**
     * 上一次选好的图片，下次打开选择器时预选
     */
    protected List<LocalMedia> selectHeadImageMedia = new ArrayList<>();

    /**
     * 多选图片，selectList 为已选的图片（打开时预选），maxNum 为最多可选数量
     */
    protected void startChooseMultiImage(List<LocalMedia> selectList, int maxNum) {
        // Requires at least one picture and allows up to maxNum, with a camera tile, preview and
        // compression turned on.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code leaves the previous selection in place, while
        // a confirmed pick replaces it whole; a subclass that overrides this must call super to
        // keep the field current.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            selectHeadImageMedia = PictureSelector.obtainMultipleResult(data);
        }
    }
}
