package app.adapters;

import androidx.fragment.app.Fragment;

import app.fragments.QuoteListFragment;

import f.l.a.j;
import f.l.a.r;

import i.p.b.h_2;

public final class AllQuotesPagerAdapter extends r {

	public static final String[] titles = {"All Quotes", "Favorites"};

	@Override
	public Fragment b(int pos) {
		Fragment fragment;
		// 101 loads all quotes and 102 only favorites, in the same order as titles; other
		// positions get an empty Fragment.
		switch (pos) {
			case 0:
				fragment = QuoteListFragment.newInstance(101, (String) null);
				h_2.b(fragment, "ListAllFragment.getInsta…er.LOAD_ALL_QUOTES, null)");
				break;

			case 1:
				fragment = QuoteListFragment.newInstance(102, (String) null);
				h_2.b(fragment, "ListAllFragment.getInsta…AD_FAVORITE_QUOTES, null)");
				break;

			default:
				fragment = new Fragment();
			}
		return fragment;
		}

	@Override
	public int a() {
		return titles.length;
		}

	@Override
	public CharSequence a(int position) {
		// Throws for a position outside titles, so the page count must stay titles.length.
		return titles[position];
		}

	public AllQuotesPagerAdapter(j fragmentManager) {
		super(fragmentManager);
		h_2.a(fragmentManager);
		}
	}
