/*
 * Runs its action once, just before the view's next draw. It removes itself first so that later
 * frames skip it, and returns true so that the frame still draws.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawRunner implements ViewTreeObserver.OnPreDrawListener {
    public final Runnable action;
    public final View view;

    public OnPreDrawRunner(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    public boolean onPreDraw() {
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.action.run();
        return true;
    }
}
