/*
 * Reacts to a broadcast by reloading the theme colour index and theme mode from PrefsManager into
 * the dashboard activity and reapplying its theme.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.PrefsManager;

import com.elvito.hindiquotes.activities.DashboardActivity;

public final class PreferencesReceiver extends BroadcastReceiver {

	public final DashboardActivity activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		PrefsManager themePrefs = PrefsManager.getInstance(context);
		activity.themeColorIndex = themePrefs.getSelectedTheme();
		PrefsManager modePrefs = PrefsManager.getInstance(context);
		activity.themeMode = modePrefs.getThemeMode();
		// Called last so applyTheme sees both newly read values.
		activity.applyTheme();
		}

	@SuppressWarnings("WeakerAccess")
	public PreferencesReceiver(DashboardActivity activity) {
		this.activity = activity;
		}
	}
