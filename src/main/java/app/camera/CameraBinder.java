/*
 * Carries the CameraService instance through a local bind, so the connection receiving this binder
 * can call the service directly.
 */
package app.camera;

import android.os.Binder;

import com.fenveno.donottouch.services.CameraService;

/**
 * Hands the bound CameraService to ForegroundServiceConnection.
 */
public final class CameraBinder extends Binder {
    public final CameraService service;

    public CameraBinder(CameraService service) {
        this.service = service;
    }
}
