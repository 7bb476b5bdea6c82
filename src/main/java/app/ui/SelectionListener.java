/*
 * Single-method callback that reports a selection as one int value.
 */
package app.ui;

public interface SelectionListener {
    void onSelected(int i);
}
