/*
 * Backs the two-tab home pager: position 0 creates an AuthorListFragment and position 1 a
 * CategoryListFragment, with count and labels taken from titles.
 */
package app.adapters;

import androidx.fragment.app.Fragment;

import app.fragments.AuthorListFragment;
import app.fragments.CategoryListFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class HomePagerAdapter extends FragmentStatePagerAdapter {

	public static final String[] titles = {"Authors", "Categories"};

	@Override
	public Fragment getItem(int pos) {
		switch (pos) {
			case 0:
				AuthorListFragment fragment = new AuthorListFragment();
				return fragment;

			case 1:
				CategoryListFragment fragment2 = new CategoryListFragment();
				return fragment2;

			}
		// Only reached for positions outside the two tabs, which getCount keeps the pager from
		// asking for.
		return new Fragment();
		}

	@Override
	public int getCount() {
		return titles.length;
		}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
		}

	public HomePagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		}
	}
