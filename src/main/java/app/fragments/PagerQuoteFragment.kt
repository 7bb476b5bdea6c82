/*
 * Shows one quote, passed as a QuoteItem argument, on a card with the author name, an author
 * thumbnail and a background. onCreateView inflates view_quote, and onViewCreated fills it in. The
 * author image is resolved off the main thread by getImageName, launched into imageJob and
 * cancelled in onDestroyView. The background follows the saved index: 0 gives a plain card colored
 * by themeMode, and any other value loads that entry of backgroundImageIds behind a visible
 * overlay with white text.
 */
package app.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.ids.ViewIds
import app.model.QuoteItem
import app.ui.EventLogger
import app.ui.FontManager
import app.ui.PrefsManager
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.AuthorDetailActivity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PagerQuoteFragment : Fragment() {

    /**
     * Read from PrefsManager in onViewCreated; 0 selects the light colors and any other value the
     * dark ones.
     */
    var themeMode: Int = 0

    // Array of background image resources
    val backgroundImageIds = intArrayOf(
        R.drawable.img_clear,

        R.drawable.img_bg_1,
        R.drawable.img_bg_2,
        R.drawable.img_bg_3,
        R.drawable.img_bg_4,
        R.drawable.img_bg_5,
        R.drawable.img_bg_6,
        R.drawable.img_bg_7,
        R.drawable.img_bg_8
    )

    // The author image lookup, cancelled with the view.
    private var imageJob: Job? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling the lookup keeps getImageName from reaching for a view that no longer exists.
        imageJob?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment needs arguments carrying a QuoteItem under "bundleQuote"; if they are
        // missing, or the value is null, this line throws.
        val quoteItem = arguments!!.get("bundleQuote") as QuoteItem
        requireView().findViewById<TextView>(ViewIds.txtQuote).text = quoteItem.quote
        requireView().findViewById<TextView>(ViewIds.txtAuthorName)!!.text = quoteItem.author
        // Tapping the author image logs the click and opens AuthorDetailActivity with the author
        // name under "bundleAuthorName".
        requireView().findViewById<ImageView>(ViewIds.imgAuthor).setOnClickListener {
            EventLogger.Companion.logEvent(activity!!, "AUTHOR_THUMBNAIL_CLICK", "Quote Detail", null, quoteItem.author, null, null)
            val intent = Intent(activity, AuthorDetailActivity::class.java)
            intent.putExtra("bundleAuthorName", quoteItem.author)
            startActivity(intent)
        }
        // The coroutine runs on Main so getImageName can set views once its withContext block
        // returns.
        imageJob = CoroutineScope(Dispatchers.Main).launch {
            getImageName(quoteItem.author)
        }

        // Quote and author text get the same font setting.
        FontManager.getInstance(activity)
            .applyFont(requireView().findViewById<TextView>(ViewIds.txtQuote), 107)
        FontManager.getInstance(activity)
            .applyFont(requireView().findViewById<TextView>(ViewIds.txtAuthorName), 107)

        themeMode = PrefsManager.getInstance(activity!!).themeMode
        val prefs = PrefsManager.getInstance(activity)
        // Defaults to 0, which is img_clear in backgroundImageIds, so indices 1 to 8 pick img_bg_1
        // to img_bg_8. A stored 3, for example, loads img_bg_3.
        val selectedBgIndex = prefs.prefs.getInt(prefs.selectedBgKey, 0)
        if (selectedBgIndex == 0) {
            requireView().findViewById<View>(ViewIds.imgBg).visibility
            requireView().findViewById<View>(ViewIds.imgTransparentOverlay).visibility = View.GONE
            // Only the plain card follows the theme: white in light mode, black_dark_theme
            // otherwise.
            if (themeMode == 0) {
                requireView().findViewById<CardView>(ViewIds.cardView).setCardBackgroundColor(Color.WHITE)
                requireView().findViewById<TextView>(ViewIds.txtQuote)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color_87))
                requireView().findViewById<TextView>(ViewIds.txtAuthorName)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.text_color_54))
            } else {
                requireView().findViewById<CardView>(ViewIds.cardView)!!.setCardBackgroundColor(ContextCompat.getColor(activity!!, R.color.black_dark_theme))
                requireView().findViewById<TextView>(ViewIds.txtQuote)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
                requireView().findViewById<TextView>(ViewIds.txtAuthorName)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_54))
            }
        } else {
            // Image backgrounds always use white text, whatever themeMode is.
            requireView().findViewById<TextView>(ViewIds.txtQuote)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
            requireView().findViewById<TextView>(ViewIds.txtAuthorName)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_54))
            val imgBgView = requireView().findViewById<ImageView>(ViewIds.imgBg)
            imgBgView.visibility
            requireView().findViewById<View>(ViewIds.imgTransparentOverlay).visibility = View.VISIBLE
            // Glide loads the chosen drawable into imgBg, with the overlay drawn above it.
            Glide.with(activity!!)
                .load(backgroundImageIds[selectedBgIndex])
                .into(imgBgView)
        }
    }

    /**
     * Resolves the author's image name, then loads the matching asset or falls back to the default
     * contact icon.
     */
    suspend fun getImageName(authorName: String) {
        val imageName = withContext(Dispatchers.Default) {
            // ImageNameResultCoroutine runs on the Default dispatcher, and its result is taken as
            // a nullable String.
            ImageNameResultCoroutine(authorName, null).invoke(this, null) as String?
        }
        if (!imageName.isNullOrEmpty()) {
            // When the fragment has no activity, the load is skipped.
            activity?.let { act ->
                Glide.with(act)
                    .load(Uri.parse("file:///android_asset/authors/$imageName.png"))
                    .placeholder(R.drawable.ic_default_contact_grey_40dp)
                    .into(requireView().findViewById<ImageView>(ViewIds.imgAuthor))
            }
        } else {
                // A null or empty name shows the default contact icon directly.
                requireView().findViewById<ImageView>(ViewIds.imgAuthor).setImageResource(R.drawable.ic_default_contact_grey_40dp)        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.view_quote, container, false)
    }
}
