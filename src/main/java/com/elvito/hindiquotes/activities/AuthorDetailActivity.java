/*
 * Shows one fragment that receives the launching intent's extras, inside an activity whose status
 * bar and action bar follow the saved theme. It slides in on creation and slides out on back or on
 * the up arrow, using a matching pair of transitions.
 */
package com.elvito.hindiquotes.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import app.fragments.AboutAuthorFragment;
import app.ui.PrefsManager;
import app.util.AppUtils;

import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Author details screen
 */
public class AuthorDetailActivity extends AppCompatActivity {

    public int themeColorIndex;

    @Override
    public void onBackPressed() {
        // dispatch the back press to the inherited dispatcher
        super.onBackPressed();
        // Set after the back press, so the finishing activity leaves with the push-down exit
        // animation.
        overridePendingTransition(R.anim.dummyanimation, R.anim.push_down_out);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Requests the push-up entry transition before the rest of the setup runs.
        overridePendingTransition(R.anim.push_up_in, R.anim.dummyanimation);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_author);
        themeColorIndex = PrefsManager.getInstance(this).getSelectedTheme();
        // Theme mode 0 colors both bars with the primary color at the saved theme index; any other
        // mode uses the dark theme color.
        if (PrefsManager.getInstance(this).getThemeMode() == 0) {
            AppUtils.setStatusBarColor(this, getResources().getColor(PonMozhigalApplication.themePrimaryColors[themeColorIndex]));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(PonMozhigalApplication.themePrimaryColors[themeColorIndex])));
        } else {
            AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black_dark_theme));
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_dark_theme)));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("About Author");
        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            AboutAuthorFragment af = new AboutAuthorFragment();
            af.setArguments(args);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, af, null);
            transaction.commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The up arrow finishes with the same exit animation as the back press.
                overridePendingTransition(R.anim.dummyanimation, R.anim.push_down_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
