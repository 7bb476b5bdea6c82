/*
 * Offers a strip of image thumbnails drawn from two fixed static lists and marks the position
 * passed in the arguments. onActivityCreated reads the selected position, schedules
 * ImagePickerRunnable on the thumbnail scroll view and colours the parent layout by theme. Views
 * come through findCachedView, whose map onDestroyView empties.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import app.ui.PrefsManager;
import app.ui.ViewUtils;

import com.elvito.hindiquotes.R;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SelectImageFragment
  extends Fragment
{
  public static final SelectImageFragment Companion = null;
  /**
   * Both static lists hold 23 entries, so any index valid in one is valid in the other.
   */
  public static final List<String> imageNames;
  public static final List<Integer> imageResIds = CollectionsKt.listOf(new Integer[] { Integer.valueOf(R.drawable.img_create_quote_19), Integer.valueOf(R.drawable.img_create_quote_20), Integer.valueOf(R.drawable.img_create_quote_1), Integer.valueOf(R.drawable.img_create_quote_2), Integer.valueOf(R.drawable.img_create_quote_3), Integer.valueOf(R.drawable.img_create_quote_4), Integer.valueOf(R.drawable.img_create_quote_23), Integer.valueOf(R.drawable.img_create_quote_6), Integer.valueOf(R.drawable.img_create_quote_7), Integer.valueOf(R.drawable.img_create_quote_8), Integer.valueOf(R.drawable.img_create_quote_9), Integer.valueOf(R.drawable.img_create_quote_22), Integer.valueOf(R.drawable.img_create_quote_11), Integer.valueOf(R.drawable.img_create_quote_12), Integer.valueOf(R.drawable.img_create_quote_13), Integer.valueOf(R.drawable.img_create_quote_21), Integer.valueOf(R.drawable.img_create_quote_15), Integer.valueOf(R.drawable.img_create_quote_24), Integer.valueOf(R.drawable.img_create_quote_17), Integer.valueOf(R.drawable.img_create_quote_18), Integer.valueOf(R.drawable.img_create_quote_25), Integer.valueOf(R.drawable.img_create_quote_26), Integer.valueOf(R.drawable.img_create_quote_27) });
  public View contentView;
  public HashMap viewCache;
  
  static
  {
    imageNames = CollectionsKt.listOf(new String[] { "pink_flowers", "book_of_rays", "wet_mirror", "hand_with_paper", "path_in_sea", "road", "bulbs", "lonely_girl", "pink_sun_flowers", "lonely_boy", "baby_boy", "deep_ocean", "bridge", "nature_house", "house_in_water", "green_leaves", "sunrise", "bokeh", "rays_house", "lion", "red_rose", "winter_tree", "night_rail_track" });
  }
  
  public SelectImageFragment() {}
  
  // Looks up a view of the fragment's layout by id, caching it until the view is destroyed.
  public View findCachedView(int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    // A cached view is returned directly; on a miss the current layout is searched and the result
    // stored, while with no layout null is returned and nothing is cached.
    View candidate = (View)this.viewCache.get(Integer.valueOf(id));
    View view = candidate;
    if (candidate == null)
    {
      candidate = getView();
      if (candidate == null)
      {
        view = null;
      }
      else
      {
        view = candidate.findViewById(id);
        // A stored null still counts as a miss, so an id that isn't found is searched again next
        // time.
        this.viewCache.put(Integer.valueOf(id), view);
      }
    }
    return view;
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = getArguments();
    // Without arguments no thumbnails are scheduled, but the background is still coloured below.
    if (arguments != null)
    {
      // Bundle.getInt returns 0 when the key is absent, so a missing key selects position 0.
      int selectedPosition = arguments.getInt("selectedPosition");
      HorizontalScrollView thumbnailScroll = (HorizontalScrollView)findCachedView(ViewIds.scrollImageThumbnailContainer);
      // The strip is filled, with the selected thumbnail marked, on the next pre-draw, once its
      // height is known.
      ViewUtils.runOnPreDraw(thumbnailScroll, new ImagePickerRunnable(this, selectedPosition));
    }
    PrefsManager prefs = PrefsManager.getInstance(getActivity());
    // Theme mode 0 gives the light grey background and any other value the dark one; the parent
    // layout is looked up in whichever branch runs.
    if (prefs.getThemeMode() == 0) {
      ((ConstraintLayout)findCachedView(ViewIds.layoutParent)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_light_grey));
    } else {
      ((ConstraintLayout)findCachedView(ViewIds.layoutParent)).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_dark_dialog));
    }
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Emptying the cache keeps a recreated layout from receiving views of the destroyed one.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(R.layout.fragment_select_image, container, false);
  }
}
