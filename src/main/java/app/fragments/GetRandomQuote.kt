/*
 * Fetches one random quote from the database on a background thread and delivers it on the main
 * thread to the fragment that created the task. The constructor casts that fragment to
 * OnRandomQuoteFetchListener, so a fragment not implementing it makes construction throw.
 */
package app.fragments

import android.os.AsyncTask
import androidx.fragment.app.Fragment
import app.db.DatabaseHolder
import app.model.QuoteItem

class GetRandomQuote(val fragment: Fragment) : AsyncTask<Void, Void, QuoteItem>() {
    interface OnRandomQuoteFetchListener {
        fun onQuoteFetched(quoteItem: QuoteItem)
    }

    var listener:OnRandomQuoteFetchListener? =
            null

    init {
        listener = fragment as OnRandomQuoteFetchListener
    }


    override fun doInBackground(vararg params: Void?): QuoteItem {
        var dbHelper = DatabaseHolder.instance.helper
        val quoteItem = dbHelper.getRandomQuote()
        return quoteItem
    }

    /**
     * AsyncTask runs onPostExecute on the main thread, so the listener may touch views directly.
     */
    override fun onPostExecute(quote: QuoteItem) {
        super.onPostExecute(quote)
        if (listener != null) listener!!.onQuoteFetched(quote)
    }
}
