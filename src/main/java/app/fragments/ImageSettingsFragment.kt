/*
 * Controls the quote background in the host CreateQuoteActivity. The first bar dims the background
 * through the alpha of a transparent overlay. The second bar blurs the background image, but only
 * when the activity's needsBackgroundRefresh is set; otherwise the blur bar and its two icons are
 * hidden. Both bars are tinted with the color for the selected theme. Blur levels either reload
 * the original image through Glide or blur a bitmap snapshot that is cached on the activity.
 */
package app.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.effects.BitmapBlurer
import app.ids.ViewIds
import app.ui.PrefsManager
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity
import com.elvito.hindiquotes.utils.PonMozhigalApplication

class ImageSettingsFragment:Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var prefsManager = PrefsManager.getInstance(activity)
        // The selected theme is an index into PonMozhigalApplication.themeColors, used to tint
        // both bars alike.
        var color = prefsManager.getSelectedTheme()
        val seekBar = requireView().findViewById<SeekBar>(ViewIds.seekBar)
        seekBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[color]))
        seekBar.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[color]))
        val blurSeekBar = requireView().findViewById<SeekBar>(ViewIds.seekBarBlurness)
        blurSeekBar.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[color]))
        blurSeekBar.thumbTintList = ColorStateList.valueOf(ContextCompat.getColor(activity!!, PonMozhigalApplication.themeColors[color]))

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Progress maps to overlay opacity in hundredths, e.g. 65 gives alpha 0.65.
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                (activity as CreateQuoteActivity).findViewById<View>(ViewIds.imgTransparentOverlay).alpha = (progress / 100f)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {
            }

            override fun onStopTrackingTouch(bar: SeekBar?) {
            }

        })
        // This is set after the listener is attached, so when it changes the bar's value the
        // callback applies the matching overlay alpha at once.
        seekBar.progress = 65
        // The blur listener is attached only when the activity flags its background as
        // refreshable; in the other case the blur controls are hidden instead.
        if ((activity as CreateQuoteActivity).needsBackgroundRefresh)
            blurSeekBar.setOnSeekBarChangeListener(object:SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, value: Int, fromUser: Boolean) {
                    var activity = activity as CreateQuoteActivity
                    var progress = value
                    // Integer division groups progress into steps of four, so values 0 to 3 count
                    // as level 0.
                    if (progress / 4 == 0) {
                        // Lowest level shows the unblurred background again
                        val model: Any? = if (activity.customImagePath == null)
                            // With no custom image path, the preset resource at backgroundIndex is
                            // reloaded; otherwise the custom path is loaded.
                            SelectImageFragment.imageResIds.get(activity.backgroundIndex)
                        else activity.customImagePath
                        Glide.with(activity).load(model).into(activity.findViewById<ImageView>(ViewIds.imgQuoteBg))
                    } else {
                        // The step becomes the blur radius, e.g. progress 10 gives 10 / 4 = 2, so
                        // radius 2f.
                        progress = progress / 4
                        // The background view is snapshotted only once and stored on the activity;
                        // later changes reuse that bitmap rather than capturing the view again.
                        if (activity.backgroundBitmap == null) {
                            val bgImgView = activity.findViewById<ImageView>(ViewIds.imgQuoteBg)
                            activity.backgroundBitmap = activity.getBitmapFromView(bgImgView)
                        }

                        // A fresh blurer is built on every progress change, each time from the
                        // cached bitmap.
                        var blurer = BitmapBlurer(activity)
                        blurer.sourceBitmap = activity.backgroundBitmap
                        val radius = progress.toFloat()
                        // Radius outside (0, maxRadius) falls back to maxRadius
                        blurer.blurRadius = if (radius < blurer.maxRadius && radius > 0f) radius else blurer.maxRadius
                        blurer.enabled = true


                        val imgView = activity.findViewById<ImageView>(ViewIds.imgQuoteBg)
                        if (blurer.enabled) {
                            // The blur runs as an asynchronous task that is handed the background
                            // image view.
                            blurer.BlurTask(imgView).execute()
                        } else {
                            try {
                                imgView.setImageBitmap(blurer.blur())
                            } catch (ex: NullPointerException) {
                                ex.printStackTrace()
                            }

                        }
                    }
                }

                override fun onStartTrackingTouch(bar: SeekBar?) {
                }

                override fun onStopTrackingTouch(bar: SeekBar?) {
                }

            })
        else{
            // Hides the blur bar and both blur icons.
            setBlurVisible(false)
        }



    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:

    Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_quote_image_settings, container, false)
    }

     /**
      * Does nothing while the fragment has no view, because the bar is looked up through the
      * nullable view. GONE also removes the controls from the layout, not just from sight.
      */
     fun setBlurVisible(visible: Boolean) {
        val blurSeek = this.view?.findViewById<SeekBar>(ViewIds.seekBarBlurness)
        if (blurSeek != null) {
            blurSeek.visibility = (if (visible) View.VISIBLE else View.GONE)
            // The less-blur and more-blur icons always share the bar's visibility.
            requireView().findViewById<ImageView>(ViewIds.imgLessBlur).visibility = (if (visible) View.VISIBLE else View.GONE)
            requireView().findViewById<ImageView>(ViewIds.imgMoreBlur).visibility = (if (visible) View.VISIBLE else View.GONE)
        }
    }
}
