package app.ui;

public class Constants {
    // Category names as stored in the bundled quotes; the Today tab shows six of them.
    public static final String[] RANDOM_CATEGORIES = {
            "Life", "Success", "Education", "Love", "Freedom", "Truth", "Courage", "Wisdom"
    };
}
