/*
 * Exposes defaultCode, a static final zero assigned in a static block. That block calls getString
 * on ApplicationClass.instance, so that instance must exist before this class first loads.
 */
package app.intruder;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.admobads.ApplicationClass;

import java.util.Date;

public abstract class ErrorLogger {
    public final static int defaultCode;

    static {
        defaultCode = 0;
        new Date();
        ApplicationClass.instance.getString(R.string.error_message);
    }

    public static void logStackTrace(Throwable error) {
        error.getMessage();

        for(StackTraceElement element : error.getStackTrace()) {
            element.toString();
        }
    }
}
