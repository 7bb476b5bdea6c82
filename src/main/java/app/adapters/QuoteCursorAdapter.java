/*
 * Binds quote rows from a cursor and wires up each row's actions. bindView fills in the text and
 * starts an AuthorImageTask, which fetches the author's thumbnail name from the database. It syncs
 * the favorite flip icon with is_favorite, applies light or dark colours from the theme mode, and
 * stores the row's _id, quote and author in view tags for the click listeners to read later.
 * Favorite flips go through setFavorite and QuoteStateUpdateTask, which writes the state and
 * broadcasts a refresh. Share, copy and customize first call showInterstitialIfNeeded on the host
 * fragment.
 */
package app.adapters;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.db.DatabaseHolder;
import app.dialog.ShareDialog;
import app.fragments.QuoteListFragment;
import app.callbacks.PageCallbacks;
import app.model.QuoteItem;
import app.ui.EventLogger;
import app.ui.FontManager;
import app.ui.PrefsManager;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.AuthorDetailActivity;
import com.elvito.hindiquotes.activities.CreateQuoteActivity;
import com.elvito.hindiquotes.customui.FlipImageView;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

public class QuoteCursorAdapter extends CursorAdapter {
	public FontManager fontHelper;
	public Context context;
	/**
	 * The share, copy and customize listeners cast this to QuoteListFragment, so it must be one or
	 * those taps throw ClassCastException.
	 */
	public PageCallbacks actionListener;
	public int colorIndex;
	public int mode;

	/**
	 * Stores the favorite state of a quote in the background and asks the lists to reload.
	 */
	public static void setFavorite(QuoteCursorAdapter adapter, int quoteId, int state) {
		// The task sends the refresh broadcast once the write has finished.
		new QuoteStateUpdateTask(adapter, quoteId, state).execute();
	}

	/**
	 * Constructor
	 */
	public QuoteCursorAdapter(Context context, Cursor cursor, int flags, PageCallbacks actionListener) {
		super(context, cursor, flags);
		this.context = context;
		fontHelper = FontManager.getInstance(context);
		// Theme colour index and theme mode are read once here, so a theme change only shows in
		// rows bound by a newly built adapter.
		colorIndex = PrefsManager.getInstance(context).getSelectedTheme();
		mode = PrefsManager.getInstance(context).getThemeMode();
		this.actionListener = actionListener;
	}

