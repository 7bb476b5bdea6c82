/*
 * Writes a quote's favorite value on a background thread and then broadcasts refreshcursor so
 * listening lists reload.
 */
package app.callbacks;

import android.content.Intent;
import android.os.AsyncTask;

import app.db.DatabaseHolder;

import com.elvito.hindiquotes.activities.QuotesActivity;

public class FavoriteRefreshTask extends AsyncTask<Void, Void, Void> {

	public final QuotesActivity activity;
	public final long quoteId;
	public final int index;

	@Override
	protected Void doInBackground(Void... voids) {
		// index is written as the favorite value for quoteId.
		DatabaseHolder.instance.helper.updateFavorite(quoteId, index);
		Intent refreshAll = new Intent("com.elvito.ponmozhigal.refreshcursor");
		// Sent from the worker thread after the write, so receivers see the updated row.
		activity.sendBroadcast(refreshAll);
		return null;
		}

	public FavoriteRefreshTask(QuotesActivity activity, long quoteId, int index) {
		this.activity = activity;
		this.quoteId = quoteId;
		this.index = index;
		}
	}
