/*
 * Backs a swipeable pager with one PagerQuoteFragment per entry in quotes, each given its
 * QuoteItem as a Serializable under bundleQuote.
 */
package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragments.PagerQuoteFragment;
import app.model.QuoteItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class QuotePagerAdapter extends FragmentStatePagerAdapter {

	public final ArrayList<QuoteItem> quotes;

	@Override
	public Fragment getItem(int i) {
		QuoteItem quote = quotes.get(i);
		Fragment fragment = new PagerQuoteFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundleQuote", quote);
		fragment.setArguments(bundle);
		return fragment;
		}

	@Override
	public int getCount() {
		return quotes.size();
		}

	/**
	 * POSITION_NONE makes every notifyDataSetChanged rebuild all pages from quotes, so edits to
	 * the list are shown.
	 */
	@Override
	public int getItemPosition(Object object) {
		// Returns POSITION_NONE for every object, whatever it is.
		return POSITION_NONE;
		}

	public QuotePagerAdapter(FragmentManager manager, ArrayList<QuoteItem> quotes) {
		super(manager);
		// Kept by reference, not copied, so the owner's later changes to the list reach the pager.
		this.quotes = quotes;
		}
	}
