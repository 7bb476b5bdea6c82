/*
 * Hosts the app's bottom-bar tabs, swapping one fragment into the container per tab and tinting
 * the tab icons from tabIndex, themeMode and themeColorIndex. onCreate prepares an interstitial ad
 * and forwards a notification launch to QuotesActivity. It also reschedules the alarm when
 * notifications are on, reads the theme, registers a theme-update receiver, shows the Today tab
 * and applies the theme. The create-quote button logs an event, opens CreateQuoteActivity and then
 * may show the ad. The receiver is unregistered in onDestroy.
 */
package com.elvito.hindiquotes.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.DashboardLoadCallback;
import app.callbacks.PreferencesReceiver;
import app.fragments.ExploreFragment;
import app.fragments.ExploreFragment2;
import app.fragments.HostFragment;
import app.fragments.TodayFragment;
import app.ids.ViewIds;
import app.ui.EventLogger;
import app.ui.PrefsManager;
import app.util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.util.HashMap;

/**
 * Application Dashboard screen.
 * Record quote opened count
 * Display Dashboard menu fragments (Today fragment, Explore Fragment, MyQuotes Fragment, Settings Fragment)
 * Register a receiver to update the theme
 * Build notification if user notifications are enabled
 * Show interstitial ad when the create quote button is clicked.
 * Customize quote button click listener
 */
