package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.ids.ViewIds;
import app.ui.PrefsManager;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

/**
 * A click on a theme row: the row's tag is its index into THEME_COLORS. The index is saved as the
 * selected theme, only that row stays highlighted, and the update-theme broadcast goes out.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final AppThemeDialog fragment;

    public ThemeClickListener(AppThemeDialog appThemeDialog) {
        this.fragment = appThemeDialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        int index = (int) view.getTag();
        PrefsManager prefsManager = PrefsManager.getInstance(activity);
        prefsManager.prefs.edit().putInt(prefsManager.selectedThemeKey, index).apply();
        LinearLayout container = (LinearLayout) this.fragment.findCachedView(ViewIds.linScrollContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).findViewById(R.id.viewBackground).setBackgroundColor(Color.TRANSPARENT);
        }
        view.findViewById(R.id.viewBackground).setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(activity, PonMozhigalApplication.THEME_COLORS[index]), 80));
        activity.sendBroadcast(new Intent("com.elvito.ponmozhigal.updateTheme"));
    }
}
