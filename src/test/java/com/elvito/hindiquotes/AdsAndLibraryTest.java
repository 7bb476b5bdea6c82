/*
 * Robolectric tests for four separate concerns. The first drives the dashboard, list rows, the
 * card screen and the quote pager, and checks that each counted action adds one to the
 * quotes-opened count in PrefsManager, and that closing an ad asks for another. The second checks
 * the Firebase UserAgentPublisher output. The third checks how a data-collection flag is resolved
 * from preferences, manifest meta-data and a default. The fourth checks that a failed URL load is
 * logged and completes with null. The tests share no state on purpose; the first one resets the
 * PrefsManager singleton itself.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.callbacks.DashboardLoadCallback;
import app.internal.net.RequestError;
import app.net.loader.UrlFailureHandler;
import app.ui.PrefsManager;
import app.util.AppUtils;

import com.elvito.hindiquotes.activities.CreateQuoteActivity;
import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.QuotesActivity;
import com.google.android.gms.ads.AdListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsAndLibraryTest {

    /** A component container holding the given library versions. */
    private static final class Container implements ComponentContainer {
        /**
         * Handed back from setOf for one class key only. A HashSet drops duplicates and keeps no
         * order, which is why the user-agent test compares its result as a set.
         */
        private final Set<Object> versions;

        /**
         * With no arguments the set is empty, which the test uses to get an empty user agent.
         */
        Container(Object... versions) {
            this.versions = new HashSet<>(Arrays.asList(versions));
        }

        @Override
        public <T> T get(Class<T> type) {
            // Only setOf answers with data; this and the other lookups return null.
            return null;
        }

        @Override
        public <T> Provider<T> getProvider(Class<T> type) {
            return null;
        }

        @Override
        public <T> Deferred<T> getDeferred(Class<T> type) {
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> Set<T> setOf(Class<T> type) {
            // Only b.d.d.t.e_2 gets the versions. Any other type asked for gets an empty set.
            return type == b.d.d.t.e_2.class ? (Set<T>) versions : Collections.emptySet();
        }

        @Override
        public <T> Provider<Set<T>> setOfProvider(Class<T> type) {
            return null;
        }
    }

    @Test
    public void countedActionsAddOneAndNoAdShowsWithTheStandIn() {
        // Clearing the static instance makes getInstance build a new one against this test's
        // application, so the count starts at 0 and not where an earlier test left it.
        PrefsManager.instance = null;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, LaunchTest.launch()).setup().get();
        PrefsManager prefs = PrefsManager.getInstance(dashboard);
        assertEquals(0, prefs.getQuotesOpenedCount());

        // The create button starts the card screen and counts once: 0 to 1.
        dashboard.findViewById(R.id.imgCreateQuote).performClick();
        assertEquals(CreateQuoteActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs.getQuotesOpenedCount());
        // The refresh button exists only once the Today tab has loaded, so the test waits for it
        // before clicking.
        Waits.until(() -> dashboard.findViewById(R.id.imgRandomQuoteRefresh) != null);
        dashboard.findViewById(R.id.imgRandomQuoteRefresh).performClick();
        assertEquals(2, prefs.getQuotesOpenedCount());

        // an ad is due from ten on, but the stand-in never has one loaded: the count only grows
        prefs.setQuotesOpenedCount(9);
        // The rule turns at ten: a count of 9 is not due, and 10 is.
        assertFalse(AppUtils.isInterstitialDue(dashboard));
        prefs.setQuotesOpenedCount(10);
        assertTrue(AppUtils.isInterstitialDue(dashboard));
        // Once due, clicks still add one each, 10 to 11 and then 12, so nothing reset the count.
        dashboard.findViewById(R.id.imgCreateQuote).performClick();
        assertEquals(11, prefs.getQuotesOpenedCount());
        dashboard.findViewById(R.id.imgRandomQuoteRefresh).performClick();
        assertEquals(12, prefs.getQuotesOpenedCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a list row button (Quotes tab) and the card's share count too
        dashboard.findViewById(R.id.imgQuotes).performClick();
        Waits.until(() -> dashboard.findViewById(R.id.imgCopy) != null);
        dashboard.findViewById(R.id.imgCopy).performClick();
        assertEquals(13, prefs.getQuotesOpenedCount());
        // Without this grant the card's share button only asks for permission, as CreateQuoteTest
        // shows, and would not count.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Built with no intent, the card screen still reads the same PrefsManager, so its share
        // takes the count from 13 to 14.
        CreateQuoteActivity card = Robolectric.buildActivity(CreateQuoteActivity.class).setup().get();
        card.findViewById(R.id.imgShare).performClick();
        assertEquals(14, prefs.getQuotesOpenedCount());

        // a closed ad asks for the next one
        boolean[] requested = new boolean[1];
        // This listener replaces the dashboard's own. A failed load is the visible sign that a new
        // ad request went out.
        dashboard.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                requested[0] = true;
            }
        });
        new DashboardLoadCallback(dashboard).onAdClosed();
        Waits.until(() -> requested[0]);

        // pager share counts too; offline the pager's banner is hidden
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent open = new Intent(dashboard, QuotesActivity.class);
        Bundle bundle = new Bundle();
        // Load type 101 is the list of all quotes, the same code the Quotes tab uses.
        bundle.putInt("bundleLoadType", 101);
        open.putExtras(bundle);
        QuotesActivity pager = Robolectric.buildActivity(QuotesActivity.class, open).setup().get();
        assertEquals(View.GONE, pager.adView.getVisibility());
        // The pager's list must be filled before the share item is clicked, so the share has a
        // quote to act on.
        Waits.until(() -> pager.quotes != null && !pager.quotes.isEmpty());
        shadowOf(pager).clickMenuItem(R.id.action_share);
        assertEquals(15, prefs.getQuotesOpenedCount());
    }

    @Test
    public void userAgentListsTheRegisteredLibraryVersions() {
        // The container holds two library entries for the publisher to read.
        UserAgentPublisher agent = b.d.d.t.b_2.a.create(new Container(new b.d.d.t.a("fire-core", "19.3.0"), new b.d.d.t.a("kotlin", "1.4.10")));
        String plain = agent.getUserAgent();
        // Each entry appears as name/version, separated by spaces. They are compared as sets
        // because the container gives no order.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/19.3.0", "kotlin/1.4.10")), new HashSet<>(Arrays.asList(plain.split(" "))));
        // An empty container gives an empty string, not a stray space.
        assertEquals("", b.d.d.t.b_2.a.create(new Container()).getUserAgent());

        // This registers on a global singleton, so the entry stays for the rest of this JVM's
        // tests.
        b.d.d.t.d_2.getInstance().registerVersion("fire-android", "30");
        String withGlobal = agent.getUserAgent();
        // Global entries follow the container's entries after a single space, for example
        // "fire-core/19.3.0 kotlin/1.4.10 fire-android/30".
        assertEquals(plain + " fire-android/30", withGlobal);
    }

    @Test
    public void dataCollectionFlagComesFromPreferencesElseManifestElseTrue() {
        Context context = RuntimeEnvironment.getApplication();
        // With neither preferences nor manifest meta-data set, the flag is true.
        assertTrue(new b.d.d.s.a(context, "app", null).a());

        // The mutable package info lets the test add manifest meta-data after install.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putBoolean("firebase_data_collection_default_enabled", false);
        assertFalse(new b.d.d.s.a(context, "app", null).a());

        // The preferences file name ends in ":app", matching the key the flag object is built
        // with. It sits in device-protected storage and overrides the manifest value.
        ContextCompat.createDeviceProtectedStorageContext(context)
                .getSharedPreferences("com.google.firebase.common.prefs:app", Context.MODE_PRIVATE)
                .edit().putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new b.d.d.s.a(context, "app", null).a());
        // another key has its own preferences file
        assertFalse(new b.d.d.s.a(context, "other", null).a());
    }

    @Test
    public void urlFailureIsLoggedAndCompletesWithNull() {
        // Seeded with a non-null value, so reading null afterwards proves the callback ran and
        // passed null.
        Object[] result = {"unset"};
        RequestError error = new RequestError("timeout");
        new UrlFailureHandler("https://example.com/a.png", value -> result[0] = value).onLoadFailed(error);
        assertNull(result[0]);
        // The log entry under tag "Quotes" is "Failed to load URL: ", then the URL, a newline and
        // the error's toString.
        assertEquals("Failed to load URL: https://example.com/a.png\n" + error,
                ShadowLog.getLogsForTag("Quotes").get(0).msg);
    }
}
