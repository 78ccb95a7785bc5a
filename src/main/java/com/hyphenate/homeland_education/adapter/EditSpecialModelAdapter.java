/*
 * A BaseAdapter giving EditSpecialResourceActivity nine cover choices. Item 0 either opens the
 * gallery through OnEnterGalleryListener or displays a gallery picture URL, and items 1 to 8 show
 * built-in template drawables. The selected index controls the overlay. A template tap stores a
 * decoded bitmap and clears pictureUrl on both the adapter and the activity. A non-empty
 * pictureUrl makes each draw of item 0 reset the selection to 0 and set bitmap back to null, so
 * only one kind of choice is held at a time.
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
import com.hyphenate.homeland_education.ui.EditSpecialResourceActivity;
import com.hyphenate.homeland_education.widget.RadioImageView4_3;

public class EditSpecialModelAdapter extends BaseAdapter {

    /**
     * Template bitmap picked by tap. It returns to null when item 0 is drawn with a gallery URL.
     */
    Bitmap bitmap        = null;
    /**
     * -1 means no item is selected and every overlay stays hidden.
     */
    private int  selctedPosition = -1;
    /**
     * Empty means no gallery picture is chosen; TextUtils.isEmpty treats null the same way.
     */
    private String pictureUrl       = "";

    /**
     * Position 0 is the gallery tile. The nine entries are the whole item count.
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
    EditSpecialResourceActivity activity;
    LayoutInflater inflater;
    Resources      resource;

    public EditSpecialModelAdapter(Context context) {
        this.context = context;
        // Throws ClassCastException unless built from an EditSpecialResourceActivity, whose
        // pictureUrl field the click handler clears.
        activity = (EditSpecialResourceActivity)context;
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

    public void setPictureUrl(String pictureUrl) {
        // Redrawing with a URL sends item 0 through the Glide branch, selecting it and clearing
        // bitmap.
        this.pictureUrl = pictureUrl;
        notifyDataSetChanged();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // Stores the bitmap without triggering a redraw.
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
        // A fresh row is inflated for each call rather than reusing convertView.
        View itemView = inflater.inflate(R.layout.kecheng_model_adapter_item, null);
        RadioImageView4_3 ivImg = ButterKnife.findById(itemView, R.id.iv_img);
        RadioImageView4_3 ivOverlay = ButterKnife.findById(itemView, R.id.iv_overlay);
        if(TextUtils.isEmpty(pictureUrl)) {
            ivImg.setImageResource(datas[position]);
        }else {
            // A gallery URL overrides any template selection. For example, selctedPosition 5
            // becomes 0 and bitmap becomes null once item 0 is rendered.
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
                // Delegates to the gallery listener, which must be registered beforehand;
                // selection is left as is.
                if(position == 0) {
                    listener.enterGallery();
                }else {
                    // Clears the URL in the adapter and the activity so item 0 reverts to the
                    // gallery tile on redraw.
                    pictureUrl = "";
                    activity.pictureUrl = "";
                    selctedPosition = position;
                    // Decodes the template drawable into a full bitmap on each tap.
                    bitmap = BitmapFactory.decodeResource(resource, datas[position]);
                    notifyDataSetChanged();
                }
            }
        });
        // Evaluated after the branch above, so a forced selection of 0 is reflected in this draw.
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
