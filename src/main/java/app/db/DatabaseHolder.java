/*
 * Holds one process-wide QuotesDatabaseHelper in the static instance field; each init call
 * replaces it.
 */
package app.db;

public class DatabaseHolder {
    public static DatabaseHolder instance;

    public QuotesDatabaseHelper helper;

    public DatabaseHolder(QuotesDatabaseHelper helper) {
        this.helper = helper;
    }

    public static void init(QuotesDatabaseHelper helper) {
        instance = new DatabaseHolder(helper);
    }
}
