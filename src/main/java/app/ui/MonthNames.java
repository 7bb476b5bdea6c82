package app.ui;

public class MonthNames {
    // Indexed by Calendar.MONTH (January = 0), spelled as in the authors' born_date.
    public static final String[] NAMES = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };
}
