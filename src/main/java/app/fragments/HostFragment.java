/*
 * Drives a settings screen. It inflates the layout and styles its texts with fonts and colors read
 * from PrefsManager. It mirrors the saved notification switch and hands every row to a
 * SettingsClickListener whose index picks the action. Views are reached only through
 * findCachedView, which fills a map keyed by id that onDestroyView empties. A time picked in the
 * dialog that SettingsClickListener opens lands in timeSetListener, which reschedules the alarm,
 * saves hour, minute and label, and rewrites the description. A theme receiver lives from each
 * onResume to the next onPause.
 */
package app.fragments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import app.ui.PrefsManager;
import app.ui.FontManager;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.notifier.SampleAlarmReceiver;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.util.HashMap;
import java.util.Objects;

public final class HostFragment extends Fragment {
    /**
     * Maps view ids to the views findCachedView found. It is created on the first lookup, and
     * onDestroyView empties it but keeps it, so one map serves every view tree this fragment
     * inflates.
     */
    public HashMap viewCache;
    /**
     * Replaced in each onResume and unregistered in onPause.
     */
    public BroadcastReceiver themeReceiver;
    /**
     * SettingsClickListener passes this listener to the TimePickerDialog it opens for the
     * change-time row, so the picked time arrives here with hourOfDay in 0 to 23.
     */
    public final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
            SampleAlarmReceiver sampleAlarmReceiver = new SampleAlarmReceiver();
            sampleAlarmReceiver.cancelAlarm(getActivity());
            sampleAlarmReceiver.setAlarm(getActivity(), hourOfDay, minute);
            // The hour and minute are stored before hourOfDay is rewritten below, so the prefs get
            // the 24-hour values the picker reported, not the 12-hour label values.
            PrefsManager hourPrefs = PrefsManager.getInstance(getActivity());
            hourPrefs.prefs.edit().putInt(hourPrefs.notifyHourKey, hourOfDay).apply();
            PrefsManager minutePrefs = PrefsManager.getInstance(getActivity());
            minutePrefs.prefs.edit().putInt(minutePrefs.notifyMinuteKey, minute).apply();
            // Convert the 24-hour value to a 12-hour label
            String timeSet = "AM";
            // Worked cases: 13 becomes 1 PM, 0 becomes 12 AM, 12 stays 12 PM, and 1 to 11 stay AM.
            // The label hour therefore always falls between 1 and 12.
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                timeSet = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
            } else if (hourOfDay == 12) {
                timeSet = "PM";
            }
            // Only the minute is padded. Hour 9 and minute 5 give "9:05 AM", and hour 21 and
            // minute 30 give "9:30 PM".
            String time = hourOfDay + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + " " + timeSet;
            PrefsManager timePrefs = PrefsManager.getInstance(getActivity());
            // onActivityCreated reads this label back for the description the next time the view
            // is created.
            timePrefs.prefs.edit().putString(timePrefs.notifyTimeKey, time).apply();
            // Needs the fragment's view, since findCachedView returns null when there is none.
            TextView txtQuoteChangeTimeDescription = (TextView) findCachedView(ViewIds.txtQuoteChangeTimeDescription);
            txtQuoteChangeTimeDescription.setText("Quote will change every day at " + time);
        }
    };

    // Looks views up once and keeps them by id
    public View findCachedView(int id) {
        // The map is created lazily, and this method is the only place that fills it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            // With no root view, nothing is cached and null is returned. Every caller here casts and
            // uses the result, so they all need the view to exist.
            if (rootView == null) {
                return null;
            }
            // An id missing from the tree is stored as null. Null counts as a miss in the check
            // above, so the search runs again on each later call.
            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops the views found so far. The cache is not tied to one root view, so
        // without this, later lookups could return views from an earlier tree.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Every lookup here relies on the view from onCreateView, which exists by the time
        // onActivityCreated runs. The three views given 102 are the same three texts that
        // updateThemeColor tints.
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtContent), 102);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtAppTheme), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtQuoteOFTheDay), 102);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtDailyNotification), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtDailyNotificationDescription), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtQuoteChangeTime), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtQuoteChangeTimeDescription), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtGeneral), 102);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtPrivacyPolicyUrl), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtSendFeedback), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtShareApp), 101);
        FontManager.getInstance(getActivity()).applyFont((TextView) findCachedView(ViewIds.txtLikeUsInFacebook), 101);
        PrefsManager themeModePrefs = PrefsManager.getInstance(getActivity());
        // updateThemeMode and updateThemeColor style disjoint sets of views, so swapping these two
        // calls gives the same result.
        updateThemeMode(themeModePrefs.getThemeMode());
        PrefsManager themeColorPrefs = PrefsManager.getInstance(getActivity());
        updateThemeColor(themeColorPrefs.getSelectedTheme());
        ((RelativeLayout) findCachedView(ViewIds.relSelectAppTheme)).setOnClickListener(new SettingsClickListener(0, this));
        PrefsManager notificationPrefs = PrefsManager.getInstance(getActivity());
        boolean isNotificationEnabled = notificationPrefs.isNotificationEnabled();
        CheckBox checkboxNotification = (CheckBox) findCachedView(ViewIds.checkboxNotification);
        // The saved flag sets the checkbox, and the change-time row then follows the checkbox. It
        // is enabled at full opacity when checked and disabled at half opacity when not. Case 1 of
        // SettingsClickListener applies the same rule after each toggle.
        checkboxNotification.setChecked(isNotificationEnabled);
        LinearLayout linChangeTime = (LinearLayout) findCachedView(ViewIds.linChangeTime);
        CheckBox enabledCheckbox = (CheckBox) findCachedView(ViewIds.checkboxNotification);
        linChangeTime.setEnabled(enabledCheckbox.isChecked());
        CheckBox alphaCheckbox = (CheckBox) findCachedView(ViewIds.checkboxNotification);
        if (alphaCheckbox.isChecked()) {
            LinearLayout fadeLayout = (LinearLayout) findCachedView(ViewIds.linChangeTime);
            fadeLayout.setAlpha(1.0f);
        } else {
            LinearLayout fadeLayout = (LinearLayout) findCachedView(ViewIds.linChangeTime);
            fadeLayout.setAlpha(0.5f);
        }
        ((RelativeLayout) findCachedView(ViewIds.relDailyNotification)).setOnClickListener(new SettingsClickListener(1, this));
        TextView txtQuoteChangeTimeDescription = (TextView) findCachedView(ViewIds.txtQuoteChangeTimeDescription);
        PrefsManager timePrefs = PrefsManager.getInstance(getActivity());
        // Shows the label that timeSetListener saved, or "8:00 AM" when none has been stored yet.
        txtQuoteChangeTimeDescription.setText("Quote will change every day at " + timePrefs.prefs.getString(timePrefs.notifyTimeKey, "8:00 AM"));
        ((LinearLayout) findCachedView(ViewIds.linChangeTime)).setOnClickListener(new SettingsClickListener(2, this));
        ((TextView) findCachedView(ViewIds.txtSendFeedback)).setOnClickListener(new SettingsClickListener(3, this));
        ((TextView) findCachedView(ViewIds.txtShareApp)).setOnClickListener(new SettingsClickListener(4, this));
        ((TextView) findCachedView(ViewIds.txtOtherApps)).setOnClickListener(new SettingsClickListener(5, this));
        ((RelativeLayout) findCachedView(ViewIds.relLikeUsInFacebook)).setOnClickListener(new SettingsClickListener(6, this));
        ((RelativeLayout) findCachedView(ViewIds.relFollowUsInInstagram)).setOnClickListener(new SettingsClickListener(7, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new PreferenceReceiver holding this fragment is built on every resume.
        this.themeReceiver = new PreferenceReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.elvito.ponmozhigal.updateTheme");
        Activity activity = getActivity();
        if (activity != null) {
            // The receiver is registered on the activity for the single action added above. With
            // no activity, the new receiver stays unregistered.
            activity.registerReceiver(this.themeReceiver, intentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregisters the receiver that the latest onResume() created. onResume() overwrites
        // the field each time, so onResume() and onPause() have to alternate. When getActivity()
        // returns null in onResume(), nothing is registered.
        BroadcastReceiver broadcastReceiver = this.themeReceiver;
        Activity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * themeIndex indexes both themeColors and accentColors, so it must be in range for both arrays
     * or this throws ArrayIndexOutOfBoundsException. Each Objects.requireNonNull(getActivity())
     * throws NullPointerException when getActivity() returns null. The titles and the theme swatch get the theme
     * color, and the accent swatch and checkbox get the accent color.
     */
    public final void updateThemeColor(int themeIndex) {
        TextView txtContent = (TextView) findCachedView(ViewIds.txtContent);
        txtContent.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.themeColors[themeIndex]));
        TextView txtGeneral = (TextView) findCachedView(ViewIds.txtGeneral);
        txtGeneral.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.themeColors[themeIndex]));
        TextView txtQuoteOFTheDay = (TextView) findCachedView(ViewIds.txtQuoteOFTheDay);
        txtQuoteOFTheDay.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.themeColors[themeIndex]));
        // The swatches take the two color arrays at the same index, with the theme color on
        // viewThemeColor and the accent color on viewAccent.
        View viewThemeColor = findCachedView(ViewIds.viewThemeColor);
        viewThemeColor.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.themeColors[themeIndex]));
        View viewAccent = findCachedView(ViewIds.viewAccent);
        viewAccent.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.accentColors[themeIndex]));
        // setButtonTintList exists only from API 21, so older versions take the CompoundButtonCompat
        // path with the same color list.
        if (Build.VERSION.SDK_INT < 21) {
            CheckBox checkBox = (CheckBox) findCachedView(ViewIds.checkboxNotification);
            CompoundButtonCompat.setButtonTintList(checkBox, ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.accentColors[themeIndex])));
        } else {
            CheckBox checkBox = (CheckBox) findCachedView(ViewIds.checkboxNotification);
            checkBox.setButtonTintList(ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getActivity()), PonMozhigalApplication.accentColors[themeIndex])));
        }
    }

    public final void updateThemeMode(int themeMode) {
        // Mode 1 is the dark theme
        if (themeMode == 1) {
            // The dark palette uses white_87 for headings and row titles and white_54 for the two
            // description texts. The return below keeps the light branch from running afterwards.
            ScrollView scrollView = (ScrollView) findCachedView(ViewIds.parentLayoutSettings);
            scrollView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.bg_dark_dialog));
            TextView txtAppTheme = (TextView) findCachedView(ViewIds.txtAppTheme);
            txtAppTheme.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtDailyNotification = (TextView) findCachedView(ViewIds.txtDailyNotification);
            txtDailyNotification.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtDailyNotificationDescription = (TextView) findCachedView(ViewIds.txtDailyNotificationDescription);
            txtDailyNotificationDescription.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_54));
            TextView txtQuoteChangeTime = (TextView) findCachedView(ViewIds.txtQuoteChangeTime);
            txtQuoteChangeTime.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtQuoteChangeTimeDescription = (TextView) findCachedView(ViewIds.txtQuoteChangeTimeDescription);
            txtQuoteChangeTimeDescription.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_54));
            TextView txtPrivacyPolicyUrl = (TextView) findCachedView(ViewIds.txtPrivacyPolicyUrl);
            txtPrivacyPolicyUrl.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtSendFeedback = (TextView) findCachedView(ViewIds.txtSendFeedback);
            txtSendFeedback.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtShareApp = (TextView) findCachedView(ViewIds.txtShareApp);
            txtShareApp.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtOtherApps = (TextView) findCachedView(ViewIds.txtOtherApps);
            txtOtherApps.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtLikeUsInFacebook = (TextView) findCachedView(ViewIds.txtLikeUsInFacebook);
            txtLikeUsInFacebook.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            TextView txtFollowUsInInstagram = (TextView) findCachedView(ViewIds.txtFollowUsInInstagram);
            txtFollowUsInInstagram.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.white_87));
            return;
        }
        ((ScrollView) findCachedView(ViewIds.parentLayoutSettings)).setBackgroundColor(-1);
        TextView txtAppTheme = (TextView) findCachedView(ViewIds.txtAppTheme);
        txtAppTheme.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtDailyNotification = (TextView) findCachedView(ViewIds.txtDailyNotification);
        txtDailyNotification.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtDailyNotificationDescription = (TextView) findCachedView(ViewIds.txtDailyNotificationDescription);
        txtDailyNotificationDescription.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_54));
        TextView txtQuoteChangeTime = (TextView) findCachedView(ViewIds.txtQuoteChangeTime);
        txtQuoteChangeTime.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtQuoteChangeTimeDescription = (TextView) findCachedView(ViewIds.txtQuoteChangeTimeDescription);
        txtQuoteChangeTimeDescription.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_54));
        TextView txtPrivacyPolicyUrl = (TextView) findCachedView(ViewIds.txtPrivacyPolicyUrl);
        txtPrivacyPolicyUrl.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtSendFeedback = (TextView) findCachedView(ViewIds.txtSendFeedback);
        txtSendFeedback.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtShareApp = (TextView) findCachedView(ViewIds.txtShareApp);
        txtShareApp.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtOtherApps = (TextView) findCachedView(ViewIds.txtOtherApps);
        txtOtherApps.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtLikeUsInFacebook = (TextView) findCachedView(ViewIds.txtLikeUsInFacebook);
        txtLikeUsInFacebook.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
        TextView txtFollowUsInInstagram = (TextView) findCachedView(ViewIds.txtFollowUsInInstagram);
        txtFollowUsInInstagram.setTextColor(ContextCompat.getColor(Objects.requireNonNull(getActivity()), R.color.text_color_87));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view
        // itself. viewGroup still supplies the layout parameters.
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }
}