	/**
	 * Inflates the layout
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
		return LayoutInflater.from(context)
				.inflate(R.layout.list_row_ponmozhigal, null);
	}

	/**
	 * Updates each list item as per the data in the cursor
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Each call re-sets text, colours, tags and listeners, since a recycled row still carries
		// the previous row's values.
		TextView txtQuote = view.findViewById(R.id.txtQuote);
		TextView txtAuthor = view.findViewById(R.id.txtAuthor);
		FlipImageView checkBoxFavorite = view.findViewById(R.id.checkBoxFavorite);
		RelativeLayout quoteBubble = view.findViewById(R.id.quoteBubble);
		ImageView imgShare = view.findViewById(R.id.imgShare);
		ImageView imgCopy = view.findViewById(R.id.imgCopy);
		ImageView imgCustomize = view.findViewById(R.id.imgCustomize);
		View divider = view.findViewById(R.id.viewDivider);
		fontHelper.applyFont(txtQuote, 112);
		fontHelper.applyFont(txtAuthor, 112);
		txtQuote.setText(cursor.getString(cursor.getColumnIndex("quote")));
		txtAuthor.setText(String.format("%s", cursor.getString(cursor.getColumnIndex("author_name"))));

		ImageView imgAuthor = view.findViewById(R.id.imgAuthor);
		// The thumbnail name is not read from this cursor; the task looks it up by author name on
		// a background thread and loads the asset when it completes.
		AuthorImageTask task = new AuthorImageTask(imgAuthor,
				cursor.getString(cursor.getColumnIndex("author_name")));
		task.execute();
		// The author name rides on the tag so the click opens the author of this row, not of
		// wherever the cursor later points.
		imgAuthor.setTag(R.string.tag_author_name, cursor.getString(cursor.getColumnIndex("author_name")));
		imgAuthor.setOnClickListener(v
				-> {

			EventLogger.Companion
					.logEvent(context, "AUTHOR_THUMBNAIL_CLICK", "Quote List Fragment", null, (String) v.getTag(R.string.tag_author_name), null, null);
			Intent authorDetailIntent = new
					Intent(this.context, AuthorDetailActivity.class);
			authorDetailIntent.putExtra("bundleAuthorName", (String) v.getTag(R.string.tag_author_name));
			this.context.startActivity(authorDetailIntent);
		});

		boolean isFavorite = cursor.getInt(cursor.getColumnIndex("is_favorite")) == 1;
		// toggleFlip is called only when the icon's flipped flag differs from is_favorite (1 means
		// favorite); the tint below reads flipped after this step.
		if (isFavorite != checkBoxFavorite.flipped) {
			checkBoxFavorite.toggleFlip(false);
		}

		// Mode 0 selects the light bubble and text_color shades; any other mode value selects the
		// dark bubble and white shades.
		if (mode == 0) {
			quoteBubble.setBackgroundResource(R.mipmap.quote_bubble);
			txtQuote.setTextColor(ContextCompat.getColor(this.context,
					R.color.text_color_87));
			txtAuthor.setTextColor(ContextCompat.getColor(this.context,
					R.color.text_color_54));
			// A flipped (favorite) icon takes the selected theme colour from
			// themeColors[colorIndex]; otherwise it gets the same colour as the other icons.
			ImageViewCompat.setImageTintList(checkBoxFavorite
					, ColorStateList.valueOf(checkBoxFavorite.flipped
							? ContextCompat.getColor(this.context,
									PonMozhigalApplication.themeColors[colorIndex])
							: ContextCompat.getColor(this.context, R.color.text_color_54)));
			ImageViewCompat.setImageTintList(imgShare
					, ColorStateList.valueOf(ContextCompat.getColor(this.context,
							R.color.text_color_54)));
			ImageViewCompat.setImageTintList(imgCopy
					, ColorStateList.valueOf(ContextCompat.getColor(this.context,
							R.color.text_color_54)));
			ImageViewCompat.setImageTintList(imgCustomize
					, ColorStateList.valueOf(ContextCompat.getColor(this.context,
							R.color.text_color_54)));
			divider.setBackgroundColor(ContextCompat.getColor(this.context,
					R.color.divider_category_light));
		} else {
			quoteBubble.setBackgroundResource(R.mipmap.quote_buuble_dark);
			txtQuote.setTextColor(ContextCompat.getColor(this.context,
					R.color.white_87));
			txtAuthor.setTextColor(ContextCompat.getColor(this.context,
					R.color.white_54));
			ImageViewCompat.setImageTintList(checkBoxFavorite
					, ColorStateList.valueOf(checkBoxFavorite.flipped
							? ContextCompat.getColor(this.context, PonMozhigalApplication.themeColors[colorIndex])
							: ContextCompat.getColor(this.context, R.color.white)));
			ImageViewCompat.setImageTintList(imgShare
					, ColorStateList.valueOf(ContextCompat.getColor(this.context,
							R.color.white)));
			ImageViewCompat.setImageTintList(imgCopy
					, ColorStateList.valueOf(ContextCompat.getColor(this.context,
							R.color.white)));
			ImageViewCompat.setImageTintList(imgCustomize
					, ColorStateList.valueOf(ContextCompat.getColor(this.context,
							R.color.white)));
			divider.setBackgroundColor(ContextCompat.getColor(this.context, R.color.divider_category));

		}
		// Every action view gets the row's _id, quote and author as tags; listeners read these
		// rather than the cursor, which will have moved by the time of a tap.
		checkBoxFavorite.setTag(R.string.tag_id, cursor.getInt(cursor.getColumnIndex("_id")));
		checkBoxFavorite.setTag(R.string.tag_quote, cursor.getString(cursor.getColumnIndex("quote")));
		checkBoxFavorite.setTag(R.string.tag_author, cursor.getString(cursor.getColumnIndex("author_name")));

		imgShare.setTag(R.string.tag_id, cursor.getInt(cursor.getColumnIndex("_id")));
		imgShare.setTag(R.string.tag_quote, cursor.getString(cursor.getColumnIndex("quote")));
		imgShare.setTag(R.string.tag_author, cursor.getString(cursor.getColumnIndex("author_name")));

		imgCopy.setTag(R.string.tag_id, cursor.getInt(cursor.getColumnIndex("_id")));
		imgCopy.setTag(R.string.tag_quote, cursor.getString(cursor.getColumnIndex("quote")));
		imgCopy.setTag(R.string.tag_author, cursor.getString(cursor.getColumnIndex("author_name")));

		imgCustomize.setTag(R.string.tag_id, cursor.getInt(cursor.getColumnIndex("_id")));
		imgCustomize.setTag(R.string.tag_quote, cursor.getString(cursor.getColumnIndex("quote")));
		imgCustomize.setTag(R.string.tag_author, cursor.getString(cursor.getColumnIndex("author_name")));

		// Reads the id from the tag at flip time and saves 1 for checked, 0 for unchecked through
		// setFavorite.
		checkBoxFavorite.setOnFlipListener(
				new FlipImageView.OnFlipListener() {
					@Override
					public void onStateChanged(boolean isChecked) {

						// The tag holds an Integer boxed from getInt, so the cast unboxes it.
						int quoteId = ((int) checkBoxFavorite.getTag(R.string.tag_id));
						setFavorite(QuoteCursorAdapter.this, quoteId, (isChecked ? 1 : 0));
					}
				});

		imgShare.setOnClickListener(v -> {
			QuoteItem quote = new QuoteItem();
			// The row's _id goes into id.
			quote.id = (int) v.getTag(R.string.tag_id);
			quote.quote = (String) v.getTag(R.string.tag_quote);
			quote.author = (String) v.getTag(R.string.tag_author);

			// showInterstitialIfNeeded runs before the dialog is shown, and the dialog goes on the
			// fragment's activity's support fragment manager with an empty tag.
			QuoteListFragment fragment = (QuoteListFragment) actionListener;
			fragment.showInterstitialIfNeeded();
			ShareDialog shareDialog = new ShareDialog();
			Bundle bundle = new Bundle();
			// The QuoteItem is passed as a Serializable under the key quote.
			bundle.putSerializable("quote", quote);
			shareDialog.setArguments(bundle);
			shareDialog.show(fragment.activity.getSupportFragmentManager(), "");
		});

		imgCopy.setOnClickListener(v -> {
			int timeStamp = (int) v.getTag(R.string.tag_id);
			String quoteText = (String) v.getTag(R.string.tag_quote);
			String author = (String) v.getTag(R.string.tag_author);

			QuoteListFragment fragment = (QuoteListFragment) actionListener;
			fragment.showInterstitialIfNeeded();
			((ClipboardManager) fragment.activity.getSystemService(Context.CLIPBOARD_SERVICE))
					.setPrimaryClip(ClipData.newPlainText("quote", quoteText + "\n-" + author));
			Toast.makeText(fragment.activity, "Copied", Toast.LENGTH_LONG).show();
		});

		imgCustomize.setOnClickListener(v -> {
			QuoteItem quote = new QuoteItem();
			quote.id = (int) v.getTag(R.string.tag_id);
			quote.quote = (String) v.getTag(R.string.tag_quote);
			quote.author = (String) v.getTag(R.string.tag_author);

			QuoteListFragment fragment = (QuoteListFragment) actionListener;
			fragment.showInterstitialIfNeeded();
			// The QuoteItem goes to CreateQuoteActivity under bundleRandomQuote, started from the
			// fragment rather than the adapter's context.
			Intent customizeIntent = new Intent(fragment.getActivity(), CreateQuoteActivity.class);
			customizeIntent.putExtra("bundleRandomQuote", quote);
			fragment.startActivity(customizeIntent);

		});

	}

	/**
	 * Non-static inner class: it reads the adapter's context field when the lookup finishes.
	 */
	public class AuthorImageTask extends AsyncTask<Void,
			Void,
			String> {

		public ImageView imageView;
		public String authorName;

		@Override
		protected String doInBackground(Void... voids) {
			// Runs off the main thread; DatabaseHolder.instance must already be set up.
			return DatabaseHolder.instance.helper.getAuthorImageName(authorName);
		}

		@Override
		protected void onPostExecute(String imageName) {
			super.onPostExecute(imageName);
			// Null, empty or whitespace-only names get the default contact icon without calling
			// Glide.
			if ((imageName != null) && (imageName.trim().length() > 0)) {
				// Glide is used unless the context is null or is an Activity that has already been
				// destroyed; Glide.with refuses a destroyed activity, so that case falls back to
				// the default icon.
				if ((context != null) && ((context instanceof Application)
						|| (context instanceof FragmentActivity
								? !((FragmentActivity) context).isDestroyed()
								: !(context instanceof Activity) || !((Activity) context).isDestroyed()))) {
					Glide.with(context)
							.load(Uri.parse("file:///android_asset/authors/" + imageName + ".png"))
							.placeholder(R.drawable.ic_default_contact_grey_40dp)
							.into(imageView);
				} else {
					imageView.setImageResource(R.drawable.ic_default_contact_grey_40dp);

				}
			} else {
				imageView.setImageResource(R.drawable.ic_default_contact_grey_40dp);

			}
		}

		/**
		 * Stores only the target view and author; nothing starts until execute().
		 */
		public AuthorImageTask(ImageView imageView, String author) {
			authorName = author;
			this.imageView = imageView;
		}
	}

}
