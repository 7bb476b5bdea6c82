/*
 * Receives broadcasts on behalf of a HostFragment and re-applies appearance settings stored in
 * PrefsManager, reached through the fragment's activity, by calling one of the fragment's two
 * update methods.
 */
package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.PrefsManager;

public final class PreferenceReceiver extends BroadcastReceiver {
    public final HostFragment fragment;

    public PreferenceReceiver(HostFragment hostFragment) {
        this.fragment = hostFragment;
    }

    // With extras the theme mode is re-applied, otherwise the selected theme.
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is handled like one without extras, so the theme color is re-applied. Only
        // the presence of extras matters; their contents are never read.
        if ((intent != null ? intent.getExtras() : null) != null) {
            HostFragment hostFragment = this.fragment;
            PrefsManager mPonmozhigalPreferences = PrefsManager.getInstance(hostFragment.getActivity());
            hostFragment.updateThemeMode(mPonmozhigalPreferences.getThemeMode());
            return;
        }
        HostFragment hostFragment2 = this.fragment;
        PrefsManager mPonmozhigalPreferences2 = PrefsManager.getInstance(hostFragment2.getActivity());
        hostFragment2.updateThemeColor(mPonmozhigalPreferences2.getSelectedTheme());
    }
}
