/*
 * Binds author rows from a cursor and groups them by the first character of author_name. The
 * letter index shows on the first row of a group and a divider under its last row. A tapped
 * thumbnail logs an event and opens the author detail screen. To find the neighbouring rows, the
 * code moves the shared cursor and then moves it back. The grouping is only correct when the
 * cursor is sorted so that equal first letters sit next to each other.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.EventLogger;
import app.ui.FontManager;
import app.ui.PrefsManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;

import com.bumptech.glide.Glide;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.AuthorDetailActivity;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

public class AuthorCursorAdapter extends CursorAdapter {

	/**
	 * Used to start the author detail activity and to read theme settings and colours.
	 */
	public AppCompatActivity activity;
	public FontManager fontHelper;


	public AuthorCursorAdapter(AppCompatActivity context, Cursor cursor, int flags) {
		super(context, cursor, flags);
		this.activity = context;
		// Looked up once here and reused for every bound row.
		fontHelper = FontManager.getInstance(activity);
	}

	/**
	 * Inflates the layout
	 */
	@Override
	public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(ctx)
				.inflate(R.layout.list_row_author, null);
	}

	/**
	 * Updates each list item as per the data in the cursor
	 */
	@Override
	public void bindView(View view, Context ctx, Cursor cursor) {
		TextView txtAuthorName = view.findViewById(R.id.txtAuthorName);
		fontHelper.applyFont(txtAuthorName, 107);
		txtAuthorName.setText(cursor.getString(cursor.getColumnIndex("author_name")));

		TextView txtAuthorIndex = view.findViewById(R.id.txtAuthorIndex);
		// The index letter is shown only on the first author of each letter
		boolean addLetter = false;
		// Example: for rows Alpha, Apex, Beta the index shows 'A' on Alpha (first row), is hidden
		// on Apex (same 'A' as Alpha) and shows 'B' on Beta.
		if (cursor.isFirst()) {
			addLetter = true;
		} else {
			char currentChar = cursor.getString(cursor.getColumnIndex("author_name")).charAt(0);
			// Steps back to read the previous name, then forward again so the rest of bindView
			// still reads the current row.
			cursor.moveToPrevious();
			char prevChar = cursor.getString(cursor.getColumnIndex("author_name")).charAt(0);
			cursor.moveToNext();
			if (currentChar != prevChar) {
				addLetter = true;
			}
		}
		if (addLetter) {
			int colorIndex = PrefsManager.getInstance(activity).getSelectedTheme();
			txtAuthorIndex.setTextColor(activity.getResources().getColor(PonMozhigalApplication.themeColors[colorIndex]));
			txtAuthorIndex.setVisibility(View.VISIBLE);
			fontHelper.applyFont(txtAuthorIndex, 107);
			txtAuthorIndex.setText("" +
					cursor.getString(cursor.getColumnIndex("author_name")).charAt(0));

		} else {

			// INVISIBLE keeps the index's space in the layout, unlike GONE.
			txtAuthorIndex.setVisibility(View.INVISIBLE);
		}

		ImageView imgAuthor = view.findViewById(R.id.imgAuthor);
		String iconName = cursor.getString(cursor.getColumnIndex("imageName"));
		Glide.with(ctx)
				.load(Uri.parse("file:///android_asset/authors/" + iconName + ".png"))
				.placeholder(R.drawable.ic_author)
				.into(imgAuthor);
		// The name travels on the view tag so the click listener reads this row's author, not
		// wherever the cursor is when the tap happens.
		imgAuthor.setTag(R.string.tag_author_name, cursor.getString(cursor.getColumnIndex("author_name")));
		imgAuthor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				EventLogger.Companion.logEvent(ctx, "AUTHOR_CLICK", "Author List", null, (String) v.getTag(R.string.tag_author_name), null, null);
				Intent authorDetailIntent = new Intent(activity, AuthorDetailActivity.class);
				authorDetailIntent.putExtra("bundleAuthorName", (String) v.getTag(R.string.tag_author_name));
				activity.startActivity(authorDetailIntent);
				}
		});

		View divider = view.findViewById(R.id.viewDivider);
		char currentChar = cursor.getString(cursor.getColumnIndex("author_name")).charAt(0);
		// The divider closes the group of authors sharing the same first letter
		boolean addBottomDivider = false;
		// Example: Apex gets the divider because the next row, Beta, starts with 'B'; Alpha does
		// not. On the last row moveToNext returns false and no divider is shown.
		if (cursor.moveToNext()) {
			char nextChar = cursor.getString(cursor.getColumnIndex("author_name")).charAt(0);
			cursor.moveToPrevious();
			if (currentChar != nextChar) {
				addBottomDivider = true;
			}
		} else {
			addBottomDivider = false;
		}
		if (addBottomDivider) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
		// Mode 0 picks text_color_87 for the name; any other mode value picks white_87.
		int mode = PrefsManager.getInstance(this.activity).getThemeMode();
		int color;
		if (mode == 0) {
			color = ContextCompat.getColor(this.activity, R.color.text_color_87);
		} else {
			color = ContextCompat.getColor(this.activity, R.color.white_87);
		}
		txtAuthorName.setTextColor(color);
	}

}
