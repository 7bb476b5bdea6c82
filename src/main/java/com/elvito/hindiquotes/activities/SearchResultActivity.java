/*
 * Lets the user search quotes and lists the matches, each row showing the quote and its author;
 * tapping a row opens QuotesActivity on that quote. A search submitted in the action bar stores
 * its text in query and restarts the loader. onCreateLoader always builds a type-105
 * QuoteCursorLoader from the current query, and onLoadFinished swaps the returned cursor into the
 * list adapter. A broadcast receiver registered in onCreate and unregistered in onDestroy restarts
 * a loader whenever the refresh action arrives, so the list queries again with the same text.
 */
package com.elvito.hindiquotes.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.loaders.QuoteCursorLoader;
import app.ui.PrefsManager;
import app.util.AppUtils;

import com.elvito.hindiquotes.R;

public class SearchResultActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    public ListView listView;
    public SimpleCursorAdapter adapter;
    public LinearLayout noSearchLayout;
    public PrefsManager prefs;
    public ActionBar actionBar;

    /**
     * Passed to the loader as authorName; it keeps its initial value until the first submit, so
     * the load started in onCreate runs with that value.
     */
    public String query = "";


    // List of all primary colors
    public int[] primaryColors = {
            R.color.theme_light_blue_500,
            R.color.theme_purple_500,
            R.color.theme_green_500,
            R.color.theme_grey_500
    };

    /**
     * Paired by position with primaryColors: the same theme index picks the action bar color from
     * that array and the status bar color from this one. The selected theme must therefore be 0 to
     * 3, or the lookup in onCreate throws.
     */
    public int[] darkColors = {
            R.color.theme_light_blue_700,
            R.color.theme_purple_700,
            R.color.theme_green_700,
            R.color.theme_grey_700
    };

    public BroadcastReceiver refreshReceiver;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        prefs = PrefsManager.getInstance(this);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setTitle("");

        listView = (ListView) findViewById(R.id.listView1);
        noSearchLayout = (LinearLayout) findViewById(R.id.linNoSearch);

        // Each result row shows the quote and its author.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, null, new String[]{"quote", "author_name"}, new int[]{android.R.id.text1, android.R.id.text2}, 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Initialize the loader
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        // Loader 2 is the one a submitted search restarts; onCreateLoader reads query when it
        // builds it.
        loaderManager.initLoader(2, null, this);

        int themeIndex = prefs.getSelectedTheme();

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(primaryColors[themeIndex])));
        AppUtils.setStatusBarColor(this, getResources().getColor(darkColors[themeIndex]));

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("Action Received For-->" + intent.getAction());

                // Uses loader id 8 rather than 2; since onCreateLoader ignores the id, this builds
                // another type-105 loader with the current query, and its cursor also reaches the
                // same adapter through onLoadFinished.
                LoaderManager.getInstance(SearchResultActivity.this).restartLoader(8, null, SearchResultActivity.this);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elvito.ponmozhigal.refreshcursor");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(refreshReceiver, intentFilter);

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflate = getMenuInflater();
        inflate.inflate(R.menu.search_activity_actions, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) item.getActionView();
        // Expands the search field at once instead of showing only the icon.
        searchView.setIconified(false);
        searchView.setQueryHint(getResources().getString(R.string.hint_search_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                /**
                 * We will initiate the search here
                 */
                SearchResultActivity.this.query = query;
                // Restarting rather than initing discards the old loader, so onCreateLoader runs
                // again and picks up the new query; returning false leaves the SearchView's
                // default submit handling in place.
                LoaderManager.getInstance(SearchResultActivity.this).restartLoader(2, null, SearchResultActivity.this);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                /**
                 * This happens when the text gets changed in the search.
                 */
                System.out.println("Changed " + s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.v("SearchResultActivity", "OnCreateLoader");
        // The id argument is not consulted: every loader id gets the same type-105 search loader,
        // with the query passed through the authorName field.
        QuoteCursorLoader quoteCursorLoader = new QuoteCursorLoader(this, 105);
        quoteCursorLoader.authorName = query;
        return quoteCursorLoader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {

        Cursor cursor = (Cursor)data;
        Log.v("SearchResultActivity", "OnLoadFinishes");

        if (cursor != null) {
            Log.v("SearchResultActivity", "cursor has values");
            Log.v("SearchResultActivity", "cursor Count-->" + cursor.getCount());

            // Zero rows shows the no-results layout, and any row hides it.
            if (cursor.getCount() > 0) {
                noSearchLayout.setVisibility(View.GONE);
            } else {
                noSearchLayout.setVisibility(View.VISIBLE);
            }

            // The new results replace the old ones in the list.
            adapter.swapCursor(cursor);
        } else {
            // A null cursor leaves both the list and the no-results layout as they were.
            Log.v("SearchResultActivity", "Cursor null");
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Log.v("SearchResultActivity", "onLoaderReset");
        // The loader's cursor is about to be closed, so the list lets go of it.
        adapter.swapCursor(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

        // For a cursor adapter, the item at a position is the shared cursor moved to that row, so
        // it is read here before anything moves it again.
        Cursor cursor = (Cursor) parent.getItemAtPosition(i);

        Intent quoteIntent = new Intent(this, QuotesActivity.class);
        Bundle bundle = new Bundle();
        // Opens the pager with load type 101 and no extra, at the tapped row's quote.
        bundle.putInt("bundleLoadType", 101);
        bundle.putString("extra", null);
        // The row's cursor must carry an _id column; otherwise getColumnIndex returns -1 and
        // getLong then fails.
        bundle.putLong("quoteId", cursor.getLong(cursor.getColumnIndex("_id")));
        quoteIntent.putExtras(bundle);
        startActivity(quoteIntent);
    }
}
