/*
 * Feeds a two-tab pager whose pages are both QuoteListFragment lists, built with codes 101 and 102
 * and a null second argument; the tab count and labels both come from titles.
 */
package app.adapters;

import androidx.fragment.app.Fragment;

import app.fragments.QuoteListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class AllQuotesPagerAdapter extends FragmentStatePagerAdapter {

	public static final String[] titles = {"All Quotes", "Favorites"};

	@Override
	public Fragment getItem(int pos) {
		Fragment fragment;
		switch (pos) {
			case 0:
				fragment = QuoteListFragment.newInstance(101, (String) null);
				break;

			case 1:
				fragment = QuoteListFragment.newInstance(102, (String) null);
				break;

			// Not reached while getCount returns titles.length; the blank Fragment keeps the
			// result non-null for any other position.
			default:
				fragment = new Fragment();
			}
		return fragment;
		}

	@Override
	public int getCount() {
		return titles.length;
		}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
		}

	public AllQuotesPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		}
	}
