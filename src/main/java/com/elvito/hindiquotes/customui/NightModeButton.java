package com.elvito.hindiquotes.customui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.effects.NightModeClickListener;

import com.elvito.hindiquotes.R;

/**
 * A day/night switch: a rounded card whose icon sits on the left half by day and on the right
 * half by night. Clicks are handled by NightModeClickListener, which animates the change and
 * tells the listener.
 */
public class NightModeButton extends FrameLayout {
    public Context context;
    public CardView cardView;
    public ImageView iconView;
    public boolean nightMode;
    public boolean animating;
    public NightModeListener listener;

    public NightModeButton(Context context) {
        this(context, null);
    }

    public NightModeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        cardView = new CardView(context);
        cardView.setCardBackgroundColor(Color.parseColor("#dadada"));
        addView(cardView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        iconView.setPadding(padding, padding, padding, padding);
        iconView.setImageResource(R.drawable.day_icon);
        cardView.addView(iconView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        setOnClickListener(new NightModeClickListener(this));
    }

    /**
     * Shows the given mode at once, without animation and without telling the listener.
     */
    public void setMode(boolean isNightMode) {
        nightMode = isNightMode;
        iconView.setImageResource(isNightMode ? R.drawable.night_icon : R.drawable.day_icon);
        cardView.setCardBackgroundColor(Color.parseColor(isNightMode ? "#353535" : "#dadada"));
        iconView.setTranslationX(isNightMode ? cardView.getWidth() / 2 : 0f);
    }

    public void setOnSwitchListener(NightModeListener switchListener) {
        this.listener = switchListener;
    }

    @Override
    protected void onSizeChanged(final int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cardView.setRadius(h / 2f);
        // The icon takes half of the card, so moving it by half the card width reaches the end.
        iconView.getLayoutParams().width = w / 2;
        if (!animating) {
            iconView.setTranslationX(nightMode ? w / 2 : 0f);
        }
        post(new Runnable() {
            @Override
            public void run() {
                iconView.requestLayout();
            }
        });
    }

    public interface NightModeListener {
        void onSwitch(boolean isNightMode);
    }
}
