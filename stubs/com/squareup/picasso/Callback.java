// Stand-in for Picasso's Callback: told whether an image reached its ImageView.
package com.squareup.picasso;

public interface Callback {

    void onSuccess();

    void onError(Exception e);
}
