/*
 * Shows nine choices, a gallery entry at position 0 and eight built-in model pictures, with an
 * overlay on the selected one. Tapping position 0 asks the OnEnterGalleryListener to open the
 * gallery, and a URL later set with setPictureUrl shows at position 0 and takes the selection.
 * Tapping a model clears the URL, reports an empty URL through onClickImage, selects that model
 * and decodes its drawable for getBitmap.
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
import com.hyphenate.homeland_education.widget.RadioImageView4_3;

public class AddKeChengModelAdapter extends BaseAdapter{
    Context context;
    LayoutInflater inflater;
    Resources resource;
    public AddKeChengModelAdapter(Context context) {
        this.context=context;
        inflater=LayoutInflater.from(context);
        resource=context.getResources();
    }

    /**
     * Position whose overlay is shown; -1 means nothing is selected yet.
     */
    private int selctedPosition=-1;

    public int getSelctedPosition() {
        return selctedPosition;
    }

    public void setSelctedPosition(int selctedPosition) {
        this.selctedPosition = selctedPosition;
    }
    /**
     * Empty means no gallery picture; setting it redraws the grid so position 0 can load the
     * picture.
     */
    private String pictureUrl="";
    public String getPictureUrl() {
        return pictureUrl;
    }
    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        notifyDataSetChanged();
    }
    /**
     * Decoded picture of the selected built-in model; null before any choice and after a gallery
     * picture has taken the selection.
     */
    Bitmap bitmap=null;
    public Bitmap getBitmap() {

        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
    /**
     * Index 0 is the gallery entry and indices 1 to 8 are the models; getCount returns this
     * length.
     */
    private int[] datas={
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        view= inflater.inflate(R.layout.kecheng_model_adapter_item,null);
        RadioImageView4_3 ivImg= ButterKnife.findById(view,R.id.iv_img);
        RadioImageView4_3 ivOverlay=ButterKnife.findById(view,R.id.iv_overlay);
        if(TextUtils.isEmpty(pictureUrl)){
            ivImg.setImageResource(datas[position]);
        }else{
            // With a picture URL set, binding position 0 also makes it the selection and drops any
            // model bitmap, so the gallery picture replaces an earlier model choice.
            if(position==0){
                Glide.with(context).load(pictureUrl).into(ivImg);
                selctedPosition=0;
                bitmap=null;
            }else{
                ivImg.setImageResource(datas[position]);
            }
        }
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                if(position==0){
                    //打开相册
                    listener.enterGallery();
                }else{
                    // E.g. tapping position 3 empties the URL, selects 3, decodes model03 and
                    // redraws so that only row 3 shows the overlay.
                    pictureUrl="";
                    listener.onClickImage("");
                    selctedPosition=position;
                    bitmap=BitmapFactory.decodeResource(resource,datas[position]);
                    notifyDataSetChanged();
                }
            }
        });
        if(selctedPosition==position) ivOverlay.setVisibility(View.VISIBLE);
        else ivOverlay.setVisibility(View.GONE);
        return view;
    }
    public interface OnEnterGalleryListener{
        void enterGallery();
        void onClickImage(String pictureUrl);
    }
    OnEnterGalleryListener listener;
    public void setOnEnterGalleryListener(OnEnterGalleryListener listener){
        this.listener=listener;
    }
}
