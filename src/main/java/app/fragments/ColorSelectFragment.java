package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import app.ui.PrefsManager;
import app.ui.ViewUtils;

import com.elvito.hindiquotes.R;

import java.util.HashMap;

/**
 * Fragment offering plain background colours. The strip is filled through
 * ColorSelectionPopulator once its height is known.
 */
public final class ColorSelectFragment
  extends Fragment
{
  /**
   * Keyed by Integer view id. Created lazily and emptied in onDestroyView, so views from a
   * destroyed layout are not returned later.
   */
  public HashMap<Integer, View> viewCache;

  public ColorSelectFragment() {}

  // Looks up a view of the fragment's layout by id, caching it until the view is destroyed.
  public View findCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap<>();
    }
    View view = this.viewCache.get(id);
    if (view == null)
    {
      View root = getView();
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // The swatches take their width from the strip's height, so they are added on the next
    // pre-draw, after layout.
    LinearLayout imageContainer = (LinearLayout)findCachedView(ViewIds.layoutImageContainer);
    ViewUtils.runOnPreDraw(imageContainer, new ColorSelectionPopulator(this));
    // Mode 0 gives the light background; any other value gives the dark one.
    if (PrefsManager.getInstance(getActivity()).getThemeMode() == 0) {
      ((ConstraintLayout)findCachedView(ViewIds.layoutParent)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_light_grey));
    } else {
      ((ConstraintLayout)findCachedView(ViewIds.layoutParent)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_dark_dialog));
    }
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    if (this.viewCache != null) {
      this.viewCache.clear();
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Same strip layout as the picture and border pages.
    return inflater.inflate(R.layout.fragment_select_image, container, false);
  }
}