public final class DashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Registered in onCreate and unregistered in onDestroy; it is null until onCreate creates it.
     */
    public BroadcastReceiver themeReceiver;
    public int themeColorIndex;
    /**
     * The selected tab: 0 Today, 1 quotes, 2 Explore, 3 settings. It is not saved, so it starts at
     * 0 on every creation.
     */
    public int tabIndex;
    /**
     * 0 is the light mode; any other value is treated as dark.
     */
    public int themeMode;
    public InterstitialAd interstitialAd;
    /**
     * Created lazily by findCachedViewById and keyed by view id.
     */
    public HashMap<Integer, View> viewCache;

    public final void showFragment(final Fragment fragment) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container holds, so only one tab fragment is shown
        // at a time.
        fragmentTransaction.replace(R.id.container, fragment, null);
        // Allowing state loss keeps a commit made after the state is saved from throwing, at the
        // cost that such a transaction may not survive recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Updates dashboard menu tab icon colors.
     * Sets round corner background to create quote button
     * Sets Dashboard background to light or dark mode.
     */
    public final void applyTheme() {
        updateTabIcons();
        FrameLayout frameCreateQuote = (FrameLayout) findCachedViewById(ViewIds.frameCreateQuote);
        int colorCreate = ContextCompat.getColor(this, PonMozhigalApplication.themeSecondaryColors[themeColorIndex]);
        GradientDrawable roundedRectDrawableCreate = new GradientDrawable();
        // The eight values give the x and y radius for each of the four corners, 20 pixels each.
        roundedRectDrawableCreate.setCornerRadii(new float[]{20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f});
        roundedRectDrawableCreate.setColor(colorCreate);
        frameCreateQuote.setBackground(roundedRectDrawableCreate);

        // In light mode the bottom bar takes the primary color, which matches the white selected
        // icon chosen in updateTabIcons. In dark mode the bar is black and the selected icon takes
        // the primary color instead.
        if (themeMode == 0) {
            ((ConstraintLayout) findCachedViewById(ViewIds.constraintParent)).setBackgroundColor(ContextCompat.getColor(this, R.color.bg_light_grey));
            AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, PonMozhigalApplication.themePrimaryColors[themeColorIndex]));
            ((BottomAppBar) findCachedViewById(ViewIds.bottom_app_bar)).setBackgroundTint(ColorStateList.valueOf(ContextCompat.getColor(this, PonMozhigalApplication.themePrimaryColors[themeColorIndex])));

        } else {
            ((ConstraintLayout) findCachedViewById(ViewIds.constraintParent)).setBackgroundColor(ContextCompat.getColor(this, R.color.bg_dark_dialog));
            AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black_dark_theme));
            ((BottomAppBar) findCachedViewById(ViewIds.bottom_app_bar)).setBackgroundTint(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
        }

    }

    /**
     * Each tab case sets tabIndex before updateTabIcons, so the new selection is tinted, and then
     * replaces the fragment.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.imgExplore:
                // From the bar, Explore always opens at its first inner tab.
                showExploreTab(0);
                break;
            case R.id.imgQuotes:
                tabIndex = 1;
                updateTabIcons();
                showFragment(new ExploreFragment2());
                break;
            case R.id.imgSettings:
                tabIndex = 3;
                updateTabIcons();
                showFragment(new HostFragment());
                break;
            case R.id.imgToday:
                tabIndex = 0;
                updateTabIcons();
                showFragment(new TodayFragment());
                break;
            // Logs the event and starts CreateQuoteActivity before running the ad and count step,
            // so any ad is shown after that launch.
            case R.id.imgCreateQuote:
                // Kotlin default-argument call: the mask 120 leaves the remaining parameters at their defaults
                EventLogger.Companion.logEvent$default(EventLogger.Companion, this, "CREATE_CUSTOM_QUOTE", "Dashboard", null, null, null, null, 120);
                startActivity(new Intent(this, CreateQuoteActivity.class));
                showAdAndCountLaunch();
                break;
        }
    }

    /**
     * Shows the interstitial ad if it is allowed and loaded, then increments the quotes opened count.
     */
    public final void showAdAndCountLaunch() {
        // The ad is shown only when an interstitial is due and the ad reports ready. Showing it
        // resets the count to 0 before the increment below, so the stored count ends at 1.
        if (AppUtils.isInterstitialDue(this)) {
            if (interstitialAd != null) {
                if (interstitialAd.isLoaded()) {
                    PrefsManager.getInstance(this).setQuotesOpenedCount(0);
                    interstitialAd.show();
                }
            }

        }

        // Runs whether or not the ad was shown: with the ad not due and a count of 4, the stored
        // count becomes 5.
        PrefsManager.getInstance(this).setQuotesOpenedCount(PrefsManager.getInstance(this).getQuotesOpenedCount() + 1);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading starts here, before any click can reach showAdAndCountLaunch; the unit id comes
        // from string resources.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        }
        if (interstitialAd != null) {
            interstitialAd.setAdListener(new DashboardLoadCallback(this));
        }

        // A launch from a notification also opens QuotesActivity with load type 101 and the given
        // quote id, or -1 when the id is absent. The dashboard still finishes building underneath
        // it.
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            long quoteId = getIntent().getLongExtra("quoteId", -1);
            Intent detailsIntent = new Intent(this, QuotesActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("bundleLoadType", 101);
            bundle.putLong("quoteId", quoteId);
            detailsIntent.putExtras(bundle);
            startActivity(detailsIntent);
        }


        if (PrefsManager.getInstance(this).isNotificationEnabled()) {
            //build notification
            SampleAlarmReceiver alarmReceiver = new SampleAlarmReceiver();
            int notifyHour = PrefsManager.getInstance(this).getNotifyHour();
            int notifyMinute = PrefsManager.getInstance(this).getNotifyMinute();
            // Cancels before setting, on each creation, using the stored hour and minute.
            alarmReceiver.cancelAlarm(this);
            alarmReceiver.setAlarm(this, notifyHour, notifyMinute);
        }

        setContentView(R.layout.activity_dashboard);
        // Both theme values must be read before applyTheme and the tab tinting below, which index
        // the color arrays with them.
        themeColorIndex = PrefsManager.getInstance(this).getSelectedTheme();
        themeMode = PrefsManager.getInstance(this).getThemeMode();

        themeReceiver = new PreferencesReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvito.ponmozhigal.updateTheme");
        // Matched by action string only; this is the receiver that onDestroy removes.
        registerReceiver(themeReceiver, filter);

        // Today is shown first, matching tabIndex 0, so updateTabIcons highlights its icon.
        showFragment(new TodayFragment());

        ((ImageView) findCachedViewById(ViewIds.imgToday)).setOnClickListener(this);
        ((ImageView) findCachedViewById(ViewIds.imgExplore)).setOnClickListener(this);
        ((ImageView) findCachedViewById(ViewIds.imgQuotes)).setOnClickListener(this);
        ((ImageView) findCachedViewById(ViewIds.imgSettings)).setOnClickListener(this);
        ((ImageView) findCachedViewById(ViewIds.imgCreateQuote)).setOnClickListener(this);

        // Runs last, after setContentView, because it looks up views that must already exist.
        applyTheme();
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is stored but still reads as a miss, so a view that was not found is
        // looked up again on the next call. Found views are returned from the map.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Highlights the icon of the selected tab and dims the others.
     */
    public final void updateTabIcons() {
        // The selected icon is white in light mode and the primary theme color in dark mode; the
        // other three get the 30 percent white tint. For example, tabIndex 2 in dark mode with
        // theme index 3 tints the Explore icon with themePrimaryColors[3]. Any other index changes
        // nothing, and the create-quote icon is never tinted here.
        switch (tabIndex) {
            case 0:
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgToday), ColorStateList.valueOf(ContextCompat.getColor(this, themeMode != 0 ? PonMozhigalApplication.themePrimaryColors[themeColorIndex] : R.color.white)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgExplore), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgQuotes), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgSettings), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                break;
            case 1:
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgToday), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgExplore), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgQuotes), ColorStateList.valueOf(ContextCompat.getColor(this, themeMode != 0 ? PonMozhigalApplication.themePrimaryColors[themeColorIndex] : R.color.white)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgSettings), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                break;
            case 2: {
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgToday), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgExplore), ColorStateList.valueOf(ContextCompat.getColor(this, themeMode != 0 ? PonMozhigalApplication.themePrimaryColors[themeColorIndex] : R.color.white)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgQuotes), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgSettings), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                break;
            }
            case 3: {
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgToday), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgExplore), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgQuotes), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_alpha_30)));
                ImageViewCompat.setImageTintList((ImageView) findCachedViewById(ViewIds.imgSettings), ColorStateList.valueOf(ContextCompat.getColor(this, themeMode != 0 ? PonMozhigalApplication.themePrimaryColors[themeColorIndex] : R.color.white)));
                break;
            }
        }

    }

    /**
     * Opens explore tab fragment at specific ExploreFragment Tab position.
     *
     * @param position specific ExploreFragment Tab position
     */
    public final void showExploreTab(int position) {
        tabIndex = 2;
        updateTabIcons();
        ExploreFragment exploreFragment = new ExploreFragment();
        Bundle bundle = new Bundle();
        // The position reaches the fragment through its argument bundle.
        bundle.putInt("SELECTED_TAB_POSITION", position);
        exploreFragment.setArguments(bundle);
        showFragment(exploreFragment);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate did not get as far as creating the receiver.
        if (themeReceiver != null) {
            unregisterReceiver(themeReceiver);
        }
    }
}
