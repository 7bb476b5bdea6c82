/*
 * Robolectric tests of the first launch: the splash screen must fill the quotes and author tables
 * and hand over to the dashboard, and after a simulated upgrade it must mark rows again from kept
 * texts. The static helpers launch and count are shared with the other test classes, which call
 * launch to get a filled database before their own steps.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.DatabaseHolder;
import app.db.QuotesDatabaseHelper;

import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The kept-text sets are static, so they can outlive one test; clearing them stops the upgrade
     * test's texts from marking rows in a later launch.
     */
    @After
    public void clearKeptTexts() {
        QuotesDatabaseHelper.favoriteQuotes.clear();
        QuotesDatabaseHelper.seenQuotes.clear();
    }

    /**
     * Runs the splash through setup and polls until it has started its next screen; the
     * one-element array lets the lambda hand the intent out, and reading it takes it off the
     * shadow's queue.
     */
    static Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Reads the first column of the first row as an int, which suits single-value queries such as
     * COUNT or MIN; args fill the ? placeholders in order.
     */
    static int count(String sql, String... args) {
        SQLiteDatabase db = DatabaseHolder.instance.helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void firstRunFillsTheDatabaseAndOpensTheDashboard() {
        assertEquals(0, count("SELECT COUNT(*) FROM qoutes"));
        Intent next = launch();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(count("SELECT COUNT(*) FROM qoutes") >= 5);
        assertTrue(count("SELECT COUNT(DISTINCT category) FROM qoutes") >= 6);
        assertTrue(count("SELECT COUNT(*) FROM Authors") > 0);
        assertEquals(0, count("SELECT COUNT(*) FROM qoutes WHERE is_favorite=1"));
    }

    @Test
    public void quotesKeptByTextAfterAnUpgradeAreMarkedAgain() {
        launch();
        String favorite;
        String seen;
        SQLiteDatabase db = DatabaseHolder.instance.helper.getWritableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT quote FROM qoutes ORDER BY _id LIMIT 2", null)) {
            cursor.moveToFirst();
            favorite = cursor.getString(0);
            cursor.moveToNext();
            seen = cursor.getString(0);
        }
        // what onUpgrade leaves behind: the texts, and empty tables
        QuotesDatabaseHelper.favoriteQuotes.add(favorite);
        QuotesDatabaseHelper.seenQuotes.add(seen);
        db.delete("qoutes", null, null);
        db.delete("Authors", null, null);

        launch();
        // Exactly one favourite shows that only the row with the kept text was marked.
        assertEquals(1, count("SELECT COUNT(*) FROM qoutes WHERE is_favorite=1"));
        assertEquals(1, count("SELECT COUNT(*) FROM qoutes WHERE is_favorite=1 AND quote=?", favorite));
        assertEquals(1, count("SELECT COUNT(*) FROM qoutes WHERE is_seen=1 AND quote=?", seen));
    }
}
