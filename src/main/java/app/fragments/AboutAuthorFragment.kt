/*
 * Shows one author's detail screen. onViewCreated reads the author name from the fragment
 * arguments, looks the author up through DatabaseHolder, colours and sets fonts on the text views
 * for the current theme, fills them and loads the portrait with Glide. One quote is then fetched
 * off the main thread by getQuote and appended to txtQuote, and quoteJob lets onDestroyView cancel
 * that fetch. The quotes button passes the same name on to FilterListActivity.
 */
package app.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.db.DatabaseHolder
import app.ui.EventLogger
import app.ui.FontManager
import app.ui.PrefsManager
import app.ui.ViewUtils
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.FilterListActivity
import com.elvito.hindiquotes.utils.PonMozhigalApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AboutAuthorFragment : Fragment() {

    /**
     * Holds the quote coroutine started by onViewCreated. It stays null until then, and each new
     * view replaces it with a fresh job.
     */
    private var quoteJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_author_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // selectedTheme only picks the tint colour from PonMozhigalApplication.themeColors further
        // down; themeMode decides between the light and dark palettes.
        val selectedTheme = PrefsManager.getInstance(requireActivity()).selectedTheme
        val instance = PrefsManager.getInstance(requireActivity())
        // A themeMode of 0 takes the light palette; every other value falls through to the dark
        // one.
        if (instance.themeMode == 0) {
            view.findViewById<LinearLayout>(R.id.linParent).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_light_grey))
            view.findViewById<TextView>(R.id.txtAuthorName).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_87))
            view.findViewById<TextView>(R.id.txtBirthDate).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_54))
            view.findViewById<TextView>(R.id.txtCountry).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_54))
            view.findViewById<TextView>(R.id.txtProffession).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_54))
            view.findViewById<TextView>(R.id.txtDescription).setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_87)) // black
            view.findViewById<TextView>(R.id.txtQuote).setTextColor(Color.BLACK)
            view.findViewById<TextView>(R.id.txtQuote).background = ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_quote_bg_light)
        } else {
            view.findViewById<LinearLayout>(R.id.linParent).setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.black_dark_theme))
            view.findViewById<TextView>(R.id.txtAuthorName).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_87))
            view.findViewById<TextView>(R.id.txtBirthDate).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_54))
            view.findViewById<TextView>(R.id.txtCountry).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_54))
            view.findViewById<TextView>(R.id.txtProffession).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_54))
            view.findViewById<TextView>(R.id.txtDescription).setTextColor(ContextCompat.getColor(requireContext(), R.color.white_87))
            view.findViewById<TextView>(R.id.txtQuote).setTextColor(Color.WHITE)
            view.findViewById<TextView>(R.id.txtQuote).background = ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_quote_bg_dark)
        }
        // All three detail lines use the same themeColors entry, so their compound drawables share
        // one colour in either palette.
        ViewUtils.tintCompoundDrawables(view.findViewById(R.id.txtBirthDate), PonMozhigalApplication.themeColors[selectedTheme])
        ViewUtils.tintCompoundDrawables(view.findViewById(R.id.txtCountry), PonMozhigalApplication.themeColors[selectedTheme])
        ViewUtils.tintCompoundDrawables(view.findViewById(R.id.txtProffession), PonMozhigalApplication.themeColors[selectedTheme])

        val args = arguments
        // The fragment must be created with arguments holding bundleAuthorName. Without them, or
        // without that key, the !! here or below throws a NullPointerException while the view is
        // being set up.
        val authorName = args!!.getString("bundleAuthorName")

        // This lookup runs on the main thread, unlike the quote query started further down.
        val authorDetail = DatabaseHolder.instance.helper.getAuthorByName(authorName!!)

        FontManager.getInstance(requireActivity()).applyFont(view.findViewById(R.id.txtAuthorName), 107)
        FontManager.getInstance(requireActivity()).applyFont(view.findViewById(R.id.txtBirthDate), 115)
        FontManager.getInstance(requireActivity()).applyFont(view.findViewById(R.id.txtCountry), 115)
        FontManager.getInstance(requireActivity()).applyFont(view.findViewById(R.id.txtProffession), 115)
        FontManager.getInstance(requireActivity()).applyFont(view.findViewById(R.id.txtDescription), 107)
        FontManager.getInstance(requireActivity()).applyFont(view.findViewById(R.id.txtQuote), 116)

        view.findViewById<TextView>(R.id.txtAuthorName).text = authorDetail.name
        // The two dates share one line, joined by a spaced hyphen.
        view.findViewById<TextView>(R.id.txtBirthDate)!!.text = authorDetail.bornDate + " - " + authorDetail.diedDate
        view.findViewById<TextView>(R.id.txtCountry)!!.text = authorDetail.nationality
        view.findViewById<TextView>(R.id.txtProffession).text = authorDetail.profession
        view.findViewById<TextView>(R.id.txtDescription).text = authorDetail.description

        // Load image using Glide from assets folder
        val getImg = "file:///android_asset/authors/" + authorDetail.imageName + ".png"
        // The portrait is the asset authors/<imageName>.png, and the grey contact drawable shows
        // while it loads.
        Glide.with(requireActivity())
                .load(Uri.parse(getImg))
                .placeholder(R.drawable.ic_default_contact_grey_40dp)
                .into(view.findViewById<ImageView>(R.id.imgAuthor))

        // The query is cancelled with the view in onDestroyView.
        quoteJob = CoroutineScope(Dispatchers.Main).launch {
            // The coroutine runs on Dispatchers.Main, so getQuote suspends here instead of
            // blocking, and its view updates happen on the main thread.
            getQuote(authorName)
        }

        // On every tap the event is logged first, and then the list screen gets load type 104 and
        // the author name as its extra.
        view.findViewById<Button>(R.id.btnQuotes).setOnClickListener {
            EventLogger.Companion.logEvent(requireActivity(), "SEE_QUOTES_CLICK", "Author Detail", null, authorName, null, null)
            val intent = Intent(requireActivity(), FilterListActivity::class.java)
            intent.putExtra("bundleLoadType", 104)
            intent.putExtra("extra", authorName)
            startActivity(intent)
        }
    }

    /**
     * Get the quote of the author and show it in quotation marks
     */
    suspend fun getQuote(authorName: String) {
        // The query runs on the IO dispatcher and its result is cast to a nullable String. Control
        // comes back to the main thread only after the query completes.
        val quote = withContext(Dispatchers.IO) { AuthorQuoteCoroutine(authorName, null).invoke(this, null) as String? }

        // The view still exists here: destroying it cancels this coroutine.
        val txtQuote = requireView().findViewById<TextView>(R.id.txtQuote)
        // append keeps whatever text txtQuote already has, so the quote in double quotation marks
        // lands after it, and a second call would add another copy.
        txtQuote.append("\"")
        txtQuote.append(quote)
        txtQuote.append("\"")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A finished job ignores cancel, and the safe call covers a view that never started a job.
        quoteJob?.cancel()
    }
}
