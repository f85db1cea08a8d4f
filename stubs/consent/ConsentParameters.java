// Stand-in for the User Messaging Platform (consent): the parameters of a consent information update; they change nothing here.
package consent;

import com.google.android.gms.internal.ads.q7;

public final class ConsentParameters {
    public ConsentParameters(q7 settings) {
    }
}
