package app.service;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

public abstract class ServiceHelper {

    /**
     * From API 30 a service that uses the camera must say so when it goes to the foreground.
     */
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(7, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA);
    }
}
