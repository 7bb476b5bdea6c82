/*
 * Shows a dialog for picking the app's colour theme and for switching between light and dark mode.
 * Once the view exists, onActivityCreated styles the header and paints the layout for the stored
 * mode. It then fills a horizontal row with one tappable swatch per theme colour and posts a
 * ThemeScrollRunnable to centre the stored choice. Views are found through findCachedView, whose
 * id-to-view map lasts until onDestroyView empties it. Toggling the night-mode button saves the
 * mode, repaints through applyThemeMode and broadcasts an update-theme intent.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;

import app.ids.ViewIds;
import app.ui.FontManager;
import app.ui.PrefsManager;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.customui.NightModeButton;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.util.HashMap;

public final class AppThemeDialog extends DialogFragment {
    /**
     * Maps boxed view ids to views under the fragment's root. findCachedView creates it on first
     * use, and onDestroyView empties it.
     */
    public HashMap viewCache;

    /**
     * This callback runs after onCreateView, so getView is set and findCachedView can resolve the
     * layout's views; any earlier lookup would return null.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtHeader), 101);
        applyThemeMode(PrefsManager.getInstance(getActivity()).getThemeMode());
        // The button's state is set only on API 21 and above. Mode 0 shows as light, and any other
        // stored value shows as night.
        if (Build.VERSION.SDK_INT >= 21) {
            if (PrefsManager.getInstance(getActivity()).getThemeMode() == 0) {
                ((NightModeButton) findCachedView(ViewIds.nightModeButton)).setMode(false);
            } else {
                ((NightModeButton) findCachedView(ViewIds.nightModeButton)).setMode(true);
            }
        }
        int selectedTheme = PrefsManager.getInstance(getActivity()).getSelectedTheme();
        View view = null;
        // ACCENT_COLORS is read with the same index as THEME_COLORS, so it must be at least as
        // long.
        for (int i = 0; i < PonMozhigalApplication.THEME_COLORS.length; i++) {
            View colorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_color, null, false);
            View backgroundView = colorView.findViewById(R.id.viewBackground);
            View themeColorView = colorView.findViewById(R.id.viewThemeColor);
            View accentView = colorView.findViewById(R.id.viewAccent);
            themeColorView.setBackgroundColor(ContextCompat.getColor(getActivity(), PonMozhigalApplication.THEME_COLORS[i]));
            accentView.setBackgroundColor(ContextCompat.getColor(getActivity(), PonMozhigalApplication.ACCENT_COLORS[i]));
            // The boxed position is stored as the tag so the click listener can tell which swatch
            // was tapped.
            colorView.setTag(Integer.valueOf(i));
            colorView.setOnClickListener(new ThemeClickListener(this));
            // The stored theme's swatch gets its own colour at alpha 80 of 255 as a tint and is
            // kept as the scroll target.
            if (i == selectedTheme) {
                backgroundView.setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), PonMozhigalApplication.THEME_COLORS[i]), 80));
                view = colorView;
            }
            ((LinearLayout) findCachedView(ViewIds.linScrollContainer)).addView(colorView);
        }
        // Posting delays the scroll until after layout, when the swatch's left edge and width are
        // measured. If no index matched the stored theme, nothing scrolls.
        if (view != null) {
            ((HorizontalScrollView) findCachedView(ViewIds.horizontalScrollView)).post(new ThemeScrollRunnable(this, view));
        }
        ((NightModeButton) findCachedView(ViewIds.nightModeButton)).setOnSwitchListener(new NightModeButton.NightModeListener() {
            @Override
            public final void onSwitch(boolean isNightMode) {
                // Stores 1 for night or 0 for light under themeModeKey, then repaints this dialog
                // at once.
                if (isNightMode) {
                    PrefsManager prefsManager = PrefsManager.getInstance(AppThemeDialog.this.getActivity());
                    prefsManager.prefs.edit().putInt(prefsManager.themeModeKey, 1).apply();
                    AppThemeDialog.this.applyThemeMode(1);
                } else {
                    PrefsManager prefsManager = PrefsManager.getInstance(AppThemeDialog.this.getActivity());
                    prefsManager.prefs.edit().putInt(prefsManager.themeModeKey, 0).apply();
                    AppThemeDialog.this.applyThemeMode(0);
                }
                // Other screens learn of the change from this broadcast, and the extra marks it as
                // a mode change. It is not sent once the fragment has lost its activity.
                Intent intent = new Intent("com.elvito.ponmozhigal.updateTheme");
                intent.putExtra("bundleThemeModeChanged", true);
                Activity activity = AppThemeDialog.this.getActivity();
                if (activity != null) {
                    activity.sendBroadcast(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the map is emptied; otherwise a
        // new view would be served stale references.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_select_app_theme, viewGroup, false);
    }

    /**
     * Mode 0 gives a white background (-1 is 0xFFFFFFFF) with dark header text. Any other value
     * gives the dark background with light text.
     */
    public final void applyThemeMode(int themeMode) {
        if (themeMode == 0) {
            ((ConstraintLayout) findCachedView(ViewIds.parentLayout)).setBackgroundColor(-1);
            TextView textView = (TextView) findCachedView(ViewIds.txtHeader);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_87));
        } else {
            ViewGroup viewGroup = (ConstraintLayout) findCachedView(ViewIds.parentLayout);
            viewGroup.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black_dark_theme));
            TextView textView = (TextView) findCachedView(ViewIds.txtHeader);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_87));
        }
    }

    /**
     * Returns the cached view for an id; otherwise it searches the root view and stores what it
     * finds. It returns null when there is no view yet. A null search result is stored too, but it
     * is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before content is added. The
        // transparent ColorDrawable leaves only the layout's own background drawn.
        Dialog dialog = super.onCreateDialog(bundle);
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
