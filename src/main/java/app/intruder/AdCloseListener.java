/*
 * Callback type with a single no-argument method, onAdClosed, returning nothing.
 */
package app.intruder;

public interface AdCloseListener {
    void onAdClosed();
}
