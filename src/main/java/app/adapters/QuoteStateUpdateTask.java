package app.adapters;

import android.os.AsyncTask;

import app.db.DatabaseHolder;

/**
 * Only writes the favorite state in the background; the caller sends the refresh broadcast.
 */
public class QuoteStateUpdateTask extends AsyncTask<Void, Void, Void> {

	public final int quoteId;
	public final int state;

	@Override
	protected Void doInBackground(Void... voids) {
		DatabaseHolder.instance.helper.updateFavorite(quoteId, state);
		return null;
		}

	public QuoteStateUpdateTask(QuoteCursorAdapter adapter, int quoteId, int state) {
		this.quoteId = quoteId;
		this.state = state;
		}
	}
