/*
 * Lists quotes from a cursor in a ListView, choosing the query by the load type given to
 * newInstance, and either returns a tapped quote to SelectQuoteActivity or opens it in
 * QuotesActivity. onCreate captures the host activity and registers two broadcast receivers.
 * onCreateView builds the adapter, reads the arguments, starts the loader for the load type and
 * preloads an interstitial ad. Load types 101, 106, 104, 102 and 108 map to loader ids 0 to 4, but
 * onCreateLoader picks the QuoteCursorLoader by loadType, not by id. The refresh receiver restarts
 * that same loader, and onDestroy unregisters both receivers.
 */
package app.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.QuoteCursorAdapter;
import app.callbacks.PageCallbacks;
import app.loaders.QuoteCursorLoader;
import app.ui.EventLogger;
import app.ui.FontManager;
import app.ui.PrefsManager;

import app.util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.QuotesActivity;
import com.elvito.hindiquotes.activities.SelectQuoteActivity;

public class QuoteListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, OnItemClickListener, PageCallbacks {

    public RelativeLayout relativeParent;
    public View rootView;
    public QuoteCursorAdapter quoteAdapter;
    public int loadType;
    public AppCompatActivity activity;
    public TextView emptyText;
    public boolean pickMode;
    public InterstitialAd interstitialAd = null;
    public String extra;
    public BroadcastReceiver refreshReceiver;
    public BroadcastReceiver themeReceiver;
    /**
     * The fragment's own arguments bundle; onItemClick writes quoteId into it before passing it
     * on.
     */
    public Bundle args;
    /**
     * extra is stored even when null, so the containsKey check in onCreateView is true for any
     * fragment built here.
     */
    public static QuoteListFragment newInstance(int load_type, String extra) {
        QuoteListFragment quoteListFragment = new QuoteListFragment();
        Bundle b = new Bundle();
        b.putInt("bundleLoadType", load_type);
        b.putString("extra", extra);
        quoteListFragment.setArguments(b);
        return quoteListFragment;
    }

    public QuoteListFragment() {
        super();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // In pick mode the quote text and author name go back to the caller as the result and this
        // screen closes; if the host is not a SelectQuoteActivity, a tap in pick mode does
        // nothing.
        if (pickMode) {
            if (activity instanceof SelectQuoteActivity) {
                SelectQuoteActivity selectQuoteActivity = (SelectQuoteActivity) activity;
                String quote = cursor.getString(cursor.getColumnIndex("quote"));
                String authorName = cursor.getString(cursor.getColumnIndex("author_name"));
                // hand the picked quote back to the caller
                Intent intent = new Intent();
                intent.putExtra("quote", quote);
                intent.putExtra("author", authorName);
                selectQuoteActivity.setResult(Activity.RESULT_OK, intent);
                selectQuoteActivity.finish();
            }
        } else {
            EventLogger.Companion.logEvent(activity, "QUOTE_CLICK", "Quote List Fragment", cursor.getString(cursor.getColumnIndex("quote")), null, null, null);
            Intent intent = new Intent(activity, QuotesActivity.class);
            // _id is read as int and widened to long; args still holds bundleLoadType and extra,
            // so QuotesActivity receives all three.
            args.putLong("quoteId", cursor.getInt(cursor.getColumnIndex("_id")));
            intent.putExtras(args);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         // Both receivers were registered on the activity in onCreate, so they are removed here,
         // not in onDestroyView; unregistering one that is not registered throws.
         activity.unregisterReceiver(themeReceiver);
         activity.unregisterReceiver(refreshReceiver);
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        if (loadType == 101) {
            Loader<Cursor> loader = new QuoteCursorLoader(activity,101);
            return loader;
        }
        // loaders 108 and 104 are filtered by the extra value
        if (loadType == 108) {
            QuoteCursorLoader loader = new QuoteCursorLoader(activity,108);
            loader.authorName = extra;
            return loader;
        }
        if (loadType == 102) {
            Loader<Cursor> loader = new QuoteCursorLoader(activity,102);
            return loader;
        }
        if (loadType == 104) {
            QuoteCursorLoader loader = new QuoteCursorLoader(activity,104);
            loader.authorName = extra;
            return loader;
        }
        if (loadType == 106) {
            Loader<Cursor> loader = new QuoteCursorLoader(activity,106);
            return loader;
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, container, false);
        relativeParent = rootView.findViewById(R.id.relParent);
        emptyText = rootView.findViewById(R.id.txtEmpty);
        FontManager.getInstance(activity).applyFont(emptyText, 110);
        ListView listView = rootView.findViewById(R.id.listView1);
        quoteAdapter = new QuoteCursorAdapter(activity, null, 0,this);
        listView.setOnItemClickListener(this);
        listView.setAdapter(quoteAdapter);
        // Arguments are read before initLoader, because initLoader can call onCreateLoader right
        // away and that reads loadType and extra.
        args = getArguments();
        loadType = args.getInt("bundleLoadType");
        if (args.containsKey("extra")) {
            extra = args.getString("extra");
        }
        if (loadType == 101) {
            // Loaders live in the activity's LoaderManager, so an existing loader with the same id
            // is reused without calling onCreateLoader; a type outside the five starts no loader
            // and the list stays empty.
            LoaderManager.getInstance(activity).initLoader(0, null, this);
        } else if (loadType == 106) {
            LoaderManager.getInstance(activity).initLoader(1, null, this);
        } else if (loadType == 104) {
            LoaderManager.getInstance(activity).initLoader(2, args, this);
        } else if (loadType == 102) {
            LoaderManager.getInstance(activity).initLoader(3, null, this);
        } else if (loadType == 108) {
            LoaderManager.getInstance(activity).initLoader(4, null, this);
        }
        interstitialAd = new InterstitialAd(activity);
        // The ad unit id has to be set before loadAd is called.
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this));

