/*
 * Builds a fixed list of two-colour gradient pairs and has the layout's image container filled
 * from them once it is about to draw. onCreateView inflates the layout. onActivityCreated rebuilds
 * the pair list and schedules GradientPickerRunnable, which receives this fragment itself.
 * findCachedView serves view lookups from a map that onDestroyView empties.
 */
package app.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import app.model.Gradient;
import app.ui.ViewUtils;

import com.elvito.hindiquotes.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment offering gradient choices. The pairs are built in onActivityCreated, and the container
 * is filled from them through GradientPickerRunnable.
 */
public final class SelectGradientFragment
  extends Fragment
{
  /**
   * Cleared and filled with all 48 pairs on each onActivityCreated call.
   */
  public final ArrayList<Gradient> gradientPairs = new ArrayList();
  /**
   * Maps boxed view ids to views found in the current layout; it is created on first lookup and
   * emptied when the view is destroyed.
   */
  public HashMap viewCache;
  
  public SelectGradientFragment() {}
  
  // Looks up a view of the fragment's layout by id, caching it until the view is destroyed.
  public View findCachedView(int id)
  {
    // The map is made lazily, so a fragment that never looks up a view never allocates it.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View candidate = (View)this.viewCache.get(Integer.valueOf(id));
    View view = candidate;
    // A cached entry is returned as it is; on a miss the layout is searched once and the result is
    // stored.
    if (candidate == null)
    {
      candidate = getView();
      // Before onCreateView or after the view is gone there is nothing to search, so null is
      // returned and nothing is cached.
      if (candidate == null)
      {
        view = null;
      }
      else
      {
        view = candidate.findViewById(id);
        // A null result from findViewById is stored too, but a stored null reads as a miss, so
        // that id is searched again on the next call.
        this.viewCache.put(Integer.valueOf(id), view);
      }
    }
    return view;
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // A recreated view lists the pairs once more, so the list is filled afresh.
    this.gradientPairs.clear();
    // Each pair holds two colours parsed from hex strings, and a malformed string would make
    // parseColor throw and stop the rest of the list; a pair's list index is its place in this
    // sequence, 0 for this first one.
    this.gradientPairs.add(new Gradient(Color.parseColor("#373B44"), Color.parseColor("#4286f4")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#ee9ca7"), Color.parseColor("#ffdde1")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#2193b0"), Color.parseColor("#6dd5ed")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#b92b27"), Color.parseColor("#1565C0")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#1f4037"), Color.parseColor("#99f2c8")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#c31432"), Color.parseColor("#240b36")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#f12711"), Color.parseColor("#f5af19")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#659999"), Color.parseColor("#f4791f")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#dd3e54"), Color.parseColor("#6be585")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#8360c3"), Color.parseColor("#2ebf91")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#544a7d"), Color.parseColor("#ffd452")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#009FFF"), Color.parseColor("#ec2F4B")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#654ea3"), Color.parseColor("#eaafc8")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#FF416C"), Color.parseColor("#FF4B2B")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#a8ff78"), Color.parseColor("#78ffd6")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#ED213A"), Color.parseColor("#93291E")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#FDC830"), Color.parseColor("#F37335")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#00B4DB"), Color.parseColor("#0083B0")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#DA4453"), Color.parseColor("#89216B")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#333333"), Color.parseColor("#dd1818")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#108dc7"), Color.parseColor("#ef8e38")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#FC5C7D"), Color.parseColor("#6A82FB")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#00F260"), Color.parseColor("#0575E6")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#22c1c3"), Color.parseColor("#fdbb2d")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#ff9966"), Color.parseColor("#ff5e62")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#7F00FF"), Color.parseColor("#E100FF")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#06beb6"), Color.parseColor("#48b1bf")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#642B73"), Color.parseColor("#C6426E")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#1c92d2"), Color.parseColor("#f2fcfe")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#000000"), Color.parseColor("#0f9b0f")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#36D1DC"), Color.parseColor("#5B86E5")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#CB356B"), Color.parseColor("#BD3F32")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#283c86"), Color.parseColor("#283c86")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#EF3B36"), Color.parseColor("#FFFFFF")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#c0392b"), Color.parseColor("#8e44ad")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#159957"), Color.parseColor("#155799")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#000046"), Color.parseColor("#1CB5E0")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#007991"), Color.parseColor("#78ffd6")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#F2994A"), Color.parseColor("#F2C94C")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#EB5757"), Color.parseColor("#000000")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#4AC29A"), Color.parseColor("#BDFFF3")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#30E8BF"), Color.parseColor("#FF8235")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#C33764"), Color.parseColor("#1D2671")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#34e89e"), Color.parseColor("#0f3443")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#43C6AC"), Color.parseColor("#191654")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#093028"), Color.parseColor("#237A57")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#F3904F"), Color.parseColor("#3B4371")));
    this.gradientPairs.add(new Gradient(Color.parseColor("#ee0979"), Color.parseColor("#ff6a00")));
    // The fragment's view exists by now because onActivityCreated follows onCreateView, so this
    // lookup finds the container in this fragment's layout.
    LinearLayout imageContainer = (LinearLayout)findCachedView(ViewIds.layoutImageContainer);
    // The runnable runs on the container's next pre-draw, when its size is known, and gets the
    // fragment so it can read the gradientPairs filled above.
    ViewUtils.runOnPreDraw(imageContainer, new GradientPickerRunnable(this));
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Clearing the cache here keeps a recreated layout from being served views of the destroyed
    // one; the map itself is kept for reuse.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_select_gradient, container, false);
  }
}
