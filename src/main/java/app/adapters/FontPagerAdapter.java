/*
 * Backs a two-page font screen: position 0 is a SelectFontFragment given selectedFont through its
 * arguments, and every other position is a FontSettingsFragment.
 */
package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.fragments.FontSettingsFragment;
import app.fragments.SelectFontFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class FontPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Passed under the key selectedFont to each new SelectFontFragment.
	 */
	public final int selectedFont;

	@Override
	public Fragment getItem(int pos) {
		Fragment fragment = null;
		switch (pos) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putInt("selectedFont", selectedFont);
				fragment = new SelectFontFragment();
				fragment.setArguments(bundle);
				break;

			default:
				fragment = new FontSettingsFragment();
				break;
			}
		return fragment;
		}

	@Override
	public int getCount() {
		return 2;
		}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
		}

	/**
	 * Returning null means this adapter hands back no saved page state, so the pages are not
	 * restored from saved state.
	 */
	@Override
	public Parcelable saveState() {
		return null;
		}

	public FontPagerAdapter(FragmentManager fragmentManager, int selectedFont) {
		super(fragmentManager);
		this.selectedFont = selectedFont;
		}
	}