        // Theme mode 0 uses the light grey background and text_color_54; any other value takes the
        // dark colors.
        if (PrefsManager.getInstance(getActivity()).getThemeMode() == 0) {
            relativeParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_light_grey));
            emptyText.setTextColor(ContextCompat.getColor(activity,R.color.text_color_54));
        } else {
            relativeParent.setBackgroundColor(ContextCompat.getColor(activity, R.color.bg_dark_dialog));
            emptyText.setTextColor(ContextCompat.getColor(activity,R.color.white_54));
        }
        return rootView;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // A non-empty cursor hides the empty label; an empty or null result shows a message only
        // for types 106 and 102, and other types leave the label as it was.
        if (cursor != null) {
            Log.v("ListAllFragment", "cursor Count-->" + cursor.getCount());
            if (cursor.getCount() > 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                if (loadType == 106) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getResources().getString(R.string.lbl_no_unseen_quotes));
                } else if (loadType == 102) {
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText(getResources().getString(R.string.lbl_no_favorites));
                }

            }
            // swapCursor hands back the cursor it replaced, which is closed here; a null cursor
            // skips the swap, so the adapter keeps its previous rows.
            Cursor oldCursor = quoteAdapter.swapCursor(cursor);
            if (oldCursor != null) {
                oldCursor.close();
            }
        } else {
            if (loadType == 102) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getResources().getString(R.string.lbl_no_favorites));
            } else if (loadType == 106) {
                emptyText.setVisibility(View.VISIBLE);
                emptyText.setText(getResources().getString(R.string.lbl_no_unseen_quotes));
            }
        }
    }

    /**
     * Counts every call: if an interstitial is due and loaded, the counter is reset to 0 and the
     * ad shown, then incremented anyway. At count 5 with the ad due and loaded it ends at 1; if
     * due but not yet loaded, 5 becomes 6 and the next call checks again.
     */
    public final void showInterstitialIfNeeded() {
        if (AppUtils.isInterstitialDue(activity)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                PrefsManager.getInstance(activity).setQuotesOpenedCount(0);
                interstitialAd.show();
            }
        }
        int quotesCount = PrefsManager.getInstance(activity).getQuotesOpenedCount();
        PrefsManager.getInstance(activity).setQuotesOpenedCount(quotesCount + 1);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the loader's cursor, which the loader is about to
        // release.
        quoteAdapter.swapCursor(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured before onCreateView, which uses it for fonts, the adapter, loaders and the ad.
        activity = (AppCompatActivity) getActivity();
        themeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Copies the stored theme index into the adapter and redraws the rows with it.
                quoteAdapter.colorIndex = PrefsManager.getInstance(activity).getSelectedTheme();
                quoteAdapter.notifyDataSetChanged();

            }
        };

        IntentFilter intentFilter = new IntentFilter("com.elvito.ponmozhigal.updateTheme");
        activity.registerReceiver(themeReceiver, intentFilter);

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // loadType is set in onCreateView, so a broadcast before then matches no branch.
                // Each branch restarts the loader id onCreateView started, rerunning the query;
                // onCreateLoader ignores the bundle, so null for type 104 builds the same loader
                // as initLoader's args.
                if (loadType == 101) {
                    LoaderManager.getInstance(activity).restartLoader(0, null, QuoteListFragment.this);
                } else if (loadType == 106) {
                    LoaderManager.getInstance(activity).restartLoader(1, null, QuoteListFragment.this);
                } else if (loadType == 104) {
                    LoaderManager.getInstance(activity).restartLoader(2, null, QuoteListFragment.this);
                } else if (loadType == 102) {
                    LoaderManager.getInstance(activity).restartLoader(3, null, QuoteListFragment.this);
                } else if (loadType == 108) {
                    LoaderManager.getInstance(activity).restartLoader(4, null, QuoteListFragment.this);
                }
            }
        };
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.elvito.ponmozhigal.refreshcursor");
        activity.registerReceiver(refreshReceiver, intentFilter1);
    }

}
