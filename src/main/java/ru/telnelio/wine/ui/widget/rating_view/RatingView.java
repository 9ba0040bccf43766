package ru.telnelio.wine.ui.widget.rating_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

public class RatingView extends AppCompatRatingBar {

    public RatingView(Context context) {
        super(context);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bar only when visible, with numStars stars, read-only when isIndicator; onRated
     * runs after each rating the user sets.
     */
    public void setup(boolean visible, int numStars, boolean isIndicator, Runnable onRated) {
        setVisibility(visible ? VISIBLE : GONE);
        setNumStars(numStars);
        setIsIndicator(isIndicator);
        setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) onRated.run();
        });
    }
}
