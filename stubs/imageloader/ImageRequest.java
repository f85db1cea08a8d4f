// Stand-in for Picasso's RequestCreator: decodes the file at the requested size into the ImageView, then calls the callback.
package imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public final class ImageRequest {

    private final File file;
    public Drawable placeholderDrawable;
    public int placeholderResId;
    public final Data data = new Data();

    ImageRequest(File file) {
        this.file = file;
    }

    public void into(ImageView target, Callback callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) {
            callback.onError(new Exception("Failed to decode " + file));
            return;
        }
        if (data.width > 0 && data.height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, data.width, data.height, true);
        }
        target.setImageBitmap(bitmap);
        callback.onSuccess();
    }

    public static final class Data {

        int width;
        int height;

        public void resize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
