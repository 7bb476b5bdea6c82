/*
 * Runs the action behind each settings row of HostFragment. The index fixed at construction
 * selects one case of onClick. Every case casts host to HostFragment, reaches views through its
 * findCachedView and settings through PrefsManager. The time-picker case hands its result to the
 * host's timeSetListener. Cases 4 to 7 log an event before launching another activity.
 */
package app.fragments;

import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.ids.ViewIds;
import app.dialog.AppThemeDialog;
import app.ui.EventLogger;
import app.ui.PrefsManager;

import app.util.AppUtils;

import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;

import java.util.Objects;

// Handles clicks on the settings rows; index selects the action
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Only 0 to 7 have a case. Any other value reaches the default branch, where throw null raises
     * a NullPointerException on click.
     */
    public final int index;
    /**
     * Typed Object, but every case casts it to HostFragment, so any other type throws
     * ClassCastException when clicked.
     */
    public final Object host;

    public SettingsClickListener(final int index, final Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (index) {
            case 0: {
                // With no activity, requireNonNull throws before anything is shown. Otherwise the
                // dialog goes on the activity's support fragment manager with an empty tag.
                new AppThemeDialog().show(Objects.requireNonNull(((HostFragment) host).getActivity() != null ? ((HostFragment) host).getActivity().getSupportFragmentManager() : null), "");
            }
            break;
            case 1: {
                CheckBox checkboxNotification = (CheckBox) ((HostFragment) host).findCachedView(ViewIds.checkboxNotification);
                CheckBox previousCheckbox = (CheckBox) ((HostFragment) host).findCachedView(ViewIds.checkboxNotification);
                // A click anywhere on the row flips the checkbox. Every later isChecked read sees
                // the new state, which is saved first and then drives the row and the alarm.
                checkboxNotification.setChecked(!previousCheckbox.isChecked());
                PrefsManager prefs = PrefsManager.getInstance(((HostFragment) host).getActivity());
                CheckBox savedCheckbox = (CheckBox) ((HostFragment) host).findCachedView(ViewIds.checkboxNotification);
                boolean checked = savedCheckbox.isChecked();
                prefs.prefs.edit().putBoolean(prefs.notificationEnabledKey, checked).apply();
                LinearLayout linChangeTime = (LinearLayout) ((HostFragment) host).findCachedView(ViewIds.linChangeTime);
                CheckBox enableCheckbox = (CheckBox) ((HostFragment) host).findCachedView(ViewIds.checkboxNotification);
                linChangeTime.setEnabled(enableCheckbox.isChecked());
                SampleAlarmReceiver sampleAlarmReceiver = new SampleAlarmReceiver();
                CheckBox alarmCheckbox = (CheckBox) ((HostFragment) host).findCachedView(ViewIds.checkboxNotification);
                // Turning on cancels and then sets the alarm at the saved hour and minute. Turning
                // off only cancels it.
                if (alarmCheckbox.isChecked()) {
                    LinearLayout fadeLayout = (LinearLayout) ((HostFragment) host).findCachedView(ViewIds.linChangeTime);
                    fadeLayout.setAlpha(1.0f);
                    int notifyHour = PrefsManager.getInstance(((HostFragment) host).getActivity()).getNotifyHour();
                    int notifyMinute = PrefsManager.getInstance(((HostFragment) host).getActivity()).getNotifyMinute();
                    sampleAlarmReceiver.cancelAlarm(((HostFragment) host).getActivity());
                    sampleAlarmReceiver.setAlarm(((HostFragment) host).getActivity(), notifyHour, notifyMinute);
                } else {
                    LinearLayout fadeLayout = (LinearLayout) ((HostFragment) host).findCachedView(ViewIds.linChangeTime);
                    fadeLayout.setAlpha(0.5f);
                    sampleAlarmReceiver.cancelAlarm(((HostFragment) host).getActivity());
                }
            }
            break;
            case 2: {
                int notifyHour = PrefsManager.getInstance(((HostFragment) host).getActivity()).getNotifyHour();
                int notifyMinute = PrefsManager.getInstance(((HostFragment) host).getActivity()).getNotifyMinute();
                // The picker opens at the saved time. The last argument false gives it a 12-hour
                // face, and the chosen time is delivered to HostFragment.timeSetListener.
                new TimePickerDialog(((HostFragment) host).getActivity(), ((HostFragment) host).timeSetListener, notifyHour, notifyMinute, false).show();
            }
            break;
            case 3: {
                try {
                    // SENDTO with a mailto Uri offers only apps that handle mail. Any exception
                    // from building or starting the chooser is printed, and the click ends there.
                    intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@mail.example", null));
                    ((HostFragment) host).startActivity(Intent.createChooser(intent, "Send Feedback"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4: {
                EventLogger.Companion companion = EventLogger.Companion;
                FragmentActivity activity = ((HostFragment) host).getActivity();
                // These cases need a non-null result from getActivity(), and each logs its event before
                // anything is launched.
                Objects.requireNonNull(activity);
                EventLogger.Companion.logEvent$default(companion, activity, "SHARE_APP_CLICK", "Settings", null, null, null, null, 120);
                AppUtils.shareText(((HostFragment) host).getActivity(), "Hindi - Quotes & Status", "Hi, try Hindi - Quotes & Status app from https://play.google.com/store/apps/details?id=com.elvito.hindiquotes");
            }
            break;
            case 5: {
                EventLogger.Companion companion = EventLogger.Companion;
                FragmentActivity activity = ((HostFragment) host).getActivity();
                Objects.requireNonNull(activity);
                EventLogger.Companion.logEvent$default(companion, activity, "OTHER_APPS_CLICK", "Settings", null, null, null, null, 120);
                intent = new Intent("android.intent.action.VIEW");
                // An ActivityNotFoundException from startActivity is printed, and the click ends
                // there.
                intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
                // A device without an app store has nothing to open the link with.
                try {
                    ((HostFragment) host).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 6: {
                EventLogger.Companion companion = EventLogger.Companion;
                FragmentActivity activity = ((HostFragment) host).getActivity();
                Objects.requireNonNull(activity);
                EventLogger.Companion.logEvent$default(companion, activity, "LIKE_FACEBOOK_PAGE_CLICK", "Settings", null, null, null, null, 120);
                // Open the page in the Facebook app when it is installed, else in the browser
                try {
                    ((HostFragment) host).getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    // getPackageInfo throws for a package that is not installed, and the catch
                    // then builds the web Uri instead. Reaching this line means the app's package
                    // was found.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("fb://page/000000000000000"));
                } catch (Exception e2) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.facebook.com/example.quotes"));
                }
                ((HostFragment) host).startActivity(intent);
            }
            break;
            case 7: {
                EventLogger.Companion companion = EventLogger.Companion;
                FragmentActivity activity = ((HostFragment) host).getActivity();
                Objects.requireNonNull(activity);
                // The event is logged before the profile page opens through a plain VIEW intent.
                EventLogger.Companion.logEvent$default(companion, activity, "FOLLOW_IN_INSTAGRAM_CLICK", "Settings", null, null, null, null, 120);
                ((HostFragment) host).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/example_quotes/")));
            }
            break;
            default:
                throw null;
        }
    }
}
