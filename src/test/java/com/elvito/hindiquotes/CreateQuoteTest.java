/*
 * Robolectric tests for the quote card editor, with native graphics at a fixed 400 by 760 dp
 * screen, reached the way a user reaches it: launch, dashboard, create button. The helpers return
 * the editor once visible, switch an options panel's pager to a page and wait for that page's
 * fragment view, wait for a page's tile strip to fill, and tell whether a tile shows its selection
 * frame. The tests cover the random first style, picking a quote through SelectQuoteActivity,
 * every background and text page, sharing the card as a PNG, the size and spacing floors, the blur
 * bounds, and what back does in each state.
 */
package com.elvito.hindiquotes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.db.DatabaseHolder;
import app.fragments.ColorSelectFragment;
import app.fragments.FontSettingsFragment;
import app.fragments.ImageSettingsFragment;
import app.fragments.QuoteListFragment;
import app.fragments.SelectFontFragment;
import app.fragments.SelectGradientFragment;
import app.fragments.SelectImageFragment;
import app.fragments.SelectImageFragment2;
import app.fragments.ShareOptionsFragment;

import com.elvito.hindiquotes.activities.CreateQuoteActivity;
import com.elvito.hindiquotes.activities.DashboardActivity;
import com.elvito.hindiquotes.activities.SelectQuoteActivity;
import com.elvito.hindiquotes.utils.PonMozhigalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** J13–J16: the quote card screen, opened from the dashboard's create button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class CreateQuoteTest {

    /**
     * The editor is built from the very intent the create button starts and made visible, so its
     * views get real sizes for the bitmap and layout checks.
     */
    private static CreateQuoteActivity open() {
        Intent next = LaunchTest.launch();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        dashboard.findViewById(R.id.imgCreateQuote).performClick();
        Intent create = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CreateQuoteActivity.class.getName(), create.getComponent().getClassName());
        CreateQuoteActivity activity = Robolectric.buildActivity(CreateQuoteActivity.class, create).setup().visible().get();
        Waits.until(() -> true);
        return activity;
    }

    // Shows a page of the options panel's pager and returns its fragment once it has a view
    private static <T extends Fragment> T page(Fragment panel, int index, Class<T> type) {
        ((ViewPager) panel.getView().findViewById(R.id.viewPager)).setCurrentItem(index, false);
        // A one-slot array lets the lambda hand the found fragment out.
        Object[] found = new Object[1];
        Waits.until(() -> {
            for (Fragment child : panel.getChildFragmentManager().getFragments()) {
                // ViewPager can add a page's fragment before its view exists, so the wait also
                // requires a view.
                if (type.isInstance(child) && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    // The strip of tiles a page fills on its first pre-draw
    private static LinearLayout strip(Fragment page, int id) {
        LinearLayout strip = page.getView().findViewById(id);
        Waits.until(() -> strip.getChildCount() > 0);
        return strip;
    }

    /**
     * A tile counts as picked when its selection frame is VISIBLE.
     */
    private static boolean marked(View tile) {
        return tile.findViewById(R.id.frameImageSelection).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startsWithARandomStyleAndTakesThePickedQuote() {
        CreateQuoteActivity activity = open();
        // fontIndex holds a font id from FONT_IDS, not a position. The random start never uses the
        // second id, and the background is never picture 1.
        assertTrue(SelectFontFragment.Companion.getFONT_IDS().contains(activity.fontIndex));
        assertNotEquals(SelectFontFragment.Companion.getFONT_IDS().get(1).intValue(), activity.fontIndex);
        assertTrue(activity.backgroundIndex >= 0 && activity.backgroundIndex < SelectImageFragment.imageResIds.size());
        assertNotEquals(1, activity.backgroundIndex);
        assertEquals(SelectImageFragment.imageNames.get(activity.backgroundIndex), activity.backgroundName);
        String shown = ((TextView) activity.findViewById(R.id.txtQuote)).getText().toString();
        String author = ((TextView) activity.findViewById(R.id.txtAuthor)).getText().toString();
        // The author is shown with a "~" prefix, so the SQL adds the same prefix to match exactly
        // one row.
        assertEquals(1, LaunchTest.count("SELECT COUNT(*) FROM qoutes WHERE quote=? AND '~' || author_name=?", shown, author));

        // the picked quote comes from the favourites tab
        String favorite;
        String favoriteAuthor;
        // A quote other than the one shown is made a favourite, so the change on the card can be
        // seen.
        try (Cursor cursor = DatabaseHolder.instance.helper.getReadableDatabase().rawQuery(
                "SELECT _id, quote, author_name FROM qoutes WHERE quote<>? ORDER BY _id LIMIT 1", new String[]{shown})) {
            cursor.moveToFirst();
            DatabaseHolder.instance.helper.updateFavorite(cursor.getLong(0), 1);
            favorite = cursor.getString(1);
            favoriteAuthor = cursor.getString(2);
        }
        activity.findViewById(R.id.layoutSelectQuote).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectQuoteActivity.class.getName(), request.intent.getComponent().getClassName());
        // Request code 100 is the one the result is later delivered under.
        assertEquals(100, request.requestCode);
        SelectQuoteActivity select = Robolectric.buildActivity(SelectQuoteActivity.class, request.intent).setup().visible().get();
        ViewPager tabs = select.findViewById(R.id.viewPager);
        assertEquals(2, tabs.getAdapter().getCount());
        // Tab 1 is the favourites list, which holds only the quote just marked.
        tabs.setCurrentItem(1, false);
        ListView[] list = new ListView[1];
        Waits.until(() -> {
            for (Fragment fragment : select.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QuoteListFragment && ((QuoteListFragment) fragment).loadType == 102 && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.listView1);
                    return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
                }
            }
            return false;
        });
        assertEquals(1, list[0].getAdapter().getCount());
        list[0].performItemClick(null, 0, list[0].getAdapter().getItemId(0));
        assertTrue(select.isFinishing());
        // The picker's result code and intent are passed back to the editor by hand, as the system
        // would deliver them.
        shadowOf(activity).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(favorite, ((TextView) activity.findViewById(R.id.txtQuote)).getText().toString());
        assertEquals("~" + favoriteAuthor, ((TextView) activity.findViewById(R.id.txtAuthor)).getText().toString());
    }

    @Test
    public void backgroundPagesChangeTheCard() throws Exception {
        CreateQuoteActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView background = activity.findViewById(R.id.imgQuoteBg);
        View overlay = activity.findViewById(R.id.imgTransparentOverlay);
        activity.findViewById(R.id.layoutImages).performClick();
        Waits.until(() -> activity.imagesFragment != null && activity.imagesFragment.getView() != null);

        // pictures: the gallery tile first, then one tile a picture, the card's one marked
        LinearLayout pictures = strip(page(activity.imagesFragment, 0, SelectImageFragment.class), R.id.layoutImageContainer);
        // Tile 0 is the gallery tile, so picture i sits at tile i + 1; background 4, for example,
        // is tile 5.
        assertEquals(SelectImageFragment.imageResIds.size() + 1, pictures.getChildCount());
        // The picked picture always differs from the current one: 4, or 5 when 4 is already shown.
        int picked = activity.backgroundIndex == 4 ? 5 : 4;
        for (int i = 0; i < pictures.getChildCount(); i++) {
            assertEquals(i == activity.backgroundIndex + 1, marked(pictures.getChildAt(i)));
        }
        pictures.getChildAt(picked + 1).performClick();
        assertEquals(picked, activity.backgroundIndex);
        assertEquals(SelectImageFragment.imageNames.get(picked), activity.backgroundName);
        assertTrue(marked(pictures.getChildAt(picked + 1)));

        // one's own picture, left half red and right half blue
        pictures.getChildAt(0).performClick();
        // The gallery request uses code 101. It is wrapped, and the inner ACTION_PICK intent asks
        // for any image type.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, gallery.requestCode);
        Intent pick = gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // 40 by 30 pixels: the left 20 columns are red and the rest blue, so the two colours meet
        // at the centre.
        Bitmap own = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        own.eraseColor(Color.BLUE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 30; y++) {
                own.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(activity.getCacheDir(), "own.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            own.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // -1 is RESULT_OK. The file path becomes customImagePath, and the background name becomes
        // "custom_image".
        shadowOf(activity).receiveResult(gallery.intent, -1, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getPath(), activity.customImagePath);
        assertEquals("custom_image", activity.backgroundName);
        Waits.until(() -> background.getDrawable() instanceof BitmapDrawable);

        // settings: overlay opacity, and blur of the picture shown
        ImageSettingsFragment settings = page(activity.imagesFragment, 4, ImageSettingsFragment.class);
        ((SeekBar) settings.getView().findViewById(R.id.seekBar)).setProgress(30);
        // Overlay alpha is the progress over 100: 30 gives 0.3.
        assertEquals(0.3f, overlay.getAlpha(), 0.001f);
        ((SeekBar) settings.getView().findViewById(R.id.seekBarBlurness)).setProgress(40);
        // The blurred picture is 0.3 of the view's width; a 400 px wide view gives 120 px. The
        // wait passes only once that scaled bitmap is shown.
        int scaledWidth = Math.round(background.getWidth() * 0.3f);
        Waits.until(() -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth() == scaledWidth);
        Bitmap blurred = ((BitmapDrawable) background.getDrawable()).getBitmap();
        int edge = blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2);
        // The centre pixel lies on the red and blue seam, so after blurring both channels are
        // above 60.
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 60 && Color.blue(edge) > 60);

        // colours
        LinearLayout colours = strip(page(activity.imagesFragment, 1, ColorSelectFragment.class), R.id.layoutImageContainer);
        // One tile for each theme colour. Tile 2 is the third theme's main colour.
        assertEquals(PonMozhigalApplication.THEME_COLORS.length, colours.getChildCount());
        colours.getChildAt(2).performClick();
        // A plain colour clears the picture and puts a ColorDrawable behind it, with the overlay
        // hidden and the custom path dropped.
        assertNull(background.getDrawable());
        assertEquals(ContextCompat.getColor(activity, PonMozhigalApplication.THEME_COLORS[2]), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0f, overlay.getAlpha(), 0f);
        assertNull(activity.customImagePath);

        // gradients
        SelectGradientFragment gradientPage = page(activity.imagesFragment, 2, SelectGradientFragment.class);
        // a view made again lists each gradient once
        gradientPage.getParentFragmentManager().beginTransaction().detach(gradientPage).commitNow();
        gradientPage.getParentFragmentManager().beginTransaction().attach(gradientPage).commitNow();
        LinearLayout gradients = strip(gradientPage, R.id.layoutImageContainer);
        // Exactly 48 tiles after detach and attach means the view made again did not append the
        // tiles a second time.
        assertEquals(48, gradients.getChildCount());
        gradients.getChildAt(3).performClick();
        Waits.until(() -> background.getDrawable() instanceof GradientDrawable);

        // borders: the clear tile first
        ImageView border = activity.findViewById(R.id.imgBorder);
        LinearLayout borders = strip(page(activity.imagesFragment, 3, SelectImageFragment2.class), R.id.layoutImageContainer);
        // Tile 0 is the clear tile, so border i sits at tile i + 1.
        assertEquals(SelectImageFragment2.imageBorderResIds.size() + 1, borders.getChildCount());
        borders.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, border.getVisibility());
        assertNotNull(border.getBackground());
        assertTrue(marked(borders.getChildAt(3)));
        borders.getChildAt(0).performClick();
        // The clear tile hides the border view altogether.
        assertEquals(View.GONE, border.getVisibility());
    }

    @Test
    public void textPagesChangeTheCard() {
        CreateQuoteActivity activity = open();
        TextView quote = activity.findViewById(R.id.txtQuote);
        TextView author = activity.findViewById(R.id.txtAuthor);
        activity.findViewById(R.id.layoutFonts).performClick();
        Waits.until(() -> activity.fontsFragment != null && activity.fontsFragment.getView() != null);
        SelectFontFragment fonts = page(activity.fontsFragment, 0, SelectFontFragment.class);
        LinearLayout cards = strip(fonts, R.id.layoutFontContainer);
        // selected is the position of the current font id in FONT_IDS. That card's selection
        // overlay sits at alpha 0.8, and the others at 1.
        int selected = SelectFontFragment.Companion.getFONT_IDS().indexOf(activity.fontIndex);
        assertEquals(SelectFontFragment.Companion.getFONT_IDS().size(), cards.getChildCount());
        for (int i = 0; i < cards.getChildCount(); i++) {
            assertEquals(i == selected ? 0.8f : 1f, cards.getChildAt(i).findViewById(R.id.viewSelection).getAlpha(), 0f);
        }
        // other differs from selected: 3, or 4 when 3 is selected.
        int other = selected == 3 ? 4 : 3;
        cards.getChildAt(other).performClick();
        assertEquals(SelectFontFragment.Companion.getFONT_IDS().get(other).intValue(), activity.fontIndex);
        // The card's own Typeface instance is the one set on the quote.
        assertSame(((TextView) cards.getChildAt(other).findViewById(R.id.txtFont)).getTypeface(), quote.getTypeface());
        assertEquals(0.8f, cards.getChildAt(other).findViewById(R.id.viewSelection).getAlpha(), 0f);
        assertEquals(1f, cards.getChildAt(selected).findViewById(R.id.viewSelection).getAlpha(), 0f);
        // the next font picked sets Latin text in other glyph widths, as its card shows
        float width = quote.getPaint().measureText("~Mahatma Gandhi");
        TextView otherCard = cards.getChildAt(other).findViewById(R.id.txtFont);
        // 7 minus other is the other of the pair 3 and 4. Their "Aa" widths differ, so the width
        // check after the switch means something.
        TextView nextCard = cards.getChildAt(7 - other).findViewById(R.id.txtFont);
        assertNotEquals(otherCard.getPaint().measureText("Aa"), nextCard.getPaint().measureText("Aa"), 0f);
        cards.getChildAt(7 - other).performClick();
        assertNotEquals(width, quote.getPaint().measureText("~Mahatma Gandhi"), 0f);

        fonts.getView().findViewById(R.id.imgAlignRight).performClick();
        // The mask drops the vertical gravity bits, leaving only left, centre or right.
        assertEquals(Gravity.RIGHT, quote.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, author.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        fonts.getView().findViewById(R.id.imgPlusFontSize).performClick();
        Waits.until(() -> true);
        // One press from the starting size lands on 24, in the field and on the view.
        assertEquals(24f, activity.textSize, 0f);
        assertEquals(24f, quote.getTextSize(), 0f);
        fonts.getView().findViewById(R.id.imgIncreaseLineSpacing).performClick();
        Waits.until(() -> true);
        // One press adds 0.5 of extra line spacing.
        assertEquals(0.5f, quote.getLineSpacingExtra(), 0f);

        FontSettingsFragment shadow = page(activity.fontsFragment, 1, FontSettingsFragment.class);
        ((SeekBar) shadow.getView().findViewById(R.id.hueSeekBar)).setProgress(240);
        ((SeekBar) shadow.getView().findViewById(R.id.seekbarShadowSize)).setProgress(10);
        ((SeekBar) shadow.getView().findViewById(R.id.seekbarShadowX)).setProgress(5);
        ((SeekBar) shadow.getView().findViewById(R.id.seekbarShadowY)).setProgress(7);
        assertTrue(Color.blue(quote.getShadowColor()) > Color.red(quote.getShadowColor()));
        assertTrue(Color.blue(quote.getShadowColor()) > Color.green(quote.getShadowColor()));
        assertEquals(10f, quote.getShadowRadius(), 0f);
        assertEquals(5f, quote.getShadowDx(), 0f);
        assertEquals(7f, quote.getShadowDy(), 0f);
    }

    @Test
    public void sharesTheCardAsAPng() throws Exception {
        CreateQuoteActivity activity = open();
        ImageView share = activity.findViewById(R.id.imgShare);
        share.performClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Without the permission the click only asks for it and the button stays enabled. Once
        // granted, it is disabled while the share options show.
        assertTrue(share.isEnabled());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.performClick();
        assertFalse(share.isEnabled());
        Waits.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragmentOptionsContainer) instanceof ShareOptionsFragment);
        View options = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentOptionsContainer).getView();
        View card = activity.findViewById(R.id.layoutQuote);

        options.findViewById(R.id.fabWhatsApp).performClick();
        // The card is saved under external storage as a PNG the same size as the card view.
        File png = new File(Environment.getExternalStorageDirectory(), "TamilPonmozhigal/quote.png");
        Bitmap written;
        try (FileInputStream in = new FileInputStream(png)) {
            written = BitmapFactory.decodeStream(in);
        }
        assertEquals(card.getWidth(), written.getWidth());
        assertEquals(card.getHeight(), written.getHeight());
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // This share carries the file path itself as its stream.
        assertEquals(png.getAbsolutePath(), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        options.findViewById(R.id.fabOthers).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The general chooser gets a content URI from the app's own authority, with read
        // permission granted to the receiver.
        assertEquals("content", stream.getScheme());
        assertEquals("com.elvito.hindiquotes.provider", stream.getAuthority());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Facebook and Instagram get the card from the media store
        for (int button : new int[]{R.id.fabFaceBook, R.id.fabInsta}) {
            options.findViewById(button).performClick();
            Intent media = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, media.getAction());
            assertEquals(button == R.id.fabFaceBook ? "com.facebook.katana" : "com.instagram.android", media.getPackage());
            Uri stored = media.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stored.getScheme());
            // These two shares carry a content URI from the media store, not a file path.
            assertEquals("media", stored.getAuthority());
        }

        // the media store takes no picture: the post goes out without it
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        options.findViewById(R.id.fabFaceBook).performClick();
        Intent withoutPicture = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", withoutPicture.getPackage());
        // Without a stored picture, the share still starts, just with no stream.
        assertNull(withoutPicture.getParcelableExtra(Intent.EXTRA_STREAM));

        // an app that is not installed
        shadowOf(activity.getApplication()).checkActivities(true);
        options.findViewById(R.id.fabTwitter).performClick();
        assertEquals("Please install Twitter App", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textSizeAndLineSpacingStopAtTheirFloorsAndLongTextShrinksToFit() {
        CreateQuoteActivity activity = open();
        TextView quote = activity.findViewById(R.id.txtQuote);
        activity.findViewById(R.id.layoutFonts).performClick();
        Waits.until(() -> activity.fontsFragment != null && activity.fontsFragment.getView() != null);
        View fonts = page(activity.fontsFragment, 0, SelectFontFragment.class).getView();
        // Six presses are more than enough to reach the floor of 14, and presses past it leave the
        // size there.
        for (int i = 0; i < 6; i++) {
            fonts.findViewById(R.id.imgMinusFontSize).performClick();
        }
        assertEquals(14f, activity.textSize, 0f);
        assertEquals(14f, quote.getTextSize(), 0f);
        // Spacing stops at 0: one decrease at 0, and one increase then two decreases, both end at
        // 0 and never below.
        fonts.findViewById(R.id.imgDecreaseLineSpacing).performClick();
        assertEquals(0f, activity.lineSpacingExtra, 0f);
        fonts.findViewById(R.id.imgIncreaseLineSpacing).performClick();
        fonts.findViewById(R.id.imgDecreaseLineSpacing).performClick();
        fonts.findViewById(R.id.imgDecreaseLineSpacing).performClick();
        assertEquals(0f, activity.lineSpacingExtra, 0f);
        assertEquals(0f, quote.getLineSpacingExtra(), 0f);

        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            text.append("यह एक बहुत लंबा सुविचार है जो कार्ड पर नहीं समाएगा ");
        }
        activity.textSize = 22f;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so field and view both start at 22 sp.
        quote.setTextSize(2, 22f);
        // This hands the result in directly with request 100 and RESULT_OK, using the "quote" and
        // "author" extras. The quote is a Hindi sentence repeated 12 times.
        activity.onActivityResult(100, -1, new Intent().putExtra("quote", text.toString()).putExtra("author", "Mahatma Gandhi"));
        Waits.until(() -> true);
        // The size drops below 22 until the author line ends above the logo.
        assertTrue(activity.textSize < 22f);
        assertTrue(activity.findViewById(R.id.txtAuthor).getBottom() < activity.findViewById(R.id.txtLogo).getTop());
    }

    @Test
    public void blurRadiusStaysWithinItsBounds() {
        CreateQuoteActivity activity = open();
        ImageView background = activity.findViewById(R.id.imgQuoteBg);
        Waits.until(() -> background.getDrawable() != null);
        activity.findViewById(R.id.layoutImages).performClick();
        Waits.until(() -> activity.imagesFragment != null && activity.imagesFragment.getView() != null);
        SeekBar blur = page(activity.imagesFragment, 4, ImageSettingsFragment.class).getView().findViewById(R.id.seekBarBlurness);
        // The blurred bitmap is 0.3 of the view width, the same scale the background test checks.
        int scaledWidth = Math.round(background.getWidth() * 0.3f);
        // the far end gives radius 25, the blur's largest
        blur.setProgress(blur.getMax());
        Waits.until(() -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth() == scaledWidth);
        // below 4 the picture shows unblurred again
        blur.setProgress(3);
        // The wait passes once the background is anything other than the scaled blurred bitmap.
        Waits.until(() -> background.getDrawable() != null
                && !(background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth() == scaledWidth));
    }

    @Test
    public void backLeavesShareModeThenTheOptionsThenTheScreen() {
        CreateQuoteActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView share = activity.findViewById(R.id.imgShare);
        share.performClick();
        // While sharing, back first turns share mode off and re-enables the button, without
        // finishing.
        assertFalse(share.isEnabled());
        activity.onBackPressed();
        assertTrue(share.isEnabled());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.layoutFonts).performClick();
        assertTrue(activity.optionsOpen);
        // With an options panel open, back closes it. Only the third back finishes the screen.
        activity.onBackPressed();
        assertFalse(activity.optionsOpen);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A media store that accepts a row but no file, so the picture is never stored. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert is given row id 1, so the caller gets a row URI even though no file
            // stands behind it.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete reports one row removed.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
