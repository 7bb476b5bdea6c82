/*
 * Toggles a NightModeButton between night and day on click by starting three 400 ms animations
 * together: the icon spins a full turn and slides along the card, and the card background fades
 * between a dark and a light gray. The new mode is stored on the button before the animations run,
 * and it is then reported to the button's listener if one is set. While the button's animating
 * flag is true, both branches ignore the click.
 */
package app.effects;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.customui.NightModeButton;

public class NightModeClickListener implements View.OnClickListener {
    public final NightModeButton button;
    public NightModeClickListener(NightModeButton buttonView) {
        this.button = buttonView;
    }

    @TargetApi(21)
    @Override
    public void onClick(View buttonView) {
        // Night to day: the icon slides back from half the card width to its resting position.
        if (button.nightMode && !button.animating) {
            button.nightMode = false;
            button.animating = true;
            ObjectAnimator moonRotationAnimator = ObjectAnimator.ofFloat(button.iconView,
                    "rotation", 0f, 360f);
            moonRotationAnimator.setDuration(400);
            moonRotationAnimator.start();

            ObjectAnimator moonTranslationAnimator = ObjectAnimator.ofFloat(button.iconView,"translationX",
                    button.cardView.getWidth()/2, 0f);
            moonTranslationAnimator.setDuration(400);
            moonTranslationAnimator.start();

            // The day icon is swapped in at 350 ms, just before the 400 ms spin and slide end.
            new Handler().postDelayed(new DayIconRunnable(button), 350);

            ValueAnimator cardColorAnimator = ValueAnimator.ofArgb(Color.parseColor("#353535"), Color.parseColor("#dadada"));
            cardColorAnimator.setDuration(400);
            cardColorAnimator.start();
            cardColorAnimator.addListener(new DayTransitionListener(button));

            cardColorAnimator.addUpdateListener(new CardColorListener(button));


            if(button.listener != null) {
                button.listener.onSwitch( button.nightMode);
            }
        } else if (!button.animating) {
            button.nightMode= true;
            ObjectAnimator moonRotationAnimator = ObjectAnimator.ofFloat(button.iconView,
                    "rotation", 360f, 0f);
            moonRotationAnimator.setDuration(400);
            moonRotationAnimator.start();

            ObjectAnimator moonTranslationAnimator = ObjectAnimator.ofFloat(button.iconView, "translationX",
                    0f, button.cardView.getWidth()/2);
            moonTranslationAnimator.setDuration(400);
            moonTranslationAnimator.start();

            ValueAnimator cardColorAnimator = ValueAnimator.ofArgb(Color.parseColor("#dadada"), Color.parseColor("#353535"));
            cardColorAnimator.setDuration(400);
            cardColorAnimator.start();
            cardColorAnimator.addListener(new NightTransitionListener(button));
            cardColorAnimator.addUpdateListener(new CardColorReverseListener(button));

            button.iconView.setImageDrawable(button.context.getDrawable(R.drawable.night_icon));

            if(button.listener != null) {
                button.listener.onSwitch( button.nightMode);
            }
        }

    }
}
