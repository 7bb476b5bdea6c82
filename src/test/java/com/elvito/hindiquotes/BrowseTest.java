/*
 * Robolectric tests for browsing. They cover the Explore tab (author and category pages), the
 * Quotes tab (all and favourite lists and each row's buttons), filtered lists, author details, the
 * author list adapter, and every load type of QuoteCursorLoader. Each test compares what the
 * screen shows with SQL run through LaunchTest.count or DatabaseHolder against the same database.
 * Load-type codes pass between screens in the "bundleLoadType" extra, with the filter value in
 * "extra". The helpers build a launched dashboard, wait for a list to reach an expected row count,
 * check the next started activity and read one column from every row.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.AuthorCursorAdapter;
import app.db.DatabaseHolder;
import app.dialog.ShareDialog;
import app.fragments.ExploreFragment;
import app.fragments.ExploreFragment2;
import app.fragments.QuoteListFragment;
import app.loaders.QuoteCursorLoader;
import app.model.QuoteItem;

import com.elvito.hindiquotes.activities.AuthorDetailActivity;
import com.elvito.hindiquotes.activities.CreateQuoteActivity;
import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.FilterListActivity;
import com.elvito.hindiquotes.activities.QuotesActivity;
import com.elvito.hindiquotes.customui.FlipImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Browsing: the Explore and Quotes tabs, filtered lists and author details. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * The dashboard is started with the intent LaunchTest.launch returns, the same call later
     * tests make before they touch DatabaseHolder.
     */
    private static DashboardActivity dashboard() {
        return Robolectric.buildActivity(DashboardActivity.class, LaunchTest.launch()).setup().get();
    }

    /**
     * Loading runs in the background, so the test polls until an adapter exists and holds exactly
     * the expected number of rows. A wrong count never satisfies the wait.
     */
    private static ListView filledList(View root, int id, int rows) {
        ListView list = root.findViewById(id);
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call checks the next start. A
     * null means nothing was started.
     */
    private static Intent next(AppCompatActivity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Rows come back as the adapter's cursor moved to position i, so each value is read before the
     * next call moves the cursor again.
     */
    private static List<String> column(ListView list, String column) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getItemAtPosition(i);
            // A missing column gives index -1, and getString then throws, so a renamed column
            // fails here.
            values.add(row.getString(row.getColumnIndex(column)));
        }
        return values;
    }

    @Test
    public void exploreAuthorsPageListsAuthorsAToZAndOpensThem() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.imgExplore).performClick();
        Waits.until(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExploreFragment);
        View tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ViewPager pager = tab.findViewById(R.id.pager);
        // Page order is fixed: position 0 is authors and position 1 is categories.
        assertEquals("Authors", pager.getAdapter().getPageTitle(0));
        assertEquals("Categories", pager.getAdapter().getPageTitle(1));

        // The list holds one row for each distinct author name in the Authors table.
        int authors = LaunchTest.count("SELECT COUNT(DISTINCT author_name) FROM Authors");
        ListView list = filledList(dashboard.getWindow().getDecorView(), R.id.listViewAuthor, authors);
        List<String> names = column(list, "author_name");
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        // The names must already be in Collections.sort order, which is plain String order, A to Z
        // for Latin names.
        assertEquals(sorted, names);

        // A click on position 1 opens that author's quotes.
        list.performItemClick(null, 1, 0);
        Intent quotes = next(dashboard, FilterListActivity.class);
        // Code 104 means quotes by one author, and "extra" carries the name.
        assertEquals(104, quotes.getIntExtra("bundleLoadType", 0));
        assertEquals(names.get(1), quotes.getStringExtra("extra"));

        // getView builds row 2 directly. Its author image button opens the detail screen and
        // passes the name as "bundleAuthorName".
        View row = list.getAdapter().getView(2, null, list);
        row.findViewById(R.id.imgAuthor).performClick();
        assertEquals(names.get(2), next(dashboard, AuthorDetailActivity.class).getStringExtra("bundleAuthorName"));
    }

    @Test
    public void tabsOpenedAgainShowTheirPagesAfresh() {
        DashboardActivity dashboard = dashboard();
        int authors = LaunchTest.count("SELECT COUNT(DISTINCT author_name) FROM Authors");
        int all = LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes");
        // Two rounds: the second proves that a tab opened again fills its lists again, not just
        // the first time.
        for (int round = 0; round < 2; round++) {
            dashboard.findViewById(R.id.imgExplore).performClick();
            Waits.until(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExploreFragment);
            // The search is scoped to the current tab's fragment view, so a list left over from
            // the other tab cannot match.
            filledList(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView(), R.id.listViewAuthor, authors);
            dashboard.findViewById(R.id.imgQuotes).performClick();
            Waits.until(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExploreFragment2);
            filledList(dashboard.getSupportFragmentManager().findFragmentById(R.id.container).getView(), R.id.listView1, all);
        }
        // the pages belong to their tab, and go with it
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            // The fragment's toString is the failure message. Only the dashboard's own manager is
            // searched; the tab's pages live in the tab's child manager, where the Quotes test
            // finds them.
            assertTrue(f.toString(), !(f instanceof QuoteListFragment) && !(f instanceof app.fragments.AuthorListFragment));
        }
    }

    @Test
    public void exploreCategoriesPageListsCategoriesAndOpensOne() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.imgExplore).performClick();
        // The pager view exists only once the Explore fragment has made its view.
        Waits.until(() -> dashboard.findViewById(R.id.pager) != null);
        ((ViewPager) dashboard.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView grid = dashboard.findViewById(R.id.recyclerViewCategories);
        int categories = LaunchTest.count("SELECT COUNT(DISTINCT category) FROM qoutes");
        Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == categories);
        // The holder for position 0 is created and bound by hand, so the test reads the exact
        // category text the adapter binds and clicks that item's view.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(holder, 0);
        String first = ((TextView) holder.itemView.findViewById(R.id.txtCategory)).getText().toString();
        holder.itemView.performClick();
        Intent category = next(dashboard, FilterListActivity.class);
        // Code 108 means quotes in one category.
        assertEquals(108, category.getIntExtra("bundleLoadType", 0));
        assertEquals(first, category.getStringExtra("extra"));
    }

    @Test
    public void quotesTabRowsFavouriteShareCopyCustomiseAndOpen() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.imgQuotes).performClick();
        Waits.until(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExploreFragment2);
        int all = LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes");
        List<QuoteListFragment> lists = new ArrayList<>();
        Waits.until(() -> {
            // The list is emptied at the start of each poll, so repeated polls never count the
            // same fragment twice.
            lists.clear();
            Fragment tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof QuoteListFragment && f.getView() != null) {
                    lists.add((QuoteListFragment) f);
                }
            }
            // The tab holds two list pages: all quotes (101) and favourites (102).
            return lists.size() == 2;
        });
        // Child fragment order is not fixed, so each list is picked by its loadType.
        QuoteListFragment allList = lists.get(0).loadType == 101 ? lists.get(0) : lists.get(1);
        QuoteListFragment favList = lists.get(0).loadType == 102 ? lists.get(0) : lists.get(1);
        ListView list = filledList(allList.getView(), R.id.listView1, all);
        ListView favs = favList.getView().findViewById(R.id.listView1);
        TextView empty = favList.getView().findViewById(R.id.txtEmpty);
        // No quote is a favourite at the start, so the favourites page shows its empty label.
        Waits.until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(dashboard.getString(R.string.lbl_no_favorites), empty.getText().toString());

        Cursor first = (Cursor) list.getItemAtPosition(0);
        // The row id is kept so the favourite write can be checked in the database itself.
        int id = first.getInt(first.getColumnIndex("_id"));
        String quote = first.getString(first.getColumnIndex("quote"));
        String author = first.getString(first.getColumnIndex("author_name"));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(quote, ((TextView) row.findViewById(R.id.txtQuote)).getText().toString());
        assertEquals(author, ((TextView) row.findViewById(R.id.txtAuthor)).getText().toString());

        FlipImageView favorite = row.findViewById(R.id.checkBoxFavorite);
        favorite.performClick();
        // the write runs in the background; the refresh broadcast waits on the paused main looper
        long end = System.currentTimeMillis() + 20000;
        // The loop spins on the row's is_favorite value until it is 1. It fails once 20000 ms have
        // passed.
        while (LaunchTest.count("SELECT is_favorite FROM qoutes WHERE _id=?", String.valueOf(id)) != 1) {
            assertTrue(System.currentTimeMillis() < end);
        }
        // After the write, the favourites list shows that one row and the empty label is hidden.
        Waits.until(() -> favs.getAdapter().getCount() == 1 && empty.getVisibility() == View.GONE);

        row.findViewById(R.id.imgCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the quote, a newline, a dash and the author, for example "Q\n-A".
        assertEquals(quote + "\n-" + author, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.imgShare).performClick();
        // Share opens a ShareDialog fragment whose arguments carry the QuoteItem under "quote".
        // The wait passes once that item's text matches the row.
        Waits.until(() -> {
            for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShareDialog) {
                    return quote.equals(((QuoteItem) f.getArguments().get("quote")).quote);
                }
            }
            return false;
        });

        row.findViewById(R.id.imgCustomize).performClick();
        // Customise starts the card screen with the row's quote as a serializable
        // "bundleRandomQuote".
        QuoteItem custom = (QuoteItem) next(dashboard, CreateQuoteActivity.class).getSerializableExtra("bundleRandomQuote");
        assertEquals(quote, custom.quote);
        assertEquals(author, custom.author);

        // The click is on position 3. The cursor is read afterwards at the same position to get
        // the expected id.
        list.performItemClick(null, 3, 0);
        Cursor fourth = (Cursor) list.getItemAtPosition(3);
        Intent open = next(dashboard, QuotesActivity.class);
        assertEquals(101, open.getIntExtra("bundleLoadType", 0));
        // -1 is the fallback, so a missing "quoteId" extra fails the check.
        assertEquals(fourth.getLong(fourth.getColumnIndex("_id")), open.getLongExtra("quoteId", -1));
    }

    @Test
    public void filteredListsShowOnlyThatAuthorOrCategory() {
        LaunchTest.launch();
        String author = null;
        String category = null;
        // The newest row by _id gives an author and category that surely exist.
        try (Cursor c = DatabaseHolder.instance.helper.getReadableDatabase().rawQuery(
                "SELECT author_name, category FROM qoutes ORDER BY _id DESC LIMIT 1", null)) {
            c.moveToFirst();
            author = c.getString(0);
            category = c.getString(1);
        }
        // Each case holds the load type, the filter value and the column every row must match.
        String[][] cases = {{"104", author, "author_name"}, {"108", category, "category"}};
        for (String[] each : cases) {
            FilterListActivity activity = Robolectric.buildActivity(FilterListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), FilterListActivity.class)
                            .putExtra("bundleLoadType", Integer.parseInt(each[0])).putExtra("extra", each[1])).setup().get();
            // The action bar title shows the filter value itself.
            assertEquals(each[1], activity.getSupportActionBar().getTitle());
            // Expected rows are the distinct quotes that match the filter.
            int rows = LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes WHERE " + each[2] + "=?", each[1]);
            ListView list = filledList(activity.getWindow().getDecorView(), R.id.listView1, rows);
            // Every row shown must carry exactly the filter value in its column.
            for (String value : column(list, each[2])) {
                assertEquals(each[1], value);
            }
        }
    }

    @Test
    public void authorDetailsShowTheAuthorAndTheirFirstQuote() {
        LaunchTest.launch();
        String name;
        try (Cursor c = DatabaseHolder.instance.helper.getReadableDatabase().rawQuery(
                "SELECT author_name FROM qoutes ORDER BY _id DESC LIMIT 1", null)) {
            c.moveToFirst();
            name = c.getString(0);
        }
        // The author record supplies the expected detail fields.
        app.model.Author author = DatabaseHolder.instance.helper.getAuthorByName(name);
        String firstQuote;
        // The detail screen shows this author's quote with the lowest _id.
        try (Cursor c = DatabaseHolder.instance.helper.getReadableDatabase().rawQuery(
                "SELECT quote FROM qoutes WHERE author_name=? ORDER BY _id LIMIT 1", new String[]{name})) {
            c.moveToFirst();
            firstQuote = c.getString(0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorDetailActivity.class).putExtra("bundleAuthorName", name);
        AuthorDetailActivity activity = Robolectric.buildActivity(AuthorDetailActivity.class, intent).setup().get();
        TextView quote = activity.findViewById(R.id.txtQuote);
        Waits.until(() -> quote.getText().length() > 0);
        // The quote is shown wrapped in double quotes.
        assertEquals("\"" + firstQuote + "\"", quote.getText().toString());
        assertEquals(name, ((TextView) activity.findViewById(R.id.txtAuthorName)).getText().toString());
        // Dates are joined as born, a space, a dash, a space, then died.
        assertEquals(author.bornDate + " - " + author.diedDate, ((TextView) activity.findViewById(R.id.txtBirthDate)).getText().toString());
        assertEquals(author.nationality, ((TextView) activity.findViewById(R.id.txtCountry)).getText().toString());
        assertEquals(author.profession, ((TextView) activity.findViewById(R.id.txtProffession)).getText().toString());
        assertEquals(author.description, ((TextView) activity.findViewById(R.id.txtDescription)).getText().toString());
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.imgAuthor)).getDrawable());

        activity.findViewById(R.id.btnQuotes).performClick();
        Intent quotes = next(activity, FilterListActivity.class);
        assertEquals(104, quotes.getIntExtra("bundleLoadType", 0));
        assertEquals(name, quotes.getStringExtra("extra"));

        // left before the quote is found: nothing is shown and nothing breaks
        SQLiteDatabase db = DatabaseHolder.instance.helper.getWritableDatabase();
        String shownName = name;
        // Waits.uncaught gathers what was thrown outside the block, such as on background threads,
        // and the test expects none.
        List<Throwable> errors = Waits.uncaught(() -> {
            // The transaction stays open across the activity's whole life, from setup to destroy.
            // It is ended in finally, so it is released even if setup throws.
            db.beginTransaction();
            TextView shown;
            try {
                ActivityController<AuthorDetailActivity> left = Robolectric.buildActivity(AuthorDetailActivity.class,
                        new Intent(intent)).setup();
                shown = left.get().findViewById(R.id.txtAuthorName);
                left.pause().stop().destroy();
            } finally {
                db.endTransaction();
            }
            // Waits.settle lets work still queued after the destroy run before the checks.
            Waits.settle();
            // The name set at setup from the intent stays on screen.
            assertEquals(shownName, shown.getText().toString());
        });
        assertEquals(0, errors.size());
    }

    @Test
    public void authorRowsShowTheLetterOnTheFirstOfEachLetterAndADividerAfterTheLast() {
        // A bare activity gives the adapter a themed context without any app screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "author_name", "imageName"});
        // Names fall into letter groups: two under A, one under B, two under C.
        String[] names = {"Amar", "Anil", "Bala", "Chitra", "Chetan"};
        for (int i = 0; i < names.length; i++) {
            cursor.addRow(new Object[]{i, names[i], "x"});
        }
        AuthorCursorAdapter adapter = new AuthorCursorAdapter(activity, cursor, 0);
        // The letter shows on the first row of each group and is INVISIBLE on the others, so rows
        // stay aligned.
        int[] letter = {View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE};
        // A divider follows the last row of a group, except for the list's final row: Anil and
        // Bala get one, while Chetan, last of all, gets none.
        int[] divider = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < names.length; i++) {
            View row = adapter.getView(i, null, null);
            TextView index = row.findViewById(R.id.txtAuthorIndex);
            assertEquals(names[i], letter[i], index.getVisibility());
            if (letter[i] == View.VISIBLE) {
                // The letter is the first character of the name.
                assertEquals(names[i].substring(0, 1), index.getText().toString());
            }
            assertEquals(names[i], divider[i], row.findViewById(R.id.viewDivider).getVisibility());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtAuthorName)).getText().toString());
        }
    }

    @Test
    public void eachQuoteCursorLoaderTypeDeliversItsRowsWhenStarted() {
        LaunchTest.launch();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String[] row = new String[3];
        try (Cursor c = DatabaseHolder.instance.helper.getWritableDatabase().rawQuery(
                "SELECT author_name, category, quote FROM qoutes ORDER BY _id LIMIT 1", null)) {
            c.moveToFirst();
            row[0] = c.getString(0);
            row[1] = c.getString(1);
            row[2] = c.getString(2);
        }
        // one favourite and one seen quote so 102 and 106 tell their rows apart
        DatabaseHolder.instance.helper.getWritableDatabase().execSQL("UPDATE qoutes SET is_favorite=1, is_seen=1 WHERE _id=(SELECT MIN(_id) FROM qoutes)");
        // Characters 1 and 2 of the first quote form a search term that surely matches at least
        // that quote.
        String word = row[2].substring(1, 3);
        // Expected counts per type: 101 all distinct quotes, 102 the one favourite, 103 distinct
        // authors, 104 by author, 105 quotes LIKE the word, 106 every row but the seen one, 107
        // distinct categories, 108 by category. 105 and 106 count rows, not distinct quotes.
        Object[][] cases = {
                {101, null, LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes")},
                {102, null, 1},
                {103, null, LaunchTest.count("SELECT COUNT(DISTINCT author_name) FROM Authors")},
                {104, row[0], LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes WHERE author_name=?", row[0])},
                {105, word, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE quote LIKE ?", "%" + word + "%")},
                {106, null, LaunchTest.count("SELECT COUNT(*) FROM qoutes") - 1},
                {107, null, LaunchTest.count("SELECT COUNT(DISTINCT category) FROM qoutes")},
                {108, row[1], LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes WHERE category=?", row[1])},
        };
        for (Object[] each : cases) {
            Cursor[] delivered = new Cursor[1];
            boolean[] done = new boolean[1];
            // Each type gets its own loader id, 100 plus the type, so initLoader makes a new
            // loader each time and does not reuse the previous one.
            LoaderManager.getInstance(activity).initLoader(100 + (int) each[0], null, new LoaderManager.LoaderCallbacks<Cursor>() {
                @Override
                public Loader<Cursor> onCreateLoader(int id, android.os.Bundle args) {
                    QuoteCursorLoader loader = new QuoteCursorLoader(activity, (int) each[0]);
                    // authorName carries the filter value for 104, 105 and 108; it is null for the
                    // rest.
                    loader.authorName = (String) each[1];
                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                    delivered[0] = data;
                    done[0] = true;
                }

                @Override
                public void onLoaderReset(Loader<Cursor> loader) {
                }
            });
            Waits.until(() -> done[0]);
            // A zero expected count would let an empty cursor pass, so it is ruled out first.
            assertTrue("type " + each[0], (int) each[2] > 0);
            assertEquals("type " + each[0], each[2], delivered[0].getCount());
        }
        // Type 109 is outside 101 to 108, and its load gives null.
        assertNull(new QuoteCursorLoader(activity, 109).loadInBackground());
    }
}
