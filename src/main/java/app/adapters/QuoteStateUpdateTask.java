/*
 * The doInBackground write runs before the onPostExecute broadcast, so receivers of the
 * refreshcursor broadcast reload data that already holds the new state.
 */
package app.adapters;

import android.content.Intent;
import android.os.AsyncTask;

import app.db.DatabaseHolder;

/**
 * Writes the favorite state in the background, then asks the lists to reload.
 */
public class QuoteStateUpdateTask extends AsyncTask<Void, Void, Void> {

	public final QuoteCursorAdapter adapter;
	public final int quoteId;
	public final int state;

	@Override
	protected Void doInBackground(Void... voids) {
		DatabaseHolder.instance.helper.updateFavorite(quoteId, state);
		return null;
		}

	@Override
	protected void onPostExecute(Void result) {
		// Uses the adapter's stored context to send the broadcast.
		adapter.context.sendBroadcast(new Intent("com.elvito.ponmozhigal.refreshcursor"));
		}

	public QuoteStateUpdateTask(QuoteCursorAdapter adapter, int quoteId, int state) {
		this.adapter = adapter;
		this.quoteId = quoteId;
		this.state = state;
		}
	}
