/*
 * Backs a five-page pager. Positions 0 and 3 are image pickers given selectedPosition, and 1 and 2
 * are the colour and gradient pickers. Position 4 is an ImageSettingsFragment, whose instance is
 * kept in fragment.
 */
package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.fragments.ColorSelectFragment;
import app.fragments.ImageSettingsFragment;
import app.fragments.SelectGradientFragment;
import app.fragments.SelectImageFragment;
import app.fragments.SelectImageFragment2;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class ScreenPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Null until the pager first asks for position 4; each later request for that page replaces it
	 * with the new instance.
	 */
	public ImageSettingsFragment fragment;
	/**
	 * The same value goes to both image picker pages under the key selectedPosition.
	 */
	public final int selectedPosition;

	@Override
	public Fragment getItem(int pos) {
		Fragment selectFragment;
		switch (pos) {
			case 0: {
				Bundle bundle = new Bundle();
				bundle.putInt("selectedPosition", selectedPosition);
				selectFragment = new SelectImageFragment();
				selectFragment.setArguments(bundle);
				break;
				}

			case 1:
				selectFragment = new ColorSelectFragment();
				break;

			case 2:
				selectFragment = new SelectGradientFragment();
				break;

			case 3: {
				Bundle bundle = new Bundle();
				bundle.putInt("selectedPosition", selectedPosition);
				selectFragment = new SelectImageFragment2();
				selectFragment.setArguments(bundle);
				break;
				}

			default:
				fragment = new ImageSettingsFragment();
				selectFragment = fragment;
			}
		return selectFragment;
		}

	@Override
	public int getCount() {
		return 5;
		}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
		}

	/**
	 * Returning null means no saved page state is handed back, so the pages are not restored from
	 * it.
	 */
	@Override
	public Parcelable saveState() {
		return null;
		}

	public ScreenPagerAdapter(FragmentManager fragmentManager, int selectedPosition) {
		super(fragmentManager);
		this.selectedPosition = selectedPosition;
		}
	}
