/*
 * Shows a strip-shaped dialog where the user picks a quote background from a fixed row of
 * thumbnails. onCreate keeps the hosting QuotesActivity, onCreateView inflates the root, and
 * onActivityCreated finds the containers and colours them for light or dark mode. onStart then
 * sizes the window and fills the row. imageResIds and imageNames are parallel arrays in which
 * index 0 is the clear option and the rest are backgrounds. Each tap is reported to
 * backgroundListener with the thumbnail's index.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.ui.PrefsManager;
import app.ui.SelectionListener;
import app.ui.ViewUtils;

import com.bumptech.glide.Glide;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.activities.QuotesActivity;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

/**
 * A {@link androidx.fragment.app.DialogFragment} to select custom quote background.
 */
public class BackgroundDialog extends DialogFragment {

    /**
     * Set in onCreate from getActivity; the cast fails if the host is not a QuotesActivity.
     */
    public QuotesActivity quotesActivity;
    public View rootView;
    /**
     * Receives the index of each tapped thumbnail, so it must be assigned before the first tap.
     */
    public SelectionListener backgroundListener;
    public LinearLayout imageContainer, parentLayout;
    /**
     * The thumbnail whose selection frame is showing; it is null until a background other than the
     * clear one is marked.
     */
    public View selectedView;

    /**
     * Index i here and in imageNames describe the same background, so both arrays must keep the
     * same order and length.
     */
    public int[] imageResIds = new int[]{R.drawable.img_clear, R.drawable.img_bg_1, R.drawable.img_bg_2, R.drawable.img_bg_3, R.drawable.img_bg_4, R.drawable.img_bg_5, R.drawable.img_bg_6, R.drawable.img_bg_7, R.drawable.img_bg_8};
    public String[] imageNames = new String[]{"clear_image", "trees", "red_flower", "heart", "football", "tree_milky_way", "bubbles", "'yellow_leaves", "river"};

    @Override
    public void onStart() {
        super.onStart();
        // The window spans the full width and a fifth of the screen height.
        // For example, 2000 px gives 400 px.
        double screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        this.getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (screenHeight * 0.2D));
        PrefsManager prefsManager = PrefsManager.getInstance(quotesActivity);
        // The stored background index, or 0 when none is saved. It and the theme index are final
        // so the inner runnable and listeners can read them.
        final int selectedBg = prefsManager.prefs.getInt(prefsManager.selectedBgKey, 0);
        final int selectedTheme = PrefsManager.getInstance(quotesActivity).getSelectedTheme();
        // The row is built just before drawing, when imageContainer's height is known, and each
        // thumbnail becomes a square with sides of that height.
        ViewUtils.runOnPreDraw(imageContainer, new Runnable() {

            @Override
            public void run() {
                int index = 0;
                // A second start fills the row again, so the thumbnails of the first are removed.
                imageContainer.removeAllViews();

                for (int res : imageResIds) {
                    final View imageContainerView = LayoutInflater.from(quotesActivity).inflate(R.layout.view_select_image, imageContainer, false);
                    imageContainerView.getLayoutParams().width = imageContainer.getHeight();
                    imageContainerView.getLayoutParams().height = imageContainer.getHeight();
                    ImageView imageView = (ImageView) imageContainerView.findViewById(R.id.imgThumbnail);
                    Glide.with(quotesActivity).load(res).into(imageView);
                    final FrameLayout frameView = (FrameLayout) imageContainerView.findViewById(R.id.frameImageSelection);
                    ImageView imgSelection = (ImageView) imageContainerView.findViewById(R.id.imgSelection);
                    // The selection overlay takes the current theme colour, so selectedTheme must
                    // be a valid THEME_COLORS index.
                    imgSelection.setBackgroundColor(ContextCompat.getColor(quotesActivity, PonMozhigalApplication.THEME_COLORS[selectedTheme]));
                    // Index 0 is the clear option and never shows the selection frame, even when
                    // it is the stored choice.
                    if (index == selectedBg && index != 0) {
                        frameView.setVisibility(View.VISIBLE);
                        selectedView = imageContainerView;
                    } else {
                        frameView.setVisibility(View.GONE);
                    }

                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    imageContainerView.setTag(index);
                    imageContainerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index comes from the tag set when the thumbnail was built. The
                            // previous frame is hidden first; choosing the clear option hides it
                            // without marking a new one.
                            int index = (int) imageContainerView.getTag();
                            if (selectedView != null) {
                                selectedView.findViewById(R.id.frameImageSelection).setVisibility(View.GONE);
                            }
                            if (index != 0) {
                                selectedView = v;
                                frameView.setVisibility(View.VISIBLE);
                            }
                            backgroundListener.onSelected(index);
                            // Event parameters for the selected background; they are built but not logged.
                            String imageName = imageNames[index];
                            Bundle bundle = new Bundle();
                            bundle.putString("SCREEN", "Quote Detail");
                            if (imageName != null) {
                                bundle.putString("IMAGE_NAME", imageName);
                            }
                        }
                    });
                    imageContainer.addView(imageContainerView);
                    index++;
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Feature 1 is FEATURE_NO_TITLE and is requested before content is set. The transparent
        // drawable replaces the default window background.
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Gravity 48 is Gravity.TOP, so y is measured down from the top of the screen. The
        // arguments must be set; getInt gives 0 when bundleYPosition is absent.
        dialog.getWindow().getAttributes().gravity = 48;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.x = 0;
        attributes.y = getArguments().getInt("bundleYPosition");
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView was assigned in onCreateView, which runs before this callback, so these lookups
        // see the inflated layout.
        imageContainer = (LinearLayout) rootView.findViewById(R.id.layoutImageContainer);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.linParent);
        // Mode 0 is light and gets a light grey panel, and any other mode gets the dark colour.
        if (PrefsManager.getInstance(quotesActivity).getThemeMode() == 0) {
            parentLayout.setBackgroundColor(ContextCompat.getColor(quotesActivity, R.color.bg_light_grey));
        } else {
            parentLayout.setBackgroundColor(ContextCompat.getColor(quotesActivity, R.color.black_dark_theme));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_select_background, container, false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quotesActivity = (QuotesActivity) getActivity();
        // The fragment instance survives configuration changes, but its view is still recreated,
        // so onStart rebuilds the row each time.
        setRetainInstance(true);
    }
}
