/*
 * Fills a grid with the fixed AVATARS strings, one TextView per cell, and on a tap passes both the
 * string and a freshly drawn bitmap of it to the SelectAvatarInterface. The bitmap is rendered at
 * the cell's own text size, so it matches what the grid shows, with 24sp used when that size is
 * not positive.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

/**
 * Emoticon panel of the live-class chat. Tapping an emoticon hands it to the chat screen through
 * SelectAvatarInterface: its text (inserted into the chat input) and a picture of it.
 */
public class GridViewAvatarAdapter extends BaseAdapter {

    /**
     * Shown in this order; the index in this array is also the item position and id.
     */
    private static final String[] AVATARS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D",
            "\uD83D\uDE18", "\uD83D\uDE42", "\uD83E\uDD17", "\uD83E\uDD14", "\uD83D\uDE10", "\uD83D\uDE44",
            "\uD83D\uDE0F", "\uD83D\uDE2E", "\uD83D\uDE34", "\uD83D\uDE1C", "\uD83D\uDE14", "\uD83D\uDE32",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F",
            "\uD83D\uDE4F", "\uD83C\uDF39"};

    Context context;
    LayoutInflater inflater;
    SelectAvatarInterface selectAvatarInterface;

    public GridViewAvatarAdapter(Context context, SelectAvatarInterface selectAvatarInterface) {
        this.context = context;
        this.selectAvatarInterface = selectAvatarInterface;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return AVATARS.length;
    }

    @Override
    public Object getItem(int position) {
        return AVATARS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_avatar_item, parent, false);
        }
        // Looked up on every call, since recycled views carry no holder; the text and click
        // listener are set again so a reused view reports its new entry.
        final TextView tv_avatar = ButterKnife.findById(convertView, R.id.tv_avatar);
        final String avatar = AVATARS[position];
        tv_avatar.setText(avatar);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAvatarInterface != null) {
                    // The bitmap is drawn only when a cell is tapped, not while cells are built
                    // during scrolling.
                    selectAvatarInterface.selectAvatar(avatar, drawAvatar(avatar, tv_avatar.getTextSize()));
                }
            }
        });
        return convertView;
    }

    /**
     * The emoticon drawn into a square bitmap of about the text size.
     */
    private Drawable drawAvatar(String avatar, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The cell's text size in pixels; when it is 0 or less, 24sp is converted to pixels for
        // this screen instead.
        paint.setTextSize(textSize > 0 ? textSize
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The side is the full line height, rounded up and at least 1 pixel: ascent -22.3 and
        // descent 5.9 give 28.2, so a 29 by 29 bitmap.
        int size = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Align.CENTER centres the text on x = size / 2, and a baseline at -ascent puts the top of
        // the line at y 0 (22.3 in the example above).
        canvas.drawText(avatar, size / 2f, -fm.ascent, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // A new drawable's bounds start empty, so they are set to the bitmap size for callers that
        // draw it or place it in text.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public interface SelectAvatarInterface {
        void selectAvatar(String avatar, Drawable source);
    }
}
