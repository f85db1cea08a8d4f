// Stand-in for Picasso: starts image requests for files.
package com.squareup.picasso;

import java.io.File;

public final class Picasso {

    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(File file) {
        return new RequestCreator(file);
    }
}
