package app.internal.net;

/**
 * Told when a request fails.
 */
public interface ErrorListener {
    void onLoadFailed(RequestError error);
}
