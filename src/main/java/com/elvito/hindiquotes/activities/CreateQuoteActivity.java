/*
 * Composes a quote card on screen, with a quote and author set over a background image and the
 * author's picture, and shares it as a rendered PNG. onCreate applies theme colours, reads an
 * optional image position, font, quote and share flag from the intent extras, falls back to a
 * random database quote, fits the text and starts loading an interstitial ad. Taps on the option
 * cards slide the options layout away and swap a font, image or share fragment into a container;
 * onBackPressed unwinds an open panel, then share mode, before leaving. fitTextSize and
 * fitLineSpacing re-check layout positions in deferred passes and step size or spacing down until
 * the author line clears the logo. Every view is reached through getCachedView, which memoizes
 * findViewById by id.
 */
package com.elvito.hindiquotes.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ids.ViewIds;
import app.callbacks.CreateQuoteLoadCallback;
import app.db.DatabaseHolder;
import app.fragments.FontFragment;
import app.fragments.SelectFontFragment;
import app.fragments.SelectImageFragment;
import app.fragments.ShareOptionsFragment;
import app.fragments.StyleFragment;
import app.model.Author;
import app.model.QuoteItem;
import app.ui.EventLogger;
import app.ui.FontManager;
import app.ui.PrefsManager;
import app.ui.ViewUtils;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elvito.hindiquotes.R;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/**
 * The activity is its own click listener; onClick dispatches on view id for the share icon and the
 * three option cards, the four views given this listener in onCreate.
 */
