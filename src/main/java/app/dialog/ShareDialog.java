/*
 * Shows a list of share choices for one quote passed in the arguments under "quote".
 * onActivityCreated fills the list from ShareOptionsAdapter, which pairs labels from a string
 * array with icons from a matching array. The first row logs a share event and sends the quote as
 * text. Any other row opens CreateQuoteActivity with the quote to build a poster. Either way, the
 * dialog then closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.model.QuoteItem;
import app.ui.EventLogger;

import app.util.AppUtils;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.CreateQuoteActivity;

public class ShareDialog extends DialogFragment {

    /**
     * Kept from onCreateView so onActivityCreated can find the list inside it.
     */
    public View rootView;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_share, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(new ShareOptionsAdapter());

        // OnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read on each tap, so the arguments must hold a QuoteItem under "quote" or the
                // field reads below fail.
                QuoteItem quoteItem = (QuoteItem) getArguments().get("quote");
                // Position 0 is the text share, and every other position is treated as the poster
                // option.
                if(position == 0) {
                    EventLogger.Companion.logEvent(getActivity(), "SHARE_QUOTE", "Quote Detail", quoteItem.quote, quoteItem.author, null, null);

                    // Sharing Quote as Text.
                    String shareText = "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0baa\u0bca\u0ba9\u0bcd\u0bae\u0bca\u0bb4\u0bbf\u0b95\u0bb3\u0bcd" +
                            "\n\n" + quoteItem.quote +
                            "\n\n-" + quoteItem.author +
                            "\n\n\u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0baa\u0b9f\u0bbf\u0b95\u0bcd\u0b95:" + "https://play.google.com/store/apps/details?id=APP_PACKAGE_NAME";
                    // The heading string is passed as the second argument and also begins the
                    // shared text.
                    AppUtils.shareText(getActivity(), "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0baa\u0bca\u0ba9\u0bcd\u0bae\u0bca\u0bb4\u0bbf\u0b95\u0bb3\u0bcd", shareText);
                }
               else {

                    // Creating a Quote Poster
                    Intent intent = new Intent(getActivity(), CreateQuoteActivity.class);
                    intent.putExtra("bundleRandomQuote", quoteItem);
                    startActivity(intent);
                }
                // Runs after either branch, so the dialog closes once the share or the poster
                // screen has been started.
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, while the view and listener are
        // rebuilt by the callbacks above.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is FEATURE_NO_TITLE, so the dialog shows only the list.
        dialog.requestWindowFeature(1);
        return dialog;
    }

    /**
     * Binds the option labels to rows, pairing label i with icon i. The string array must
     * therefore have no more entries than optionIcons.
     */
    public class ShareOptionsAdapter extends BaseAdapter {

        public String[] optionLabels;
        public int[] optionIcons;

        public ShareOptionsAdapter() {
            optionLabels = getResources().getStringArray(R.array.option_share);
            optionIcons = new int[]{R.drawable.ic_quote, R.drawable.ic_collections_grey600_24dp};
        }

        @Override
        public int getCount() {
            return optionLabels.length;
        }

        @Override
        public Object getItem(int position) {
            return optionLabels[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row and its OptionHolder when one is given, so findViewById runs only
         * when a row is first inflated. The icon is drawn to the left of the label.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionHolder optionHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_row_share, parent, false);
                optionHolder = new OptionHolder(convertView);
                convertView.setTag(optionHolder);
            } else {
                optionHolder = (OptionHolder) convertView.getTag();
            }
            optionHolder.optionText.setText(optionLabels[position]);
            optionHolder.optionText.setCompoundDrawablesWithIntrinsicBounds(optionIcons[position], 0, 0, 0);
            return convertView;
        }

        public class OptionHolder {
            public TextView optionText;

            public OptionHolder(View view) {
                optionText = (TextView) view.findViewById(R.id.txtOption);
            }
        }
    }
}
