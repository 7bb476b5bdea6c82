/*
 * Shows the authors from a cursor loader in a list and opens a filtered quote list for the tapped
 * author. onCreate stores the host activity, and every later callback uses it for view lookup,
 * colours and the loader. onViewCreated binds the views, colours the background and starts the
 * loader, whose result arrives in onLoadFinished and feeds a cursor adapter. Taps read the author
 * name from that adapter's cursor, so the list has rows to click only after a load has finished.
 */
package app.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.AuthorCursorAdapter;
import app.loaders.QuoteCursorLoader;
import app.ui.PrefsManager;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.FilterListActivity;

public class AuthorListFragment
  extends Fragment
  implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>
{
  /**
   * Null until the first non-null cursor arrives; after that the same adapter is kept and only its
   * cursor is swapped.
   */
  public AuthorCursorAdapter cursorAdapter;
  public AppCompatActivity hostActivity;
  public RelativeLayout linAuthorListParent;
  public ListView listAuthor;
  
  public AuthorListFragment() {}
  
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // Views are found through the host activity's view tree rather than the view parameter, so
    // these ids are resolved across the whole activity, not only this fragment's layout.
    this.linAuthorListParent = ((RelativeLayout)this.hostActivity.findViewById(R.id.relAuthorListParentLayout));
    this.listAuthor = ((ListView)this.hostActivity.findViewById(R.id.listViewAuthor));
    if (this.listAuthor != null) {
      this.listAuthor.setOnItemClickListener(this);
    }
    // Theme mode 0 picks the light grey background; any other value picks the dark one.
    if (PrefsManager.getInstance(this.hostActivity).getThemeMode() == 0) {
      this.linAuthorListParent.setBackgroundColor(ContextCompat.getColor(this.hostActivity, R.color.bg_light_grey));
    } else {
      this.linAuthorListParent.setBackgroundColor(ContextCompat.getColor(this.hostActivity, R.color.bg_dark_dialog));
    }
    // The loader is registered with the activity's loader manager under id 6; if a loader with
    // that id already exists there, it is reused rather than recreated.
    this.hostActivity.getSupportLoaderManager().initLoader(6, null, this);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.hostActivity = ((AppCompatActivity)getActivity());
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_author_list, container, false);
  }
  
  public Loader<Cursor> onCreateLoader(int id, Bundle args)
  {
    return new QuoteCursorLoader(this.hostActivity, 103);
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Cursor cursor = this.cursorAdapter.getCursor();
    // Moving to the clicked position makes the next read return that row's author; list positions
    // and cursor rows line up because the adapter is built straight from this cursor.
    cursor.moveToPosition(position);
    String authorName = cursor.getString(cursor.getColumnIndex("author_name"));
    Intent intent = new Intent();
    intent.setClass(this.hostActivity, FilterListActivity.class);
    intent.putExtra("bundleLoadType", 104);
    intent.putExtra("extra", authorName);
    this.hostActivity.startActivity(intent);
  }
  
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
  {
    // A null cursor is ignored and the list keeps showing what it had.
    if (cursor != null)
    {
      AuthorCursorAdapter adapter = this.cursorAdapter;
      if (adapter == null)
      {
        // The first non-null cursor creates the adapter and attaches it to the list; later loads
        // take the swap branch instead.
        this.cursorAdapter = new AuthorCursorAdapter(this.hostActivity, cursor, 0);
        this.listAuthor.setAdapter(this.cursorAdapter);
      }
      else
      {
        // Hand the new cursor to the adapter and release the previous one.
        Cursor oldCursor = adapter.swapCursor(cursor);
        if (oldCursor != null) {
          oldCursor.close();
        }
      }
    }
  }
  
  public void onLoaderReset(Loader<Cursor> loader) {}
}
