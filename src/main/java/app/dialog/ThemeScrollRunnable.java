/*
 * Scrolls the theme dialog's horizontal swatch row so that a given swatch sits centred.
 */
package app.dialog;

import android.view.View;
import android.widget.HorizontalScrollView;

import app.ids.ViewIds;

public final class ThemeScrollRunnable implements Runnable {
    public final AppThemeDialog fragment;
    public final View targetView;

    public ThemeScrollRunnable(AppThemeDialog appThemeDialog, View view) {
        this.fragment = appThemeDialog;
        this.targetView = view;
    }

    /**
     * Target x is left + width/2 − row width/2. With left 300, width 100 and a row of 400, it
     * scrolls to 150.
     */
    @Override
    public final void run() {
        ((HorizontalScrollView) this.fragment.findCachedView(ViewIds.horizontalScrollView)).scrollTo((this.targetView.getLeft() + (this.targetView.getWidth() / 2)) - (((HorizontalScrollView) this.fragment.findCachedView(ViewIds.horizontalScrollView)).getWidth() / 2), 0);
    }
}
