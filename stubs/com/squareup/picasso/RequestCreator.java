// Stand-in for Picasso's RequestCreator: decodes the file at the requested size into the ImageView, then calls the callback.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public final class RequestCreator {

    private final File file;
    public Drawable placeholderDrawable;
    public int placeholderResId;
    public final Request.Builder data = new Request.Builder();

    RequestCreator(File file) {
        this.file = file;
    }

    public void into(ImageView target, Callback callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        // The file is decoded on the calling thread before into returns, unlike Picasso, which
        // loads in the background and calls back later on the main thread; placeholderDrawable is
        // never shown here.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            callback.onError(new Exception("Failed to decode " + file));
            return;
        }
        if (data.targetWidth > 0 && data.targetHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, data.targetWidth, data.targetHeight, true);
        }
        target.setImageBitmap(bitmap);
        callback.onSuccess();
    }
}
