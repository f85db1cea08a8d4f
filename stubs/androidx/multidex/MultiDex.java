// Stand-in for AndroidX MultiDex: the VM has multidex, so nothing is installed.
package androidx.multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class MultiDex {

    public static final Set<File> installedApk = new HashSet<>();
    public static final boolean IS_VM_MULTIDEX_CAPABLE = true;

    public static void doInstallation(Context mainContext, File sourceApk, File dataDir) {
    }
}
