/*
 * Drives the search results screen end to end under Robolectric. Rows go straight into the qoutes
 * table, queries are submitted through the screen's SearchView, and the list count and the
 * no-results view are checked after each query. A refresh broadcast then makes the screen reload.
 * A tap on a row must start the quote pager positioned on that row's quote.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.db.DatabaseHolder;

import com.elvito.hindiquotes.activities.QuotesActivity;
import com.elvito.hindiquotes.activities.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Writes one row with the given text and a fixed author, which rowText later expects to see as
     * the second line of a result row.
     */
    static void addQuote(String text) {
        ContentValues row = new ContentValues();
        row.put("quote", text);
        row.put("author_name", "Search Test Author");
        DatabaseHolder.instance.helper.getWritableDatabase().insert("qoutes", null, row);
    }

    /**
     * Depth-first walk of the view tree that returns the first SearchView found, or null when no
     * view in the tree is one.
     */
    static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Asks the adapter for a fresh row, passing no view to reuse, and joins its two text lines
     * with " / ".
     */
    static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + " / "
                + ((TextView) row.findViewById(android.R.id.text2)).getText();
    }

    @Test
    public void submittedTextListsMatchesOrTheEmptyViewAndATapOpensThePager() {
        // Called before any insert, since addQuote writes through DatabaseHolder.instance; the
        // intent it returns is not needed here.
        LaunchTest.launch();
        addQuote("one zebrafinch quote");
        addQuote("two zebrafinch quote");
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.listView1);
        View empty = activity.findViewById(R.id.linNoSearch);
        SearchView search = searchView(activity.getWindow().getDecorView());

        // Passing true submits the query as well as setting it; the expected count of 2 assumes no
        // other row holds this word.
        search.setQuery("zebrafinch", true);
        Waits.until(() -> list.getCount() == 2);
        assertEquals("one zebrafinch quote / Search Test Author", rowText(list, 0));
        assertEquals(View.GONE, empty.getVisibility());

        // A query with no matches must empty the list and bring up the empty view; the next submit
        // checks that the view is hidden again.
        search.setQuery("no such words here", true);
        Waits.until(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());

        search.setQuery("zebrafinch", true);
        Waits.until(() -> list.getCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());

        // the refreshcursor broadcast reloads the results
        addQuote("three zebrafinch quote");
        // The third row reaches the list only through this broadcast, since no new query is
        // submitted.
        activity.sendBroadcast(new Intent("com.elvito.ponmozhigal.refreshcursor"));
        Waits.until(() -> list.getCount() == 3);

        // Position 1 holds the second quote, given the order seen at row 0; its child view and
        // adapter id are passed just as a real tap would pass them.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(101, pager.getIntExtra("bundleLoadType", 0));
        // the pager opens on the tapped quote, not the first one
        QuotesActivity quotes = QuotePagerTest.startPager(pager);
        assertEquals("two zebrafinch quote", quotes.quotes.get(quotes.pager.getCurrentItem()).quote);
    }
}
