/*
 * Drives a live countdown on three ProgressWheel views. The platform CountDownTimer calls onTick
 * at each interval. onTick splits the remaining time into days, hours, minutes and seconds and
 * stores them in the IntRef holders the caller supplied. It then sets each wheel's arc and
 * two-digit text through the fragment's cached views. The holders are shared by reference, so any
 * code holding the same IntRef objects reads the latest split after each tick.
 */
package app.fragments;

import android.os.CountDownTimer;

import com.elvito.hindiquotes.customui.ProgressWheel;

import app.ids.ViewIds;
import kotlin.jvm.internal.Ref;

public final class CountdownWheelTimer extends CountDownTimer {
    public final TodayFragment fragment;
    public final Ref.IntRef days;
    public final Ref.IntRef hours;
    public final Ref.IntRef minutes;
    public final Ref.IntRef seconds;

    public CountdownWheelTimer(TodayFragment todayFragment, Ref.IntRef days, Ref.IntRef hours, Ref.IntRef minutes, Ref.IntRef seconds, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = todayFragment;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Ref.IntRef mVar = this.days;
        // Integer division drops the sub-second part, so 93,784,999 ms and 93,784,000 ms both
        // become 93784 s. Tracing 93784 s: days 1, hours (93784-86400)/3600 = 2, minutes
        // (93784-86400-7200)/60 = 3, seconds 93784 % 60 = 4. That gives wheel angles 24, 18 and 60
        // and texts 04, 03 and 02.
        long totalSeconds = millisUntilFinished / 1000;
        mVar.element = (int) (totalSeconds / ((long) 86400));
        mVar = this.hours;
        // Hours subtract the days already stored, and minutes subtract both days and hours, so
        // days must be written first, then hours, then minutes.
        mVar.element = (int) ((totalSeconds - ((long) (this.days.element * 86400))) / ((long) 3600));
        mVar = this.minutes;
        mVar.element = (int) ((totalSeconds - ((long) ((86400 * this.days.element) + (3600 * this.hours.element)))) / ((long) 60));
        // Seconds come straight from the remainder, apart from the other fields. Below, minutes
        // and seconds map to 6 degrees per unit and hours to 30 degrees each, and values under 10
        // get a leading zero.
        this.seconds.element = (int) (totalSeconds % ((long) 60));
        ((ProgressWheel) this.fragment.findCachedView(ViewIds.progressSeconds)).setProgress((this.seconds.element * 360) / 60);
        ((ProgressWheel) this.fragment.findCachedView(ViewIds.progressMinutes)).setProgress((this.minutes.element * 360) / 60);
        ((ProgressWheel) this.fragment.findCachedView(ViewIds.progressHours)).setProgress(this.hours.element * 30);
        ((ProgressWheel) this.fragment.findCachedView(ViewIds.progressSeconds)).setText(this.seconds.element < 10 ? "0" + this.seconds.element : String.valueOf(this.seconds.element));
        ((ProgressWheel) this.fragment.findCachedView(ViewIds.progressMinutes)).setText(this.minutes.element < 10 ? "0" + this.minutes.element : String.valueOf(this.minutes.element));
        ((ProgressWheel) this.fragment.findCachedView(ViewIds.progressHours)).setText(this.hours.element < 10 ? "0" + this.hours.element : String.valueOf(this.hours.element));
    }
}
