package com.elvito.hindiquotes.utils;

import android.app.Application;

import app.db.DatabaseHolder;
import app.db.QuotesDatabaseHelper;

import com.elvito.hindiquotes.R;

/**
 * Opens the quotes database for the whole app and holds the colours of the four app themes
 * (light blue, purple, green, grey). Every array holds colour resource ids and is indexed by the
 * selected theme.
 */
public class PonMozhigalApplication extends Application {

    /**
     * Main colour of each theme: bars, titles, highlights.
     */
    public static final int[] themeColors = {
            R.color.theme_light_blue_500,
            R.color.theme_purple_500,
            R.color.theme_green_500,
            R.color.theme_grey_500
    };

    public static final int[] THEME_COLORS = themeColors;

    public static final int[] themePrimaryColors = themeColors;

    public static final int[] primaryColors = themeColors;

    /**
     * Accent colour of each theme: tab indicators, checkboxes, selected tab text.
     */
    public static final int[] accentColors = {
            R.color.accent_light_blue,
            R.color.accent_purple,
            R.color.accent_green,
            R.color.accent_grey
    };

    public static final int[] ACCENT_COLORS = accentColors;

    /**
     * Background of the dashboard's create button, set against the primary-coloured bottom bar.
     */
    public static final int[] themeSecondaryColors = accentColors;

    /**
     * Darker shade of each theme, for the status bar and icons of the create-quote screen.
     */
    public static final int[] colorArray = {
            R.color.theme_light_blue_700,
            R.color.theme_purple_700,
            R.color.theme_green_700,
            R.color.theme_grey_700
    };

    /**
     * Colour of the selected tab icon in the create-quote panels.
     */
    public static final int[] iconColors = themeColors;

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseHolder.init(new QuotesDatabaseHelper(this));
    }
}
