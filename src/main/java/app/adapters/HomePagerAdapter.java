package app.adapters;

import androidx.fragment.app.Fragment;

import app.fragments.AuthorListFragment;
import app.fragments.CategoryListFragment;

import f.l.a.j;
import f.l.a.r;

import i.p.b.h_2;

public final class HomePagerAdapter extends r {

	public static final String[] titles = {"Authors", "Categories"};

	@Override
	public Fragment b(int pos) {
		// Position 0 is the author list and 1 the category list, matching the order of titles; any
		// other position yields an empty Fragment.
		switch (pos) {
			case 0:
				AuthorListFragment fragment = new AuthorListFragment();
				h_2.b(fragment, "AuthorListFragment.getInstance()");
				return fragment;

			case 1:
				CategoryListFragment fragment2 = new CategoryListFragment();
				h_2.b(fragment2, "CategoriesFragment" +
										 ".getInstance()");
				return fragment2;

			}
		return new Fragment();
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

	public HomePagerAdapter(j fragmentManager) {
		super(fragmentManager);
		h_2.a(fragmentManager);
		}
	}
