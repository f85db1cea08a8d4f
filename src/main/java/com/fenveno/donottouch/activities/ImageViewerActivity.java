package com.fenveno.donottouch.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import app.listeners.BaseActivity;
import app.listeners.BitmapBlurer;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.utils.TouchImageView;

/**
 * One intruder photo (extra "IMAGE_PATH"), zoomable, over a blurred copy of itself.
 */
public class ImageViewerActivity extends BaseActivity {
    public TouchImageView touchImage;
    public ImageView blurImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        touchImage = findViewById(R.id.touchImage);
        blurImage = findViewById(R.id.blurImage);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("IMAGE_PATH"));
        if (bitmap == null) {
            finish();
            return;
        }
        touchImage.setImageBitmap(bitmap);
        // The blurer recycles what it is given, so it gets a copy.
        blurImage.setImageBitmap(new BitmapBlurer(this).blur(bitmap.copy(bitmap.getConfig(), true)));
    }
}
