// Stand-in for Firebase Remote Config: the stored fetch settings.
package fetch;

import android.content.SharedPreferences;

public final class FetchMetadata {
    public final SharedPreferences preferences;

    public FetchMetadata(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
