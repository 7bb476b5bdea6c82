/*
 * Builds the horizontal row of font preview cards for SelectFontFragment, with one card for each
 * FONT_IDS entry in list order. Each card shows its label in its own font and is colored for the
 * theme. It runs as the Runnable the fragment hands to ViewUtils.runOnPreDraw, and it shares the
 * fragment's themeMode, colorIndex and selectedView. A click on a card moves the highlight and
 * pushes the font to CreateQuoteActivity.
 */
package app.fragments

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.ids.ViewIds
import app.ui.EventLogger
import app.ui.FontManager
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity
import com.elvito.hindiquotes.utils.PonMozhigalApplication

class FontListBuilder(
    private val fragment: SelectFontFragment,
    private val selectedFontId: Int
) : Runnable {

    override fun run() {
        for (fontId in SelectFontFragment.FONT_IDS) {
            val activity = fragment.activity
            val container = fragment.requireView().findViewById<LinearLayout>(ViewIds.layoutFontContainer)
            // Passing the container as parent with attachToRoot false gives the card LinearLayout
            // params, so layoutParams below is not null; addView attaches the card at the end of
            // each pass.
            val fontView = LayoutInflater.from(activity).inflate(R.layout.view_font, container, false)
            // Each font card is as wide as the container is high
            val layoutParams = fontView.layoutParams
            // A container 120 px high gives cards 120 px wide, so the eleven cards make a 1320 px
            // row; the height reads 0 before the container has been laid out.
            layoutParams.width = container.height
            if (fragment.themeMode == 0) {
                fontView.findViewById<CardView>(ViewIds.cardViewFont).setCardBackgroundColor(Color.WHITE)
                fontView.findViewById<TextView>(ViewIds.txtFont).setTextColor(
                    ContextCompat.getColor(activity!!, R.color.text_color_87)
                )
            } else {
                fontView.findViewById<CardView>(ViewIds.cardViewFont).setCardBackgroundColor(
                    ContextCompat.getColor(activity!!, R.color.black_dark_theme)
                )
                fontView.findViewById<TextView>(ViewIds.txtFont).setTextColor(
                    ContextCompat.getColor(activity!!, R.color.white_87)
                )
            }
            FontManager.getInstance(activity).applyFont(fontView.findViewById(ViewIds.txtFont), fontId)
            // Only the card whose id equals selectedFontId starts highlighted and becomes
            // selectedView; when none matches, such as a selectedFontId of 0, no card is
            // highlighted.
            if (fontId == selectedFontId) {
                fontView.findViewById<View>(ViewIds.viewSelection).alpha = 0.8f
                fontView.findViewById<View>(ViewIds.viewSelection).setBackgroundColor(
                    ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[fragment.colorIndex])
                )
                fontView.findViewById<TextView>(ViewIds.txtFont).setTextColor(Color.WHITE)
                fragment.selectedView = fontView
            }
            // Each loop pass has its own fontId, so every listener keeps its own card's id.
            // Clicking the card that is already selected clears and re-highlights it, and still
            // reapplies the font and logs the event.
            fontView.setOnClickListener { view ->
                // Reset the previously selected card before highlighting the clicked one
                fragment.selectedView?.findViewById<View>(ViewIds.viewSelection)?.alpha = 1.0f
                fragment.selectedView?.findViewById<TextView>(ViewIds.txtFont)?.setTextColor(
                    if (fragment.themeMode == 0)
                        ContextCompat.getColor(fragment.activity!!, R.color.text_color_87)
                    else
                        ContextCompat.getColor(fragment.activity!!, R.color.white_87)
                )
                // Color 0 is fully transparent.
                fragment.selectedView?.findViewById<View>(ViewIds.viewSelection)?.setBackgroundColor(0)
                view.findViewById<View>(ViewIds.viewSelection).alpha = 0.8f
                view.findViewById<View>(ViewIds.viewSelection).setBackgroundColor(
                    ContextCompat.getColor(fragment.activity!!, PonMozhigalApplication.themeColors[fragment.colorIndex])
                )
                view.findViewById<TextView>(ViewIds.txtFont).setTextColor(Color.WHITE)
                fragment.selectedView = view
                val createQuoteActivity = fragment.activity as CreateQuoteActivity
                createQuoteActivity.fontIndex = fontId
                // fitTextSize runs after the font is applied, so the quote text is fitted in the
                // new font.
                FontManager.getInstance(createQuoteActivity).applyFont(
                    createQuoteActivity.getCachedView(ViewIds.txtQuote) as TextView,
                    fontId
                )
                createQuoteActivity.fitTextSize()
                EventLogger.Companion.logEvent(
                    fragment.activity!!,
                    "SELECTED_FONT",
                    "CreateQuote",
                    null, null, null, fontId
                )
            }
            container.addView(fontView)
        }
    }
}
