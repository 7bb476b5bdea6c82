package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.fragments.FontSettingsFragment;
import app.fragments.SelectFontFragment;

import f.l.a.j;
import f.l.a.r;

import i.p.b.h_2;

public final class FontPagerAdapter extends r {

	public final int selectedFont;

	@Override
	public Fragment b(int pos) {
		Fragment fragment = null;
		// Only page 0 receives the selected font, under "selectedFont"; every other position gives
		// a new FontSettingsFragment.
		switch (pos) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putInt("selectedFont", selectedFont);
				fragment = new SelectFontFragment();
				fragment.e(bundle);
				break;

			default:
				fragment = new FontSettingsFragment();
				break;
			}
		return fragment;
		}

	@Override
	public int a() {
		// Must match the pages handled above: 0 for font selection, the rest for settings.
		return 2;
		}

	@Override
	public CharSequence a(int position) {
		return null;
		}

	@Override
	public Parcelable c() {
		return null;
		}

	public FontPagerAdapter(j fragmentManager, int selectedFont) {
		super(fragmentManager);
		h_2.a(fragmentManager);
		this.selectedFont = selectedFont;
		}
	}
