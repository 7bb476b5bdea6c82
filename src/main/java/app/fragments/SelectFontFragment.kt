/*
 * Hosts the font picker and text formatting controls of CreateQuoteActivity: alignment icons, font
 * size and line spacing buttons, and a row of font cards. onActivityCreated reads the theme
 * preferences, schedules FontListBuilder and tints the center alignment icon. It also wires every
 * button to onClick, which forwards each press to the host activity. selectedView, colorIndex and
 * themeMode are public state shared with FontListBuilder. The host must be a CreateQuoteActivity,
 * because every action casts activity to it.
 */
package app.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ids.ViewIds
import app.ui.PrefsManager
import app.ui.ViewUtils
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity
import com.elvito.hindiquotes.utils.PonMozhigalApplication

class SelectFontFragment : Fragment(), View.OnClickListener {

    /**
     * The currently highlighted font card. FontListBuilder sets it and reads it to clear the old
     * highlight; it stays null until a card is highlighted.
     */
    var selectedView: View? = null
    /**
     * Index into PonMozhigalApplication.themeColors, used for both the alignment tint and the font
     * card highlight.
     */
    var colorIndex = 0
    /**
     * 0 selects the light colors; any other value selects the dark ones.
     */
    var themeMode = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val prefsManager = PrefsManager.getInstance(activity)
        // colorIndex must be set before updateAlignmentTint below, because that method indexes
        // themeColors with it.
        colorIndex = prefsManager.selectedTheme
        // Without arguments no font cards are built. A missing "selectedFont" key reads as 0,
        // which matches no entry in FONT_IDS, so no card is highlighted.
        arguments?.let {
            val selectedFontId = it.getInt("selectedFont")
            // The builder sizes cards from the container's height and reads colorIndex and
            // themeMode when it runs; themeMode is assigned further down in this method.
            ViewUtils.runOnPreDraw(
                requireView().findViewById<HorizontalScrollView>(ViewIds.scrollContainer),
                FontListBuilder(this, selectedFontId)
            )
        }
        // Center is tinted on start without reading the activity's current alignment.
        updateAlignmentTint(Gravity.CENTER)
        requireView().findViewById<ImageView>(ViewIds.imgAlignLeft).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgAlignCenter).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgAlignRight).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgPlusFontSize).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgMinusFontSize).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgIncreaseLineSpacing).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.imgDecreaseLineSpacing).setOnClickListener(this)
        themeMode = prefsManager.themeMode
        if (themeMode == 0) {
            requireView().findViewById<LinearLayout>(ViewIds.layoutSelectFontParent).setBackgroundColor(
                ContextCompat.getColor(activity!!, R.color.bg_light_grey)
            )
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.layoutSelectFontParent).setBackgroundColor(
                ContextCompat.getColor(activity!!, R.color.bg_dark_dialog)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_font, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Tints the icon of the active alignment and clears the other two
    fun updateAlignmentTint(gravity: Int) {
        // Any gravity other than LEFT, CENTER or RIGHT leaves all three icons as they are.
        when (gravity) {
            Gravity.LEFT -> {
                requireView().findViewById<ImageView>(ViewIds.imgAlignLeft).setColorFilter(
                    ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[colorIndex]),
                    PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<ImageView>(ViewIds.imgAlignCenter).clearColorFilter()
                requireView().findViewById<ImageView>(ViewIds.imgAlignRight).clearColorFilter()
            }
            Gravity.CENTER -> {
                requireView().findViewById<ImageView>(ViewIds.imgAlignLeft).clearColorFilter()
                requireView().findViewById<ImageView>(ViewIds.imgAlignCenter).setColorFilter(
                    ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[colorIndex]),
                    PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<ImageView>(ViewIds.imgAlignRight).clearColorFilter()
            }
            Gravity.RIGHT -> {
                requireView().findViewById<ImageView>(ViewIds.imgAlignLeft).clearColorFilter()
                requireView().findViewById<ImageView>(ViewIds.imgAlignRight).setColorFilter(
                    ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[colorIndex]),
                    PorterDuff.Mode.SRC_IN
                )
                requireView().findViewById<ImageView>(ViewIds.imgAlignCenter).clearColorFilter()
            }
        }
    }

    override fun onClick(v: View) {
        // Ids are compared against R.id values, while the views were found through ViewIds, so
        // both must give the same ids for a branch to run. Alignment presses update both the text
        // and the tint. Size and spacing presses only forward true to increase or false to
        // decrease.
        when (v.id) {
            R.id.imgAlignLeft -> {
                val createQuoteActivity = activity as CreateQuoteActivity
                createQuoteActivity.setTextGravity(Gravity.LEFT)
                updateAlignmentTint(Gravity.LEFT)
            }
            R.id.imgAlignCenter -> {
                val createQuoteActivity2 = activity as CreateQuoteActivity
                createQuoteActivity2.setTextGravity(Gravity.CENTER)
                updateAlignmentTint(Gravity.CENTER)
            }
            R.id.imgAlignRight -> {
                val createQuoteActivity3 = activity as CreateQuoteActivity
                createQuoteActivity3.setTextGravity(Gravity.RIGHT)
                updateAlignmentTint(Gravity.RIGHT)
            }
            R.id.imgPlusFontSize -> {
                (activity as CreateQuoteActivity).adjustTextSize(true)
            }
            R.id.imgMinusFontSize -> {
                (activity as CreateQuoteActivity).adjustTextSize(false)
            }
            R.id.imgIncreaseLineSpacing -> {
                (activity as CreateQuoteActivity).adjustLineSpacing(true)
            }
            R.id.imgDecreaseLineSpacing -> {
                (activity as CreateQuoteActivity).adjustLineSpacing(false)
            }
        }
    }

    companion object {
        /**
         * Font cards appear in this order. Each value is passed to FontManager.applyFont and is
         * stored as the activity's fontIndex when its card is chosen.
         */
        val FONT_IDS = listOf(105, 107, 108, 109, 110, 112, 113, 114, 117, 115, 116)
    }
}
