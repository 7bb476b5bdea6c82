package com.elvito.hindiquotes.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.elvito.hindiquotes.R;

/**
 * An image that flips between two states on each click: the outlined heart, and the filled heart
 * once flipped. A click tells the listener the new state.
 */
public class FlipImageView extends AppCompatImageView implements View.OnClickListener {
    public boolean flipped;
    public OnFlipListener onFlipListener;

    public FlipImageView(Context context) {
        this(context, null);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState(false);
        setOnClickListener(this);
    }

    public void setOnFlipListener(OnFlipListener listener) {
        this.onFlipListener = listener;
    }

    /**
     * Flips the state without telling the listener; animate gives the flip a short spin.
     */
    public void toggleFlip(boolean animate) {
        flipped = !flipped;
        showState(animate);
    }

    public void showState(boolean animate) {
        setSelected(flipped);
        setImageResource(flipped ? R.drawable.ic_favorite_filled_24dp : R.drawable.ic_favorite_border_24dp);
        if (animate) {
            setRotationY(90f);
            animate().rotationY(0f).setDuration(200).start();
        }
    }

    @Override
    public void onClick(View v) {
        toggleFlip(true);
        if (onFlipListener != null) {
            onFlipListener.onStateChanged(flipped);
        }
    }

    public interface OnFlipListener {
        void onStateChanged(boolean isFlipped);
    }
}