public final class CreateQuoteActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra line spacing in dp added to txtQuote, moved in steps of 0.5; adjustLineSpacing floors
     * it at zero on decrease, and fitLineSpacing lowers it when the text overflows.
     */
    public float lineSpacingExtra;
    /**
     * Shared between onCreate, which builds and loads it, and countShareAndShowAd, which shows it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Cleared on every background change, whether to a built-in image or a picked one.
     */
    public Bitmap backgroundBitmap;
    /**
     * File path of a gallery image chosen through request 101; selectBackground resets it to null
     * when a built-in image is chosen.
     */
    public String customImagePath;
    /**
     * Background label sent as SHARE_IMAGE_BG in the share event: an entry of
     * SelectImageFragment.imageNames, or custom_image after a gallery pick.
     */
    public String backgroundName;
    /**
     * Lazily created map from view id to the view found for it, filled by getCachedView.
     */
    public HashMap viewCache;
    /**
     * Set when the launching intent carries bundleShowShare; while true, back leaves the screen
     * without unwinding the panel or share mode.
     */
    public boolean shareRequested;
    /**
     * True while a font or image fragment occupies the options container and the share icon shows
     * the done glyph; a share-icon tap or back press closes the panel when it is set.
     */
    public boolean optionsOpen;
    /**
     * Quote from the intent or a random database quote; a picker result in onActivityResult
     * updates only the views, not this field.
     */
    public QuoteItem quote;
    /**
     * Built on the first image-card tap and reused afterwards, so its selectedPosition argument
     * reflects the background index at that first tap.
     */
    public StyleFragment imagesFragment;
    /**
     * Replaced by a new instance on every font-card tap.
     */
    public FontFragment fontsFragment;
    /**
     * Holds a value from SelectFontFragment's FONT_IDS list or the bundleRandomFont extra, not a
     * position in that list; it is passed as the selectedFont argument and to
     * FontManager.applyFont.
     */
    public int fontIndex;
    /**
     * Position into SelectImageFragment.imageResIds and imageNames; selectBackground indexes both
     * lists with it.
     */
    public int backgroundIndex;
    /**
     * Quote text size in sp, starting at 22; adjustTextSize moves it by 2 with a floor of 14, and
     * fitTextSize lowers it by 2 per failing pass.
     */
    public float textSize;
    /**
     * Set true at construction and on each selectBackground call.
     */
    public boolean needsBackgroundRefresh;

    public CreateQuoteActivity() {
        // Picks a random font and background, never the one at index 1
        List<Integer> fontIds = SelectFontFragment.Companion.getFONT_IDS();
        Integer excludedIndex = 1;
        // getIndices gives 0..size-1, minus drops the value 1, random picks one of the rest and
        // get maps that position to a font id. With four ids the choices are positions 0, 2 and 3;
        // an empty FONT_IDS list leaves nothing to pick and random throws NoSuchElementException.
        this.fontIndex = fontIds.get(CollectionsKt.random(CollectionsKt.minus(CollectionsKt.getIndices(fontIds), excludedIndex), Random.Default));
        // Same pick over the image list, but the chosen position itself is stored, unlike
        // fontIndex which stores the list value.
        this.backgroundIndex = CollectionsKt.random(CollectionsKt.minus(CollectionsKt.getIndices(SelectImageFragment.imageResIds), excludedIndex), Random.Default);
        this.textSize = 22.0F;
        this.needsBackgroundRefresh = true;
    }

    /**
     * Builds the screen in a fixed order: views and toolbar, theme colours, listeners, intent
     * extras, background, font and quote text, text fitting, author image, optional share mode and
     * last the ad. The extras must be read before selectBackground and applyFont, since they
     * overwrite the random choices made in the constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every getCachedView call; before it findViewById finds nothing and
        // getCachedView returns null.
        this.setContentView(R.layout.activity_create_quote);
        Toolbar toolbar = (Toolbar) this.getCachedView(ViewIds.toolbar);
        // Installs the toolbar as the support action bar
        // The toolbar can be installed only when the window decor supplies no action bar.
        // Otherwise this throws.
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FontManager.getInstance(this).applyFont((TextView) this.getCachedView(ViewIds.txtLogo), 110);
        // Theme mode 0 takes the branch with text_color_87 text and the black back arrow; every
        // other value gets the dark-theme colours for status bar, toolbar, cards, labels and
        // backgrounds.
        int theme = PrefsManager.getInstance(this).getThemeMode();
        // The accent is a position into PonMozhigalApplication.colorArray, used for the status bar
        // in mode 0 and for the label tints in both modes; a value past the array's end throws
        // ArrayIndexOutOfBoundsException.
        int accent = PrefsManager.getInstance(this).getSelectedTheme();
        if (theme == 0) {
            AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, PonMozhigalApplication.colorArray[accent]));
            ((TextView) this.getCachedView(ViewIds.txtToolbar)).setTextColor(ContextCompat.getColor(this, R.color.text_color_87));
            ImageViewCompat.setImageTintList((ImageView) this.getCachedView(ViewIds.imgShare),
                    ColorStateList.valueOf(ContextCompat.getColor(this, R.color.text_color_87)));
            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            }
        } else {
            AppUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black_dark_theme));
            Toolbar darkToolbar = (Toolbar) this.getCachedView(ViewIds.toolbar);
            darkToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_theme));
            ((TextView) this.getCachedView(ViewIds.txtToolbar)).setTextColor(ContextCompat.getColor(this, R.color.white_87));
            ImageViewCompat.setImageTintList((ImageView) this.getCachedView(ViewIds.imgShare), ColorStateList.valueOf(Color.WHITE));
            actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            }

            ((CardView) this.getCachedView(ViewIds.layoutSelectQuote)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_theme));
            ((CardView) this.getCachedView(ViewIds.layoutImages)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_theme));
            ((CardView) this.getCachedView(ViewIds.layoutFonts)).setCardBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_theme));
            ((TextView) this.getCachedView(ViewIds.txtSelectQuote)).setTextColor(ContextCompat.getColor(this, R.color.white_87));
            ((TextView) this.getCachedView(ViewIds.txtSelectImage)).setTextColor(ContextCompat.getColor(this, R.color.white_87));
            ((TextView) this.getCachedView(ViewIds.txtSetFont)).setTextColor(ContextCompat.getColor(this, R.color.white_87));
            ((ConstraintLayout) this.getCachedView(ViewIds.layoutOptions)).setBackgroundColor(ContextCompat.getColor(this, R.color.bg_dark_dialog));
            ((ConstraintLayout) this.getCachedView(ViewIds.layoutParent)).setBackgroundColor(ContextCompat.getColor(this, R.color.bg_dark_dialog));
        }

        // The accent tint on the three option-card labels applies in both theme modes.
        TextView txtSelectQuote = (TextView) this.getCachedView(ViewIds.txtSelectQuote);
        ViewUtils.tintCompoundDrawables(txtSelectQuote, PonMozhigalApplication.colorArray[accent]);
        TextView txtSelectImage = (TextView) this.getCachedView(ViewIds.txtSelectImage);
        ViewUtils.tintCompoundDrawables(txtSelectImage, PonMozhigalApplication.colorArray[accent]);
        TextView txtSetFont = (TextView) this.getCachedView(ViewIds.txtSetFont);
        ViewUtils.tintCompoundDrawables(txtSetFont, PonMozhigalApplication.colorArray[accent]);
        ((ImageView) this.getCachedView(ViewIds.imgShare)).setOnClickListener(this);
        ((CardView) this.getCachedView(ViewIds.layoutSelectQuote)).setOnClickListener(this);
        ((CardView) this.getCachedView(ViewIds.layoutImages)).setOnClickListener(this);
        ((CardView) this.getCachedView(ViewIds.layoutFonts)).setOnClickListener(this);
        // Each extra is optional and checked separately; anything absent keeps the constructor's
        // random choice or stays null.
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("bundleRandomImage")) {
                this.backgroundIndex = bundle.getInt("bundleRandomImage");
            }

            if (bundle.containsKey("bundleRandomFont")) {
                this.fontIndex = bundle.getInt("bundleRandomFont");
            }

            if (bundle.containsKey("bundleRandomQuote")) {
                // Read with the untyped Bundle.get and cast, so an extra of another type throws
                // ClassCastException here.
                this.quote = (QuoteItem) bundle.get("bundleRandomQuote");
            }

            // Only the key's presence matters; its value is never read.
            if (bundle.containsKey("bundleShowShare")) {
                this.shareRequested = true;
            }
        }

        // imagesFragment is still null here, so selectBackground only loads the image and sets the
        // name and index.
        this.selectBackground(this.backgroundIndex);
        FontManager.getInstance(this).applyFont((TextView) this.getCachedView(ViewIds.txtQuote), this.fontIndex);
        // Falls back to the database only when no quote came in the extras.
        if (this.quote == null) {
            this.quote = DatabaseHolder.instance.helper.getRandomQuote();
        }

        TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
        QuoteItem currentQuote = this.quote;
        // A null quote leaves the text empty.
        txtQuote.setText(currentQuote != null ? currentQuote.quote : null);
        TextView txtAuthor = (TextView) this.getCachedView(ViewIds.txtAuthor);
        StringBuilder authorLine = new StringBuilder().append("~");
        currentQuote = this.quote;
        // With a null quote the line becomes ~null, since StringBuilder appends a null String as
        // the text null.
        txtAuthor.setText(authorLine.append(currentQuote != null ? currentQuote.author : null).toString());
        // Runs after both texts are set, so the fit check sees the final author position.
        this.fitTextSize();
        currentQuote = this.quote;
        String authorName = currentQuote != null ? currentQuote.author : null;
        ImageView imgAuthor = (ImageView) this.getCachedView(ViewIds.imgAuthor);
        // The author lookup runs on a background thread; the image view is filled later, in
        // onPostExecute.
        new CreateQuoteActivity.AuthorImageTask(this, authorName, imgAuthor).execute(new Void[0]);
        // Share mode is entered after the content is in place, so the scaled card shows the final
        // quote.
        if (this.shareRequested) {
            this.enterShareMode();
        }

        // The unit id comes from string resources; the load starts before the listener is
        // attached.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.interstitial_ad_unit_id));
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.loadAd(new AdRequest.Builder().build());
        }

        ad = this.interstitialAd;
        if (ad != null) {
            ad.setAdListener(new CreateQuoteLoadCallback(this));
        }
    }

    /**
     * Handles results only when resultCode is RESULT_OK; a cancelled pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the quote picker started from onClick. Request 101 carries an image Uri
        // in the result data.
        if (resultCode == Activity.RESULT_OK) {
            // Request 100 returns the chosen quote and author as string extras; they go straight
            // into the views and the author image is reloaded for the new name.
            if (requestCode == 100) {
                TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
                txtQuote.setText(data != null ? data.getStringExtra("quote") : null);
                String authorName = data != null ? data.getStringExtra("author") : null;
                TextView txtAuthor = (TextView) this.getCachedView(ViewIds.txtAuthor);
                txtAuthor.setText("~" + authorName);
                ImageView imgAuthor = (ImageView) this.getCachedView(ViewIds.imgAuthor);
                new CreateQuoteActivity.AuthorImageTask(this, authorName, imgAuthor).execute(new Void[0]);
                // Refits from the current size, which may already have been lowered for the
                // previous quote.
                this.fitTextSize();
            } else if (requestCode == 101) {
                // Cleared before the path is known, so it stays null even when no path is
                // resolved.
                this.backgroundBitmap = null;
                Uri selectedImage = data != null ? data.getData() : null;
                String imagePath = null;
                resolvePath: {
                    if (selectedImage != null) {
                        // The query asks for all columns; the path is then read from the _data
                        // column of the first row.
                        Cursor cursor = this.getContentResolver().query(selectedImage, null, null, null, null);
                        if (cursor != null && cursor.getCount() != 0) {
                            try {
                                cursor.moveToFirst();
                                // A read that throws here, such as one with a missing column, is
                                // caught and falls through to the getPath fallback.
                                imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                                cursor.close();
                                // Leaves the labelled block with the resolved path, skipping the
                                // close and the fallback below.
                                break resolvePath;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Closes the cursor that an empty result or a failed read left open.
                        if (cursor != null) {
                            cursor.close();
                        }
                        // Fallback for an empty or unreadable cursor: the Uri's own path
                        // component.
                        imagePath = selectedImage.getPath();
                    }
                }

                // Stored even when null, so a failed resolve clears any earlier custom path.
                this.customImagePath = imagePath;
                // With no path the previous background image stays on screen and backgroundName is
                // untouched.
                if (imagePath != null) {
                    this.backgroundName = "custom_image";
                    File file = new File(this.customImagePath);
                    // Glide loads the file into the background view asynchronously.
                    Glide.with(this).load(file).into((ImageView) this.getCachedView(ViewIds.imgQuoteBg));
                }
            }
        }
    }

    /**
     * Unwinds one layer per press: first an open option panel, then share mode, and only then
     * leaves the screen. When the screen was opened with bundleShowShare, every press goes
     * straight to the default handling.
     */
    @Override
    public void onBackPressed() {
        if (!this.shareRequested) {
            if (this.optionsOpen) {
                // Restores the share glyph, slides the options layout back and fades the fragment
                // container out.
                this.updateShareIcon(false);
                this.animateOptionsPanel(true);
                this.hideOptionsPanel();
                this.optionsOpen = false;
                return;
            }

            ImageView imgShare = (ImageView) this.getCachedView(ViewIds.imgShare);
            // enterShareMode disables the share icon, so a disabled icon means share mode is
            // showing.
            if (!imgShare.isEnabled()) {
                imgShare = (ImageView) this.getCachedView(ViewIds.imgShare);
                imgShare.setEnabled(true);
                // These steps reverse enterShareMode: card elevation and corner radius back to
                // zero, toolbar elevation to zero, share icon and card scaled back to full size,
                // and the title reset.
                CardView card = (CardView) this.getCachedView(ViewIds.cardQuoteLayout);
                card.setCardElevation(0.0F);
                card = (CardView) this.getCachedView(ViewIds.cardQuoteLayout);
                card.setRadius(0.0F);
                // View.setElevation exists only from API 21, hence the guard.
                if (Build.VERSION.SDK_INT >= 21) {
                    Toolbar toolbar = (Toolbar) this.getCachedView(ViewIds.toolbar);
                    toolbar.setElevation(0.0F);
                }

                ViewPropertyAnimator shareAnimator = ((ImageView) this.getCachedView(ViewIds.imgShare)).animate().scaleX(1.0F).scaleY(1.0F);
                shareAnimator.setDuration(300L);
                ViewPropertyAnimator cardAnimator = ((CardView) this.getCachedView(ViewIds.cardQuoteLayout)).animate().scaleX(1.0F).scaleY(1.0F);
                cardAnimator.setDuration(300L);
                String title = this.getResources().getString(R.string.customize);
                this.setToolbarTitle(title);
                this.hideOptionsPanel();
                this.animateOptionsPanel(true);
                return;
            }
        }

        // Reached when the screen was opened for sharing, or when there is no panel and no share
        // mode to unwind.
        super.onBackPressed();
    }

    /**
     * The font and image cases fall out of the switch to showOptionsFragment, while the share and
     * quote cases return early.
     */
    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
        case R.id.imgShare:
            // While a panel is open the icon shows the done glyph, and this tap just closes the
            // panel.
            if (this.optionsOpen) {
                this.updateShareIcon(false);
                this.animateOptionsPanel(true);
                this.hideOptionsPanel();
                this.optionsOpen = false;
                return;
            }

            // When the helper returns true the tap ends here, without counting the share or
            // entering share mode.
            if (AppUtils.needsRuntimePermissions() && AppUtils.requestPermissionIfMissing(this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.permission_to_share_image)) {
                return;
            }

            // The share count and possible ad come before the card switches to share mode.
            this.countShareAndShowAd();
            this.enterShareMode();
            return;
        case R.id.layoutFonts: {
            // Flag, icon and slide are set before the fragment is shown, in the same order as the
            // image case.
            this.optionsOpen = true;
            this.updateShareIcon(true);
            this.animateOptionsPanel(false);
            // The current font id goes to the fragment as its selectedFont argument.
            int selectedFont = this.fontIndex;
            Bundle arguments = new Bundle();
            arguments.putInt("selectedFont", selectedFont);
            FontFragment fontFragment = new FontFragment();
            fragment = fontFragment;
            fragment.setArguments(arguments);
            this.fontsFragment = fontFragment;
            break;
        }
        case R.id.layoutImages:
            this.optionsOpen = true;
            this.updateShareIcon(true);
            this.animateOptionsPanel(false);
            // Later taps reuse the same instance, so replace puts back the existing fragment
            // object.
            if (this.imagesFragment == null) {
                int imageIndex = this.backgroundIndex;
                Bundle arguments = new Bundle();
                arguments.putInt("selectedPosition", imageIndex);
                StyleFragment styleFragment = new StyleFragment();
                styleFragment.setArguments(arguments);
                this.imagesFragment = styleFragment;
            }

            fragment = this.imagesFragment;
            break;
        case R.id.layoutSelectQuote:
            // Logs the picker opening before starting it.
            EventLogger.Companion.logEvent$default(EventLogger.Companion, this, "SELECT_QUOTE", "CreateQuote", null, null, null, null, 120);
            // Request code 100 ties the picker's result to the quote branch of onActivityResult.
            this.startActivityForResult(new Intent(this, SelectQuoteActivity.class), 100);
            return;
        // Taps from any other view are ignored.
        default:
            return;
        }

        // Only the font and image cases reach here, each with a non-null fragment.
        this.showOptionsFragment(fragment);
    }

    /**
     * The Up arrow takes the same path as the back key; super still runs afterwards and its value
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Switches to a built-in background by position: drops any custom path and bitmap, records the
     * index and its name, sets the overlay to 0.65 alpha and has Glide load the drawable. An index
     * outside imageNames throws IndexOutOfBoundsException before any image is loaded.
     */
    public final void selectBackground(int index) {
        this.customImagePath = null;
        StyleFragment styleFragment = this.imagesFragment;
        if (styleFragment != null) {
            styleFragment.dispatchSelection(true);
        }

        this.needsBackgroundRefresh = true;
        this.backgroundBitmap = null;
        this.backgroundIndex = index;
        this.backgroundName = SelectImageFragment.imageNames.get(index);
        View overlay = this.getCachedView(ViewIds.imgTransparentOverlay);
        overlay.setAlpha(0.65F);
        Glide.with(this).load(SelectImageFragment.imageResIds.get(index)).into((ImageView) this.getCachedView(ViewIds.imgQuoteBg));
    }

    /**
     * Swaps the share icon with a shrink-and-grow: 300 ms down to scale 0, the drawable changes in
     * the end action, then 300 ms back to 1, so 600 ms in all. isDone true shows the done glyph
     * used while a panel is open.
     */
    public final void updateShareIcon(final boolean isDone) {
        ((ImageView) this.getCachedView(ViewIds.imgShare)).animate().scaleX(0.0F).scaleY(0.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public final void run() {
                ((ImageView) CreateQuoteActivity.this.getCachedView(ViewIds.imgShare)).setImageResource(isDone ? R.mipmap.ic_done_black_24dp : R.mipmap.ic_share_black_24dp);
                ViewPropertyAnimator animator = ((ImageView) CreateQuoteActivity.this.getCachedView(ViewIds.imgShare)).animate().scaleX(1.0F).scaleY(1.0F);
                animator.setDuration(300L);
            }
        });
    }

    /**
     * Cross-fades the toolbar title: 300 ms to transparent, the text changes only once it is
     * invisible, then 300 ms back to opaque.
     */
    public final void setToolbarTitle(final String title) {
        ((TextView) this.getCachedView(ViewIds.txtToolbar)).animate().alpha(0.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public final void run() {
                TextView txtToolbar = (TextView) CreateQuoteActivity.this.getCachedView(ViewIds.txtToolbar);
                txtToolbar.setText(title);
                ViewPropertyAnimator animator = ((TextView) CreateQuoteActivity.this.getCachedView(ViewIds.txtToolbar)).animate().alpha(1.0F);
                animator.setDuration(300L);
            }
        });
    }

    /**
     * With true the options layout slides back to its laid-out position; with false it moves down
     * by the quote card's top plus its height. For a card at y 120 with height 600 that is a
     * translationY of 720. The offset is read when the call runs.
     */
    public final void animateOptionsPanel(boolean show) {
        ViewPropertyAnimator animator;
        if (show) {
            animator = ((ConstraintLayout) this.getCachedView(ViewIds.layoutOptions)).animate().translationY(0.0F);
        } else {
            ViewPropertyAnimator optionsAnimator = ((ConstraintLayout) this.getCachedView(ViewIds.layoutOptions)).animate();
            CardView card = (CardView) this.getCachedView(ViewIds.cardQuoteLayout);
            float cardY = card.getY();
            card = (CardView) this.getCachedView(ViewIds.cardQuoteLayout);
            animator = optionsAnimator.translationY(cardY + (float) card.getHeight());
        }

        animator.setDuration(300L);
    }

    /**
     * Makes the container visible, swaps in the fragment with replace under an empty tag, and
     * fades the container to full alpha, which matters because hideOptionsPanel leaves it at alpha
     * 0. commit is asynchronous and throws IllegalStateException once the activity state has been
     * saved.
     */
    public final void showOptionsFragment(Fragment fragment) {
        LinearLayout container = (LinearLayout) this.getCachedView(ViewIds.fragmentOptionsContainer);
        // A null fragment only makes the container visible, with no transaction and no fade-in.
        container.setVisibility(View.VISIBLE);
        if (fragment != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentOptionsContainer, fragment, "");
            transaction.commit();
            ViewPropertyAnimator animator = ((LinearLayout) this.getCachedView(ViewIds.fragmentOptionsContainer)).animate().alpha(1.0F);
            animator.setDuration(300L);
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel, so 1080
     * by 1080 takes about 4.7 MB. A view with zero width or height makes createBitmap throw
     * IllegalArgumentException.
     */
    public final Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Applies one gravity to both the quote and the author line so they stay aligned together.
     */
    public final void setTextGravity(int gravity) {
        TextView textView = (TextView) this.getCachedView(ViewIds.txtQuote);
        textView.setGravity(gravity);
        textView = (TextView) this.getCachedView(ViewIds.txtAuthor);
        textView.setGravity(gravity);
    }

    /**
     * Moves the size by 2 sp and clamps at 14: from 16 a decrease gives 14, and from 14 it gives
     * 12 then clamps back to 14. fitTextSize then shrinks further if the text overflows, and its
     * step has no floor.
     */
    public final void adjustTextSize(boolean increase) {
        if (increase) {
            this.textSize += 2.0F;
        } else {
            this.textSize -= 2.0F;
        }

        if (this.textSize < (float) 14) {
            this.textSize = 14.0F;
        }

        ((TextView) this.getCachedView(ViewIds.txtQuote)).setTextSize(2, this.textSize);
        this.fitTextSize();
    }

    /**
     * Moves the extra spacing by 0.5 dp and converts it to pixels with unit 1 (dip), keeping the
     * multiplier at 1.0; at density 2.0 an extra of 1.5 dp becomes 3 px. Only an increase can grow
     * the text block, so only that branch refits.
     */
    public final void adjustLineSpacing(boolean increase) {
        if (increase) {
            this.lineSpacingExtra += 0.5F;
            TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
            float spacing = this.lineSpacingExtra;
            Resources resources = this.getResources();
            txtQuote.setLineSpacing(TypedValue.applyDimension(1, spacing, resources.getDisplayMetrics()), 1.0F);
            this.fitLineSpacing();
        } else {
            this.lineSpacingExtra -= 0.5F;
            // A decrease from 0 resets to 0 and leaves the view's spacing as it was.
            if (this.lineSpacingExtra < 0.0F) {
                this.lineSpacingExtra = 0.0F;
            } else {
                TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
                float spacing = this.lineSpacingExtra;
                Resources resources = this.getResources();
                txtQuote.setLineSpacing(TypedValue.applyDimension(1, spacing, resources.getDisplayMetrics()), 1.0F);
            }
        }
    }

    /**
     * Renders the quote layout to a PNG in external storage and hands it to the chosen target. The
     * same file name is reused, so each share overwrites the last image. When the permission
     * helper returns true, or the file write fails, nothing is sent.
     */
    public final void shareQuoteImage(CreateQuoteActivity.ShareTarget shareType) {
        if (AppUtils.needsRuntimePermissions() && AppUtils.requestPermissionIfMissing(this, "android.permission.WRITE_EXTERNAL_STORAGE", R.string.permission_to_share_image)) {
            return;
        }

        TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
        // Reads the texts as shown on screen, which reflect a picker result even though the quote
        // field does not.
        String quoteText = txtQuote.getText().toString();
        TextView txtAuthor = (TextView) this.getCachedView(ViewIds.txtAuthor);
        String authorText = txtAuthor.getText().toString();
        String shareVia = shareType.name();
        String background = this.backgroundName;
        // Parameters of the share event
        Bundle eventParams = new Bundle();
        // Every key but SCREEN is added only when its value is non-null.
        eventParams.putString("SCREEN", "CreateQuote");
        if (quoteText != null) {
            eventParams.putString("QUOTE", quoteText);
        }
        if (authorText != null) {
            eventParams.putString("AUTHOR", authorText);
        }
        if (shareVia != null) {
            eventParams.putString("SHARE_VIA", shareVia);
        }
        if (background != null) {
            eventParams.putString("SHARE_IMAGE_BG", background);
        }

        // The captured layout, at its on-screen size, is what ends up in the shared image.
        ConstraintLayout layoutQuote = (ConstraintLayout) this.getCachedView(ViewIds.layoutQuote);
        Bitmap bitmap = this.getBitmapFromView(layoutQuote);
        if (bitmap != null) {
            String filePath;
            try {
                File root = Environment.getExternalStorageDirectory();
                String dirPath = root.getAbsolutePath() + "/TamilPonmozhigal/";
                File fileDir = new File(dirPath);
                // The result of mkdir is not checked; if the folder is still missing, opening the
                // stream throws FileNotFoundException, filePath becomes null and nothing is
                // shared.
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }

                File imageFile = new File(fileDir, "quote.png");
                FileOutputStream stream = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                filePath = imageFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                filePath = null;
            } catch (IOException e) {
                e.printStackTrace();
                filePath = null;
            }

            if (filePath != null) {
                File imagePath = new File(filePath);
                // A bare path Uri with no scheme, sent as the stream by the TWITTER and WHATSAPP
                // cases; the other cases build content Uris instead.
                Uri uri = Uri.parse(imagePath.getAbsolutePath());
                // The enum name picks the branch, so these literals must match ShareTarget's
                // constants.
                String target = shareType.name();
                if ("FACEBOOK".equals(target)) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setPackage("com.facebook.katana");
                    // The text extra travels with the image for this target.
                    shareIntent.putExtra("android.intent.extra.TEXT", "I've made my #QuoteCard via @Hindi - Qoutes & Status app. Make yours: https://play.google.com/store/apps/details?id=com.example.quotes");

                    try {
                        Uri saveImageUri;
                        if (Build.VERSION.SDK_INT >= 28) {
                            // On API 28 and up the PNG is copied into the media store and that
                            // content Uri is shared. insertImage can throw FileNotFoundException,
                            // and then the intent goes out without a stream; when it returns null
                            // (the insert failed) the stream is null too.
                            String storedImage = MediaStore.Images.Media.insertImage(this.getContentResolver(), filePath, "", "");
                            saveImageUri = storedImage != null ? Uri.parse(storedImage) : null;
                        } else {
                            // Below API 28 the file is exposed through a FileProvider whose
                            // authority is the package name plus .provider, which has to match a
                            // provider declared for the app.
                            Context applicationContext = this.getApplicationContext();
                            saveImageUri = FileProvider.getUriForFile(this, applicationContext.getPackageName() + ".provider", imagePath);
                        }

                        shareIntent.putExtra("android.intent.extra.STREAM", saveImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
                    // content Uri.
                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(1);

                    try {
                        this.startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please install Facebook App", 0).show();
                    }
                } else if ("TWITTER".equals(target)) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setPackage("com.twitter.android");
                    shareIntent.putExtra("android.intent.extra.TEXT", "I've made my #QuoteCard via @Hindi - Qoutes & Status app. Make yours: https://play.google.com/store/apps/details?id=com.example.quotes");
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(1);

                    try {
                        this.startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please install Twitter App", 0).show();
                    }
                } else if ("INSTAGRAM".equals(target)) {
                    // Same stream handling as the FACEBOOK case, but no text extra is attached.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.setPackage("com.instagram.android");

                    try {
                        Uri saveImageUri;
                        if (Build.VERSION.SDK_INT >= 28) {
                            String storedImage = MediaStore.Images.Media.insertImage(this.getContentResolver(), filePath, "", "");
                            saveImageUri = storedImage != null ? Uri.parse(storedImage) : null;
                        } else {
                            Context applicationContext = this.getApplicationContext();
                            saveImageUri = FileProvider.getUriForFile(this, applicationContext.getPackageName() + ".provider", imagePath);
                        }

                        shareIntent.putExtra("android.intent.extra.STREAM", saveImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(1);

                    try {
                        this.startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please install Instagram", 0).show();
                    }
                } else if ("WHATSAPP".equals(target)) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra("android.intent.extra.TEXT", "I've made my #QuoteCard via @Hindi - Qoutes & Status app. Make yours: https://play.google.com/store/apps/details?id=com.example.quotes");
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    shareIntent.setType("image/jpeg");
                    shareIntent.addFlags(1);

                    try {
                        this.startActivity(shareIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please install Whatsapp", 0).show();
                    }
                } else if ("OTHERS".equals(target)) {
                    // The only target without a pinned package: the content Uri goes in both the
                    // stream extra and the data field, and a chooser lists the apps that can take
                    // it.
                    Context applicationContext = this.getApplicationContext();
                    Uri uriName = FileProvider.getUriForFile(this, applicationContext.getPackageName() + ".provider", imagePath);
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    // setFlags replaces all flags with FLAG_ACTIVITY_NEW_TASK; the read grant is
                    // added afterwards with addFlags.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.putExtra("android.intent.extra.STREAM", uriName);
                    shareIntent.putExtra("android.intent.extra.TEXT", "I've made my #QuoteCard via @Hindi - Qoutes & Status app. Make yours: https://play.google.com/store/apps/details?id=com.example.quotes");
                    Context providerContext = this.getApplicationContext();
                    Uri dataUri = FileProvider.getUriForFile(this, providerContext.getPackageName() + ".provider", imagePath);
                    shareIntent.setDataAndType(dataUri, "image/png");
                    shareIntent.addFlags(1);
                    // createChooser wraps the intent so the user picks the receiving app.
                    this.startActivity(Intent.createChooser(shareIntent, "Share with"));
                }
            }
        }
    }

    /**
     * Counts one share per call and may show the interstitial first: when isInterstitialDue holds
     * and the ad has loaded, the stored count is reset to 0 and the ad shown. The increment runs
     * after that on every path, so a due but unloaded ad just lets the count keep growing.
     */
    public final void countShareAndShowAd() {
        if (AppUtils.isInterstitialDue(this)) {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                if (ad.isLoaded()) {
                    PrefsManager.getInstance(this).setQuotesOpenedCount(0);
                    ad = this.interstitialAd;
                    if (ad != null) {
                        ad.show();
                    }
                }
            }
        }

        PrefsManager preferences = PrefsManager.getInstance(this);
        PrefsManager currentPreferences = PrefsManager.getInstance(this);
        preferences.setQuotesOpenedCount(currentPreferences.getQuotesOpenedCount() + 1);
    }

    // Shrinks the quote text until the author line fits above the logo
    public final void fitTextSize() {
        TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
        // The check is deferred through ViewUtils.runOnPreDraw on the quote view rather than run
        // inline; each pass that shrinks the text schedules the next one the same way.
        ViewUtils.runOnPreDraw(txtQuote, new Runnable() {
            @Override
            public final void run() {
                TextView textView = (TextView) CreateQuoteActivity.this.getCachedView(ViewIds.txtAuthor);
                int authorBottom = textView.getBottom();
                textView = (TextView) CreateQuoteActivity.this.getCachedView(ViewIds.txtLogo);
                // Stops when the author line ends above the logo's top and the author image is not
                // above the background's top; otherwise the size drops. Example: author bottom 900
                // against logo top 880 shrinks 22 sp to 20 sp and checks again.
                if (authorBottom < textView.getTop()) {
                    ImageView imgAuthor = (ImageView) CreateQuoteActivity.this.getCachedView(ViewIds.imgAuthor);
                    int authorImgTop = imgAuthor.getTop();
                    ImageView imgQuoteBg = (ImageView) CreateQuoteActivity.this.getCachedView(ViewIds.imgQuoteBg);
                    if (authorImgTop >= imgQuoteBg.getTop()) {
                        return;
                    }
                }

                CreateQuoteActivity activity = CreateQuoteActivity.this;
                // Lowers by 2 sp per pass with no floor, unlike adjustTextSize.
                activity.textSize -= (float) 2;
                ((TextView) activity.getCachedView(ViewIds.txtQuote)).setTextSize(2, CreateQuoteActivity.this.textSize);
                // Repeats through a new deferred pass, not a direct loop.
                CreateQuoteActivity.this.fitTextSize();
            }
        });
    }

    // Reduces the line spacing until the author line fits above the logo
    public final void fitLineSpacing() {
        TextView txtQuote = (TextView) this.getCachedView(ViewIds.txtQuote);
        // Same deferred check as fitTextSize, but each failing pass removes 0.5 dp of extra
        // spacing.
        ViewUtils.runOnPreDraw(txtQuote, new Runnable() {
            @Override
            public final void run() {
                TextView textView = (TextView) CreateQuoteActivity.this.getCachedView(ViewIds.txtAuthor);
                int authorBottom = textView.getBottom();
                textView = (TextView) CreateQuoteActivity.this.getCachedView(ViewIds.txtLogo);
                if (authorBottom < textView.getTop()) {
                    ImageView imgAuthor = (ImageView) CreateQuoteActivity.this.getCachedView(ViewIds.imgAuthor);
                    int top = imgAuthor.getTop();
                    ImageView imgQuoteBg = (ImageView) CreateQuoteActivity.this.getCachedView(ViewIds.imgQuoteBg);
                    if (top >= imgQuoteBg.getTop()) {
                        return;
                    }
                }

                CreateQuoteActivity activity = CreateQuoteActivity.this;
                // Steps down by 0.5 dp per failing pass; this method has no zero floor.
                activity.lineSpacingExtra -= 0.5F;
                TextView quoteView = (TextView) activity.getCachedView(ViewIds.txtQuote);
                CreateQuoteActivity current = CreateQuoteActivity.this;
                float spacing = current.lineSpacingExtra;
                Resources resources = current.getResources();
                // Unit 1 converts dp to pixels with the screen density, as in adjustLineSpacing.
                quoteView.setLineSpacing(TypedValue.applyDimension(1, spacing, resources.getDisplayMetrics()), 1.0F);
                CreateQuoteActivity.this.fitLineSpacing();
            }
        });
    }

    /**
     * Turns on share mode: toolbar and card gain elevation, the card gets rounded corners and
     * scales to 85% wide and 80% tall in 200 ms, the share icon shrinks away and is disabled, the
     * title cross-fades, the options layout slides down and ShareOptionsFragment fills the
     * container. The disabled icon is the marker onBackPressed uses to undo all of this.
     */
    public final void enterShareMode() {
        if (Build.VERSION.SDK_INT >= 21) {
            Toolbar toolbar = (Toolbar) this.getCachedView(ViewIds.toolbar);
            // View.setElevation takes pixels, so 4 is four pixels on any density; the card's 8 and
            // 4 below are pixels too.
            toolbar.setElevation(4.0F);
        }

        CardView card = (CardView) this.getCachedView(ViewIds.cardQuoteLayout);
        card.setCardElevation(8.0F);
        card = (CardView) this.getCachedView(ViewIds.cardQuoteLayout);
        card.setRadius(4.0F);
        ViewPropertyAnimator animator = ((ImageView) this.getCachedView(ViewIds.imgShare)).animate().scaleX(0.0F).scaleY(0.0F);
        animator.setDuration(300L);
        ImageView imgShare = (ImageView) this.getCachedView(ViewIds.imgShare);
        imgShare.setEnabled(false);
        animator = ((CardView) this.getCachedView(ViewIds.cardQuoteLayout)).animate().scaleX(0.85F).scaleY(0.8F);
        animator.setDuration(200L);
        String title = this.getResources().getString(R.string.share);
        this.setToolbarTitle(title);
        this.animateOptionsPanel(false);
        this.showOptionsFragment(new ShareOptionsFragment());
    }

    /**
     * Fades the container out over 300 ms and only then sets it GONE, so the fragment stays
     * visible during the fade; showOptionsFragment makes it visible again.
     */
    public final void hideOptionsPanel() {
        ((LinearLayout) this.getCachedView(ViewIds.fragmentOptionsContainer)).animate().alpha(0.0F).setDuration(300L).withEndAction(new Runnable() {
            @Override
            public final void run() {
                LinearLayout container = (LinearLayout) CreateQuoteActivity.this.getCachedView(ViewIds.fragmentOptionsContainer);
                container.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Memoizes findViewById by id. A lookup that finds nothing stores null, which reads back as a
     * miss, so that id is searched again on each call.
     */
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * The constant names double as branch keys in shareQuoteImage and as the SHARE_VIA event
     * value, so renaming one changes both.
     */
    public enum ShareTarget {
        WHATSAPP,
        TWITTER,
        INSTAGRAM,
        FACEBOOK,
        OTHERS
    }

    /**
     * Looks up an author by name off the main thread, then loads that author's PNG from the app's
     * assets into the given view, with ic_author as placeholder.
     */
    public static final class AuthorImageTask extends AsyncTask {
        public final Activity activity;
        public final String authorName;
        public final ImageView authorImage;

        @Override
        public Object doInBackground(Object[] params) {
            // Runs on a worker thread, so the database call does not block the UI.
            Author author = DatabaseHolder.instance.helper.getAuthorByName(this.authorName);
            return author;
        }

        @Override
        public void onPostExecute(Object result) {
            Author author = (Author) result;
            super.onPostExecute(author);
            // into must run on the main thread, which onPostExecute provides; the asset path is
            // authors/ plus the author's imageName plus .png.
            Glide.with(this.activity)
                    .load(Uri.parse("file:///android_asset/authors/" + author.imageName + ".png"))
                    .placeholder(R.drawable.ic_author).into(this.authorImage);
        }

        public AuthorImageTask(Activity activity, String authorName, ImageView authorImage) {
            super();
            this.activity = activity;
            this.authorName = authorName;
            this.authorImage = authorImage;
        }
    }
}
