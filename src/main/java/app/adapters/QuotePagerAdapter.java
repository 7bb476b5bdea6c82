package app.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragments.PagerQuoteFragment;
import app.model.QuoteItem;

import f.l.a.j;
import f.l.a.r;

import i.p.b.h_2;

import java.util.ArrayList;

public final class QuotePagerAdapter extends r {

	public final ArrayList<QuoteItem> quotes;

	@Override
	public Fragment b(int i) {
		// Each page gets its own QuoteItem serialized under "bundleQuote".
		QuoteItem quote = quotes.get(i);
		h_2.b(quote, "quotes[position]");
		h_2.c(quote, "quote");
		Fragment fragment = new PagerQuoteFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("bundleQuote", quote);
		fragment.e(bundle);
		return fragment;
		}

	@Override
	public int a() {
		// The page count follows the size of quotes, so changes to that list change how many pages
		// there are.
		return quotes.size();
		}

	@Override
	public int a(Object object) {
		h_2.c(object, "object");
		// Returns -2 for every object, whatever it is.
		return -2;
		}

	public QuotePagerAdapter(j manager, ArrayList<QuoteItem> quotes) {
		super(manager);
		h_2.c(quotes, "quotes");
		h_2.a(manager);
		this.quotes = quotes;
		}
	}
