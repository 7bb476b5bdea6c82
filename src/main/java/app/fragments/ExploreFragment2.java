/*
 * Displays a tabbed pager whose pages come from AllQuotesPagerAdapter, then colors the tab strip
 * from the stored theme mode and selected theme color. onCreateView only inflates the layout.
 * onActivityCreated runs after it, so getView() is set and getCachedView can resolve the pager and
 * tab layout. getCachedView memoizes findViewById results per id in viewCache, and onDestroyView
 * empties that cache so a recreated view hierarchy is looked up fresh.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ids.ViewIds;
import app.adapters.AllQuotesPagerAdapter;
import app.ui.PrefsManager;

import com.google.android.material.tabs.TabLayout;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

public final class ExploreFragment2 extends Fragment {
	/**
	 * Lazily created map from view id to the View found for it, valid only for the current view
	 * hierarchy.
	 */
	public HashMap viewCache;
	
	@Nullable
	@Override
	public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_explore, container, false);
	}
	
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity hostActivity = this.getActivity();
		// The pages are nested in this fragment, so they belong to its child fragment manager.
		AllQuotesPagerAdapter pagerAdapter = new AllQuotesPagerAdapter(getChildFragmentManager());
		
		ViewPager pager = (ViewPager) this.getCachedView(ViewIds.pager);
		pager.setAdapter(pagerAdapter);
		((TabLayout) this.getCachedView(ViewIds.tablayout)).setupWithViewPager((ViewPager) this.getCachedView(ViewIds.pager));
		int themeMode = PrefsManager.getInstance(this.getActivity()).getThemeMode();
		FragmentActivity colorContext = this.getActivity();
		// The selected theme index picks an entry of PonMozhigalApplication.themeColors, so it
		// must lie within that array; the resolved color marks selected tab text and the
		// indicator.
		int mainColor = ContextCompat.getColor(colorContext, PonMozhigalApplication.themeColors[PrefsManager.getInstance(this.getActivity()).getSelectedTheme()]);
		TabLayout tabLayout;
		// Mode 0 gives a white strip (-1 is opaque white as an ARGB int) with text_color_54 for
		// unselected tabs; any other mode uses black_dark_theme and white_54.
		if (themeMode == 0) {
			((TabLayout) this.getCachedView(ViewIds.tablayout)).setBackgroundColor(-1);
			tabLayout = (TabLayout) this.getCachedView(ViewIds.tablayout);
			tabLayout.setTabTextColors(ContextCompat.getColor(this.getActivity(), R.color.text_color_54), mainColor);
		} else {
			tabLayout = (TabLayout) this.getCachedView(ViewIds.tablayout);
			tabLayout.setBackgroundColor(ContextCompat.getColor(this.getActivity(), R.color.black_dark_theme));
			tabLayout = (TabLayout) this.getCachedView(ViewIds.tablayout);
			tabLayout.setTabTextColors(ContextCompat.getColor(this.getActivity(), R.color.white_54), mainColor);
		}
		
		((TabLayout) this.getCachedView(ViewIds.tablayout)).setSelectedTabIndicatorColor(mainColor);
	}
	
	
	/**
	 * Returns null while the fragment has no view, caching nothing; an id that findViewById misses
	 * is stored as null and searched again on the next call.
	 */
	public View getCachedView(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		
		View view = (View) this.viewCache.get(viewId);
		if (view == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}
			
			view = root.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}
		
		return view;
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}
}
