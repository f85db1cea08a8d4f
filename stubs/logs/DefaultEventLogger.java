// Stand-in for Play Billing: the event logger; it sends nothing.
package logs;

import billing.EventLogger;

import com.google.android.gms.internal.play_billing.zzgh;

public final class DefaultEventLogger implements EventLogger {
    public void log(zzgh event) {
    }
}
