/*
 * Shows the category names from a cursor loader as a two-column grid. onCreate stores the host
 * activity, and onViewCreated colours the parent layout by theme and starts the loader.
 * onLoadFinished copies the cursor's category column into a list and hands it to a new
 * CategoryAdapter.
 */
package app.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CategoryAdapter;
import app.loaders.QuoteCursorLoader;
import app.ui.PrefsManager;
import app.ui.ViewUtils;

import com.elvito.hindiquotes.R;

import java.util.ArrayList;

public class CategoryListFragment
  extends Fragment
  implements LoaderManager.LoaderCallbacks<Cursor>
{
  public CategoryAdapter categoryAdapter;
  public LinearLayout categoryParent;
  public RecyclerView recyclerCategory;
  public AppCompatActivity hostActivity;
  
  public CategoryListFragment() {}
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // Lookups go through the host activity's view tree, not the view parameter, so the ids are
    // resolved across the whole activity.
    this.categoryParent = ((LinearLayout)this.hostActivity.findViewById(R.id.linParent));
    this.recyclerCategory = ((RecyclerView)this.hostActivity.findViewById(R.id.recyclerViewCategories));
    // A missing parent layout only skips the colouring; theme mode 0 gives light grey and any
    // other value gives the dark background.
    if (this.categoryParent != null)
    {
      if (PrefsManager.getInstance(this.hostActivity).getThemeMode() == 0) {
        this.categoryParent.setBackgroundColor(ContextCompat.getColor(this.hostActivity, R.color.bg_light_grey));
      } else {
        this.categoryParent.setBackgroundColor(ContextCompat.getColor(this.hostActivity, R.color.bg_dark_dialog));
      }
    }
    // Id 7 keys the loader in the activity's loader manager, so a repeat call reuses a loader that
    // already exists there.
    this.hostActivity.getSupportLoaderManager().initLoader(7, null, this);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.hostActivity = ((AppCompatActivity)getActivity());
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_category_list, container, false);
  }
  
  public Loader<Cursor> onCreateLoader(int id, Bundle args)
  {
    return new QuoteCursorLoader(this.hostActivity, 107);
  }
  
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
  {
    // A null or empty cursor leaves the grid as it was; otherwise each row, from first to last,
    // adds one category string in cursor order.
    if ((cursor != null) && (cursor.moveToFirst()))
    {
      ArrayList<String> categories = new ArrayList<>();
      do
      {
        categories.add(cursor.getString(cursor.getColumnIndex("category")));
      } while (cursor.moveToNext());
      // Each finished load builds a new adapter and layout manager; the third argument is a third
      // of the screen width, e.g. 360 for a screen 1080 pixels wide.
      this.categoryAdapter = new CategoryAdapter(this.hostActivity, categories, ViewUtils.getScreenWidth(this.hostActivity) / 3);
      this.recyclerCategory.setLayoutManager(new GridLayoutManager(this.hostActivity, 2));
      this.recyclerCategory.setAdapter(this.categoryAdapter);
    }
  }
  
  public void onLoaderReset(Loader<Cursor> loader) {}
}
