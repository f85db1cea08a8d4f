// Stand-in for MultiDex: the VM has multidex, so nothing is installed.
package dex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public final class DexPatcher {

    public static final HashSet installedApks = new HashSet();
    public static final boolean vmHasMultidex = true;

    public static void install(Context context, File sourceApk, File dataDir) {
    }
}
