package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import app.model.QuoteItem;

import com.elvito.hindiquotes.activities.QuotesActivity;

public class QuotesPageChangeListener implements ViewPager.j {

	public final QuotesActivity activity;

	@Override
	public void a(int i, float v, int i1) {

		}

	/**
	 * Syncs the activity's favorite state with the quote at this position; pos must be a valid
	 * index into activity.quotes.
	 */
	@Override
	public void b(int pos) {
		QuoteItem quote = activity.quotes.get(pos);
		activity.setFavoriteState(quote.isFavorite);
		}

	@Override
	public void a(int pos) {

		}

	public QuotesPageChangeListener(QuotesActivity activity) {
		this.activity = activity;
		}
	}
