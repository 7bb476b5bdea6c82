package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.QuoteListFragment;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public final class QuotesPagerAdapter extends FragmentPagerAdapter {

  /**
   * Order must match getItem's cases: position 0 is "Quotes", 1 is "Favorites".
   */
  public static final String[] TAB_TITLES = new String[]{"Quotes", "Favorites"};

  public QuotesPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    // getItem is called to instantiate the fragment for the given page.
    Fragment fragment;
    switch (position) {
      case 0:
        // Both pages are the same fragment class, differing only in the first argument; both
        // enable pickMode.
        QuoteListFragment allQuotesFragment = QuoteListFragment.newInstance(101,null);
        allQuotesFragment.pickMode = true;
        fragment = allQuotesFragment;
        break;
      case 1:
        QuoteListFragment favoritesFragment = QuoteListFragment.newInstance(102,null);
        favoritesFragment.pickMode = true;
        fragment = favoritesFragment;
        break;
      default:
        // Reached only if TAB_TITLES grows without a new case, giving a blank page.
        fragment = new Fragment();
        break;
    }

    return fragment;
  }

  @Override
  public int getCount() {
    // Show 2 total pages.
    return TAB_TITLES.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return TAB_TITLES[position];
  }
}
