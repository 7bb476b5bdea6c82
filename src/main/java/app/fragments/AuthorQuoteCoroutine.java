/*
 * Runs one database query for one author and returns the text of the earliest matching quote, or
 * null. invoke and create each build a fresh instance bound to the given continuation, and invoke
 * then runs invokeSuspend right away. The body never suspends, so the result comes back from that
 * one call.
 */
package app.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import app.db.DatabaseHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Loads the first quote stored for the given author.
@DebugMetadata(c="com.elvito.hindiquotes.fragments.AboutAuthorFragment$getQuoteResult$2", f="AboutAuthorFragment.kt", l={}, m="invokeSuspend")
public final class AuthorQuoteCoroutine
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final String authorName;
  
  public AuthorQuoteCoroutine(String authorName, Continuation completion)
  {
    super(2, completion);
    this.authorName = authorName;
  }
  
  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    // The scope argument is unused; only the continuation is passed on.
    Continuation completion = (Continuation)continuation;
    return new AuthorQuoteCoroutine(this.authorName, completion).invokeSuspend(Unit.INSTANCE);
  }
  
  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion)
  {
    return (Continuation<Unit>)(Continuation)new AuthorQuoteCoroutine(this.authorName, completion);
  }
  
  @Override
  public final Object invokeSuspend(Object result)
  {
    // Rethrows if the value passed in carries a failure, before any database work starts.
    ResultKt.throwOnFailure(result);
    DatabaseHolder holder = DatabaseHolder.instance;
    SQLiteOpenHelper helper = holder.helper;
    String author = this.authorName;
    Cursor cursor = null;
    String quote = null;
    if (helper == null) {
      throw new NullPointerException();
    }
    try
    {
      // Asks for distinct rows grouped by quote text, sorted by _id ascending and limited to one,
      // so for rows (_id 4, "B") and (_id 2, "A") the result is "A".
      cursor = helper.getWritableDatabase().query(true, "qoutes", new String[] { "quote" }, "author_name=?", new String[] { author }, "quote", null, "_id ASC", "1");
      if ((cursor != null) && (cursor.moveToFirst())) {
        quote = cursor.getString(cursor.getColumnIndex("quote"));
      }
    }
    catch (Exception e)
    {
      // Any query error is printed and the method returns null, the same result as when no row
      // matches.
      e.printStackTrace();
    }
    finally
    {
      if (cursor != null) {
        cursor.close();
      }
    }
    return quote;
  }
}
