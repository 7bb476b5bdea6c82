/*
 * Carries a row id, a type and an activity from construction into both AsyncTask phases: the
 * database write in doInBackground and the broadcast in onPostExecute.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import app.db.DatabaseHolder;

/**
 * Calls updateFavorite on a background thread, then broadcasts on the main thread so receivers can
 * reload.
 */
public final class RefreshCursorTask
  extends AsyncTask<Void, Void, Void>
{
  public final Activity activity;
  public final long rowId;
  public final int type;
  
  public RefreshCursorTask(Activity activity, long rowId, int type)
  {
    this.activity = activity;
    this.rowId = rowId;
    this.type = type;
  }
  
  protected Void doInBackground(Void... params)
  {
    DatabaseHolder holder = DatabaseHolder.instance;
    holder.helper.updateFavorite(this.rowId, this.type);
    return null;
  }
  
  protected void onPostExecute(Void result)
  {
    super.onPostExecute(result);
    Activity host = this.activity;
    // A null activity only skips the broadcast; the update has already run by then.
    if (host != null) {
      host.sendBroadcast(new Intent("com.elvito.ponmozhigal.refreshcursor"));
    }
  }
}
