/*
 * Checks the dashboard's Today tab against a database that the tests fill directly. It covers the
 * quote kept for each half-day slot with its author picture and countdown wheels, a load that ends
 * after the screen has closed, the slot rule itself, the wheel arithmetic, the random quote with
 * its favourite, refresh and open actions, the authors born today, and the category and quote
 * cards with the ad slot. Each test builds a fresh DashboardActivity from the intent
 * LaunchTest.launch returns. Slot state is read and forced through the preference keys for the
 * slot start and the kept quote id. Some tests run TodayFragment.DashboardQuoteTask or
 * CountdownWheelTimer directly.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.db.DatabaseHolder;
import app.fragments.CountdownWheelTimer;
import app.fragments.ExploreFragment;
import app.fragments.RectangleAdFragment;
import app.fragments.TodayFragment;
import app.ui.Constants;
import app.ui.MonthNames;
import app.ui.PrefsManager;

import com.elvito.hindiquotes.activities.AuthorDetailActivity;
import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.FilterListActivity;
import com.elvito.hindiquotes.activities.QuotesActivity;
import com.elvito.hindiquotes.customui.ProgressWheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Ref;

/** The Today tab of the dashboard: half-day quote, random quote, birthdays, categories and cards. */
@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {
    /**
     * Length of one slot, 12 hours in milliseconds, used both to fake older slot starts and to
     * compute the time left.
     */
    private static final long HALF_DAY = TimeUnit.HOURS.toMillis(12);

    @Before
    public void freshPreferences() {
        // the preferences object keeps the first context it was given
        PrefsManager.instance = null;
    }

    /**
     * Built with setup(), so the activity is created, started and resumed before it is returned.
     */
    private static DashboardActivity dashboard(Intent next) {
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }

    /**
     * Finds the Today tab among the dashboard's fragments; throwing AssertionError makes a missing
     * tab fail here rather than as a null later.
     */
    private static TodayFragment today(DashboardActivity dashboard) {
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (f instanceof TodayFragment) {
                return (TodayFragment) f;
            }
        }
        throw new AssertionError("no Today tab");
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 if the insert fails; tests
     * store this id as the kept quote id.
     */
    private static long insertQuote(String quote, String author, String category) {
        ContentValues row = new ContentValues();
        row.put("quote", quote);
        row.put("author_name", author);
        row.put("category", category);
        return DatabaseHolder.instance.helper.getWritableDatabase().insert("qoutes", null, row);
    }

    /**
     * Every author gets the same image name, the one whose asset the half-day test decodes.
     */
    private static void insertAuthor(String name, String bornDate, String profession) {
        ContentValues row = new ContentValues();
        row.put("author_name", name);
        row.put("born_date", bornDate);
        row.put("proffession", profession);
        row.put("imageName", "rahim");
        DatabaseHolder.instance.helper.getWritableDatabase().insert("Authors", null, row);
    }

    /**
     * Colour of the centre pixel, e.g. the pixel at (50, 30) for a 100 by 60 bitmap; comparing one
     * pixel stands in for comparing whole bitmaps.
     */
    private static int middle(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Renders a wheel as text/progress, e.g. "04/120", so all three wheels can be checked in one
     * string.
     */
    private static String label(ProgressWheel wheel) {
        return wheel.text + "/" + wheel.progress;
    }

    @Test
    public void halfDayQuoteStaysForItsSlotWithPictureAndCountdown() throws Exception {
        Intent next = LaunchTest.launch();
        long mine = insertQuote("Mine for this half-day", "Rahim", "Life");
        DashboardActivity first = dashboard(next);
        TextView firstQuote = first.findViewById(R.id.txtQuote);
        Waits.until(() -> firstQuote.getText().length() > 0);
        PrefsManager prefs = PrefsManager.getInstance(first);
        // The slot start and the shown quote's tag, which holds its row id, are the pair the first
        // launch saved.
        long slotStart = prefs.prefs.getLong(prefs.dashboardUpdateTimeKey, 0L);
        assertEquals(firstQuote.getTag(), prefs.prefs.getLong(prefs.dashboardUpdateIdKey, -1L));

        // the same slot: the kept id is shown again
        prefs.prefs.edit().putLong(prefs.dashboardUpdateIdKey, mine).apply();
        // A second dashboard from the same intent, with the saved slot start left unchanged, must
        // show the overwritten id.
        DashboardActivity second = dashboard(next);
        TextView quote = second.findViewById(R.id.txtQuote);
        Waits.until(() -> quote.getText().length() > 0);
        assertEquals("Mine for this half-day", quote.getText().toString());
        assertEquals("Rahim", ((TextView) second.findViewById(R.id.txtAuthorName)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.progressBar).getVisibility());
        ImageView picture = second.findViewById(R.id.imgAuthor);
        Bitmap asset = BitmapFactory.decodeStream(second.getAssets().open("authors/rahim.png"));
        int assetMiddle = asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2);
        // The picture loads asynchronously, so this waits until a bitmap whose centre matches the
        // decoded authors/rahim.png asset is shown.
        Waits.until(() -> picture.getDrawable() instanceof BitmapDrawable && middle(picture) == assetMiddle);

        // the wheels count down to the end of the slot
        ProgressWheel hours = second.findViewById(R.id.progressHours);
        ProgressWheel minutes = second.findViewById(R.id.progressMinutes);
        ProgressWheel seconds = second.findViewById(R.id.progressSeconds);
        // Lets the countdown's first tick reach the wheels.
        ShadowLooper.idleMainLooper();
        // Time on the wheels in seconds, e.g. 04:05:09 gives 14709, compared with the whole
        // seconds left until slotStart plus 12 hours.
        long shown = Integer.parseInt(hours.text) * 3600L + Integer.parseInt(minutes.text) * 60L
                + Integer.parseInt(seconds.text);
        long left = (slotStart + HALF_DAY - System.currentTimeMillis()) / 1000;
        // A gap of up to ten seconds between the two is accepted.
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 10);
        // The hours wheel moves 30 per hour, so 12 hours would fill 360.
        assertEquals(Integer.parseInt(hours.text) * 30, hours.progress);

        // the timer button swaps the quote for the countdown and back
        View timer = second.findViewById(R.id.layoutTimer);
        View quoteBlock = second.findViewById(R.id.relQuote);
        // The timer starts hidden; each click on the timer image cross-fades it with the quote
        // block, and a second of idle time lets the fade finish.
        assertEquals(0f, timer.getAlpha(), 0f);
        second.findViewById(R.id.imgNextQuoteTime).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, timer.getAlpha(), 0f);
        assertEquals(0f, quoteBlock.getAlpha(), 0f);
        second.findViewById(R.id.imgNextQuoteTime).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, timer.getAlpha(), 0f);
        assertEquals(1f, quoteBlock.getAlpha(), 0f);
    }

    @Test
    public void tapsBeforeTheQuoteLoadsAndALoadEndingAfterTheScreenClosedDoNothing() {
        Intent next = LaunchTest.launch();
        SQLiteDatabase db = DatabaseHolder.instance.helper.getWritableDatabase();
        // the database is busy: the half-day quote has not come yet
        db.beginTransaction();
        // Declared outside the try so the wait after the finally block can still read it.
        TextView quote;
        try {
            ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, next).setup();
            DashboardActivity dashboard = controller.get();
            quote = dashboard.findViewById(R.id.txtQuote);
            // Neither a tap on the empty quote nor one on its picture may start an activity.
            quote.performClick();
            dashboard.findViewById(R.id.imgAuthor).performClick();
            assertNull(shadowOf(dashboard).getNextStartedActivity());
            // closed while loading; the quote and then its author picture arrive afterwards
            controller.pause().stop().destroy();
        } finally {
            // Ending the transaction in finally releases the database even if an assertion failed,
            // which lets the held-back load complete.
            db.endTransaction();
        }
        // The late result still fills the detached TextView; settling lets the picture load that
        // follows run as well, and the test passes only if none of this throws after destroy.
        Waits.until(() -> quote.getText().length() > 0);
        Waits.settle();
    }

    @Test
    public void halfDaySlotIsKeptUntilSixOrEighteen() {
        DashboardActivity dashboard = dashboard(LaunchTest.launch());
        TextView quote = dashboard.findViewById(R.id.txtQuote);
        Waits.until(() -> quote.getText().length() > 0);
        PrefsManager prefs = PrefsManager.getInstance(dashboard);
        long slotStart = prefs.prefs.getLong(prefs.dashboardUpdateTimeKey, 0L);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(slotStart);
        // A slot starts exactly at 06:00 or 18:00, and now lies less than 12 hours after it; e.g.
        // at 15:20 the start is 06:00 the same day.
        assertTrue(start.get(Calendar.HOUR_OF_DAY) == 6 || start.get(Calendar.HOUR_OF_DAY) == 18);
        assertEquals(0, start.get(Calendar.MINUTE) + start.get(Calendar.SECOND) + start.get(Calendar.MILLISECOND));
        long now = System.currentTimeMillis();
        assertTrue(slotStart <= now && now - slotStart < HALF_DAY);

        long mine = insertQuote("Kept within the slot", "Rahim", "Life");
        // an earlier slot: a new quote is drawn and saved with the current slot start
        prefs.prefs.edit().putLong(prefs.dashboardUpdateIdKey, mine)
                .putLong(prefs.dashboardUpdateTimeKey, slotStart - HALF_DAY).apply();
        runQuoteTask(dashboard, quote);
        // The new slot start and the new quote's id replace the stored pair.
        assertEquals(slotStart, prefs.prefs.getLong(prefs.dashboardUpdateTimeKey, 0L));
        assertEquals(quote.getTag(), prefs.prefs.getLong(prefs.dashboardUpdateIdKey, -1L));

        // a slot begun eleven and a half hours ago: the kept quote stays
        prefs.prefs.edit().putLong(prefs.dashboardUpdateIdKey, mine)
                .putLong(prefs.dashboardUpdateTimeKey, now - HALF_DAY + TimeUnit.MINUTES.toMillis(30)).apply();
        runQuoteTask(dashboard, quote);
        assertEquals("Kept within the slot", quote.getText().toString());

        // a kept id whose row is gone: some quote is shown, nothing is saved
        prefs.prefs.edit().putLong(prefs.dashboardUpdateIdKey, mine + 1000)
                .putLong(prefs.dashboardUpdateTimeKey, slotStart).apply();
        runQuoteTask(dashboard, quote);
        assertTrue(quote.getText().length() > 0);
        assertEquals(mine + 1000, prefs.prefs.getLong(prefs.dashboardUpdateIdKey, -1L));
    }

    private static void runQuoteTask(DashboardActivity dashboard, TextView quote) {
        // The text is cleared first, so the wait below ends only once this run of the task has
        // written a quote.
        quote.setText("");
        // Builds the same task the tab uses, wired to this dashboard's views, and executes it.
        new TodayFragment.DashboardQuoteTask(dashboard, quote, dashboard.findViewById(R.id.txtAuthorName),
                dashboard.findViewById(R.id.imgAuthor), (ProgressBar) dashboard.findViewById(R.id.progressBar)).execute();
        Waits.until(() -> quote.getText().length() > 0);
    }

    @Test
    public void countdownSplitsTheTimeLeftOverTheWheels() {
        DashboardActivity dashboard = dashboard(LaunchTest.launch());
        TodayFragment today = today(dashboard);
        ProgressWheel hours = dashboard.findViewById(R.id.progressHours);
        ProgressWheel minutes = dashboard.findViewById(R.id.progressMinutes);
        ProgressWheel seconds = dashboard.findViewById(R.id.progressSeconds);
        // Built directly on the Today tab with zeroed IntRef holders, so that ticks can be fed in
        // by hand.
        CountdownWheelTimer timer = new CountdownWheelTimer(today, new Ref.IntRef(), new Ref.IntRef(),
                new Ref.IntRef(), new Ref.IntRef(), HALF_DAY, 1000L);
        // 4 h 5 min 9.5 s: hour 4 gives progress 4×30=120 and minute 5 gives 5×6=30; the half
        // second is dropped, so 9 seconds give 54.
        timer.onTick(TimeUnit.HOURS.toMillis(4) + TimeUnit.MINUTES.toMillis(5) + 9500);
        assertEquals("04/120 05/30 09/54", label(hours) + " " + label(minutes) + " " + label(seconds));
        // Just under 12 hours reads 11:59:59 with 330, 354 and 354, while anything under one
        // second reads all zeros.
        timer.onTick(HALF_DAY - 1);
        assertEquals("11/330 59/354 59/354", label(hours) + " " + label(minutes) + " " + label(seconds));
        timer.onTick(999);
        assertEquals("00/0 00/0 00/0", label(hours) + " " + label(minutes) + " " + label(seconds));
    }

    @Test
    public void randomQuoteRefreshesFavouritesAndOpensQuoteAndAuthor() {
        DashboardActivity dashboard = dashboard(LaunchTest.launch());
        TextView quote = dashboard.findViewById(R.id.txtRandomQuote);
        // The tag holds the quote's row id once it has loaded; the SQL count then ties the shown
        // text and author to that row.
        Waits.until(() -> quote.getTag() != null);
        long id = (Long) quote.getTag();
        String author = ((TextView) dashboard.findViewById(R.id.txtRandomQuoteAuthor)).getText().toString();
        assertEquals(1, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE _id=? AND quote=? AND author_name=?",
                String.valueOf(id), quote.getText().toString(), author));

        View favourite = dashboard.findViewById(R.id.imgRandomQuoteFavourite);
        favourite.performClick();
        // stored, then the lists are told to reload
        Waits.until(() -> shadowOf(dashboard.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.elvito.ponmozhigal.refreshcursor".equals(i.getAction())));
        // is_favorite becomes 1 after the first click and 0 again after the second.
        assertEquals(1, LaunchTest.count("SELECT is_favorite FROM qoutes WHERE _id=?", String.valueOf(id)));
        favourite.performClick();
        Waits.until(() -> LaunchTest.count("SELECT is_favorite FROM qoutes WHERE _id=?", String.valueOf(id)) == 0);

        // Tapping the quote opens the pager for its id; tapping the author picture opens the
        // author screen by name.
        quote.performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(101, opened.getIntExtra("bundleLoadType", 0));
        assertEquals(id, opened.getLongExtra("quoteId", -1L));
        dashboard.findViewById(R.id.imgRandomQuoteAuthor).performClick();
        opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AuthorDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(author, opened.getStringExtra("bundleAuthorName"));

        // The tag is cleared so that the wait below sees the refreshed quote's tag rather than the
        // old one; the new quote need not differ from the old.
        quote.setTag(null);
        dashboard.findViewById(R.id.imgRandomQuoteRefresh).performClick();
        Waits.until(() -> quote.getTag() != null);
        assertEquals(1, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE _id=? AND quote=?",
                String.valueOf(quote.getTag()), quote.getText().toString()));
    }

    @Test
    public void authorsBornTodayWithMoreAndQuotes() {
        Intent next = LaunchTest.launch();
        Calendar now = Calendar.getInstance();
        // Birth dates are stored as the month name, a space, the day and a comma before the year,
        // and this builds today's prefix in that form.
        String today = MonthNames.NAMES[now.get(Calendar.MONTH)] + " " + now.get(Calendar.DAY_OF_MONTH);
        insertAuthor("Born Today", today + ", 1950", "Poet");
        // same start, other day: the comma after the day keeps it out
        insertAuthor("Born Another Day", today + "0, 1950", "Poet");
        DashboardActivity dashboard = dashboard(next);
        View card = dashboard.findViewById(R.id.linTodaysBirthday);
        // The birthday card appears only after its load, so the wait is for it to become visible.
        Waits.until(() -> card.getVisibility() == View.VISIBLE);
        LinearLayout rows = dashboard.findViewById(R.id.linBirthdayContainer);
        View mine = null;
        // Other authors born today may be listed too; the loop only needs to find this test's
        // author and never the other day's.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String name = ((TextView) rows.getChildAt(i).findViewById(R.id.txtBirthdayAuthorName)).getText().toString();
            assertTrue(name, !name.equals("Born Another Day"));
            if (name.equals("Born Today")) {
                mine = rows.getChildAt(i);
            }
        }
        assertNotNull(mine);
        assertEquals("Poet", ((TextView) mine.findViewById(R.id.txtBirthdayProffession)).getText().toString());
        // More opens the author screen; Quotes opens the filtered list with the author's name as
        // its extra.
        mine.findViewById(R.id.btnMore).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AuthorDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Born Today", opened.getStringExtra("bundleAuthorName"));
        mine.findViewById(R.id.btnQuotes).performClick();
        opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FilterListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(104, opened.getIntExtra("bundleLoadType", 0));
        assertEquals("Born Today", opened.getStringExtra("extra"));
    }

    @Test
    public void categoryCardsQuoteCardsAdSlotAndSeeAll() {
        DashboardActivity dashboard = dashboard(LaunchTest.launch());
        LinearLayout categories = dashboard.findViewById(R.id.linScrollCategoriesContainer);
        // Six category chips, each with a distinct name from RANDOM_CATEGORIES; each click must
        // open the filtered list for that name, and each name must have at least one quote.
        assertEquals(6, categories.getChildCount());
        List<String> known = Arrays.asList(Constants.RANDOM_CATEGORIES);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < categories.getChildCount(); i++) {
            String name = ((TextView) categories.getChildAt(i).findViewById(R.id.txtCategory)).getText().toString();
            assertTrue(name, known.contains(name));
            shown.add(name);
            categories.getChildAt(i).performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(FilterListActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(108, opened.getIntExtra("bundleLoadType", 0));
            assertEquals(name, opened.getStringExtra("extra"));
            assertTrue(name, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE category=?", name) > 0);
        }
        assertEquals(6, shown.size());

        LinearLayout cards = dashboard.findViewById(R.id.linQuoteCardContainer);
        // Six children once loaded: five quote cards and, at index 2, the container that holds the
        // RectangleAdFragment's view.
        Waits.until(() -> cards.getChildCount() == 6);
        // Idling lets the ad's child fragment transaction run before the ad is looked up.
        ShadowLooper.idleMainLooper();
        Fragment ad = today(dashboard).getChildFragmentManager().findFragmentByTag("fragment_ad_container");
        assertTrue(ad instanceof RectangleAdFragment);
        assertEquals(R.id.lin_random_quote_ad_container, cards.getChildAt(2).getId());
        assertEquals(cards.getChildAt(2), ad.getView().getParent());
        for (int i : new int[]{0, 1, 3, 4, 5}) {
            View card = cards.getChildAt(i);
            String text = ((TextView) card.findViewById(R.id.txtQuoteLeft)).getText().toString();
            String author = ((TextView) card.findViewById(R.id.txtQuoteAuthor)).getText().toString();
            card.findViewById(R.id.linCustomize).performClick();
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(QuotesActivity.class.getName(), opened.getComponent().getClassName());
            // The card shows the author with a leading "~ ", so the SQL adds that prefix before
            // comparing; the row must match the id the customize action sends.
            assertEquals(1, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE _id=? AND quote=? AND '~ ' || author_name=?",
                    String.valueOf(opened.getLongExtra("quoteId", -1L)), text, author));
            card.findViewById(R.id.linShare).performClick();
            opened = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, opened.getAction());
            // Sharing sends text that starts with the card's quote.
            assertTrue(opened.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));
        }

        // See all switches the container to the Explore fragment and shows its pager's second
        // page.
        dashboard.findViewById(R.id.txtSeeAllCategories).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ExploreFragment);
        assertEquals(1, ((ViewPager) dashboard.findViewById(R.id.pager)).getCurrentItem());
    }
}
