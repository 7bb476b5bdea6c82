/*
 * Lets the user restyle the shadow of the quote text shown by the host CreateQuoteActivity, and
 * themes its own panel to match the app's light or dark mode. A hue bar sets the shadow color.
 * Three plain seek bars set the shadow radius, X offset and Y offset. Each listener fetches the
 * quote TextView from the activity and calls setShadowLayer with one argument replaced, reading
 * the other three back from the view, so the four adjustments add up instead of overwriting each
 * other. All wiring happens in onActivityCreated, after the layout has been inflated.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ids.ViewIds
import app.ui.PrefsManager
import codes.side.andcolorpicker.converter.ColorConverterHub
import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar
import codes.side.andcolorpicker.model.IntegerHSLColor
import codes.side.andcolorpicker.view.ColorSeekBar
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity

class FontSettingsFragment:Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_font_settings, container, false)
    }

    /**
     * By this point onCreateView has returned the layout, so requireView() can find the controls.
     * If the fragment is hosted by any activity other than CreateQuoteActivity, the casts in the
     * listeners throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hue picker: a pick changes only the shadow color and keeps the current radius and
        // offsets.
        requireView().findViewById<HSLColorPickerSeekBar>(ViewIds.hueSeekBar)
                .addListener(object: HSLColorPickerSeekBar.DefaultOnColorPickListener() {
                    override fun onColorChanged(picker: ColorSeekBar<IntegerHSLColor>, color: IntegerHSLColor, value: Int) {
                        // The text view is looked up again on every change rather than cached, so
                        // it always targets whatever view the activity currently holds under
                        // txtQuote.
                        var txt = (activity as CreateQuoteActivity).findViewById<TextView>(
                                ViewIds.txtQuote)
                        // Picked color converted to a color int
                        txt.setShadowLayer(txt.shadowRadius, txt.shadowDx, txt.shadowDy, ColorConverterHub.getConverterByKey(color.colorKey).convertToColorInt(color))

                    }
                })
        // Size bar: progress is used directly as the shadow blur radius in pixels, e.g. progress
        // 12 gives radius 12f.
        requireView().findViewById<SeekBar>(ViewIds.seekbarShadowSize)
                .setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(progressbar: SeekBar?, progress: Int, fromUser: Boolean) {
                        var txt = (activity as CreateQuoteActivity).findViewById<TextView>(
                                ViewIds.txtQuote)
                        // Color and offsets are read back from the view so earlier changes from
                        // the other controls are kept.
                        txt.setShadowLayer(progress.toFloat(), txt.shadowDx, txt.shadowDy, txt.shadowColor)
                    }

                    // Touch start and stop need no handling; only progress changes update the
                    // shadow.
                    override fun onStartTrackingTouch(bar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(bar: SeekBar?) {
                    }

                })
        // X bar: progress becomes the horizontal shadow offset in pixels, e.g. progress 5 gives
        // shadowDx 5f, keeping radius, vertical offset and color.
        requireView().findViewById<SeekBar>(ViewIds.seekbarShadowX)
                .setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(progressbar: SeekBar?, progress: Int, fromUser: Boolean) {
                        var txt = (activity as CreateQuoteActivity).findViewById<TextView>(
                                ViewIds.txtQuote)
                        txt.setShadowLayer(txt.shadowRadius, progress.toFloat(), txt.shadowDy, txt.shadowColor)
                    }

                    override fun onStartTrackingTouch(bar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(bar: SeekBar?) {
                    }

                })
        // Y bar: progress becomes the vertical shadow offset in pixels, keeping radius, horizontal
        // offset and color.
        requireView().findViewById<SeekBar>(ViewIds.seekbarShadowY)
                .setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(progressbar: SeekBar?, progress: Int, fromUser: Boolean) {
                        var txt = (activity as CreateQuoteActivity).findViewById<TextView>(
                                ViewIds.txtQuote)
                        txt.setShadowLayer(txt.shadowRadius, txt.shadowDx, progress.toFloat(), txt.shadowColor)
                    }

                    override fun onStartTrackingTouch(bar: SeekBar?) {

                    }

                    override fun onStopTrackingTouch(bar: SeekBar?) {
                    }

                })
        val prefs = PrefsManager.getInstance(activity)
        // Theme mode 0 selects the light palette; any other value falls through to the dark
        // palette below.
        if (prefs.getThemeMode() == 0) {
            // Light palette: grey panel background, with the four shadow labels in text_color_87.
            requireView().findViewById<ScrollView>(
                    ViewIds.scrollFontSettingsFragment)!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.bg_light_grey))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowColor)!!.setTextColor(ContextCompat.getColor(activity!!, R.color
                    .text_color_87))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowSize)!!.setTextColor(ContextCompat.getColor(activity!!, R.color
                    .text_color_87))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowX)!!.setTextColor(ContextCompat.getColor(activity!!, R.color
                    .text_color_87))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowY)!!.setTextColor(ContextCompat.getColor(activity!!, R.color
                    .text_color_87))

        } else {
            // Dark palette: dark dialog background, with the same four labels in white_87.
            requireView().findViewById<ScrollView>(ViewIds.scrollFontSettingsFragment)!!.setBackgroundColor(ContextCompat.getColor(activity!!, R.color.bg_dark_dialog))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowColor)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowSize)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowX)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
            requireView().findViewById<TextView>(ViewIds.txtLblShadowY)!!.setTextColor(ContextCompat.getColor(activity!!, R.color.white_87))
        }
    }
}
