/*
 * Runs one SQLite query off the main thread and hands the Cursor to the loader framework:
 * queryType picks the query, and authorName holds the author, search text or category for types
 * 104, 105 and 108. Queries go through DatabaseHolder.instance.helper, which must exist before a
 * load starts. onStartLoading triggers loads, deliverResult records the cursor passed on, and
 * onReset closes it.
 */
package app.loaders;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import app.db.DatabaseHolder;

public class QuoteCursorLoader extends AsyncTaskLoader<Cursor> {
    /**
     * Chooses the query in loadInBackground; values 101 to 108 each have a case, and any other
     * value yields a null cursor.
     */
    public int queryType;
    public String authorName;
    private boolean loaded;
    private Cursor deliveredCursor;

    @Override
    public Cursor loadInBackground() {
        Cursor cursor;

        switch (this.queryType) {
            // All quotes, grouped by quote text so that repeated texts show up as one row, in
            // ascending _id order.
            case 101:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                true,
                                "qoutes",
                                null,
                                null,
                                null,
                                "quote",
                                null,
                                "_id ASC",
                                null
                        );
                break;
            // Only quotes with is_favorite equal to 1, most recently favourited first.
            case 102:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                "qoutes",
                                null,
                                "is_favorite=?",
                                new String[]{String.valueOf(1)},
                                null,
                                null,
                                "favorite_updated_timestamp DESC",
                                null
                        );
                break;
            // One row per author name with four columns; there is no ORDER BY, so row order is up
            // to SQLite.
            case 103:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                true,
                                "Authors",
                                new String[]{"_id", "author_name", "author_thumbnail_url", "imageName"},
                                null,
                                null,
                                "author_name",
                                null,
                                null,
                                null
                        );
                break;

            // One row per category, with _id selected alongside it so that each row keeps a row
            // id.
            case 107:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                true,
                                "qoutes",
                                new String[]{"_id", "category"},
                                null,
                                null,
                                "category",
                                null,
                                null,
                                null
                        );
                break;

            // Same shape as 104, but it matches the category column and still takes its value from
            // authorName.
            case 108:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                true,
                                "qoutes",
                                null,
                                "category=?",
                                new String[]{authorName},
                                "quote",
                                null,
                                "_id ASC",
                                null
                        );
                break;

            // Quotes by the author in authorName, deduplicated by quote text, in ascending _id
            // order.
            case 104:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                true,
                                "qoutes",
                                null,
                                "author_name=?",
                                new String[]{authorName},
                                "quote",
                                null,
                                "_id ASC",
                                null
                        );
                break;

            // Substring search: "love" becomes "%love%" and matches any quote containing it. The
            // text is passed as a bind argument, so quote marks cannot alter the SQL, though % or
            // _ in the text still act as wildcards.
            case 105:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .rawQuery("SELECT * FROM qoutes WHERE quote LIKE ?", new String[]{"%" + this.authorName + "%"});
                break;

            // Quotes not yet marked seen (is_seen equal to 0), in no set order.
            case 106:
                cursor = DatabaseHolder.instance.helper
                        .getWritableDatabase()
                        .query(
                                "qoutes",
                                null,
                                "is_seen=?",
                                new String[]{String.valueOf(0)},
                                null,
                                null,
                                null,
                                null
                        );
                break;

            default:
                cursor = null;
        }

        return cursor;
    }

    /**
     * authorName starts null and must be set before the loader starts when queryType is 104, 105
     * or 108.
     */
    public QuoteCursorLoader(Context context, int queryType) {
        super(context);
        this.queryType = queryType;
    }

    /**
     * Loads on the first start and, after that, only when the content changed, so a screen that
     * comes back keeps the cursor it has.
     */
    @Override
    protected void onStartLoading() {
        // takeContentChanged is evaluated first, so the pending change flag is cleared on every
        // start, even on the first load.
        if (takeContentChanged() || !loaded) {
            loaded = true;
            forceLoad();
        }
    }

    /**
     * The loader owns the cursor it delivered, and closes it when it is reset.
     */
    @Override
    public void deliverResult(Cursor data) {
        // Stored before being passed on, so that onReset closes whatever the framework last
        // received.
        deliveredCursor = data;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        if (deliveredCursor != null) {
            deliveredCursor.close();
        }
    }
}
