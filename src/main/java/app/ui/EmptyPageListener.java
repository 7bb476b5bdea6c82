package app.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members and adds no behaviour of its own.
 */
public final class EmptyPageListener implements ViewPager.k {
}
