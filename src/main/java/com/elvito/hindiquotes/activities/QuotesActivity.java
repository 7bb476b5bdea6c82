package com.elvito.hindiquotes.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import app.adapters.QuotePagerAdapter;
import app.callbacks.FavoriteRefreshTask;
import app.callbacks.QuotesLoadCallback;
import app.callbacks.QuotesPageChangeListener;
import app.db.DatabaseHolder;
import app.dialog.BackgroundDialog;
import app.dialog.ShareDialog;
import app.loaders.QuoteCursorLoader;
import app.model.QuoteItem;
import app.ui.EmptyPageListener;
import app.ui.EventLogger;
import app.ui.FontManager;
import app.ui.PrefsManager;
import app.ui.SelectionListener;
import app.util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.util.ArrayList;

/**
 * Activity displaying quotes with swipe navigation
 */
public class QuotesActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, SelectionListener {

    public ViewPager pager;     // View pager to swype quotes left and right

    public ArrayList<QuoteItem> quotes; // List of the quotes shown in the pager
    /**
     * Matched against each quote's id in onLoadFinished to pick the starting page; it is 0
     * when the bundle has no "quoteId" entry.
     */
    public long quoteId = 0L;          // Quote id if one specific quote is selected

    /**
     * Chooses the title and the QuoteCursorLoader query. onCreateLoader handles 101, 102, 104, 106
     * and 108 and returns null for any other value.
     */
    public int loadType;
    /**
     * Read only for load types 104 and 108, as the action bar title and as the loader's authorName
     * filter; null when the intent has no "extra" key.
     */
    public String extra;

    /**
     * Set in onCreateOptionsMenu; updateFavoriteIcon must not run before the menu exists.
     */
    public MenuItem favoriteItem; // Instance of Favorite icon

    public int themeIndex;       // Index of the theme selected by the user

    public RelativeLayout frameParent;

    public AdView adView; // Banner ad to be displayed in quotes activity
    public InterstitialAd interstitialAd = null; // Intestitial Ad instance

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entering slides in from one side; onBackPressed and the home button play the reverse
        // pair.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentView(R.layout.activity_quotes);

        FontManager.getInstance(this);
        themeIndex = PrefsManager.getInstance(this).getSelectedTheme();

        adView = (AdView) findViewById(R.id.adView);
        frameParent = (RelativeLayout) findViewById(R.id.frameParent);

        pager = (ViewPager) findViewById(R.id.viewPager);

        EmptyPageListener viewPagerListener = new EmptyPageListener();
        pager.setPageTransformer(true, viewPagerListener);

        QuotesPageChangeListener listener = new QuotesPageChangeListener(this);

        pager.addOnPageChangeListener(listener);

        ActionBar actionBar = getSupportActionBar();
        // themeIndex indexes primaryColors directly, so the stored theme must be within that
        // array's bounds.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(PonMozhigalApplication.primaryColors[themeIndex])));



