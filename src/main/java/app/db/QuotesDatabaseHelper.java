/*
 * Opens the SQLite file hindiquotes.db at schema version 1 with two tables, qoutes and Authors,
 * and turns their rows into QuoteItem and Author objects. Lookups and the favorite update each
 * call getWritableDatabase. The lookups open a cursor, map the first row with cursorToAuthor or
 * cursorToQuote, and close the cursor in a finally block. On a schema upgrade the texts of
 * favorite and seen quotes are copied into two static lists before both tables are dropped and
 * created again.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.Author;
import app.model.QuoteItem;

import java.util.ArrayList;
import java.util.Date;

public class QuotesDatabaseHelper extends SQLiteOpenHelper {
  /**
   * Uses IF NOT EXISTS, so running it on an existing table does nothing; is_favorite and is_seen
   * hold 0 or 1 and start at 0.
   */
  public String CREATE_QUOTES_TABLE = "CREATE TABLE IF NOT EXISTS "
          + "qoutes (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
          + "quote TEXT,quote_translation TEXT,author_name TEXT,"
          + "category TEXT,is_favorite INTEGER DEFAULT 0," +
          "favorite_updated_timestamp LONG DEFAULT 0,is_seen INTEGER DEFAULT 0)";

  public String CREATE_AUTHORS_TABLE = "CREATE TABLE IF NOT EXISTS "
          + "Authors (_id INTEGER PRIMARY KEY AUTOINCREMENT,author_name TEXT,"
          + "author_thumbnail_url TEXT," +
          "image_url TEXT,"
          + "flag_url TEXT,born_date TEXT,died_date TEXT,proffession TEXT,"
          + "nationality TEXT,description TEXT," +
          "imageName TEXT)";

  /**
   * Filled only by onUpgrade with the texts of quotes marked favorite or seen; they are static,
   * only appended to, and never cleared in this class.
   */
  public static ArrayList<String> favoriteQuotes = new ArrayList<>();
  public static ArrayList<String> seenQuotes = new ArrayList<>();

  public QuotesDatabaseHelper(Context context) {
    // SQLiteOpenHelper calls onCreate when the file is first made and onUpgrade when an existing
    // file has a lower version than the one passed here.
    super(context, "hindiquotes.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    sqLiteDatabase.execSQL(CREATE_QUOTES_TABLE);
    sqLiteDatabase.execSQL(CREATE_AUTHORS_TABLE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
                        int newVersion) {
    Log.v("DatabaseHelper","onUpgrade");
    Cursor cursor = null;
    try {
      // Must run before the drop below, since the rows are gone afterwards; all columns come back
      // but only quote is read.
      cursor = sqLiteDatabase.query("qoutes", null, "is_favorite=?",
              new String[]{String.valueOf(1)}, null, null, null, null);

      if (cursor != null) {
        if (cursor.moveToFirst()) {
          do {
            String quote = cursor.getString(cursor.getColumnIndex("quote"));

            favoriteQuotes.add(quote);
          } while (cursor.moveToNext());
        }
      }
    } catch (Exception e) {
      // A failed read is only printed and the tables are still dropped below, so the list keeps
      // just what was read before the failure.
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    Cursor seenCursor = null;
    try {
      seenCursor = sqLiteDatabase.query("qoutes", null, "is_seen=?",
              new String[]{String.valueOf(1)}, null, null, null, null);

      if (seenCursor != null) {
        if (seenCursor.moveToFirst()) {
          do {
            String quote = seenCursor.getString(seenCursor.getColumnIndex("quote"));

            seenQuotes.add(quote);
          } while (seenCursor.moveToNext());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (seenCursor != null) {
        seenCursor.close();
      }
    }

    // Dropping and recreating wipes every quote and author row; only the texts gathered above
    // remain, in the static lists.
    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS qoutes");
    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Authors");
    sqLiteDatabase.execSQL(CREATE_QUOTES_TABLE);
    sqLiteDatabase.execSQL(CREATE_AUTHORS_TABLE);
  }

  /**
   * Get author from database with name
   */
  public Author getAuthorByName(String name) {
    Author author = null;
    Cursor cursor = null;
    try {
      // Only the first matching row is mapped; the result is null if no row matches or the query
      // throws.
      cursor = getWritableDatabase().query("Authors", null, "author_name=?",
              new String[]{name}, null, null, null, null);

      if (cursor != null) {
        if (cursor.moveToFirst()) {
          author = cursorToAuthor(cursor);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return author;
  }


  public String getAuthorImageName(String name) {
    Cursor cursor = null;
    try {
      // Only the imageName column is fetched, so this cursor cannot be passed to cursorToAuthor.
      cursor = getWritableDatabase().query("Authors", new String[]{"imageName"}, "author_name=?",
              new String[]{name}, null, null, null, null);

      if (cursor != null) {
        if (cursor.moveToFirst()) {
          String imageName = cursor.getString(cursor.getColumnIndex("imageName"));
          return imageName;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return null;
  }

  /**
   * Expects the cursor to sit on a row that has every column read below; getColumnIndex returns -1
   * for a missing column.
   */
  public final Author cursorToAuthor(Cursor cursor) {
    Author author = new Author();
    author.name = cursor.getString(cursor.getColumnIndex("author_name"));
    author.flagUrl = cursor.getString(cursor.getColumnIndex("flag_url"));
    author.bornDate = cursor.getString(cursor.getColumnIndex("born_date"));
    author.diedDate = cursor.getString(cursor.getColumnIndex("died_date"));
    author.profession = cursor.getString(cursor.getColumnIndex("proffession"));
    author.nationality = cursor.getString(cursor.getColumnIndex("nationality"));
    author.description = cursor.getString(cursor.getColumnIndex("description"));
    author.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
    author.thumbnailUrl = cursor.getString(cursor.getColumnIndex("author_thumbnail_url"));
    author.imageName = cursor.getString(cursor.getColumnIndex("imageName"));
    return author;
  }

  /**
   * Get random quote from database
   */
  public QuoteItem getRandomQuote() {
    QuoteItem quoteItem = null;
    Cursor cursor = null;
    try {
      // SQLite sorts every row by a random key and keeps one, so an empty table yields null.
      cursor = getWritableDatabase().rawQuery("SELECT * FROM qoutes ORDER BY RANDOM() LIMIT 1", null);

      if (cursor != null) {
        if (cursor.moveToFirst()) {
          quoteItem = cursorToQuote(cursor);
          return quoteItem;
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return quoteItem;
  }

  /**
   * Update the favorite value in database for given quote id
   */
  public void updateFavorite(long quoteId, int isFavorite) {
    ContentValues values = new ContentValues();
    values.put("is_favorite", isFavorite);
    // Stores the current time in milliseconds since the epoch on every change, whether the quote
    // is being marked or unmarked.
    values.put("favorite_updated_timestamp", new Date().getTime());
    // The id is joined into the where clause, so quoteId 42 gives _id=42; no row changes if that
    // id does not exist.
    getWritableDatabase().update("qoutes", values,
            "_id=" + quoteId, null);
  }

  /**
   * Utility method to build a quote item from the cursor
   */
  public QuoteItem cursorToQuote(Cursor cursor) {
    QuoteItem quoteItem = new QuoteItem();
    // The row id is read as an int, despite the variable name, and fills quoteItem.id.
    int timeStamp = cursor.getInt(cursor.getColumnIndex("_id"));
    String quote = cursor.getString(cursor.getColumnIndex("quote"));
    String authorName = cursor.getString(cursor.getColumnIndex("author_name"));
    quoteItem.id = timeStamp;
    quoteItem.quote = quote;
    quoteItem.translation = cursor.getString(cursor.getColumnIndex("quote_translation"));
    quoteItem.author = authorName;
    quoteItem.category = cursor.getString(cursor.getColumnIndex("category"));
    // Any stored value other than 1 maps to false, so the default 0 means not favorite.
    quoteItem.favorite = cursor.getInt(cursor.getColumnIndex("is_favorite")) == 1;
    return quoteItem;
  }
}
