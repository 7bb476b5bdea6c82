/*
 * Keeps the quotes screen's favorite icon in step with the page being shown; the scroll callbacks
 * are left empty.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import app.model.QuoteItem;

import com.elvito.hindiquotes.activities.QuotesActivity;

public class QuotesPageChangeListener implements ViewPager.OnPageChangeListener {

	public final QuotesActivity activity;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

	@Override
	public void onPageSelected(int pos) {
		// pos indexes activity.quotes directly, so that list must match the pager's pages.
		QuoteItem quote = activity.quotes.get(pos);
		activity.updateFavoriteIcon(quote.favorite);
		}

	@Override
	public void onPageScrollStateChanged(int state) {

		}

	public QuotesPageChangeListener(QuotesActivity activity) {
		this.activity = activity;
		}
	}