        // Theme mode 0 keeps the selected theme colour; any other mode uses the dark palette and
        // overrides the colour set just above.
        if(PrefsManager.getInstance(this).getThemeMode() == 0){
            frameParent.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_light_grey));

            AppUtils.setStatusBarColor(this, getResources().getColor(PonMozhigalApplication.primaryColors[themeIndex]));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(PonMozhigalApplication.primaryColors[themeIndex])));
        }else{
            frameParent.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_dark_dialog));

            AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black_dark_theme));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_dark_theme)));
        }

        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null, so every launching intent has to carry at least
        // bundleLoadType.
        loadType = bundle.getInt("bundleLoadType");

        quoteId = bundle.getLong("quoteId");

        if(bundle.containsKey("extra")){
            extra = bundle.getString("extra");

        }

        if(loadType == 102 ){
            getSupportActionBar().setTitle(getString(R.string.lbl_favorites));
        }else if(loadType == 104 || loadType == 108){
            if(extra!=null)
                getSupportActionBar().setTitle(extra);
        }else{
            getSupportActionBar().setTitle("");
        }


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /**
         * On Create of the Quotes Activity, Check for
         * internet connectivity and hide the banner ad when offline
         */

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The banner is hidden when there is no active network. This is checked only once, at
        // creation.
        boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

        if (!isConnected) {
            adView.setVisibility(View.GONE);
        }

        // The interstitial starts loading now, so it may be ready by the time share is tapped; it
        // is shown only if isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        /**
         * Listening to the Ad Load Callback
         */
        interstitialAd.setAdListener(new QuotesLoadCallback(this));
    }

    /**
     * This method is used to initialize the menu on the top
     *
     * @param menu
     * @return boolean
     */

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_quotes_activity, menu);

        favoriteItem = menu.findItem(R.id.action_favorite);

        // MenuItem.setIconTintList exists only from API 26, so older devices keep the icon's own
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            favoriteItem.setIconTintList(ColorStateList.valueOf(ContextCompat.getColor(this, PonMozhigalApplication.accentColors[PrefsManager.getInstance(this).getSelectedTheme()])));
        }

        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // The loader starts here rather than in onCreate because onLoadFinished calls
        // updateFavoriteIcon, which needs favoriteItem from this menu.
        loaderManager.initLoader(14, null, this);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * This method is used to have a back button and to handle click
     * events in they menu items
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        DialogFragment dialogFragment;

        //handled back button
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.action_settings:

                EventLogger.Companion.logEvent(this, "SET_BACKGROUND_CLICK", "Quote Detail", null, null, null, null);


                int[] locations = new int[2];
                // The dialog is placed relative to frameParent's position in the window.
                frameParent.getLocationInWindow(locations);

                int x= locations[0];
                int y = locations[1];
                // Y position of the content below the status bar
                int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
                // Example: content at y = 210 px with a 63 px status bar gives 210 - 63 + 16 =
                // 163.
                int yPosition = y - statusBarHeight + 16;

                // onSelected below receives the picked background through backgroundListener.
                dialogFragment = new BackgroundDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("bundleYPosition",yPosition);
                dialogFragment.setArguments(bundle);


                ((BackgroundDialog) dialogFragment).backgroundListener = this;
                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.action_share:

                /**
                 * On the Click of share quote
                 */
                if(AppUtils.isInterstitialDue(this)){

                    // The ad is shown only when it has already loaded. Showing it resets the
                    // counter to 0, and the increment below then makes it 1.
                    if (interstitialAd != null){
                        if(interstitialAd.isLoaded()){
                            PrefsManager.getInstance(this).setQuotesOpenedCount(0);
                            interstitialAd.show();
                        }
                    }
                }

                // Counted on every share tap, whether or not an ad was shown.
                PrefsManager.getInstance(this).setQuotesOpenedCount(PrefsManager.getInstance(this).getQuotesOpenedCount()+1);

                dialogFragment = new ShareDialog();

                // quotes stays null until the loader has delivered rows; until then share and
                // favorite do nothing.
                if (quotes == null) {
                    break;
                }
                QuoteItem quote = quotes.get(pager.getCurrentItem());

                Bundle args = new Bundle();
                args.putSerializable("quote", quote);
                dialogFragment.setArguments(args);

                dialogFragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.action_favorite:
                if (quotes == null) {
                    break;
                }

                // The quote's id goes to FavoriteRefreshTask. The third argument is 0 when
                // removing and 1 when adding.
                if (quotes.get(pager.getCurrentItem()).favorite) {
                    long id = quotes.get(pager.getCurrentItem()).id;
                    new FavoriteRefreshTask(this, id, 0).execute();
                    updateFavoriteIcon(false);
                } else {
                    EventLogger.Companion.logEvent(this, "FAVORITE_CLICK", "Quote Detail", quotes.get(pager.getCurrentItem()).quote, quotes.get(pager.getCurrentItem()).category, null, null);
                    long id = quotes.get(pager.getCurrentItem()).id;
                    new FavoriteRefreshTask(this, id, 1).execute();
                    updateFavoriteIcon(true);
                }
                // The flag is flipped locally, so the icon and the next tap agree without waiting
                // for a reload.
                quotes.get(pager.getCurrentItem()).favorite = !quotes.get(pager.getCurrentItem()).favorite;
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onCreateLoader of the LoadManager to load the data from database
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The cases must match the load types sent to this activity; 104 and 108 pass extra
        // through authorName.
        switch (loadType){
            case 101:
                return new QuoteCursorLoader(this, 101);
            case 106:
                return new QuoteCursorLoader(this, 106);
            case 104:
                QuoteCursorLoader authorCursorLoader = new QuoteCursorLoader(this, 104);
                authorCursorLoader.authorName = extra;
                return authorCursorLoader;
            case 102:
                return new QuoteCursorLoader(this, 102);
            case 108:
                QuoteCursorLoader categoryCursorLoader = new QuoteCursorLoader(this, 108);
                categoryCursorLoader.authorName = extra;
                return categoryCursorLoader;
        }
        return null;
    }

    /**
     * onLoaderFinished of the LoadManager to load the data from database
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {

        Cursor cursor = (Cursor)data;

        // A null or empty cursor leaves quotes and the pager untouched.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // The list is rebuilt on each load and replaces any earlier one.
                    quotes = new ArrayList<>();
                    int selectedIndex = 0;
                    int i = 0;

                    do {
                        QuoteItem quote = DatabaseHolder.instance.helper.cursorToQuote(cursor);
                        quotes.add(quote);

                        // If no id equals quoteId, the pager opens on the first quote; with
                        // duplicates the last match wins.
                        if (quote.id == quoteId) {
                            selectedIndex = i;
                        }

                        i++;
                    } while (cursor.moveToNext());

                    QuotePagerAdapter adapter = new QuotePagerAdapter(getSupportFragmentManager(), quotes);
                    pager.setAdapter(adapter);

                    // The cursor had at least one row, so selectedIndex is below size here; the
                    // check guards the get below.
                    if (selectedIndex < quotes.size()) {
                        pager.setCurrentItem(selectedIndex);
                        updateFavoriteIcon(quotes.get(selectedIndex).favorite);
                    }
                }
            } catch (Exception e) {
                // Errors while mapping rows are only logged. The cursor stays open: the loader
                // owns it and delivers it again when the screen is recreated.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * To update the background of the quotes activity
     * when user selects a different one.
     */
    @Override
    public void onSelected(int backgroundIndex) {

        PrefsManager prefs = PrefsManager.getInstance(this);
        // The index is saved before notifyDataSetChanged, so refreshed pages can read the new
        // value.
        prefs.prefs.edit().putInt(prefs.selectedBgKey, backgroundIndex).apply();
        // Before the first load the pager has no adapter; the saved index is read when it gets one.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The title changes so that the action names what the next tap will do.
     */
    public final void updateFavoriteIcon(boolean favorite) {
        if (favorite) {
            favoriteItem.setIcon(R.drawable.ic_favorite_filled_24dp);
            favoriteItem.setTitle(getResources().getString(R.string.action_un_favorite));
        } else {
            favoriteItem.setIcon(R.drawable.ic_favorite_border_24dp);
            favoriteItem.setTitle(getResources().getString(R.string.action_favorite));
        }
    }


}
