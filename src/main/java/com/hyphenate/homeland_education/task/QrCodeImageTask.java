/*
 * Renders a QR code bitmap on a background thread and, once finished, shows it in the ImageView
 * passed to the constructor.
 */
package com.hyphenate.homeland_education.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.hyphenate.homeland_education.Gloable;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QrCodeImageTask extends AsyncTask<String,Void,Bitmap>{
    private ImageView imageView;

    public QrCodeImageTask(ImageView imageView){
        this.imageView = imageView;
    }
    @Override
    protected Bitmap doInBackground(String... params) {
        // params[0] is appended to the fixed address as the key value. params[1] must parse as an
        // integer and sets both width and height; otherwise parseInt throws NumberFormatException.
        return CodeUtils.createImage(Gloable.ehetuURL+"app/listen.jsp?quickLiveKey="+params[0],
                Integer.parseInt(params[1]),
                Integer.parseInt(params[1]),
                null);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
