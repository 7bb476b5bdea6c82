package app.callbacks;

/**
 * Marks the object that hosts a quote list and receives its row actions.
 */
public interface PageCallbacks {
}
