/*
 * Wraps the private preferences file "Qoutes_Preferences" behind one shared instance, keeping key
 * names in public fields and reading typed values with fixed defaults. getInstance builds it on
 * the first call, so the first context passed is the one kept.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
    public static PrefsManager instance;
    public String cardClickedKey;
    public String dashboardUpdateIdKey;
    public String dashboardUpdateTimeKey;
    public Context context;
    public String notificationEnabledKey;
    public String notifyHourKey;
    public String notifyMinuteKey;
    public String notifyTimeKey;
    public String quotesOpenedKey;
    public SharedPreferences prefs;
    public String selectedBgKey;
    public String selectedThemeKey;
    public String themeModeKey;

    public PrefsManager(Context context) {
        this.selectedThemeKey = "selected_theme";
        this.themeModeKey = "theme_mode";
        this.selectedBgKey = "selectedBg";
        this.notificationEnabledKey = "pref_is_notification_enabled";
        this.notifyTimeKey = "pref_notify_time";
        this.notifyHourKey = "pref_notify_hour";
        this.notifyMinuteKey = "pref_notify_minute";
        this.dashboardUpdateTimeKey = "dashboardQuoteUpdateTime";
        this.dashboardUpdateIdKey = "dashboardQuoteUpdateId";
        this.quotesOpenedKey = "noOfTimesQuoteOpened";
        this.cardClickedKey = "noOfTimesQuoteCardClicked";
        this.context = context;
        this.prefs = context.getSharedPreferences("Qoutes_Preferences", Context.MODE_PRIVATE);
    }

    /**
     * Not recreated once set, so later contexts are ignored.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public int getQuotesOpenedCount() {
        return this.prefs.getInt(this.quotesOpenedKey, 0);
    }

    public void setQuotesOpenedCount(int count) {
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no failure.
        this.prefs.edit().putInt(this.quotesOpenedKey, count).apply();
    }

    public boolean isNotificationEnabled() {
        // Defaults to true, so notifications count as on until the key is written.
        return this.prefs.getBoolean(this.notificationEnabledKey, true);
    }

    public int getNotifyHour() {
        // Together with getNotifyMinute, an unset time reads as 8:00.
        return this.prefs.getInt(this.notifyHourKey, 8);
    }

    public int getNotifyMinute() {
        return this.prefs.getInt(this.notifyMinuteKey, 0);
    }

    /**
     * The theme index and theme mode both read 0 when never saved, as does the opened count in
     * getQuotesOpenedCount.
     */
    public int getSelectedTheme() {
        return this.prefs.getInt(this.selectedThemeKey, 0);
    }

    public int getThemeMode() {
        return this.prefs.getInt(this.themeModeKey, 0);
    }
}
