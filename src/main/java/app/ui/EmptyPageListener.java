package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no behaviour of its own: pages are left as they are.
 */
public final class EmptyPageListener implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
