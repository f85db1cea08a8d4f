// Stand-in for Picasso's Request: its Builder keeps the size a request is decoded at.
package com.squareup.picasso;

public final class Request {

    public static final class Builder {

        int targetWidth;
        int targetHeight;

        public Builder resize(int targetWidth, int targetHeight) {
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            return this;
        }
    }
}
