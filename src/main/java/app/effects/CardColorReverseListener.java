/*
 * Sets the button's card background to each animated integer color; its body matches
 * CardColorListener, and it is attached to the day-to-night color animation.
 */
package app.effects;

import android.animation.ValueAnimator;

import com.elvito.hindiquotes.customui.NightModeButton;

public class CardColorReverseListener implements ValueAnimator.AnimatorUpdateListener {
    public final NightModeButton button;
    public CardColorReverseListener(NightModeButton buttonView) {
        this.button = buttonView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        button.cardView.setCardBackgroundColor((int)animator.getAnimatedValue());
    }
}
