/*
 * Swaps the button's icon to the day drawable when run; Context.getDrawable needs API 21, which
 * the target annotation on run reflects.
 */
package app.effects;

import android.annotation.TargetApi;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.customui.NightModeButton;

public class DayIconRunnable implements Runnable {
    public final NightModeButton button;
    public DayIconRunnable(NightModeButton buttonView) {
        this.button = buttonView;
    }

    @TargetApi(21)
    @Override
    public void run() {
        button.iconView.setImageDrawable(button.context.getDrawable(R.drawable.day_icon));
    }
}
