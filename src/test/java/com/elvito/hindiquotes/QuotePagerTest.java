/*
 * Robolectric tests of the quote pager screen: opening it from an author's list, favouriting,
 * sharing, picking a background, surviving recreation and lifecycle round trips, an empty list,
 * and a page lost while its picture lookup is pending. Most tests build on
 * openSecondRowFromAuthorList, which fills the database through LaunchTest.launch, adds three
 * quotes of one author and returns the intent the author list sends. startPager, page, find,
 * openShareOptions and openBackgrounds then reach into the activity's fields and attached
 * fragments. Views are located through fragments rather than the pager's children, so only pages
 * and dialogs already created can be checked.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.db.DatabaseHolder;
import app.dialog.BackgroundDialog;
import app.dialog.ShareDialog;
import app.fragments.PagerQuoteFragment;
import app.model.QuoteItem;
import app.ui.PrefsManager;

import com.elvito.hindiquotes.activities.AuthorDetailActivity;
import com.elvito.hindiquotes.activities.CreateQuoteActivity;
import com.elvito.hindiquotes.activities.FilterListActivity;
import com.elvito.hindiquotes.activities.QuotesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotePagerTest {

    /**
     * The list wait below expects exactly three rows for this name, so it must not match any
     * seeded author.
     */
    static final String AUTHOR = "Pager Test Author";

    /** Adds three quotes of one author and returns the pager intent the list sends for the second. */
    static Intent openSecondRowFromAuthorList() {
        LaunchTest.launch();
        SQLiteDatabase db = DatabaseHolder.instance.helper.getWritableDatabase();
        // Each row gets only text, author and category; the other columns take the table's
        // defaults.
        for (String text : new String[]{"first own quote", "second own quote", "third own quote"}) {
            ContentValues row = new ContentValues();
            row.put("quote", text);
            row.put("author_name", AUTHOR);
            row.put("category", "Own");
            db.insert("qoutes", null, row);
        }
        Intent filter = new Intent(RuntimeEnvironment.getApplication(), FilterListActivity.class);
        filter.putExtra("bundleLoadType", 104);
        filter.putExtra("extra", AUTHOR);
        FilterListActivity list = Robolectric.buildActivity(FilterListActivity.class, filter).setup().get();
        ListView listView = list.findViewById(R.id.listView1);
        // The list loads asynchronously; waiting for a count of three also confirms that only the
        // inserted quotes match the author.
        Waits.until(() -> listView.getAdapter() != null && listView.getAdapter().getCount() == 3);
        // Clicks position 1 with its adapter id, as a tap would; the list answers by starting the
        // pager, and that intent is read from the shadow.
        listView.performItemClick(null, 1, listView.getAdapter().getItemId(1));
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Returns once the pager has an adapter, that is, once the quote list has loaded.
     */
    static QuotesActivity startPager(Intent intent) {
        QuotesActivity pager = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
        Waits.until(() -> pager.pager.getAdapter() != null);
        return pager;
    }

    static View page(QuotesActivity activity, int position) {
        // Matches by identity against the list entry the fragment was given, so a page is found
        // only while its fragment exists; pages the pager has not created or has dropped raise the
        // AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PagerQuoteFragment
                    && f.getArguments().get("bundleQuote") == activity.quotes.get(position)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void pagerFromAListSwipesFavouritesSharesAndLeaves() {
        Intent intent = openSecondRowFromAuthorList();
        assertEquals(QuotesActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<QuotesActivity> controller = Robolectric.buildActivity(QuotesActivity.class, intent).setup();
        QuotesActivity activity = controller.get();
        Waits.until(() -> activity.pager.getAdapter() != null);
        // opens at the tapped quote of that author's list
        assertEquals(3, activity.quotes.size());
        // Position 1 is the tapped second row, so the intent carried enough to reopen there.
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("second own quote", ((TextView) page(activity, 1).findViewById(R.id.txtQuote)).getText().toString());
        assertEquals(AUTHOR, activity.getSupportActionBar().getTitle());

        // favourite the shown quote from the menu: stored, and listed among the favourites
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // The menu title flips at once; the database write is awaited separately on the next line.
        assertEquals(activity.getString(R.string.action_un_favorite), activity.favoriteItem.getTitle());
        Waits.until(() -> LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE is_favorite=1 AND quote=?", "second own quote") == 1);
        // Copies the pager intent with load type 102, the favourites list here; a fresh fill has
        // no favourites, so the quote just marked comes first.
        Intent favourites = new Intent(intent).putExtra("bundleLoadType", 102);
        QuotesActivity favouritesPager = startPager(favourites);
        assertEquals("second own quote", favouritesPager.quotes.get(0).quote);

        // swiping to another quote shows its own (not favourite) state
        activity.pager.setCurrentItem(2);
        assertEquals(activity.getString(R.string.action_favorite), activity.favoriteItem.getTitle());
        activity.pager.setCurrentItem(1);
        assertEquals(activity.getString(R.string.action_un_favorite), activity.favoriteItem.getTitle());

        // share: as text through a chooser, or open as a poster
        Application app = RuntimeEnvironment.getApplication();
        ListView options = openShareOptions(activity);
        // Two options: index 0 shares plain text, index 1 opens the poster editor.
        assertEquals(2, options.getAdapter().getCount());
        options.performItemClick(null, 0, 0);
        // The chooser is started through the application context, so it is read from the
        // application shadow rather than the activity's.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("second own quote"));
        // Reopens the dialog for the poster option, whose intent must carry the shown quote as a
        // serialized QuoteItem.
        openShareOptions(activity).performItemClick(null, 1, 1);
        Intent poster = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("second own quote", ((QuoteItem) poster.getSerializableExtra("bundleRandomQuote")).quote);

        // back from the swiped-to quote's author, the pager still shows that quote
        activity.pager.setCurrentItem(2);
        // Tapping page 2's author picture starts the author screen; the lifecycle round trip that
        // follows stands in for coming back from it.
        page(activity, 2).findViewById(R.id.imgAuthor).performClick();
        assertEquals(AuthorDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().start().resume();
        Waits.until(() -> true);
        assertEquals(2, activity.pager.getCurrentItem());

        // the up button leaves with the slide back
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The finish must also set the push_right_in enter animation.
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.push_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    static ListView openShareOptions(QuotesActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // The dialog is shown as a fragment; waiting until it has a view avoids reading its list
        // before it exists.
        Waits.until(() -> find(activity, ShareDialog.class) != null);
        return ((ShareDialog) find(activity, ShareDialog.class)).listView;
    }

    static Fragment find(QuotesActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a dialog still being created, or already
            // torn down, counts as absent.
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void pickedBackgroundIsMarkedKeptAndShownBehindEveryPage() {
        Intent intent = openSecondRowFromAuthorList();
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        QuotesActivity activity = startPager(intent);
        // Before any pick, the overlay on the page is hidden.
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.imgTransparentOverlay).getVisibility());

        ViewGroup thumbs = openBackgrounds(activity);
        // Child 5 of the thumbnail row; the pick must both mark that thumbnail and store index 5
        // under the selected-background key.
        thumbs.getChildAt(5).performClick();
        assertEquals(View.VISIBLE, thumbs.getChildAt(5).findViewById(R.id.frameImageSelection).getVisibility());
        assertEquals(5, prefs.prefs.getInt(prefs.selectedBgKey, 0));
        // All three pages, not just the shown one, must get the picture; each wait covers a page
        // being attached later and its image arriving later.
        for (int i = 0; i < 3; i++) {
            View page = page(activity, i);
            Waits.until(() -> page.getParent() != null
                    && ((ImageView) page.findViewById(R.id.imgBg)).getDrawable() != null);
            assertEquals(View.VISIBLE, page.findViewById(R.id.imgTransparentOverlay).getVisibility());
        }

        // kept: a pager opened later shows it and the dialog marks it alone
        QuotesActivity again = startPager(intent);
        assertEquals(View.VISIBLE, page(again, 1).findViewById(R.id.imgTransparentOverlay).getVisibility());
        ViewGroup marked = openBackgrounds(again);
        // Of the nine thumbnails, only the stored one may show the selection frame.
        for (int i = 0; i < 9; i++) {
            assertEquals("thumbnail " + i, i == 5 ? View.VISIBLE : View.GONE,
                    marked.getChildAt(i).findViewById(R.id.frameImageSelection).getVisibility());
        }
    }

    static ViewGroup openBackgrounds(QuotesActivity activity) {
        // The settings item opens the background dialog; nine children means every thumbnail has
        // been added.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        Waits.until(() -> find(activity, BackgroundDialog.class) != null
                && ((BackgroundDialog) find(activity, BackgroundDialog.class)).imageContainer.getChildCount() == 9);
        return ((BackgroundDialog) find(activity, BackgroundDialog.class)).imageContainer;
    }

    @Test
    public void withNoMatchingQuoteIdThePagerOpensAtTheFirstQuote() {
        LaunchTest.launch();
        // all quotes, no quoteId
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class);
        // A null extra and no quoteId leave nothing to match, so the pager falls back to position
        // 0.
        intent.putExtra("bundleLoadType", 101).putExtra("extra", (String) null);
        QuotesActivity activity = startPager(intent);
        // The list holds one entry per distinct text, and its first entry is the row with the
        // lowest _id.
        assertEquals(LaunchTest.count("SELECT COUNT(DISTINCT quote) FROM qoutes"), activity.quotes.size());
        assertEquals(0, activity.pager.getCurrentItem());
        assertEquals(LaunchTest.count("SELECT MIN(_id) FROM qoutes"), activity.quotes.get(0).id);
    }

    @Test
    public void aRecreatedPagerKeepsItsQuotesAndARestartedDialogListsEachPictureOnce() {
        Intent intent = openSecondRowFromAuthorList();
        ActivityController<QuotesActivity> controller = Robolectric.buildActivity(QuotesActivity.class, intent).setup();
        Waits.until(() -> controller.get().pager.getAdapter() != null);
        // rotated: the loader hands the same rows to the new screen
        controller.recreate();
        QuotesActivity recreated = controller.get();
        Waits.until(() -> recreated.pager.getAdapter() != null);
        assertEquals(3, recreated.quotes.size());

        // the user leaves the app with the background dialog open and comes back
        ViewGroup thumbs = openBackgrounds(recreated);
        // Stopping and restarting with the dialog open must not add the thumbnails again; 9 rather
        // than 18 shows each picture is listed once.
        controller.pause().stop().restart().start().resume();
        Waits.until(() -> true);
        assertEquals(9, thumbs.getChildCount());
    }

    @Test
    public void anEmptyPagerIgnoresShareAndFavouriteAndStillKeepsAPickedBackground() {
        LaunchTest.launch();
        // no favourites yet: the list has no rows
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class).putExtra("bundleLoadType", 102);
        QuotesActivity activity = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
        // Waits for the empty load to finish, so the menu clicks act on an empty list rather than
        // on one still loading.
        Waits.settle();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        Waits.until(() -> true);
        // Neither click may act: there is no share dialog and no favourite row.
        assertNull(find(activity, ShareDialog.class));
        assertEquals(0, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE is_favorite=1"));
        // Picking a background does not depend on a quote being shown.
        openBackgrounds(activity).getChildAt(4).performClick();
        PrefsManager prefs = PrefsManager.getInstance(activity);
        assertEquals(4, prefs.prefs.getInt(prefs.selectedBgKey, 0));
    }

    @Test
    public void aPageSwipedAwayBeforeItsAuthorPictureIsFoundDoesNotCrash() {
        LaunchTest.launch();
        SQLiteDatabase db = DatabaseHolder.instance.helper.getWritableDatabase();
        for (int i = 0; i < 5; i++) {
            ContentValues row = new ContentValues();
            row.put("quote", "own quote " + i);
            row.put("author_name", AUTHOR);
            row.put("category", "Own");
            db.insert("qoutes", null, row);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class)
                .putExtra("bundleLoadType", 104).putExtra("extra", AUTHOR);
        QuotesActivity activity = startPager(intent);
        // Waits.uncaught returns the throwables raised while the block runs; the test passes only
        // if that list is empty.
        List<Throwable> errors = Waits.uncaught(() -> {
            // the picture lookup of the page shown waits for the database
            db.beginTransaction();
            try {
                // Passing false jumps without animation, making page 3 current at once.
                activity.pager.setCurrentItem(3, false);
                Waits.until(() -> true);
                // swiped back before it ends: that page's view is gone
                activity.pager.setCurrentItem(0, false);
            } finally {
                // Ending the transaction in finally releases the database even if a step throws,
                // so the pending lookup can complete against a page that is now gone.
                db.endTransaction();
            }
            // Settling gives that late result the chance to reach the destroyed view before errors
            // are counted.
            Waits.settle();
        });
        assertEquals(0, errors.size());
    }
}
