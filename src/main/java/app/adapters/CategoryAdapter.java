package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.FontManager;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.FilterListActivity;

import java.util.ArrayList;

/**
 * Grid of category names. A tap opens that category's quotes (load type 108, the category under
 * "extra").
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

	public AppCompatActivity activity;
	public ArrayList<String> categories;
	public int itemSize;

	public CategoryAdapter(AppCompatActivity activity, ArrayList<String> categories, int itemSize) {
		this.activity = activity;
		this.categories = categories;
		this.itemSize = itemSize;
	}

	/**
	 * Inflates the row; each cell fills its grid column and is itemSize pixels high.
	 */
	@Override
	public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity)
				.inflate(R.layout.list_row_dashboard_category, parent, false);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = itemSize;
		view.setLayoutParams(params);
		return new CategoryHolder(view);
	}

	@Override
	public void onBindViewHolder(CategoryHolder holder, int position) {
		String category = categories.get(position);
		FontManager.getInstance(activity).applyFont(holder.txtCategory, 109);
		holder.txtCategory.setText(category);
		// Captured at bind time, so a recycled view opens the category it was last bound to.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, FilterListActivity.class);
				intent.putExtra("bundleLoadType", 108);
				intent.putExtra("extra", category);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}

	public static class CategoryHolder extends RecyclerView.ViewHolder {
		public TextView txtCategory;

		public CategoryHolder(View itemView) {
			super(itemView);
			txtCategory = itemView.findViewById(R.id.txtCategory);
		}
	}
}
