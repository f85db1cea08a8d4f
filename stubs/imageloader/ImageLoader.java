// Stand-in for Picasso: starts image requests for files.
package imageloader;

import java.io.File;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public ImageRequest load(File file) {
        return new ImageRequest(file);
    }
}
