package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.fragments.ColorSelectFragment;
import app.fragments.ImageSettingsFragment;
import app.fragments.SelectGradientFragment;
import app.fragments.SelectImageFragment;
import app.fragments.SelectImageFragment2;

import f.l.a.j;
import f.l.a.r;

import i.p.b.h_2;

public final class ScreenPagerAdapter extends r {

	public ImageSettingsFragment fragment;
	public final int selectedPosition;

	@Override
	public Fragment b(int pos) {
		Fragment selectFragment;
		// Pages 0 and 3 both receive selectedPosition under "selectedPosition"; 1 and 2 take no
		// arguments.
		switch (pos) {
			case 0: {
				Bundle bundle = new Bundle();
				bundle.putInt("selectedPosition", selectedPosition);
				selectFragment = new SelectImageFragment();
				selectFragment.e(bundle);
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
				selectFragment.e(bundle);
				break;
				}

			default:
				// The field keeps the last ImageSettingsFragment created here; it stays null until
				// that page is first created and is replaced each time it is created again.
				fragment = new ImageSettingsFragment();
				selectFragment = fragment;
			}
		return selectFragment;
		}

	@Override
	public int a() {
		// Five pages: four selection pages plus the settings page from the default branch.
		return 5;
		}

	@Override
	public CharSequence a(int position) {
		return null;
		}

	@Override
	public Parcelable c() {
		return null;
		}

	public ScreenPagerAdapter(j fragmentManager, int selectedPosition) {
		super(fragmentManager);
		h_2.a(fragmentManager);
		this.selectedPosition = selectedPosition;
		}
	}
