/*
 * Shows a quote list fragment inside an activity whose bars follow the saved theme. The action bar
 * title is the launching intent's "extra" string. The list fragment is built from two extras, the
 * load type and that same string, and the up arrow finishes the activity.
 */
package com.elvito.hindiquotes.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import app.fragments.QuoteListFragment;
import app.ui.PrefsManager;
import app.util.AppUtils;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FilterListActivity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        // dispatch the back press to the inherited dispatcher
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // Removes the action bar shadow on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getSupportActionBar().setElevation(0.0F);

        int themeColorIndex = PrefsManager.getInstance(this).getSelectedTheme();
        // Mode 0 uses the primary color at the saved theme index for both bars; other modes use
        // the dark theme color.
        if (PrefsManager.getInstance(this).getThemeMode() == 0) {
            AppUtils.setStatusBarColor(this, getResources().getColor(PonMozhigalApplication.themePrimaryColors[themeColorIndex]));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(PonMozhigalApplication.themePrimaryColors[themeColorIndex])));
        } else {
            AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black_dark_theme));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_dark_theme)));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the list fragment, so a new one is built
        // only on first creation.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The launching intent must carry extras, since getExtras is read here and for the
            // title without a check.
            transaction.replace(R.id.content_frame,
                    QuoteListFragment.newInstance(getIntent().getExtras().getInt("bundleLoadType"), getIntent().getExtras().getString("extra")),
                    null);
            transaction.commit();
        }
        // Set outside the creation guard, so the title is applied again after recreation.
        getSupportActionBar().setTitle(getIntent().getExtras().getString("extra"));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Unlike AuthorDetailActivity, no custom exit transition is applied here.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
