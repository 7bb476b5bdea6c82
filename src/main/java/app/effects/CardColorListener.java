/*
 * Applies each animated ARGB integer to the button's card background, so the card color follows a
 * ValueAnimator frame by frame; the animated value must be an Integer.
 */
package app.effects;

import android.animation.ValueAnimator;

import com.elvito.hindiquotes.customui.NightModeButton;

public class CardColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final NightModeButton button;
    public CardColorListener(NightModeButton buttonView) {
        this.button = buttonView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        button.cardView.setCardBackgroundColor((int)animator.getAnimatedValue());
    }
}
