// Stand-in for Picasso's Callback: told whether an image reached its ImageView.
package imageloader;

public interface Callback {

    void onSuccess();

    void onError(Exception e);
}
