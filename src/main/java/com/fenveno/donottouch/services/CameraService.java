package com.fenveno.donottouch.services;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

import app.camera.CameraBinder;
import app.intruder.IntruderPaths;
import app.prefs.AppUtils;

/**
 * Takes the intruder selfie. ForegroundServiceConnection binds it, puts it in the foreground and
 * starts it; each start takes one front-camera picture into the intruder folder and stops.
 */
public class CameraService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new CameraBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Camera camera = null;
        try {
            camera = Camera.open(frontCameraId());
            // The camera takes pictures only while a preview runs, which needs a surface.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            camera.takePicture(null, null, (data, shot) -> {
                savePicture(data);
                shot.release();
                stopSelf();
            });
        } catch (Exception e) {
            Log.e("CameraService", "No intruder selfie", e);
            if (camera != null) {
                camera.release();
            }
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        throw new IllegalStateException("No front camera");
    }

    /**
     * The JPEG goes in a file named after the time it was taken, which LockScreenActivity's 30 s
     * pause between selfies counts from.
     */
    private void savePicture(byte[] jpeg) {
        long now = System.currentTimeMillis();
        File directory = new File(IntruderPaths.intruderDirectory);
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, now + ".jpg"))) {
            out.write(jpeg);
        } catch (Exception e) {
            Log.e("CameraService", "Intruder selfie not saved", e);
            return;
        }
        ((SharedPreferences) AppUtils.getInstance().target).edit().putLong("LAST_SELFIE_TIME", now).apply();
    }
}
