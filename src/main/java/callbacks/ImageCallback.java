package callbacks;

import android.content.Intent;
import android.util.Log;

import app.intruder.AdCloseListener;

import com.fenveno.donottouch.activities.MotionDetectionScreen;
import com.fenveno.donottouch.activities.TonesActivity;
import com.squareup.picasso.Callback;

/**
 * Kind 28: after MotionDetectionScreen's ad, opens the motion alarm's tone list. Kind 29: told
 * whether a gallery thumbnail (target: its ImageItemHolder) loaded; nothing more follows.
 */
public final class ImageCallback implements AdCloseListener, Callback {
    public final int kind;
    public final Object target;

    public ImageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClosed() {
        MotionDetectionScreen screen = (MotionDetectionScreen) target;
        Intent intent = new Intent(screen.context, TonesActivity.class);
        intent.putExtra("TonesActivity", 0);
        screen.startActivity(intent);
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception e) {
        Log.w("ImageCallback", "Thumbnail not loaded", e);
    }
}
