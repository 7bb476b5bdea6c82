/*
 * Static view helpers: screen width in pixels, a diagonal two-colour gradient, a run-once hook
 * before the next draw, and tinting of a TextView's compound drawables.
 */
package app.ui;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class ViewUtils {
    public static final int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        // Fills metrics from the default display; widthPixels is in raw pixels, not dp.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static final GradientDrawable createGradientDrawable(int startColor, int endColor) {
        // The colours run from top-left to bottom-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{startColor, endColor});
        // Type 0 is linear and shape 0 is a rectangle; the radius only affects radial gradients,
        // so it does nothing here.
        gradientDrawable.setGradientType(0);
        gradientDrawable.setShape(0);
        gradientDrawable.setGradientRadius(90.0F);
        return gradientDrawable;
    }
    public static final void runOnPreDraw(View view, Runnable runnable) {
        // The runner fires once at the next pre-draw, after layout, so sizes are measured.
        OnPreDrawRunner obs = new OnPreDrawRunner(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(obs);
    }

    public static final void tintCompoundDrawables(TextView textView, int colorId) {
        Drawable[] relativeDrawables = textView.getCompoundDrawablesRelative();
        int count = relativeDrawables.length;

        Drawable current;
        int index;
        for(index = 0; index < count; ++index) {
            Drawable d = relativeDrawables[index];
            if (d != null) {
                // SRC_IN keeps each drawable's shape and alpha and replaces its colour; empty
                // slots are null and are skipped.
                d.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorId), PorterDuff.Mode.SRC_IN));
            }
        }

        // Same pass over the left, top, right and bottom set; a drawable found in both sets just
        // gets the filter again.
        Drawable[] plainDrawables = textView.getCompoundDrawables();
        count = plainDrawables.length;

        for(index = 0; index < count; ++index) {
            current = plainDrawables[index];
            if (current != null) {
                current.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textView.getContext(), colorId), PorterDuff.Mode.SRC_IN));
            }
        }

    }
}
