package app.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.elvito.hindiquotes.customui.NightModeButton;

/**
 * End of the card colour animation of the switch to day: clicks are taken again.
 */
public class DayTransitionListener extends AnimatorListenerAdapter {
    public final NightModeButton button;
    public DayTransitionListener(NightModeButton buttonView) {
        this.button = buttonView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        button.animating = false;
    }
}
