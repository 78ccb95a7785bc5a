/*
 * A BaseAdapter holding nine cover choices for CourseEditActivity: item 0 opens the gallery or
 * shows an already chosen picture URL, and items 1 to 8 are built-in template drawables.
 * selctedPosition decides which item shows the overlay. bitmap holds the decoded template for a
 * built-in pick, and pictureUrl holds a gallery pick. The two cancel each other: tapping a
 * template clears pictureUrl here and on the activity, and a non-empty pictureUrl makes rendering
 * move the selection to 0 and drop bitmap.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.ui.CourseEditActivity;
import com.hyphenate.homeland_education.widget.RadioImageView4_3;

public class EditKeChengModelAdapter extends BaseAdapter {

    /**
     * Decoded template chosen by a tap. It is reset to null whenever item 0 is drawn with a
     * gallery URL.
     */
    Bitmap bitmap        = null;
    /**
     * -1 means nothing is selected, so no overlay is visible.
     */
    private int  selctedPosition = -1;
    /**
     * An empty string means no gallery picture; getView tests it with TextUtils.isEmpty.
     */
    private String pictureUrl       = "";

    /**
     * Index 0 is the gallery entry. The array length also fixes getCount at nine.
     */
    private int[] datas ={
            R.drawable.model_choose_gallery,
            R.drawable.model01,
            R.drawable.model02,
            R.drawable.model03,
            R.drawable.model04,
            R.drawable.model05,
            R.drawable.model06,
            R.drawable.model07,
            R.drawable.model08,
    };

    Context context;
    CourseEditActivity activity;
    LayoutInflater inflater;
    Resources      resource;

    public EditKeChengModelAdapter(Context context) {
        this.context = context;
        // The cast fails unless the context is a CourseEditActivity; the click handler later
        // writes that activity's pictureUrl field.
        activity = (CourseEditActivity)context;
        inflater = LayoutInflater.from(context);
        resource = context.getResources();
    }

    public int getSelctedPosition() {
        return selctedPosition;
    }

    public void setSelctedPosition(int selctedPosition) {
        this.selctedPosition = selctedPosition;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * The redraw that follows renders item 0 with this URL, which also moves the selection to 0
     * and clears bitmap.
     */
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        notifyDataSetChanged();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Unlike setPictureUrl, this does not redraw.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call; convertView is not reused.
        View itemView = inflater.inflate(R.layout.kecheng_model_adapter_item, null);
        RadioImageView4_3 ivImg = ButterKnife.findById(itemView, R.id.iv_img);
        RadioImageView4_3 ivOverlay = ButterKnife.findById(itemView, R.id.iv_overlay);
        if(TextUtils.isEmpty(pictureUrl)) {
            ivImg.setImageResource(datas[position]);
        }else {
            // With a gallery URL, item 0 loads that picture through Glide and selection is forced
            // to 0. For example, a selctedPosition of 3 becomes 0 on the next draw.
            if(position == 0) {
                Glide.with(context).load(pictureUrl).into(ivImg);
                selctedPosition = 0;
                bitmap = null;
            }else {
                ivImg.setImageResource(datas[position]);
            }
        }

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item 0 only notifies the gallery listener and changes no selection;
                // setOnEnterGalleryListener must have been called first.
                if(position == 0) {
                    listener.enterGallery();
                }else {
                    // Clearing the URL both here and on the activity lets the redraw show the
                    // gallery tile again instead of the picture.
                    pictureUrl = "";
                    activity.pictureUrl = "";
                    selctedPosition = position;
                    // Decodes the full drawable on every tap of a template.
                    bitmap = BitmapFactory.decodeResource(resource, datas[position]);
                    notifyDataSetChanged();
                }
            }
        });
        // Runs after the URL branch, so a selection forced to 0 above already shows here.
        if(selctedPosition == position) {
            ivOverlay.setVisibility(View.VISIBLE);
        }else {
            ivOverlay.setVisibility(View.GONE);
        }
        return itemView;
    }

    OnEnterGalleryListener listener;

    public void setOnEnterGalleryListener(OnEnterGalleryListener listener) {
        this.listener = listener;
    }


    public interface OnEnterGalleryListener {
        void enterGallery();
    }

}
