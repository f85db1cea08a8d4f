/*
 * Streams the content behind a URI into a named file in the cache directory, 8 KB at a time,
 * replacing any file of that name; both streams are closed even when a read or write fails.
 */
package files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps a copy of a custom tone in the app's cache.
 */
public final class ToneFiles {

    public static void copyToCache(Context context, Uri uri, String fileName) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
