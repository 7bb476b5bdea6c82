/*
 * Shows a two-page pager whose pages change only through icon tabs. FontTouchBlocker swallows
 * swipes, a FontPagerAdapter on the child fragment manager supplies the pages, and the TabLayout
 * is linked to the pager and given one icon per tabIcons entry. A tab listener keeps the chosen
 * tab's icon in selectedColor and the others in the unselected color. PrefsManager's selected
 * theme decides selectedColor and the indicator color. Views come from a lazily filled id cache
 * that is cleared when the view is destroyed.
 */
package app.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import app.adapters.FontPagerAdapter;
import app.ui.PrefsManager;

public final class FontFragment extends Fragment {
    public HashMap viewCache;
    /**
     * Created in onActivityCreated and null before that.
     */
    public FontPagerAdapter adapter;
    /**
     * Icon resource ids in tab order. Both icon loops iterate over this array, so its length
     * decides how many tabs get an icon and an initial tint.
     */
    public final Integer[] tabIcons = {Integer.valueOf((int) R.drawable.ic_choose_font_24dp), Integer.valueOf((int) R.drawable.ic_tab_settings)};
    /**
     * Resolved ARGB color for the selected tab's icon. It is written after the listener is
     * registered, which works because the listener reads the field when a tab event fires, not
     * when it is created.
     */
    public int selectedColor;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((ViewPager) getCachedView(ViewIds.viewPager)).setOnTouchListener(FontTouchBlocker.INSTANCE);
        Bundle bundle2 = getArguments();
        // selectedFont defaults to 0 when absent or when there are no arguments. It goes to the
        // adapter only, not to the pager's current item.
        int i2 = bundle2 != null ? bundle2.getInt("selectedFont") : 0;
        this.adapter = new FontPagerAdapter(getChildFragmentManager(), i2);
        ViewPager viewPager = (ViewPager) getCachedView(ViewIds.viewPager);
        viewPager.setAdapter(this.adapter);
        ((TabLayout) getCachedView(ViewIds.tabLayout)).setupWithViewPager((ViewPager) getCachedView(ViewIds.viewPager));
        int length = this.tabIcons.length;
        for (int i3 = 0; i3 < length; i3++) {
            TabLayout tabLayout = (TabLayout) getCachedView(ViewIds.tabLayout);
            TabLayout.Tab tab = tabLayout.getTabAt(i3);
            // getTabAt returns null for an index past the last tab, so extra icons are skipped
            // here.
            if (tab != null) {
                Integer num = this.tabIcons[i3];
                tab.setIcon(num.intValue());
            }
        }
        final TabLayout tabLayout2 = (TabLayout) getCachedView(ViewIds.tabLayout);
        // Extends ViewPagerOnTabSelectedListener, whose onTabSelected switches the pager to the
        // tapped tab. The override calls super first and only then recolors the icon.
        final TabLayout.ViewPagerOnTabSelectedListener listener = new TabLayout.ViewPagerOnTabSelectedListener((ViewPager) getCachedView(ViewIds.viewPager)) {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Drawable drawable = tab.getIcon();
                Context context = FontFragment.this.getContext();
                // SRC_IN replaces the icon's colors with the given color while keeping its shape;
                // the filter is set on the tab's drawable itself.
                drawable.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselected), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                Drawable drawable = tab.getIcon();
                drawable.setColorFilter(FontFragment.this.selectedColor, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout2.addOnTabSelectedListener(listener);
        PrefsManager mPonmozhigalPreferences = PrefsManager.getInstance(getActivity());
        int themeMode = mPonmozhigalPreferences.getThemeMode();
        FragmentActivity activity = getActivity();
        int[] iArr = PonMozhigalApplication.iconColors;
        PrefsManager mPonmozhigalPreferences2 = PrefsManager.getInstance(getActivity());
        // The icon color and the indicator color come from two different arrays, iconColors and
        // accentColors, indexed by the same selected theme.
        this.selectedColor = ContextCompat.getColor(activity, iArr[mPonmozhigalPreferences2.getSelectedTheme()]);
        FragmentActivity activity2 = getActivity();
        int[] iArr2 = PonMozhigalApplication.accentColors;
        PrefsManager mPonmozhigalPreferences3 = PrefsManager.getInstance(getActivity());
        int indicatorColor = ContextCompat.getColor(activity2, iArr2[mPonmozhigalPreferences3.getSelectedTheme()]);
        TabLayout tabLayout3 = (TabLayout) getCachedView(ViewIds.tabLayout);
        tabLayout3.setSelectedTabIndicatorColor(indicatorColor);
        int length2 = this.tabIcons.length;
        for (int i4 = 0; i4 < length2; i4++) {
            TabLayout tabLayout4 = (TabLayout) getCachedView(ViewIds.tabLayout);
            TabLayout.Tab tab = tabLayout4.getTabAt(i4);
            // Initial tints treat the first tab as selected, matching the pager, which stays on
            // page 0 because no current item is set.
            if (i4 == 0) {
                Drawable drawable = tab.getIcon();
                drawable.setColorFilter(this.selectedColor, PorterDuff.Mode.SRC_IN);
            } else {
                Drawable drawable2 = tab.getIcon();
                Context context = getContext();
                drawable2.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselected), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout whose viewPager and tabLayout ids are looked up above.
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    // Looks a view up by id on the fragment's root view and caches it.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // Same lookup rules with autoboxed keys: null without a root view, and misses are retried
        // on each call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
