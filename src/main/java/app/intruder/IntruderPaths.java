package app.intruder;

import com.fenveno.donottouch.admobads.ApplicationClass;

public abstract class IntruderPaths {
    /**
     * Resolved once at class load, so ApplicationClass.instance must already be set before this
     * class is first used.
     */
    public final static String intruderDirectory = ApplicationClass.instance.getFilesDir() + "/intruder";
}
