/*
 * Shows a tabbed screen whose pages come from QuotesPagerAdapter, with the tab strip bound to the
 * same ViewPager. It paints the tabs, action bar and status bar from the saved theme and theme
 * mode. Views are looked up through findViewCached, which keeps each id's view in viewCache after
 * the first lookup.
 */
package com.elvito.hindiquotes.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.adapters.QuotesPagerAdapter;
import app.ids.ViewIds;
import app.ui.PrefsManager;
import app.util.AppUtils;

import com.google.android.material.tabs.TabLayout;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.util.HashMap;

public final class SelectQuoteActivity extends AppCompatActivity{

    /**
     * Untyped map from view id to view; it is created lazily on the first findViewCached call.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_quote);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            ActionBar actionBar1 = getSupportActionBar();
            if(actionBar1 != null) {
                // Zero elevation removes the action bar shadow above the tab strip.
                actionBar1.setElevation(0.0F);
            }
        }

        ViewPager viewPager = (ViewPager) findViewCached(ViewIds.viewPager);
        // The tab strip set up on the next line takes its tabs from this adapter's pages.
        viewPager.setAdapter(new QuotesPagerAdapter(getSupportFragmentManager()));
        ((TabLayout)this.findViewCached(ViewIds.tabLayout)).setupWithViewPager((ViewPager)this.findViewCached(ViewIds.viewPager));

        PrefsManager prefs = PrefsManager.getInstance(this);

        int themeMode = prefs.getThemeMode();

        // Holds a color resource id that is resolved with ContextCompat where it is used, while
        // colorAccent below is already a resolved color.
        int primaryColor = PonMozhigalApplication.primaryColors[prefs.getSelectedTheme()];
        int colorAccent =ContextCompat.getColor(this, PonMozhigalApplication.accentColors[prefs.getSelectedTheme()]);

        // Mode 0 paints the tabs, action bar and status bar in the theme's primary color; any
        // other mode uses the dark theme color and the accent for the selected tab text.
        if(themeMode == 0){

            ((TabLayout)this.findViewCached(ViewIds.tabLayout)).setBackgroundColor(ContextCompat.getColor(this, primaryColor));
            ((TabLayout)this.findViewCached(ViewIds.tabLayout)).setTabTextColors(ContextCompat.getColor(this, R.color.white_54), -1);

            ActionBar actionBar1 = getSupportActionBar();
            if(actionBar1 != null) {
                actionBar1.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, primaryColor)));
            }

            AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, primaryColor));
        }else{
            ((TabLayout)this.findViewCached(ViewIds.tabLayout)).setBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_theme));
            ((TabLayout)this.findViewCached(ViewIds.tabLayout)).setTabTextColors(ContextCompat.getColor(this, R.color.white_54), colorAccent);

            ActionBar actionBar1 = getSupportActionBar();
            if(actionBar1 != null) {
                actionBar1.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.black_dark_theme)));
            }

            AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black_dark_theme));
        }

        ((TabLayout)this.findViewCached(ViewIds.tabLayout)).setSelectedTabIndicatorColor(colorAccent);

    }

    /**
     * Looks the id up in viewCache first and calls findViewById only on a miss, storing the
     * result. A null result is stored too but reads back as a miss, so such ids are searched again
     * on each call.
     */
    public View findViewCached(int viewId){
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null){
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // With no break, the home case falls through to default, so
                // super.onOptionsItemSelected also runs after finish and its result is returned.
                this.finish();
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
