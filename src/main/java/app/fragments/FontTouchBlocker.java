package app.fragments;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the pager cannot be swiped.
public final class FontTouchBlocker implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every pager.
     */
    public static final FontTouchBlocker INSTANCE = new FontTouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
