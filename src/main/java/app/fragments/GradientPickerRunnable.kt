/*
 * Fills SelectGradientFragment's image strip with thumbnails built by
 * ViewUtils.createGradientDrawable from each pair's start and end colours. Tapping one moves
 * CreateQuoteActivity off any custom photo or cached bitmap, draws that gradient into imgQuoteBg
 * and logs the choice with its index.
 */
package app.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.EventLogger
import app.ui.ViewUtils
import com.bumptech.glide.Glide
import com.elvito.hindiquotes.R
import com.elvito.hindiquotes.activities.CreateQuoteActivity

/**
 * Adds one thumbnail per entry of fragment.gradientPairs, in list order. Each thumbnail's width is
 * copied from the container's current height, so this must run after the container has been laid
 * out; before that the height reads 0 and the thumbnails collapse.
 */
class GradientPickerRunnable(val fragment: SelectGradientFragment) : Runnable {
    override fun run() {
        run {
            // Only the index is used: each pass reads the pair from gradientPairs and looks the
            // container up again from the fragment's view.
            fragment.gradientPairs.forEachIndexed { index, _ ->
                val container = fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer)
                val imageContainerView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.view_select_image, container, false)
                imageContainerView.layoutParams.width = fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer).height

                Glide.with(fragment.requireContext())
                        .load(ViewUtils.createGradientDrawable(fragment.gradientPairs[index].startColor, fragment.gradientPairs[index].endColor))
                        .into(imageContainerView.findViewById<ImageView>(R.id.imgThumbnail))

                // Gradient thumbnails never show the selection frame, neither here nor on click.
                imageContainerView.findViewById<FrameLayout>(R.id.frameImageSelection).visibility = View.GONE

                // The listener reads gradientPairs[position] when tapped, so it takes whatever
                // pair sits at that index then.
                val position = index
                imageContainerView.setOnClickListener {
                    // The cast throws a ClassCastException unless the fragment sits in a
                    // CreateQuoteActivity.
                    val activity = fragment.requireActivity() as CreateQuoteActivity
                    val gradient = fragment.gradientPairs[position]

                    // The custom path and cached bitmap are cleared, and imagesFragment, if
                    // present, gets dispatchSelection(false), all before the gradient is drawn.
                    activity.customImagePath = null
                    activity.imagesFragment?.dispatchSelection(false)

                    activity.needsBackgroundRefresh = false
                    activity.backgroundBitmap = null

                    val imgOverlay = activity.findViewById<View>(R.id.imgTransparentOverlay)
                    // Alpha 0 makes the overlay fully transparent, so nothing covers the gradient.
                    imgOverlay.alpha = 0f
                    Glide.with(activity).load(ViewUtils.createGradientDrawable(gradient.startColor, gradient.endColor)).into(activity.findViewById<ImageView>(R.id.imgQuoteBg))
                    EventLogger.Companion.logEvent(activity, "SELECTED_GRADIENT", "CreateQuote", null, null, null, position)
                }

                fragment.requireView().findViewById<LinearLayout>(R.id.layoutImageContainer).addView(imageContainerView)
            }
        }
    }
}
