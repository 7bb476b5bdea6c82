/*
 * Shows the image-selection screen: onCreateView inflates the layout. When arguments are present,
 * onActivityCreated passes ImageSelectionPopulator, built with the selectedPosition argument, to
 * ViewUtils.runOnPreDraw on the thumbnail scroll container, then paints the parent background from
 * the stored theme mode. getCachedView memoizes findViewById per id in viewCache until
 * onDestroyView clears it, so lookups after the view is recreated reach the new hierarchy.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ids.ViewIds;
import app.ui.PrefsManager;
import app.ui.ViewUtils;

import com.elvito.hindiquotes.R;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public final class SelectImageFragment2 extends Fragment {
  public HashMap viewCache;
  public View contentView;
  public Integer themeMode;
  public static final SelectImageFragment2 companion = null;
  /**
   * Eleven border drawable ids in a fixed order, held in a read-only Kotlin list.
   */
  public static final List<Integer> imageBorderResIds = CollectionsKt.listOf(Integer.valueOf(R.drawable.img_borders_1), Integer.valueOf(R.drawable.img_borders_2), Integer.valueOf(R.drawable.img_borders_3), Integer.valueOf(R.drawable.img_borders_4), Integer.valueOf(R.drawable.img_borders_5), Integer.valueOf(R.drawable.img_borders_6), Integer.valueOf(R.drawable.img_borders_7), Integer.valueOf(R.drawable.img_borders_8), Integer.valueOf(R.drawable.img_borders_9), Integer.valueOf(R.drawable.img_borders_10), Integer.valueOf(R.drawable.img_borders_11));

  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_select_image, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      // getInt yields 0 when the key is missing, so a bundle without selectedPosition starts at
      // position 0.
      int selectedPosition = arguments.getInt("selectedPosition");
      HorizontalScrollView thumbnailContainer = (HorizontalScrollView) this.getCachedView(ViewIds.scrollImageThumbnailContainer);
      ViewUtils.runOnPreDraw(thumbnailContainer, new ImageSelectionPopulator(this, selectedPosition));
    }

    this.themeMode = PrefsManager.getInstance(this.getActivity()).getThemeMode();
    Integer mode = this.themeMode;
    ConstraintLayout layoutParent;
    FragmentActivity hostActivity;
    int colorRes;
    // Only mode 0 gets the light grey background; null or any other value falls to bg_dark_dialog.
    if (mode != null && mode == 0) {
      layoutParent = (ConstraintLayout) this.getCachedView(ViewIds.layoutParent);
      hostActivity = this.getActivity();
      colorRes = R.color.bg_light_grey;
    } else {
      layoutParent = (ConstraintLayout) this.getCachedView(ViewIds.layoutParent);
      hostActivity = this.getActivity();
      colorRes = R.color.bg_dark_dialog;
    }

    layoutParent.setBackgroundColor(ContextCompat.getColor(hostActivity, colorRes));
  }

  /**
   * Returns null, caching nothing, while the fragment has no view; an id that findViewById misses
   * is stored as null and looked up again on the next call.
   */
  public View getCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(Integer.valueOf(viewId));
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(Integer.valueOf(viewId), view);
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
