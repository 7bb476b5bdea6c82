/*
 * Exercises the settings screen opened from the dashboard: the theme dialog with its night-mode
 * switch and colour rows, the daily notification row with its time picker, the 12-hour label saved
 * for a picked time, the alarm that SampleAlarmReceiver schedules, and the outbound links. Each
 * test starts from openSettings, which clears the preferences singleton, builds a fresh dashboard
 * and waits for the settings fragment. The small helpers then read that fragment's views, the
 * preferences, resolved colours and the alarms recorded by Robolectric's shadow AlarmManager.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.dialog.AppThemeDialog;
import app.fragments.HostFragment;
import app.ui.PrefsManager;

import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.customui.NightModeButton;
import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The dashboard hosting the settings fragment; its own views and fields are checked to show
     * that a change reaches screens beyond settings.
     */
    private DashboardActivity dashboard;
    /**
     * The fragment found in the container after the click; view() looks up ids only inside it, so
     * dashboard views go through dashboard instead.
     */
    private HostFragment settings;

    @Before
    public void openSettings() {
        // Cleared so the preferences are created again for this test's dashboard, rather than
        // keeping a context from an earlier test.
        PrefsManager.instance = null;
        dashboard = Robolectric.buildActivity(DashboardActivity.class, LaunchTest.launch()).setup().get();
        dashboard.findViewById(R.id.imgSettings).performClick();
        // The fragment swap does not happen at the click itself, so the cast below waits until the
        // container holds a HostFragment.
        Waits.until(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HostFragment);
        settings = (HostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View view(int id) {
        return settings.requireView().findViewById(id);
    }

    private PrefsManager prefs() {
        return PrefsManager.getInstance(dashboard);
    }

    private int color(int res) {
        return ContextCompat.getColor(dashboard, res);
    }

    /**
     * Assumes the background is a plain ColorDrawable; any other background fails the cast and the
     * test.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Alarms recorded by Robolectric's shadow for the dashboard's AlarmManager; the counts checked
     * below show whether the screen added, replaced or cancelled one.
     */
    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void themeDialogSavesModeAndColourAndRecoloursTheOpenScreens() {
        view(R.id.relSelectAppTheme).performClick();
        Waits.until(() -> dashboard.getSupportFragmentManager().findFragmentByTag("") instanceof AppThemeDialog);
        AppThemeDialog dialog = (AppThemeDialog) dashboard.getSupportFragmentManager().findFragmentByTag("");

        // Switching to night mode must update the saved mode, the dashboard's own field, and the
        // backgrounds of both the dashboard and the settings view.
        dialog.findCachedView(R.id.nightModeButton).performClick();
        Waits.until(() -> true);
        assertEquals(1, prefs().getThemeMode());
        assertEquals(1, dashboard.themeMode);
        assertEquals(color(R.color.bg_dark_dialog), background(dashboard.findViewById(R.id.constraintParent)));
        assertEquals(color(R.color.bg_dark_dialog), background(view(R.id.parentLayoutSettings)));

        LinearLayout rows = (LinearLayout) dialog.findCachedView(R.id.linScrollContainer);
        // Four colour rows, one of which shows the mark for the saved colour index.
        assertEquals(4, rows.getChildCount());
        // the saved colour's row shows its mark, each row 80dp square
        View mark = rows.getChildAt(prefs().getSelectedTheme()).findViewById(R.id.viewBackground);
        // 80dp converted to pixels for the current density, e.g. 160 at density 2; both the mark's
        // width and the row container's height must equal it.
        int size = Math.round(80 * dashboard.getResources().getDisplayMetrics().density);
        assertEquals(size, mark.getWidth());
        assertEquals(size, rows.getHeight());
        // A visible mark has a non-zero alpha in its background colour.
        assertTrue(Color.alpha(background(mark)) > 0);
        // Picking row 2 must save index 2 and recolour the settings accents and text with
        // themeColors[2].
        rows.getChildAt(2).performClick();
        Waits.until(() -> true);
        assertEquals(2, prefs().getSelectedTheme());
        assertEquals(2, dashboard.themeColorIndex);
        assertEquals(color(PonMozhigalApplication.themeColors[2]), background(view(R.id.viewThemeColor)));
        assertEquals(color(PonMozhigalApplication.themeColors[2]), ((TextView) view(R.id.txtContent)).getCurrentTextColor());
        // the colour broadcast carries no extra, so the mode is left as it was
        assertEquals(color(R.color.bg_dark_dialog), background(view(R.id.parentLayoutSettings)));

        NightModeButton button = (NightModeButton) dialog.findCachedView(R.id.nightModeButton);
        // Switching back to day saves the mode at once, while the button's animation is still
        // running.
        button.performClick();
        assertEquals(0, prefs().getThemeMode());
        // clicks during the switch to day are ignored; its animation's end takes them again
        assertTrue(button.animating);
        // If this second click were taken, it would flip the mode back to night; the mode staying
        // 0 shows that it was dropped.
        button.performClick();
        assertEquals(0, prefs().getThemeMode());
        // Advancing the main looper by a second runs the day animation to its end, after which the
        // card shows its light colour and the dashboard its light background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.animating);
        assertEquals(Color.parseColor("#dadada"), button.cardView.getCardBackgroundColor().getDefaultColor());
        assertEquals(color(R.color.bg_light_grey), background(dashboard.findViewById(R.id.constraintParent)));
    }

    @Test
    public void notificationRowTogglesTheAlarmAndThePickedTimeReschedulesIt() {
        CheckBox checkbox = (CheckBox) view(R.id.checkboxNotification);
        // Notifications start enabled, with exactly one alarm already scheduled during setup.
        assertTrue(checkbox.isChecked());
        assertEquals(1, alarms().size());

        // A click anywhere on the row toggles the checkbox, the saved flag and the alarm together,
        // and dims the time row to half opacity while notifications are off.
        view(R.id.relDailyNotification).performClick();
        assertFalse(checkbox.isChecked());
        assertFalse(prefs().isNotificationEnabled());
        assertEquals(0, alarms().size());
        assertEquals(0.5f, view(R.id.linChangeTime).getAlpha(), 0f);

        view(R.id.relDailyNotification).performClick();
        assertTrue(prefs().isNotificationEnabled());
        assertEquals(1, alarms().size());

        // The picker opens on 8:00 in 12-hour form.
        view(R.id.linChangeTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        assertEquals(8, shadowOf(picker).getHourOfDay());
        assertEquals(0, shadowOf(picker).getMinute());
        assertFalse(shadowOf(picker).getIs24HourView());
        // 21:07 is set on the dialog and confirmed with its positive button, which hands the time
        // to the settings listener.
        picker.updateTime(21, 7);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        Waits.until(() -> true);
        assertEquals(21, prefs().getNotifyHour());
        assertEquals(7, prefs().getNotifyMinute());
        // Hour 21 is shown as 9 PM, with minutes padded to two digits; a single alarm now fires at
        // 21:07 and repeats daily, so the old alarm was replaced rather than joined.
        assertEquals("Quote will change every day at 9:07 PM", ((TextView) view(R.id.txtQuoteChangeTimeDescription)).getText().toString());
        assertEquals(1, alarms().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().get(0).triggerAtTime);
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(7, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().get(0).interval);
    }

    @Test
    public void twelveHourLabelRule() {
        // Each pair is an hour and minute in 24-hour form: 0 becomes 12 AM, 12 stays 12 PM and 13
        // becomes 1 PM; hours are not padded but minutes are, as 9:05 shows.
        int[][] cases = {{0, 30}, {9, 5}, {12, 0}, {13, 5}, {23, 59}};
        String[] labels = {"12:30 AM", "9:05 AM", "12:00 PM", "1:05 PM", "11:59 PM"};
        for (int i = 0; i < cases.length; i++) {
            // The listener is called directly with no picker view; the saved label is then read
            // back under notifyTimeKey.
            settings.timeSetListener.onTimeSet(null, cases[i][0], cases[i][1]);
            assertEquals(labels[i], prefs().prefs.getString(prefs().notifyTimeKey, null));
            // the hour is kept in 24-hour form
            assertEquals(cases[i][0], prefs().getNotifyHour());
        }
    }

    @Test
    public void alarmGoesOffAtTheNextSuchTimeAndDaily() {
        SampleAlarmReceiver receiver = new SampleAlarmReceiver();
        // Both delays are measured from this instant, taken before either alarm is set.
        Calendar now = Calendar.getInstance();
        long start = now.getTimeInMillis();
        // a minute ago: tomorrow; in an hour: today
        Calendar past = (Calendar) now.clone();
        past.add(Calendar.MINUTE, -1);
        Calendar soon = (Calendar) now.clone();
        soon.add(Calendar.HOUR_OF_DAY, 1);
        for (Calendar when : new Calendar[]{past, soon}) {
            // Cancelled first so that the one alarm checked is the one set in this round, not one
            // left from setup or from the previous round.
            receiver.cancelAlarm(dashboard);
            receiver.setAlarm(dashboard, when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
            assertEquals(1, alarms().size());
            ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
            long delay = alarm.triggerAtTime - start;
            // The past time lands nearly a day ahead and the near time about an hour ahead; the
            // bound allows up to a day plus an hour, and both delays must be above zero.
            assertTrue(delay > 0 && delay <= AlarmManager.INTERVAL_DAY + AlarmManager.INTERVAL_HOUR);
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(when.get(Calendar.HOUR_OF_DAY), at.get(Calendar.HOUR_OF_DAY));
            assertEquals(when.get(Calendar.MINUTE), at.get(Calendar.MINUTE));
            // Seconds are zeroed, so in the past case the time, a minute back at second 0, is
            // already before now and must move to the next day.
            assertEquals(0, at.get(Calendar.SECOND));
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            // The pending intent must target the receiver itself, so the repeating alarm reaches
            // SampleAlarmReceiver.
            assertEquals(SampleAlarmReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void linksSendTheirIntents() {
        view(R.id.txtSendFeedback).performClick();
        // Each getNextStartedActivity call takes the oldest started intent off the shadow's list,
        // so every click is checked against its own intent.
        Intent mail = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // Feedback goes through a chooser wrapping a SENDTO intent with a mailto address.
        Intent sendTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sendTo.getAction());
        assertEquals("mailto", sendTo.getData().getScheme());

        view(R.id.txtShareApp).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.elvito.hindiquotes"));

        view(R.id.txtOtherApps).performClick();
        Intent market = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());

        view(R.id.relLikeUsInFacebook).performClick();
        // Without the Facebook app installed, the page opens as an http link; once a package with
        // that name is added to the shadow package manager, the same click uses the fb scheme.
        assertEquals("http", shadowOf(dashboard).getNextStartedActivity().getData().getScheme());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        view(R.id.relLikeUsInFacebook).performClick();
        assertEquals("fb", shadowOf(dashboard).getNextStartedActivity().getData().getScheme());

        view(R.id.relFollowUsInInstagram).performClick();
        Intent instagram = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, instagram.getAction());
        assertEquals("www.instagram.com", instagram.getData().getHost());
    }
}
