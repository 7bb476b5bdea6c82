/*
 * Sets up a tabbed pager inside this fragment. onCreateView inflates the layout. onActivityCreated
 * attaches a HomePagerAdapter to the pager, jumps to a tab if the arguments name one, links the
 * TabLayout to the pager and colors the tab strip from the saved theme. Views are fetched through
 * getCachedView, whose id-to-view map is emptied in onDestroyView so views from a destroyed layout
 * are not returned again.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.util.HashMap;

import app.ids.ViewIds;
import app.adapters.HomePagerAdapter;
import app.ui.PrefsManager;

public final class ExploreFragment extends Fragment {
    /**
     * Maps boxed view ids to views found on the current root view; created lazily by getCachedView
     * and emptied in onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The pages are nested in this fragment, so they belong to its child fragment manager.
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        ViewPager viewPager = (ViewPager) getCachedView(ViewIds.pager);
        viewPager.setAdapter(homePagerAdapter);
        // getInt returns 0 when the key is absent; without any arguments the pager keeps its
        // default first page. The page is chosen before setupWithViewPager links the tabs to the
        // pager.
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            int i = bundle2.getInt("SELECTED_TAB_POSITION");
            ViewPager viewPager2 = (ViewPager) getCachedView(ViewIds.pager);
            viewPager2.setCurrentItem(i);
        }
        ((TabLayout) getCachedView(ViewIds.tablayout)).setupWithViewPager((ViewPager) getCachedView(ViewIds.pager));
        PrefsManager mPonmozhigalPreferences = PrefsManager.getInstance(getActivity());
        int themeMode = mPonmozhigalPreferences.getThemeMode();
        int[] iArr = PonMozhigalApplication.accentColors;
        FragmentActivity activity = getActivity();
        PrefsManager mPonmozhigalPreferences2 = PrefsManager.getInstance(getActivity());
        // The selected theme index picks a color resource id from the application's accentColors
        // array, so it must be a valid index there. The resolved color is used for the selected
        // tab text and the indicator.
        int accentColor = ContextCompat.getColor(activity, iArr[mPonmozhigalPreferences2.getSelectedTheme()]);
        // Theme mode 0 gets a white strip (-1 is 0xFFFFFFFF as an ARGB int) with dimmed dark text;
        // any other mode gets the dark-theme background with dimmed white text.
        if (themeMode == 0) {
            ((TabLayout) getCachedView(ViewIds.tablayout)).setBackgroundColor(-1);
            TabLayout tabLayout = (TabLayout) getCachedView(ViewIds.tablayout);
            FragmentActivity activity2 = getActivity();
            tabLayout.setTabTextColors(ContextCompat.getColor(activity2, R.color.text_color_54), accentColor);
        } else {
            TabLayout tabLayout2 = (TabLayout) getCachedView(ViewIds.tablayout);
            FragmentActivity activity3 = getActivity();
            tabLayout2.setBackgroundColor(ContextCompat.getColor(activity3, R.color.black_dark_theme));
            TabLayout tabLayout3 = (TabLayout) getCachedView(ViewIds.tablayout);
            FragmentActivity activity4 = getActivity();
            tabLayout3.setTabTextColors(ContextCompat.getColor(activity4, R.color.white_54), accentColor);
        }
        ((TabLayout) getCachedView(ViewIds.tablayout)).setSelectedTabIndicatorColor(accentColor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // The cached views belong to the hierarchy being torn down, so clearing forces fresh
            // lookups after the next onCreateView; the map object itself is kept.
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_explore, container, false);
    }

    // Looks a view up by id on the fragment's root view and caches it.
    public View getCachedView(int i) {
        // Returns null while the fragment has no root view, that is before onCreateView returns or
        // after onDestroyView. A null from findViewById is stored as well, but get then yields
        // null again, so a missing id is simply looked up on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
