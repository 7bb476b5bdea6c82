package app.net.loader;

/**
 * Receives the result of a load, or null when it failed.
 */
public interface LoadCallback {
    void complete(Object result);
}
